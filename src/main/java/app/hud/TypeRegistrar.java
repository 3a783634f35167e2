/*
 * Registers with a CodecContext how each app.hud data type is encoded and decoded. For most types
 * it passes the class together with an anonymous TypeAdapter. Each adapter's write sends the
 * object's fields to a CodecWriter one after another. Its read asks the context for a fresh
 * instance and pulls the same fields back from a CodecReader in exactly the same order and kind.
 * The adapters write no field names or tags of their own, so any change to one side of a pair
 * shifts every later field. Fields holding objects, lists or arrays go through context.writeObject
 * and context.readObject with a declared class, such as PairRecord for each of EightRefs' eight
 * fields. The readValue and writeValue overrides are untyped entry points that only cast and
 * forward. Array classes and some plain classes are registered by class alone, with no adapter
 * here.
 */
package app.hud;

import java.util.ArrayList;

/**
 * Stateless holder for the single static routine below; every effect of calling it lands on the
 * CodecContext argument.
 */
public class TypeRegistrar {
    /**
     * Registers the whole set in one pass, one call per class. Some adapters name classes whose
     * adapters are registered further down, as EightRefs does with PairRecord and LargeRecord does
     * with PointRecord. That compiles and runs because the nested writeObject and readObject calls
     * sit inside the adapter bodies. Those calls run only when an adapter is later used, not while
     * this method is registering it.
     */
    public static void registerTypes(CodecContext context) {
        // Array classes registered by class alone. Each is the declared class of some writeObject
        // or readObject call below: LongArrayOwner[] for LongArrayPairRecord and LongArrayHolder,
        // and int[] for IntArrayRecord, TwentyFieldRecord, LargeRecord and
        // NineFieldRecord.IntArrayPair.
        context.registerType(LongArrayOwner[].class);
        context.registerType(int[].class);
        // QuadIdRecordC[] is the declared class of ArrayHolderB's first field. QuadIdRecordC's own
        // adapter, four strings, is registered much further down.
        context.registerType(QuadIdRecordC[].class);
        context.registerType(ArrayOwner.ArrayEntryB[].class);
        // String[] is the declared class of StringArrayHolder's only field. No adapter is
        // registered for String itself in this method.
        context.registerType(String[].class);
        // ArrayOwnerB.ArrayEntry[] is what ArrayOwnerB writes after its leading long. The element
        // adapter writes four strings and a long per entry.
        context.registerType(ArrayOwnerB.ArrayEntry[].class);
        // ArrayOwner writes an ArrayEntryC[] first and then the ArrayEntryB[] registered two lines
        // up. The two element adapters share their first six calls, and ArrayEntryC adds two
        // booleans at the end.
        context.registerType(ArrayOwner.ArrayEntryC[].class);
        // First of the adapters, and the shape the rest repeat: a typed write, a typed read, and
        // two overrides that bridge to them. ByteBlock carries one string field, so its whole
        // encoded form is a single writeString.
        context.registerAdapter(ByteBlock.class, new TypeAdapter() {
            // The typed write is not one of the overridden methods; writeValue below reaches it.
            // The parameter named context shadows the registerTypes argument, so each call uses
            // the context its caller passes at that moment, not the one that registered the
            // adapter.
            public void write(CodecContext context, CodecWriter writer, ByteBlock value) {
                // This is the only call, so an encoded ByteBlock is exactly one string as far as
                // this adapter is concerned. For example, a = "q" becomes writeString("q").
                writer.writeString(value.a);
            }

            // Gets an empty instance of the requested class from the context and then fills it.
            // Because the field is assigned directly, it must stay non-final and reachable from
            // package app.hud, or this line stops compiling.
            public ByteBlock read(CodecContext context, CodecReader reader, Class<ByteBlock> type) {
                ByteBlock value = context.newInstance(type);
                // The single readString mirrors the single writeString above; adding a field on
                // one side alone would make the next object in the stream start at the wrong
                // place.
                value.a = reader.readString();
                return value;
            }

            // Untyped read entry point. The raw Class is handed to read, which declares
            // Class<ByteBlock>; Java accepts this as an unchecked conversion, and nothing here
            // checks that type really is ByteBlock.
            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            // Untyped write entry point. The cast throws ClassCastException when value is not a
            // ByteBlock, and since the cast happens before write is called, nothing reaches the
            // writer in that case.
            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ByteBlock) value);
            }
        });
        // TextBlock makes the same single writeString call as ByteBlock. The two classes therefore
        // produce the same call sequence, and only the class requested at read time decides which
        // kind of object comes back.
        context.registerAdapter(TextBlock.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TextBlock value) {
                writer.writeString(value.a);
            }

            // Reads the one string into a; a value written as "hello" is read back as "hello" by
            // the matching readString, assuming the reader and writer pair up.
            public TextBlock read(CodecContext context, CodecReader reader, Class<TextBlock> type) {
                TextBlock value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TextBlock) value);
            }
        });
        // RangeRecord's layout is strings a and b, then booleans c and d. RefRecord,
        // ElevenFieldRecordB, ElevenFieldRecord and LargeRecord all nest a RangeRecord through
        // writeObject, so changing these four calls changes every one of those streams as well.
        context.registerAdapter(RangeRecord.class, new TypeAdapter() {
            // Example: a = "x", b = "y", c = true, d = false goes out as writeString("x"),
            // writeString("y"), write(true), write(false).
            public void write(CodecContext context, CodecWriter writer, RangeRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
                writer.write(value.d);
            }

            // Reads in write order: the two strings first, then the two booleans. Swapping any two
            // lines here would put one field's data into another or make a readBoolean meet a
            // string's encoding.
            public RangeRecord read(CodecContext context, CodecReader reader, Class<RangeRecord> type) {
                RangeRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readBoolean();
                value.d = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (RangeRecord) value);
            }
        });
        // FlagSet is registered by class only, unlike the adapters around it, so its encoding is
        // not spelled out in this method.
        context.registerType(FlagSet.class);
        // LongValue has one field a, passed to the general write call and read back with
        // readBoolean. Whatever writer.write emits for a must be exactly what readBoolean
        // consumes.
        context.registerAdapter(LongValue.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongValue value) {
                writer.write(value.a);
            }

            public LongValue read(CodecContext context, CodecReader reader, Class<LongValue> type) {
                LongValue value = context.newInstance(type);
                // A true written for a comes back as true here; there is no other field, so
                // nothing follows it in this object's share of the stream.
                value.a = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongValue) value);
            }
        });
        // EmptyMarker is registered by class alone; no field-level layout for it appears in this
        // method.
        context.registerType(EmptyMarker.class);
        // IdRecord has one string field and the same single-string layout as ByteBlock and
        // TextBlock.
        context.registerAdapter(IdRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IdRecord value) {
                writer.writeString(value.a);
            }

            public IdRecord read(CodecContext context, CodecReader reader, Class<IdRecord> type) {
                IdRecord value = context.newInstance(type);
                // readString fills a; the instance from newInstance has no other field set by this
                // adapter.
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IdRecord) value);
            }
        });
        // Eight fields, a through h, each handed to the context with PairRecord as the declared
        // class. PairRecord's adapter writes two strings, so a full EightRefs adds sixteen strings
        // in a, b, c through h order. Any framing writeObject adds per nested object comes on top
        // of that. LargeRecord nests one EightRefs in its field aa.
        context.registerAdapter(EightRefs.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, EightRefs value) {
                // writeObject is given PairRecord.class instead of the field's runtime class. The
                // matching readObject call below uses the same class, and the two must stay in
                // step.
                context.writeObject(writer, value.a, PairRecord.class);
                context.writeObject(writer, value.b, PairRecord.class);
                context.writeObject(writer, value.c, PairRecord.class);
                context.writeObject(writer, value.d, PairRecord.class);
                context.writeObject(writer, value.e, PairRecord.class);
                context.writeObject(writer, value.f, PairRecord.class);
                context.writeObject(writer, value.g, PairRecord.class);
                context.writeObject(writer, value.h, PairRecord.class);
            }

            public EightRefs read(CodecContext context, CodecReader reader, Class<EightRefs> type) {
                EightRefs value = context.newInstance(type);
                // Reads the eight nested values in the same a-to-h order. Each result is stored
                // exactly as readObject returns it, with no null check or copy here.
                value.a = context.readObject(reader, PairRecord.class);
                value.b = context.readObject(reader, PairRecord.class);
                value.c = context.readObject(reader, PairRecord.class);
                value.d = context.readObject(reader, PairRecord.class);
                value.e = context.readObject(reader, PairRecord.class);
                value.f = context.readObject(reader, PairRecord.class);
                value.g = context.readObject(reader, PairRecord.class);
                value.h = context.readObject(reader, PairRecord.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (EightRefs) value);
            }
        });
        // QuadRecord is a string a followed by four booleans b, c, d and e. QuintRecord,
        // QuintLongRecord and QuintFlagRecord make the identical sequence of calls.
        context.registerAdapter(QuadRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuadRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                writer.write(value.e);
            }

            // Example: a stream holding "id", true, false, false, true yields a = "id", b = true,
            // c = false, d = false, e = true.
            public QuadRecord read(CodecContext context, CodecReader reader, Class<QuadRecord> type) {
                QuadRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readBoolean();
                value.c = reader.readBoolean();
                value.d = reader.readBoolean();
                value.e = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuadRecord) value);
            }
        });
        // ListHolder has one field a, sent through the context with plain ArrayList as the
        // declared class. The element type is named nowhere in this adapter, so how the elements
        // are encoded is up to the context.
        context.registerAdapter(ListHolder.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListHolder value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListHolder read(CodecContext context, CodecReader reader, Class<ListHolder> type) {
                ListHolder value = context.newInstance(type);
                // The list object comes straight from readObject. This adapter neither copies it
                // nor checks the types of its elements.
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListHolder) value);
            }
        });
        // Three fields, a, b and c, each read back with readInt. The whole layout is three values
        // in that order.
        context.registerAdapter(TripleFloat.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TripleFloat value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public TripleFloat read(CodecContext context, CodecReader reader, Class<TripleFloat> type) {
                TripleFloat value = context.newInstance(type);
                // The first readInt fills a; if write and read ever disagree on how many fields
                // come before, b and c pick up each other's values.
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TripleFloat) value);
            }
        });
        // NameRecord is one string a, the same call sequence as IdRecord.
        context.registerAdapter(NameRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, NameRecord value) {
                writer.writeString(value.a);
            }

            public NameRecord read(CodecContext context, CodecReader reader, Class<NameRecord> type) {
                NameRecord value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (NameRecord) value);
            }
        });
        // TagSet is another class-only registration, with no adapter supplied here.
        context.registerType(TagSet.class);
        // MixedRecord alternates kinds: a read as int, b as string, c as int, d as boolean.
        // Because the kinds alternate, a missing or extra call makes the reader expect a string
        // where an int was written, or the reverse.
        context.registerAdapter(MixedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, MixedRecord value) {
                writer.write(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
                writer.write(value.d);
            }

            // Example: a = 3, b = "k", c = 7, d = true round-trips as readInt 3, readString "k",
            // readInt 7, readBoolean true.
            public MixedRecord read(CodecContext context, CodecReader reader, Class<MixedRecord> type) {
                MixedRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readString();
                value.c = reader.readInt();
                value.d = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (MixedRecord) value);
            }
        });
        // Thirteen fields in two similar runs. The first run is four strings, two booleans and a
        // list (a to g). The second is three strings, two booleans and a list (h to m). Both list
        // fields go through the context with ArrayList as the declared class.
        context.registerAdapter(LongFormRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongFormRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.write(value.e);
                writer.write(value.f);
                // The first list, g, sits in the middle of the record, so every field after it
                // depends on the context reading exactly what it wrote for g.
                context.writeObject(writer, value.g, ArrayList.class);
                writer.writeString(value.h);
                writer.writeString(value.i);
                writer.writeString(value.j);
                writer.write(value.k);
                writer.write(value.l);
                context.writeObject(writer, value.m, ArrayList.class);
            }

            // Mirrors write call for call: strings a to d, booleans e and f, list g, strings h to
            // j, booleans k and l, list m.
            public LongFormRecord read(CodecContext context, CodecReader reader, Class<LongFormRecord> type) {
                LongFormRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readBoolean();
                value.f = reader.readBoolean();
                value.g = context.readObject(reader, ArrayList.class);
                value.h = reader.readString();
                value.i = reader.readString();
                value.j = reader.readString();
                value.k = reader.readBoolean();
                value.l = reader.readBoolean();
                value.m = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongFormRecord) value);
            }
        });
        // Two strings, a then b. This is the layout each of EightRefs' eight fields uses, because
        // EightRefs names PairRecord as their declared class.
        context.registerAdapter(PairRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            // Example: a = "left", b = "right" is read back in that order; swapping the two
            // readString lines would quietly swap the values.
            public PairRecord read(CodecContext context, CodecReader reader, Class<PairRecord> type) {
                PairRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairRecord) value);
            }
        });
        // SingleRefRecord is one string field and follows the single-string layout.
        context.registerAdapter(SingleRefRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleRefRecord value) {
                writer.writeString(value.a);
            }

            public SingleRefRecord read(CodecContext context, CodecReader reader, Class<SingleRefRecord> type) {
                SingleRefRecord value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleRefRecord) value);
            }
        });
        // TripleRecord writes three values and reads each back with readInt, the same calls as
        // TripleFloat.
        context.registerAdapter(TripleRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TripleRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public TripleRecord read(CodecContext context, CodecReader reader, Class<TripleRecord> type) {
                TripleRecord value = context.newInstance(type);
                // Example: 1, 2, 3 written for a, b, c return as a = 1, b = 2, c = 3.
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TripleRecord) value);
            }
        });
        // MarkerSet is registered by class alone.
        context.registerType(MarkerSet.class);
        // SingleFloat has one field, passed to write and read back with readInt.
        context.registerAdapter(SingleFloat.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFloat value) {
                writer.write(value.a);
            }

            public SingleFloat read(CodecContext context, CodecReader reader, Class<SingleFloat> type) {
                SingleFloat value = context.newInstance(type);
                // Only one value is read, so this adapter consumes nothing past field a.
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFloat) value);
            }
        });
        // OctetRecord is eight strings, a through h, and nothing else. A value with all eight set
        // uses eight writeString calls.
        context.registerAdapter(OctetRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, OctetRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
                writer.writeString(value.g);
                writer.writeString(value.h);
            }

            // Reads the eight strings in a-to-h order; since every field is a string, a misordered
            // line here would not fail, it would silently put text into the wrong field.
            public OctetRecord read(CodecContext context, CodecReader reader, Class<OctetRecord> type) {
                OctetRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                value.g = reader.readString();
                value.h = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (OctetRecord) value);
            }
        });
        // CountedRecord is a string a followed by two values read with readInt, b and c.
        context.registerAdapter(CountedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, CountedRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public CountedRecord read(CodecContext context, CodecReader reader, Class<CountedRecord> type) {
                CountedRecord value = context.newInstance(type);
                // Example: "n", 4, 9 in the stream gives a = "n", b = 4, c = 9.
                value.a = reader.readString();
                value.b = reader.readInt();
                value.c = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (CountedRecord) value);
            }
        });
        // TaggedRecord puts a boolean between two strings: a, then b, then c.
        context.registerAdapter(TaggedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TaggedRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.writeString(value.c);
            }

            public TaggedRecord read(CodecContext context, CodecReader reader, Class<TaggedRecord> type) {
                TaggedRecord value = context.newInstance(type);
                // The boolean in the middle must be consumed before c, or c's string would be read
                // where a boolean was written.
                value.a = reader.readString();
                value.b = reader.readBoolean();
                value.c = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TaggedRecord) value);
            }
        });
        // SizedRecord is a string and two booleans. TripleRecordB and the TextPairFlagRecord
        // adapters make the same calls, except that they carry two strings before their one
        // boolean.
        context.registerAdapter(SizedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SizedRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public SizedRecord read(CodecContext context, CodecReader reader, Class<SizedRecord> type) {
                SizedRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readBoolean();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SizedRecord) value);
            }
        });
        // NumberRecord is a string a, a value b read with readDouble, and a boolean c.
        context.registerAdapter(NumberRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, NumberRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public NumberRecord read(CodecContext context, CodecReader reader, Class<NumberRecord> type) {
                NumberRecord value = context.newInstance(type);
                value.a = reader.readString();
                // b is the only value read with readDouble in this adapter. Whatever write emits
                // for b must be the double encoding this call expects.
                value.b = reader.readDouble();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (NumberRecord) value);
            }
        });
        // WideRecord has nine fields: strings a and b, values c, d and e read as floats, string f,
        // float g, string h, float i. LargeRecord (field Z) and ElevenMixedRecord (field k) nest
        // it through writeObject.
        context.registerAdapter(WideRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, WideRecord value) {
                // Example: "p", "q", 1.5, 2.5, 3.5, "r", 4.5, "s", 5.5 go out in exactly that
                // order.
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
                writer.write(value.d);
                writer.write(value.e);
                writer.writeString(value.f);
                writer.write(value.g);
                writer.writeString(value.h);
                writer.write(value.i);
            }

            // Reads the nine fields in write order. The floats c to e come in one run, while g and
            // i each follow a string, so any shift shows up as a type mismatch between string and
            // float.
            public WideRecord read(CodecContext context, CodecReader reader, Class<WideRecord> type) {
                WideRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readFloat();
                value.d = reader.readFloat();
                value.e = reader.readFloat();
                value.f = reader.readString();
                value.g = reader.readFloat();
                value.h = reader.readString();
                value.i = reader.readFloat();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (WideRecord) value);
            }
        });
        // TripleRecordB is two strings and a boolean, the same call sequence as TextPairFlagRecord
        // and its B, C and D variants.
        context.registerAdapter(TripleRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TripleRecordB value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
            }

            public TripleRecordB read(CodecContext context, CodecReader reader, Class<TripleRecordB> type) {
                TripleRecordB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TripleRecordB) value);
            }
        });
        // FloatQuadRecord is four floats (a to d), then a string e, then a boolean f.
        context.registerAdapter(FloatQuadRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FloatQuadRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                writer.writeString(value.e);
                writer.write(value.f);
            }

            // The four readFloat calls must come before readString, matching the four numeric
            // writes above.
            public FloatQuadRecord read(CodecContext context, CodecReader reader, Class<FloatQuadRecord> type) {
                FloatQuadRecord value = context.newInstance(type);
                value.a = reader.readFloat();
                value.b = reader.readFloat();
                value.c = reader.readFloat();
                value.d = reader.readFloat();
                value.e = reader.readString();
                value.f = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FloatQuadRecord) value);
            }
        });
        // TripleTextRecord is three strings followed by a value read with readLong.
        context.registerAdapter(TripleTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TripleTextRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.write(value.d);
            }

            public TripleTextRecord read(CodecContext context, CodecReader reader, Class<TripleTextRecord> type) {
                TripleTextRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                // d is read with readLong, so the write for d must produce the long encoding this
                // call expects.
                value.d = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TripleTextRecord) value);
            }
        });
        // EmptyRecord is registered by class only.
        context.registerType(EmptyRecord.class);
        // DualRecord is two strings, the same calls as PairRecord, so the stream alone cannot tell
        // the two apart.
        context.registerAdapter(DualRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, DualRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public DualRecord read(CodecContext context, CodecReader reader, Class<DualRecord> type) {
                DualRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (DualRecord) value);
            }
        });
        // ListWrapper has a single list field, encoded by the context under the ArrayList class.
        // It makes the same calls as ListHolder and the other ListWrapper variants.
        context.registerAdapter(ListWrapper.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapper value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapper read(CodecContext context, CodecReader reader, Class<ListWrapper> type) {
                ListWrapper value = context.newInstance(type);
                // The field is whatever readObject returns for ArrayList; no element type is
                // enforced here.
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapper) value);
            }
        });
        // ListWrapperB is another single-list holder with the ArrayList declared class.
        context.registerAdapter(ListWrapperB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperB value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperB read(CodecContext context, CodecReader reader, Class<ListWrapperB> type) {
                ListWrapperB value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperB) value);
            }
        });
        // DoubleRecord is two strings; both of its fields are read with readString.
        context.registerAdapter(DoubleRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, DoubleRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public DoubleRecord read(CodecContext context, CodecReader reader, Class<DoubleRecord> type) {
                DoubleRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (DoubleRecord) value);
            }
        });
        // DoubleIdRecord is two strings, a then b.
        context.registerAdapter(DoubleIdRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, DoubleIdRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public DoubleIdRecord read(CodecContext context, CodecReader reader, Class<DoubleIdRecord> type) {
                DoubleIdRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (DoubleIdRecord) value);
            }
        });
        // BareSet is registered by class alone.
        context.registerType(BareSet.class);
        // SingleIdRecord is one string.
        context.registerAdapter(SingleIdRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIdRecord value) {
                writer.writeString(value.a);
            }

            public SingleIdRecord read(CodecContext context, CodecReader reader, Class<SingleIdRecord> type) {
                SingleIdRecord value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIdRecord) value);
            }
        });
        // FlagOnly is registered by class alone, with no adapter supplied in this method.
        context.registerType(FlagOnly.class);
        // ListWrapperC holds one list, written and read through the context under ArrayList.
        context.registerAdapter(ListWrapperC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperC value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperC read(CodecContext context, CodecReader reader, Class<ListWrapperC> type) {
                ListWrapperC value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperC) value);
            }
        });
        // FiveRecord is boolean a, strings b and c, a value d read with readLong, and string e.
        context.registerAdapter(FiveRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FiveRecord value) {
                writer.write(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.write(value.d);
                writer.writeString(value.e);
            }

            // Example: true, "u", "v", 42, "w" fills a to e in that order. The long sits between
            // two strings, so it must be read with readLong at exactly this point.
            public FiveRecord read(CodecContext context, CodecReader reader, Class<FiveRecord> type) {
                FiveRecord value = context.newInstance(type);
                value.a = reader.readBoolean();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readLong();
                value.e = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FiveRecord) value);
            }
        });
        // IntArrayRecord puts an int[] field first, handled by the context with int[] as the
        // declared class, then two strings b and c.
        context.registerAdapter(IntArrayRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IntArrayRecord value) {
                // int[] was registered by class at the top of this method. The array comes first,
                // so the strings that follow depend on the context consuming exactly the array's
                // encoding.
                context.writeObject(writer, value.a, int[].class);
                writer.writeString(value.b);
                writer.writeString(value.c);
            }

            public IntArrayRecord read(CodecContext context, CodecReader reader, Class<IntArrayRecord> type) {
                IntArrayRecord value = context.newInstance(type);
                // The array is stored as readObject returns it; this adapter does not check its
                // length.
                value.a = context.readObject(reader, int[].class);
                value.b = reader.readString();
                value.c = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IntArrayRecord) value);
            }
        });
        // QuadIntRecord mixes widths: a read with readLong, b with readInt, c with readLong, d
        // with readBoolean.
        context.registerAdapter(QuadIntRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuadIntRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
            }

            // Example: 10, 20, 30, false comes back as a = 10 by readLong, b = 20 by readInt, c =
            // 30 by readLong and d = false. The long, int, long order must match the three writes
            // above.
            public QuadIntRecord read(CodecContext context, CodecReader reader, Class<QuadIntRecord> type) {
                QuadIntRecord value = context.newInstance(type);
                value.a = reader.readLong();
                value.b = reader.readInt();
                value.c = reader.readLong();
                value.d = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuadIntRecord) value);
            }
        });
        // RefRecord opens with a nested RangeRecord, then two booleans and a string. The nested
        // part alone is two strings and two booleans.
        context.registerAdapter(RefRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, RefRecord value) {
                // The RangeRecord goes through the context with its declared class, so the
                // RangeRecord adapter registered near the top decides its layout.
                context.writeObject(writer, value.a, RangeRecord.class);
                writer.write(value.b);
                writer.write(value.c);
                writer.writeString(value.d);
            }

            public RefRecord read(CodecContext context, CodecReader reader, Class<RefRecord> type) {
                RefRecord value = context.newInstance(type);
                // Reads the nested RangeRecord first, then b, c and d. The RangeRecord must be
                // consumed in full before readBoolean can see b.
                value.a = context.readObject(reader, RangeRecord.class);
                value.b = reader.readBoolean();
                value.c = reader.readBoolean();
                value.d = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (RefRecord) value);
            }
        });
        // PairIdRecordC is two strings.
        context.registerAdapter(PairIdRecordC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairIdRecordC value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairIdRecordC read(CodecContext context, CodecReader reader, Class<PairIdRecordC> type) {
                PairIdRecordC value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairIdRecordC) value);
            }
        });
        // TaggedTripleRecord is a string followed by two values read with readInt, the same calls
        // as CountedRecord.
        context.registerAdapter(TaggedTripleRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TaggedTripleRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public TaggedTripleRecord read(CodecContext context, CodecReader reader, Class<TaggedTripleRecord> type) {
                TaggedTripleRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readInt();
                value.c = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TaggedTripleRecord) value);
            }
        });
        // IdLongRecord is a string a and a boolean b.
        context.registerAdapter(IdLongRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IdLongRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
            }

            public IdLongRecord read(CodecContext context, CodecReader reader, Class<IdLongRecord> type) {
                IdLongRecord value = context.newInstance(type);
                value.a = reader.readString();
                // b is read with readBoolean, so the write for b must emit what readBoolean
                // consumes.
                value.b = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IdLongRecord) value);
            }
        });
        // SingleTextRecord has one field, read with readInt.
        context.registerAdapter(SingleTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextRecord value) {
                writer.write(value.a);
            }

            public SingleTextRecord read(CodecContext context, CodecReader reader, Class<SingleTextRecord> type) {
                SingleTextRecord value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextRecord) value);
            }
        });
        // SingleIdValue is one string.
        context.registerAdapter(SingleIdValue.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIdValue value) {
                writer.writeString(value.a);
            }

            public SingleIdValue read(CodecContext context, CodecReader reader, Class<SingleIdValue> type) {
                SingleIdValue value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIdValue) value);
            }
        });
        // TwoLongRecord writes two values and reads both with readDouble.
        context.registerAdapter(TwoLongRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TwoLongRecord value) {
                writer.write(value.a);
                writer.write(value.b);
            }

            public TwoLongRecord read(CodecContext context, CodecReader reader, Class<TwoLongRecord> type) {
                TwoLongRecord value = context.newInstance(type);
                // Example: 1.25 and 2.5 written for a and b come back as a = 1.25, b = 2.5.
                value.a = reader.readDouble();
                value.b = reader.readDouble();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TwoLongRecord) value);
            }
        });
        // SixListRecord is six list fields, a through f, each sent through the context under
        // ArrayList. LongListPairRecord nests two SixListRecord values in its fields b and c.
        context.registerAdapter(SixListRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SixListRecord value) {
                context.writeObject(writer, value.a, ArrayList.class);
                context.writeObject(writer, value.b, ArrayList.class);
                context.writeObject(writer, value.c, ArrayList.class);
                context.writeObject(writer, value.d, ArrayList.class);
                context.writeObject(writer, value.e, ArrayList.class);
                context.writeObject(writer, value.f, ArrayList.class);
            }

            // Reads the six lists in a-to-f order. Each is stored as readObject returns it, so an
            // absent list is whatever the context yields for one.
            public SixListRecord read(CodecContext context, CodecReader reader, Class<SixListRecord> type) {
                SixListRecord value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                value.b = context.readObject(reader, ArrayList.class);
                value.c = context.readObject(reader, ArrayList.class);
                value.d = context.readObject(reader, ArrayList.class);
                value.e = context.readObject(reader, ArrayList.class);
                value.f = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SixListRecord) value);
            }
        });
        // SingleFloatValue has one field, read with readInt.
        context.registerAdapter(SingleFloatValue.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFloatValue value) {
                writer.write(value.a);
            }

            public SingleFloatValue read(CodecContext context, CodecReader reader, Class<SingleFloatValue> type) {
                SingleFloatValue value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFloatValue) value);
            }
        });
        // ListOwner.GroupedRecordB is a value a read with readInt, four lists b to e, and two
        // values f and g read with readLong.
        context.registerAdapter(ListOwner.GroupedRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListOwner.GroupedRecordB value) {
                writer.write(value.a);
                // The four lists sit between the leading int and the trailing longs, so both longs
                // depend on the context reading back exactly the four list encodings it wrote.
                context.writeObject(writer, value.b, ArrayList.class);
                context.writeObject(writer, value.c, ArrayList.class);
                context.writeObject(writer, value.d, ArrayList.class);
                context.writeObject(writer, value.e, ArrayList.class);
                writer.write(value.f);
                writer.write(value.g);
            }

            // Reads int a, lists b to e, then longs f and g, matching write. The cast in
            // writeValue and the class in registerAdapter both name the nested
            // ListOwner.GroupedRecordB.
            public ListOwner.GroupedRecordB read(CodecContext context, CodecReader reader, Class<ListOwner.GroupedRecordB> type) {
                ListOwner.GroupedRecordB value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = context.readObject(reader, ArrayList.class);
                value.c = context.readObject(reader, ArrayList.class);
                value.d = context.readObject(reader, ArrayList.class);
                value.e = context.readObject(reader, ArrayList.class);
                value.f = reader.readLong();
                value.g = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListOwner.GroupedRecordB) value);
            }
        });
        // StringArrayHolder has one String[] field, encoded by the context under the String[]
        // class registered at the top.
        context.registerAdapter(StringArrayHolder.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, StringArrayHolder value) {
                context.writeObject(writer, value.a, String[].class);
            }

            public StringArrayHolder read(CodecContext context, CodecReader reader, Class<StringArrayHolder> type) {
                StringArrayHolder value = context.newInstance(type);
                // The array comes back from readObject; its length and any null elements are left
                // as the context returns them.
                value.a = context.readObject(reader, String[].class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (StringArrayHolder) value);
            }
        });
        // QuadMixedRecord is a string, two booleans, and another string.
        context.registerAdapter(QuadMixedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuadMixedRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.writeString(value.d);
            }

            public QuadMixedRecord read(CodecContext context, CodecReader reader, Class<QuadMixedRecord> type) {
                QuadMixedRecord value = context.newInstance(type);
                // Example: "s", true, true, "t" yields a = "s", b = true, c = true, d = "t".
                value.a = reader.readString();
                value.b = reader.readBoolean();
                value.c = reader.readBoolean();
                value.d = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuadMixedRecord) value);
            }
        });
        // QuintRecord is a string and four booleans, the same sequence as QuadRecord.
        context.registerAdapter(QuintRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuintRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                writer.write(value.e);
            }

            public QuintRecord read(CodecContext context, CodecReader reader, Class<QuintRecord> type) {
                QuintRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readBoolean();
                value.c = reader.readBoolean();
                value.d = reader.readBoolean();
                value.e = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuintRecord) value);
            }
        });
        // QuintLongRecord makes the same string-plus-four-booleans calls as QuintRecord.
        context.registerAdapter(QuintLongRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuintLongRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                writer.write(value.e);
            }

            public QuintLongRecord read(CodecContext context, CodecReader reader, Class<QuintLongRecord> type) {
                QuintLongRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readBoolean();
                value.c = reader.readBoolean();
                value.d = reader.readBoolean();
                value.e = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuintLongRecord) value);
            }
        });
        // TaggedLongRecord is a value a read with readInt, a string b, and a boolean c.
        context.registerAdapter(TaggedLongRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TaggedLongRecord value) {
                writer.write(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
            }

            public TaggedLongRecord read(CodecContext context, CodecReader reader, Class<TaggedLongRecord> type) {
                TaggedLongRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readString();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TaggedLongRecord) value);
            }
        });
        // FiveMixedRecord is three strings followed by two booleans. FiveMixedRecordB and
        // FiveMixedRecordC make the same calls.
        context.registerAdapter(FiveMixedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FiveMixedRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.write(value.d);
                writer.write(value.e);
            }

            public FiveMixedRecord read(CodecContext context, CodecReader reader, Class<FiveMixedRecord> type) {
                FiveMixedRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readBoolean();
                value.e = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FiveMixedRecord) value);
            }
        });
        // KindRecord has one field, read with readLong.
        context.registerAdapter(KindRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, KindRecord value) {
                writer.write(value.a);
            }

            public KindRecord read(CodecContext context, CodecReader reader, Class<KindRecord> type) {
                KindRecord value = context.newInstance(type);
                // This readLong pairs with the single write above; an 8 written for a returns as
                // 8.
                value.a = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (KindRecord) value);
            }
        });
        // TripleMixedRecord is two values read with readInt and a boolean, the same calls as the
        // PointFlagRecord family.
        context.registerAdapter(TripleMixedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TripleMixedRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public TripleMixedRecord read(CodecContext context, CodecReader reader, Class<TripleMixedRecord> type) {
                TripleMixedRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TripleMixedRecord) value);
            }
        });
        // SingleFlagValue has one field, read with readInt.
        context.registerAdapter(SingleFlagValue.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFlagValue value) {
                writer.write(value.a);
            }

            public SingleFlagValue read(CodecContext context, CodecReader reader, Class<SingleFlagValue> type) {
                SingleFlagValue value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFlagValue) value);
            }
        });
        // IdListRecord is a boolean a followed by a list b sent through the context under
        // ArrayList.
        context.registerAdapter(IdListRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IdListRecord value) {
                writer.write(value.a);
                context.writeObject(writer, value.b, ArrayList.class);
            }

            public IdListRecord read(CodecContext context, CodecReader reader, Class<IdListRecord> type) {
                IdListRecord value = context.newInstance(type);
                // The boolean comes first, so the list's encoding starts right after it in the
                // stream.
                value.a = reader.readBoolean();
                value.b = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IdListRecord) value);
            }
        });
        // MarkerOnly is registered by class alone.
        context.registerType(MarkerOnly.class);
        // FiveAltRecord is boolean a, string b, a value c read with readLong, then strings d and
        // e.
        context.registerAdapter(FiveAltRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FiveAltRecord value) {
                writer.write(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
            }

            public FiveAltRecord read(CodecContext context, CodecReader reader, Class<FiveAltRecord> type) {
                FiveAltRecord value = context.newInstance(type);
                value.a = reader.readBoolean();
                value.b = reader.readString();
                // c is the only long, and it sits between two strings; the write for c must emit
                // the long encoding.
                value.c = reader.readLong();
                value.d = reader.readString();
                value.e = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FiveAltRecord) value);
            }
        });
        // SingleHalfValue has one field, read with readFloat.
        context.registerAdapter(SingleHalfValue.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleHalfValue value) {
                writer.write(value.a);
            }

            public SingleHalfValue read(CodecContext context, CodecReader reader, Class<SingleHalfValue> type) {
                SingleHalfValue value = context.newInstance(type);
                value.a = reader.readFloat();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleHalfValue) value);
            }
        });
        // EmptyTag is registered by class alone.
        context.registerType(EmptyTag.class);
        // SingleFlagBox is a boolean a followed by a value b read with readInt.
        context.registerAdapter(SingleFlagBox.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFlagBox value) {
                writer.write(value.a);
                writer.write(value.b);
            }

            public SingleFlagBox read(CodecContext context, CodecReader reader, Class<SingleFlagBox> type) {
                SingleFlagBox value = context.newInstance(type);
                // Example: false, 5 gives a = false, b = 5. The boolean must come first to match
                // write.
                value.a = reader.readBoolean();
                value.b = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFlagBox) value);
            }
        });
        // EmptySet is registered by class alone.
        context.registerType(EmptySet.class);
        // PairFlagRecord is two strings; both of its fields are read with readString.
        context.registerAdapter(PairFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairFlagRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairFlagRecord read(CodecContext context, CodecReader reader, Class<PairFlagRecord> type) {
                PairFlagRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairFlagRecord) value);
            }
        });
        // RefListRecord is two values read with readInt, a boolean, and then a nested SixRecordB.
        // The nested part adds two ints, a long, a boolean, a PointRecord and two lists.
        context.registerAdapter(RefListRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, RefListRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                // SixRecordB is passed as the declared class; its adapter, registered further
                // down, is looked up only when this write actually runs.
                context.writeObject(writer, value.d, SixRecordB.class);
            }

            public RefListRecord read(CodecContext context, CodecReader reader, Class<RefListRecord> type) {
                RefListRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readBoolean();
                // The nested SixRecordB is read last; it takes whatever remains of this object's
                // encoding after a, b and c.
                value.d = context.readObject(reader, SixRecordB.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (RefListRecord) value);
            }
        });
        // SingleIdHolder is one string.
        context.registerAdapter(SingleIdHolder.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIdHolder value) {
                writer.writeString(value.a);
            }

            public SingleIdHolder read(CodecContext context, CodecReader reader, Class<SingleIdHolder> type) {
                SingleIdHolder value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIdHolder) value);
            }
        });
        // SingleFloatBox has one field, read with readInt.
        context.registerAdapter(SingleFloatBox.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFloatBox value) {
                writer.write(value.a);
            }

            public SingleFloatBox read(CodecContext context, CodecReader reader, Class<SingleFloatBox> type) {
                SingleFloatBox value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFloatBox) value);
            }
        });
        // PlainMarker is registered by class alone.
        context.registerType(PlainMarker.class);
        // PointFlagRecord is two values read with readInt, then a boolean.
        context.registerAdapter(PointFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PointFlagRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public PointFlagRecord read(CodecContext context, CodecReader reader, Class<PointFlagRecord> type) {
                PointFlagRecord value = context.newInstance(type);
                // Example: 3, 4, true gives a = 3, b = 4, c = true.
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PointFlagRecord) value);
            }
        });
        // IntFlagRecord is an int-read value followed by a boolean.
        context.registerAdapter(IntFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IntFlagRecord value) {
                writer.write(value.a);
                writer.write(value.b);
            }

            public IntFlagRecord read(CodecContext context, CodecReader reader, Class<IntFlagRecord> type) {
                IntFlagRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IntFlagRecord) value);
            }
        });
        // QuintFlagRecord is a string and four booleans, like QuintRecord.
        context.registerAdapter(QuintFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuintFlagRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                writer.write(value.e);
            }

            public QuintFlagRecord read(CodecContext context, CodecReader reader, Class<QuintFlagRecord> type) {
                QuintFlagRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readBoolean();
                value.c = reader.readBoolean();
                value.d = reader.readBoolean();
                value.e = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuintFlagRecord) value);
            }
        });
        // TwoDoubleRecord is two values read with readDouble, the same calls as TwoLongRecord.
        context.registerAdapter(TwoDoubleRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TwoDoubleRecord value) {
                writer.write(value.a);
                writer.write(value.b);
            }

            public TwoDoubleRecord read(CodecContext context, CodecReader reader, Class<TwoDoubleRecord> type) {
                TwoDoubleRecord value = context.newInstance(type);
                value.a = reader.readDouble();
                value.b = reader.readDouble();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TwoDoubleRecord) value);
            }
        });
        // IntPairRecord is two values read with readInt, a then b.
        context.registerAdapter(IntPairRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IntPairRecord value) {
                writer.write(value.a);
                writer.write(value.b);
            }

            public IntPairRecord read(CodecContext context, CodecReader reader, Class<IntPairRecord> type) {
                IntPairRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IntPairRecord) value);
            }
        });
        // SingleFlagRecord has one boolean.
        context.registerAdapter(SingleFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFlagRecord value) {
                writer.write(value.a);
            }

            public SingleFlagRecord read(CodecContext context, CodecReader reader, Class<SingleFlagRecord> type) {
                SingleFlagRecord value = context.newInstance(type);
                value.a = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFlagRecord) value);
            }
        });
        // SixFieldRecord is a string a, a value b read with readFloat, and four more strings c to
        // f.
        context.registerAdapter(SixFieldRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SixFieldRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
            }

            public SixFieldRecord read(CodecContext context, CodecReader reader, Class<SixFieldRecord> type) {
                SixFieldRecord value = context.newInstance(type);
                value.a = reader.readString();
                // b is the only float. It comes second, so every later string depends on exactly
                // one float being consumed here.
                value.b = reader.readFloat();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SixFieldRecord) value);
            }
        });
        // PointFlagRecordB makes the same int, int, boolean calls as PointFlagRecord.
        context.registerAdapter(PointFlagRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PointFlagRecordB value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public PointFlagRecordB read(CodecContext context, CodecReader reader, Class<PointFlagRecordB> type) {
                PointFlagRecordB value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PointFlagRecordB) value);
            }
        });
        // ListWrapperD holds one list under the ArrayList class.
        context.registerAdapter(ListWrapperD.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperD value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperD read(CodecContext context, CodecReader reader, Class<ListWrapperD> type) {
                ListWrapperD value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperD) value);
            }
        });
        // ArrayOwner is two arrays, a of ArrayOwner.ArrayEntryC and b of ArrayOwner.ArrayEntryB,
        // each with its array class as the declared class. Both array classes are registered at
        // the top of this method.
        context.registerAdapter(ArrayOwner.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ArrayOwner value) {
                context.writeObject(writer, value.a, ArrayOwner.ArrayEntryC[].class);
                context.writeObject(writer, value.b, ArrayOwner.ArrayEntryB[].class);
            }

            // Reads the ArrayEntryC array first, then the ArrayEntryB array, matching the write
            // order. Swapping them would make the context decode one element type with the other's
            // expected layout.
            public ArrayOwner read(CodecContext context, CodecReader reader, Class<ArrayOwner> type) {
                ArrayOwner value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayOwner.ArrayEntryC[].class);
                value.b = context.readObject(reader, ArrayOwner.ArrayEntryB[].class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ArrayOwner) value);
            }
        });
        // SevenFieldRecord is six strings a to f and a boolean g. SevenFieldRecordB and
        // SevenFieldRecordD make the same calls.
        context.registerAdapter(SevenFieldRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SevenFieldRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
                writer.write(value.g);
            }

            public SevenFieldRecord read(CodecContext context, CodecReader reader, Class<SevenFieldRecord> type) {
                SevenFieldRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                value.g = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SevenFieldRecord) value);
            }
        });
        // SingleNameValue is one string.
        context.registerAdapter(SingleNameValue.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleNameValue value) {
                writer.writeString(value.a);
            }

            public SingleNameValue read(CodecContext context, CodecReader reader, Class<SingleNameValue> type) {
                SingleNameValue value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleNameValue) value);
            }
        });
        // NamedLongRecord is a string a and a value b read with readLong.
        context.registerAdapter(NamedLongRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, NamedLongRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
            }

            public NamedLongRecord read(CodecContext context, CodecReader reader, Class<NamedLongRecord> type) {
                NamedLongRecord value = context.newInstance(type);
                value.a = reader.readString();
                // Example: "id", 100 gives a = "id", b = 100.
                value.b = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (NamedLongRecord) value);
            }
        });
        // SingleNameRecord is one string.
        context.registerAdapter(SingleNameRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleNameRecord value) {
                writer.writeString(value.a);
            }

            public SingleNameRecord read(CodecContext context, CodecReader reader, Class<SingleNameRecord> type) {
                SingleNameRecord value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleNameRecord) value);
            }
        });
        // PointFlagRecordC is int, int, boolean.
        context.registerAdapter(PointFlagRecordC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PointFlagRecordC value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public PointFlagRecordC read(CodecContext context, CodecReader reader, Class<PointFlagRecordC> type) {
                PointFlagRecordC value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PointFlagRecordC) value);
            }
        });
        // ArrayOwnerB.ArrayEntry is four strings a to d and a value e read with readLong. These
        // are the elements of ArrayOwnerB's array field.
        context.registerAdapter(ArrayOwnerB.ArrayEntry.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ArrayOwnerB.ArrayEntry value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.write(value.e);
            }

            public ArrayOwnerB.ArrayEntry read(CodecContext context, CodecReader reader, Class<ArrayOwnerB.ArrayEntry> type) {
                ArrayOwnerB.ArrayEntry value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ArrayOwnerB.ArrayEntry) value);
            }
        });
        // PairTextRecord is two strings.
        context.registerAdapter(PairTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairTextRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairTextRecord read(CodecContext context, CodecReader reader, Class<PairTextRecord> type) {
                PairTextRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairTextRecord) value);
            }
        });
        // SingleTextValue is one string.
        context.registerAdapter(SingleTextValue.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextValue value) {
                writer.writeString(value.a);
            }

            public SingleTextValue read(CodecContext context, CodecReader reader, Class<SingleTextValue> type) {
                SingleTextValue value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextValue) value);
            }
        });
        // LongTextRecord is a value a read with readLong, then a string b.
        context.registerAdapter(LongTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongTextRecord value) {
                writer.write(value.a);
                writer.writeString(value.b);
            }

            public LongTextRecord read(CodecContext context, CodecReader reader, Class<LongTextRecord> type) {
                LongTextRecord value = context.newInstance(type);
                value.a = reader.readLong();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongTextRecord) value);
            }
        });
        // PointFlagTextRecord is int, int, boolean like PointFlagRecord, followed by a string d.
        context.registerAdapter(PointFlagTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PointFlagTextRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.writeString(value.d);
            }

            public PointFlagTextRecord read(CodecContext context, CodecReader reader, Class<PointFlagTextRecord> type) {
                PointFlagTextRecord value = context.newInstance(type);
                // Example: 1, 2, false, "tag" gives a = 1, b = 2, c = false, d = "tag".
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readBoolean();
                value.d = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PointFlagTextRecord) value);
            }
        });
        // SingleIntValue has one field, read with readInt.
        context.registerAdapter(SingleIntValue.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIntValue value) {
                writer.write(value.a);
            }

            public SingleIntValue read(CodecContext context, CodecReader reader, Class<SingleIntValue> type) {
                SingleIntValue value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIntValue) value);
            }
        });
        // IntFlagRecordB is an int-read value and a boolean, the same calls as IntFlagRecord.
        context.registerAdapter(IntFlagRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IntFlagRecordB value) {
                writer.write(value.a);
                writer.write(value.b);
            }

            public IntFlagRecordB read(CodecContext context, CodecReader reader, Class<IntFlagRecordB> type) {
                IntFlagRecordB value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IntFlagRecordB) value);
            }
        });
        // SixListRecord.Entry is a value a read with readInt, a string b, and a value c read with
        // readLong. It is registered under the nested class name.
        context.registerAdapter(SixListRecord.Entry.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SixListRecord.Entry value) {
                writer.write(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
            }

            public SixListRecord.Entry read(CodecContext context, CodecReader reader, Class<SixListRecord.Entry> type) {
                SixListRecord.Entry value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readString();
                value.c = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SixListRecord.Entry) value);
            }
        });
        // TextPairFlagRecord is two strings and a boolean.
        context.registerAdapter(TextPairFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TextPairFlagRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
            }

            public TextPairFlagRecord read(CodecContext context, CodecReader reader, Class<TextPairFlagRecord> type) {
                TextPairFlagRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TextPairFlagRecord) value);
            }
        });
        // SixTextFlagRecord is five strings a to e, then a boolean f.
        context.registerAdapter(SixTextFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SixTextFlagRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.write(value.f);
            }

            public SixTextFlagRecord read(CodecContext context, CodecReader reader, Class<SixTextFlagRecord> type) {
                SixTextFlagRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SixTextFlagRecord) value);
            }
        });
        // SingleIntBox has one field, read with readInt.
        context.registerAdapter(SingleIntBox.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIntBox value) {
                writer.write(value.a);
            }

            public SingleIntBox read(CodecContext context, CodecReader reader, Class<SingleIntBox> type) {
                SingleIntBox value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIntBox) value);
            }
        });
        // FourLongRecord is four values, each read with readLong.
        context.registerAdapter(FourLongRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FourLongRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
            }

            public FourLongRecord read(CodecContext context, CodecReader reader, Class<FourLongRecord> type) {
                FourLongRecord value = context.newInstance(type);
                // Example: 1, 2, 3, 4 fill a to d in order; since every field is a long, a
                // misordered line would move values between fields without any failure.
                value.a = reader.readLong();
                value.b = reader.readLong();
                value.c = reader.readLong();
                value.d = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FourLongRecord) value);
            }
        });
        // ListWrapperE holds one list under ArrayList.
        context.registerAdapter(ListWrapperE.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperE value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperE read(CodecContext context, CodecReader reader, Class<ListWrapperE> type) {
                ListWrapperE value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperE) value);
            }
        });
        // ElevenFieldRecordB is eleven fields. Four floats a to d come first, then a nested
        // RangeRecord e and a string f. Three booleans g to i follow, then strings j and k.
        context.registerAdapter(ElevenFieldRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ElevenFieldRecordB value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                // The nested RangeRecord goes through the context, so its two strings and two
                // booleans sit between the floats and string f.
                context.writeObject(writer, value.e, RangeRecord.class);
                writer.writeString(value.f);
                writer.write(value.g);
                writer.write(value.h);
                writer.write(value.i);
                writer.writeString(value.j);
                writer.writeString(value.k);
            }

            // Reads floats a to d, the nested RangeRecord, string f, booleans g to i and strings j
            // and k, matching write exactly.
            public ElevenFieldRecordB read(CodecContext context, CodecReader reader, Class<ElevenFieldRecordB> type) {
                ElevenFieldRecordB value = context.newInstance(type);
                value.a = reader.readFloat();
                value.b = reader.readFloat();
                value.c = reader.readFloat();
                value.d = reader.readFloat();
                value.e = context.readObject(reader, RangeRecord.class);
                value.f = reader.readString();
                value.g = reader.readBoolean();
                value.h = reader.readBoolean();
                value.i = reader.readBoolean();
                value.j = reader.readString();
                value.k = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ElevenFieldRecordB) value);
            }
        });
        // QuadTextRecord is two strings, a boolean c, and a string d.
        context.registerAdapter(QuadTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuadTextRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
                writer.writeString(value.d);
            }

            public QuadTextRecord read(CodecContext context, CodecReader reader, Class<QuadTextRecord> type) {
                QuadTextRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readBoolean();
                value.d = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuadTextRecord) value);
            }
        });
        // ArrayHolderB is an array of QuadIdRecordC, under its array class, followed by a value b
        // read with readLong.
        context.registerAdapter(ArrayHolderB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ArrayHolderB value) {
                context.writeObject(writer, value.a, QuadIdRecordC[].class);
                writer.write(value.b);
            }

            // The array is read before the long. Example: an array of two QuadIdRecordC entries
            // would, per their adapter, hold eight strings before b's long.
            public ArrayHolderB read(CodecContext context, CodecReader reader, Class<ArrayHolderB> type) {
                ArrayHolderB value = context.newInstance(type);
                value.a = context.readObject(reader, QuadIdRecordC[].class);
                value.b = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ArrayHolderB) value);
            }
        });
        // SingleIntRecord has one field, read with readInt.
        context.registerAdapter(SingleIntRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIntRecord value) {
                writer.write(value.a);
            }

            public SingleIntRecord read(CodecContext context, CodecReader reader, Class<SingleIntRecord> type) {
                SingleIntRecord value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIntRecord) value);
            }
        });
        // EmptyMarkerB, EmptyMarkerC and EmptyMarkerD are registered by class alone.
        context.registerType(EmptyMarkerB.class);
        context.registerType(EmptyMarkerC.class);
        context.registerType(EmptyMarkerD.class);
        // NamedLongRecordB is a string and a long, the same calls as NamedLongRecord.
        context.registerAdapter(NamedLongRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, NamedLongRecordB value) {
                writer.writeString(value.a);
                writer.write(value.b);
            }

            public NamedLongRecordB read(CodecContext context, CodecReader reader, Class<NamedLongRecordB> type) {
                NamedLongRecordB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (NamedLongRecordB) value);
            }
        });
        // TextPairFlagRecordB is two strings and a boolean.
        context.registerAdapter(TextPairFlagRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TextPairFlagRecordB value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
            }

            public TextPairFlagRecordB read(CodecContext context, CodecReader reader, Class<TextPairFlagRecordB> type) {
                TextPairFlagRecordB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TextPairFlagRecordB) value);
            }
        });
        // SingleLongValue has one field, read with readLong.
        context.registerAdapter(SingleLongValue.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleLongValue value) {
                writer.write(value.a);
            }

            public SingleLongValue read(CodecContext context, CodecReader reader, Class<SingleLongValue> type) {
                SingleLongValue value = context.newInstance(type);
                value.a = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleLongValue) value);
            }
        });
        // SevenMixedRecord is three strings, a value d read with readLong, and three booleans e to
        // g.
        context.registerAdapter(SevenMixedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SevenMixedRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.write(value.d);
                writer.write(value.e);
                writer.write(value.f);
                writer.write(value.g);
            }

            public SevenMixedRecord read(CodecContext context, CodecReader reader, Class<SevenMixedRecord> type) {
                SevenMixedRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                // d is the only long; it separates the strings from the booleans, and reading it
                // with the wrong width would shift e, f and g.
                value.d = reader.readLong();
                value.e = reader.readBoolean();
                value.f = reader.readBoolean();
                value.g = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SevenMixedRecord) value);
            }
        });
        // LongIntFlagRecord is a long a, an int b and a boolean c.
        context.registerAdapter(LongIntFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongIntFlagRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public LongIntFlagRecord read(CodecContext context, CodecReader reader, Class<LongIntFlagRecord> type) {
                LongIntFlagRecord value = context.newInstance(type);
                // Example: 9, 8, true gives a = 9 by readLong, b = 8 by readInt, c = true. The
                // long-then-int order matters because the two widths differ.
                value.a = reader.readLong();
                value.b = reader.readInt();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongIntFlagRecord) value);
            }
        });
        // ListWrapperF holds one list under ArrayList.
        context.registerAdapter(ListWrapperF.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperF value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperF read(CodecContext context, CodecReader reader, Class<ListWrapperF> type) {
                ListWrapperF value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperF) value);
            }
        });
        // SingleLongRecord has one field, read with readLong.
        context.registerAdapter(SingleLongRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleLongRecord value) {
                writer.write(value.a);
            }

            public SingleLongRecord read(CodecContext context, CodecReader reader, Class<SingleLongRecord> type) {
                SingleLongRecord value = context.newInstance(type);
                value.a = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleLongRecord) value);
            }
        });
        // ArrayOwnerB is a value a read with readLong, then an array b of ArrayOwnerB.ArrayEntry
        // under that array class.
        context.registerAdapter(ArrayOwnerB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ArrayOwnerB value) {
                writer.write(value.a);
                context.writeObject(writer, value.b, ArrayOwnerB.ArrayEntry[].class);
            }

            // Reads the long first, then the array; with two entries, the array carries eight
            // strings and two longs per the element adapter.
            public ArrayOwnerB read(CodecContext context, CodecReader reader, Class<ArrayOwnerB> type) {
                ArrayOwnerB value = context.newInstance(type);
                value.a = reader.readLong();
                value.b = context.readObject(reader, ArrayOwnerB.ArrayEntry[].class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ArrayOwnerB) value);
            }
        });
        // SevenFieldRecordB is six strings and a boolean.
        context.registerAdapter(SevenFieldRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SevenFieldRecordB value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
                writer.write(value.g);
            }

            public SevenFieldRecordB read(CodecContext context, CodecReader reader, Class<SevenFieldRecordB> type) {
                SevenFieldRecordB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                value.g = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SevenFieldRecordB) value);
            }
        });
        // SingleTextHolder is one string.
        context.registerAdapter(SingleTextHolder.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextHolder value) {
                writer.writeString(value.a);
            }

            public SingleTextHolder read(CodecContext context, CodecReader reader, Class<SingleTextHolder> type) {
                SingleTextHolder value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextHolder) value);
            }
        });
        // SingleTextBox is one string.
        context.registerAdapter(SingleTextBox.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextBox value) {
                writer.writeString(value.a);
            }

            public SingleTextBox read(CodecContext context, CodecReader reader, Class<SingleTextBox> type) {
                SingleTextBox value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextBox) value);
            }
        });
        // NineFieldRecord is five booleans a to e, a list f under ArrayList, a boolean g, a nested
        // NineFieldRecord.IntArrayPair h, and a boolean i.
        context.registerAdapter(NineFieldRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, NineFieldRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                writer.write(value.e);
                context.writeObject(writer, value.f, ArrayList.class);
                writer.write(value.g);
                // h is declared as NineFieldRecord.IntArrayPair, whose adapter near the end writes
                // two int arrays. Both arrays therefore sit between g and i in the stream.
                context.writeObject(writer, value.h, NineFieldRecord.IntArrayPair.class);
                writer.write(value.i);
            }

            // Reads the five booleans, the list, g, the nested pair and i, in write order.
            // Booleans and nested objects alternate, so a shifted line would make a readBoolean
            // meet a list or array encoding.
            public NineFieldRecord read(CodecContext context, CodecReader reader, Class<NineFieldRecord> type) {
                NineFieldRecord value = context.newInstance(type);
                value.a = reader.readBoolean();
                value.b = reader.readBoolean();
                value.c = reader.readBoolean();
                value.d = reader.readBoolean();
                value.e = reader.readBoolean();
                value.f = context.readObject(reader, ArrayList.class);
                value.g = reader.readBoolean();
                value.h = context.readObject(reader, NineFieldRecord.IntArrayPair.class);
                value.i = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (NineFieldRecord) value);
            }
        });
        // IntPairLongRecord is two values read with readInt, then one read with readLong.
        context.registerAdapter(IntPairLongRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IntPairLongRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public IntPairLongRecord read(CodecContext context, CodecReader reader, Class<IntPairLongRecord> type) {
                IntPairLongRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IntPairLongRecord) value);
            }
        });
        // FiveMixedRecordB is three strings and two booleans, the same calls as FiveMixedRecord.
        context.registerAdapter(FiveMixedRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FiveMixedRecordB value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.write(value.d);
                writer.write(value.e);
            }

            public FiveMixedRecordB read(CodecContext context, CodecReader reader, Class<FiveMixedRecordB> type) {
                FiveMixedRecordB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readBoolean();
                value.e = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FiveMixedRecordB) value);
            }
        });
        // ListWrapperG holds one list under ArrayList.
        context.registerAdapter(ListWrapperG.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperG value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperG read(CodecContext context, CodecReader reader, Class<ListWrapperG> type) {
                ListWrapperG value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperG) value);
            }
        });
        // FiveTextFlagRecord is four strings a to d and a boolean e.
        context.registerAdapter(FiveTextFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FiveTextFlagRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.write(value.e);
            }

            public FiveTextFlagRecord read(CodecContext context, CodecReader reader, Class<FiveTextFlagRecord> type) {
                FiveTextFlagRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FiveTextFlagRecord) value);
            }
        });
        // PairTextRecordB is two strings.
        context.registerAdapter(PairTextRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairTextRecordB value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairTextRecordB read(CodecContext context, CodecReader reader, Class<PairTextRecordB> type) {
                PairTextRecordB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairTextRecordB) value);
            }
        });
        // TripleTextRecordB is three strings.
        context.registerAdapter(TripleTextRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TripleTextRecordB value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
            }

            public TripleTextRecordB read(CodecContext context, CodecReader reader, Class<TripleTextRecordB> type) {
                TripleTextRecordB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TripleTextRecordB) value);
            }
        });
        // EightMixedRecord is four strings a to d, then four values e to h read with readFloat.
        context.registerAdapter(EightMixedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, EightMixedRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.write(value.e);
                writer.write(value.f);
                writer.write(value.g);
                writer.write(value.h);
            }

            public EightMixedRecord read(CodecContext context, CodecReader reader, Class<EightMixedRecord> type) {
                EightMixedRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                // Example: 0.5, 1.0, 1.5, 2.0 for e to h come back in the same order, each through
                // readFloat.
                value.e = reader.readFloat();
                value.f = reader.readFloat();
                value.g = reader.readFloat();
                value.h = reader.readFloat();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (EightMixedRecord) value);
            }
        });
        // ListWrapperH holds one list under ArrayList.
        context.registerAdapter(ListWrapperH.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperH value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperH read(CodecContext context, CodecReader reader, Class<ListWrapperH> type) {
                ListWrapperH value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperH) value);
            }
        });
        // SingleTextCell is one string.
        context.registerAdapter(SingleTextCell.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextCell value) {
                writer.writeString(value.a);
            }

            public SingleTextCell read(CodecContext context, CodecReader reader, Class<SingleTextCell> type) {
                SingleTextCell value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextCell) value);
            }
        });
        // PairTextRecordC is two strings.
        context.registerAdapter(PairTextRecordC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairTextRecordC value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairTextRecordC read(CodecContext context, CodecReader reader, Class<PairTextRecordC> type) {
                PairTextRecordC value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairTextRecordC) value);
            }
        });
        // SingleTextItem is one string.
        context.registerAdapter(SingleTextItem.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextItem value) {
                writer.writeString(value.a);
            }

            public SingleTextItem read(CodecContext context, CodecReader reader, Class<SingleTextItem> type) {
                SingleTextItem value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextItem) value);
            }
        });
        // TextQuadFloatRecord is four strings and a value e read with readFloat.
        context.registerAdapter(TextQuadFloatRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TextQuadFloatRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.write(value.e);
            }

            public TextQuadFloatRecord read(CodecContext context, CodecReader reader, Class<TextQuadFloatRecord> type) {
                TextQuadFloatRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readFloat();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TextQuadFloatRecord) value);
            }
        });
        // IntTextRecord is a value a read with readInt, then a string b.
        context.registerAdapter(IntTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IntTextRecord value) {
                writer.write(value.a);
                writer.writeString(value.b);
            }

            public IntTextRecord read(CodecContext context, CodecReader reader, Class<IntTextRecord> type) {
                IntTextRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IntTextRecord) value);
            }
        });
        // NineTextRecord is nine strings a to i, with no other kinds.
        context.registerAdapter(NineTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, NineTextRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
                writer.writeString(value.g);
                writer.writeString(value.h);
                writer.writeString(value.i);
            }

            public NineTextRecord read(CodecContext context, CodecReader reader, Class<NineTextRecord> type) {
                NineTextRecord value = context.newInstance(type);
                // All nine are strings, so the reader cannot detect a misordered line; only the
                // a-to-i order shared with write keeps values in their own fields.
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                value.g = reader.readString();
                value.h = reader.readString();
                value.i = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (NineTextRecord) value);
            }
        });
        // EmptyMarkerE is registered by class alone.
        context.registerType(EmptyMarkerE.class);
        // QuadTextRecordB is four strings.
        context.registerAdapter(QuadTextRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuadTextRecordB value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
            }

            public QuadTextRecordB read(CodecContext context, CodecReader reader, Class<QuadTextRecordB> type) {
                QuadTextRecordB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuadTextRecordB) value);
            }
        });
        // FiveTextRecord is five strings, a to e.
        context.registerAdapter(FiveTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FiveTextRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
            }

            public FiveTextRecord read(CodecContext context, CodecReader reader, Class<FiveTextRecord> type) {
                FiveTextRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FiveTextRecord) value);
            }
        });
        // TwentyOneFieldRecord is thirteen strings a to m, four lists n to q under ArrayList, and
        // four values r to u read with readLong, for 21 fields. LargeRecord nests one in its field
        // R.
        context.registerAdapter(TwentyOneFieldRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TwentyOneFieldRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
                writer.writeString(value.g);
                writer.writeString(value.h);
                writer.writeString(value.i);
                writer.writeString(value.j);
                writer.writeString(value.k);
                writer.writeString(value.l);
                writer.writeString(value.m);
                // The four lists come right after the thirteenth string, so r to u are read only
                // after the context has consumed all four list encodings.
                context.writeObject(writer, value.n, ArrayList.class);
                context.writeObject(writer, value.o, ArrayList.class);
                context.writeObject(writer, value.p, ArrayList.class);
                context.writeObject(writer, value.q, ArrayList.class);
                writer.write(value.r);
                writer.write(value.s);
                writer.write(value.t);
                writer.write(value.u);
            }

            // Mirrors write: 13 readString calls, 4 readObject calls, then 4 readLong calls, a
            // total of 21 assignments.
            public TwentyOneFieldRecord read(CodecContext context, CodecReader reader, Class<TwentyOneFieldRecord> type) {
                TwentyOneFieldRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                value.g = reader.readString();
                value.h = reader.readString();
                value.i = reader.readString();
                value.j = reader.readString();
                value.k = reader.readString();
                value.l = reader.readString();
                value.m = reader.readString();
                value.n = context.readObject(reader, ArrayList.class);
                value.o = context.readObject(reader, ArrayList.class);
                value.p = context.readObject(reader, ArrayList.class);
                value.q = context.readObject(reader, ArrayList.class);
                // Example: r = 1, s = 2, t = 3, u = 4 come back in that order through four
                // readLong calls.
                value.r = reader.readLong();
                value.s = reader.readLong();
                value.t = reader.readLong();
                value.u = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TwentyOneFieldRecord) value);
            }
        });
        // SevenFieldRecordC is a string a, a value b read with readDouble, a value c read with
        // readFloat, and four strings d to g.
        context.registerAdapter(SevenFieldRecordC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SevenFieldRecordC value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
                writer.writeString(value.g);
            }

            public SevenFieldRecordC read(CodecContext context, CodecReader reader, Class<SevenFieldRecordC> type) {
                SevenFieldRecordC value = context.newInstance(type);
                value.a = reader.readString();
                // The double comes before the float. Both are numbers of different widths, so
                // swapping b and c here would misread both.
                value.b = reader.readDouble();
                value.c = reader.readFloat();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                value.g = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SevenFieldRecordC) value);
            }
        });
        // ElevenFieldRecord is two ints a and b, three strings c to e, and a boolean f. A nested
        // RangeRecord g follows, then four floats h to k.
        context.registerAdapter(ElevenFieldRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ElevenFieldRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.write(value.f);
                context.writeObject(writer, value.g, RangeRecord.class);
                writer.write(value.h);
                writer.write(value.i);
                writer.write(value.j);
                writer.write(value.k);
            }

            // Reads ints, strings, boolean f, the nested RangeRecord, then the four floats,
            // matching write. The RangeRecord's two strings and two booleans sit just before h.
            public ElevenFieldRecord read(CodecContext context, CodecReader reader, Class<ElevenFieldRecord> type) {
                ElevenFieldRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readBoolean();
                value.g = context.readObject(reader, RangeRecord.class);
                value.h = reader.readFloat();
                value.i = reader.readFloat();
                value.j = reader.readFloat();
                value.k = reader.readFloat();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ElevenFieldRecord) value);
            }
        });
        // EmptyMarkerF and EmptyMarkerG are registered by class alone.
        context.registerType(EmptyMarkerF.class);
        context.registerType(EmptyMarkerG.class);
        // ListWrapperI holds one list under ArrayList.
        context.registerAdapter(ListWrapperI.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperI value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperI read(CodecContext context, CodecReader reader, Class<ListWrapperI> type) {
                ListWrapperI value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperI) value);
            }
        });
        // LongFlagRecord is a long a and a boolean b. Field a is a boxed number, which write
        // unboxes with longValue().
        context.registerAdapter(LongFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongFlagRecord value) {
                // longValue() is called on a, so a null a throws NullPointerException here, before
                // anything for this object reaches the writer.
                writer.write(value.a.longValue());
                writer.write(value.b);
            }

            public LongFlagRecord read(CodecContext context, CodecReader reader, Class<LongFlagRecord> type) {
                LongFlagRecord value = context.newInstance(type);
                // readLong returns a primitive that Java boxes into a. Example: 7 written via
                // longValue() comes back as a boxed 7.
                value.a = reader.readLong();
                value.b = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongFlagRecord) value);
            }
        });
        // SingleFlagItem has one boolean.
        context.registerAdapter(SingleFlagItem.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFlagItem value) {
                writer.write(value.a);
            }

            public SingleFlagItem read(CodecContext context, CodecReader reader, Class<SingleFlagItem> type) {
                SingleFlagItem value = context.newInstance(type);
                value.a = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFlagItem) value);
            }
        });
        // PairTextRecordD is two strings.
        context.registerAdapter(PairTextRecordD.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairTextRecordD value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairTextRecordD read(CodecContext context, CodecReader reader, Class<PairTextRecordD> type) {
                PairTextRecordD value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairTextRecordD) value);
            }
        });
        // PointFlagRecordD is int, int, boolean.
        context.registerAdapter(PointFlagRecordD.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PointFlagRecordD value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public PointFlagRecordD read(CodecContext context, CodecReader reader, Class<PointFlagRecordD> type) {
                PointFlagRecordD value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PointFlagRecordD) value);
            }
        });
        // TripleTextRecordC is three strings.
        context.registerAdapter(TripleTextRecordC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TripleTextRecordC value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
            }

            public TripleTextRecordC read(CodecContext context, CodecReader reader, Class<TripleTextRecordC> type) {
                TripleTextRecordC value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TripleTextRecordC) value);
            }
        });
        // EmptyMarkerH is registered by class alone.
        context.registerType(EmptyMarkerH.class);
        // NineFieldRecord.Entry is a boolean a followed by five strings b to f, registered under
        // the nested class name.
        context.registerAdapter(NineFieldRecord.Entry.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, NineFieldRecord.Entry value) {
                writer.write(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
            }

            public NineFieldRecord.Entry read(CodecContext context, CodecReader reader, Class<NineFieldRecord.Entry> type) {
                NineFieldRecord.Entry value = context.newInstance(type);
                // The boolean leads, so all five strings start one boolean's encoding into this
                // object's part of the stream.
                value.a = reader.readBoolean();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (NineFieldRecord.Entry) value);
            }
        });
        // QuadMixedRecordB is two strings, a value c read with readLong, and a boolean d.
        context.registerAdapter(QuadMixedRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuadMixedRecordB value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
                writer.write(value.d);
            }

            public QuadMixedRecordB read(CodecContext context, CodecReader reader, Class<QuadMixedRecordB> type) {
                QuadMixedRecordB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readLong();
                value.d = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuadMixedRecordB) value);
            }
        });
        // LargeRecord is the biggest layout here, 64 fields: a to z, A to Z, then aa to al. By
        // kind it has 18 strings, 10 booleans, 7 longs, 8 floats, 3 doubles, 3 ints and 15 objects
        // sent through the context. Those objects are a TwentyOneFieldRecord, a RangeRecord, a
        // WideRecord, an EightRefs, five PointRecord values, a SixRecordB, four lists and an
        // int[].
        context.registerAdapter(LargeRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LargeRecord value) {
                // The first run is booleans a to d, longs e and f, and floats g and h. Each write
                // call must match the kind of the readX call at the same position in read.
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                writer.write(value.e);
                writer.write(value.f);
                writer.write(value.g);
                writer.write(value.h);
                // Strings i and j, int k, strings l to o, booleans p and q and int r follow. After
                // that come seven strings s to y.
                writer.writeString(value.i);
                writer.writeString(value.j);
                writer.write(value.k);
                writer.writeString(value.l);
                writer.writeString(value.m);
                writer.writeString(value.n);
                writer.writeString(value.o);
                writer.write(value.p);
                writer.write(value.q);
                writer.write(value.r);
                writer.writeString(value.s);
                writer.writeString(value.t);
                writer.writeString(value.u);
                writer.writeString(value.v);
                writer.writeString(value.w);
                writer.writeString(value.x);
                writer.writeString(value.y);
                // z is read with readLong. Then comes string A, and then float B, double C and
                // float D, so B and D share a width while C sits between them with another.
                writer.write(value.z);
                writer.writeString(value.A);
                writer.write(value.B);
                writer.write(value.C);
                writer.write(value.D);
                writer.write(value.E);
                writer.writeString(value.F);
                writer.writeString(value.G);
                writer.writeString(value.H);
                writer.write(value.I);
                writer.write(value.J);
                writer.write(value.K);
                writer.write(value.L);
                writer.write(value.M);
                writer.write(value.N);
                writer.write(value.O);
                writer.write(value.P);
                writer.write(value.Q);
                // R is a whole TwentyOneFieldRecord: thirteen strings, four lists and four longs
                // nested between Q and the four floats S to V.
                context.writeObject(writer, value.R, TwentyOneFieldRecord.class);
                writer.write(value.S);
                writer.write(value.T);
                writer.write(value.U);
                writer.write(value.V);
                // W, X and Y are a RangeRecord, a list and an int[], each with its declared class,
                // all of them written after the floats S to V.
                context.writeObject(writer, value.W, RangeRecord.class);
                context.writeObject(writer, value.X, ArrayList.class);
                context.writeObject(writer, value.Y, int[].class);
                // Z nests a WideRecord of nine fields, and aa nests an EightRefs. Through
                // PairRecord, the EightRefs adds sixteen more strings.
                context.writeObject(writer, value.Z, WideRecord.class);
                context.writeObject(writer, value.aa, EightRefs.class);
                context.writeObject(writer, value.ab, ArrayList.class);
                context.writeObject(writer, value.ac, ArrayList.class);
                // Five PointRecord values, ad to ah, each two int-read fields by their adapter, so
                // ten ints in all for this stretch.
                context.writeObject(writer, value.ad, PointRecord.class);
                context.writeObject(writer, value.ae, PointRecord.class);
                context.writeObject(writer, value.af, PointRecord.class);
                context.writeObject(writer, value.ag, PointRecord.class);
                context.writeObject(writer, value.ah, PointRecord.class);
                // ai is a SixRecordB, which itself nests a PointRecord and two lists. It is
                // followed by int aj, list ak and string al.
                context.writeObject(writer, value.ai, SixRecordB.class);
                writer.write(value.aj);
                context.writeObject(writer, value.ak, ArrayList.class);
                // al is the last field; nothing else for this LargeRecord is written after it.
                writer.writeString(value.al);
            }

            // Reads the 64 fields in the same order as write. The comments on write give the kind
            // at each position, and the readX call at each line must match that kind.
            public LargeRecord read(CodecContext context, CodecReader reader, Class<LargeRecord> type) {
                LargeRecord value = context.newInstance(type);
                value.a = reader.readBoolean();
                value.b = reader.readBoolean();
                value.c = reader.readBoolean();
                value.d = reader.readBoolean();
                // e and f are read with readLong and g and h with readFloat, matching the numeric
                // run right after the four booleans.
                value.e = reader.readLong();
                value.f = reader.readLong();
                value.g = reader.readFloat();
                value.h = reader.readFloat();
                value.i = reader.readString();
                value.j = reader.readString();
                value.k = reader.readInt();
                value.l = reader.readString();
                value.m = reader.readString();
                value.n = reader.readString();
                value.o = reader.readString();
                value.p = reader.readBoolean();
                value.q = reader.readBoolean();
                value.r = reader.readInt();
                value.s = reader.readString();
                value.t = reader.readString();
                value.u = reader.readString();
                value.v = reader.readString();
                value.w = reader.readString();
                value.x = reader.readString();
                value.y = reader.readString();
                value.z = reader.readLong();
                value.A = reader.readString();
                value.B = reader.readFloat();
                // C is one of three readDouble calls here, along with J and K. All the other
                // numeric reads in this adapter are int, long or float.
                value.C = reader.readDouble();
                value.D = reader.readFloat();
                value.E = reader.readBoolean();
                value.F = reader.readString();
                value.G = reader.readString();
                value.H = reader.readString();
                value.I = reader.readLong();
                value.J = reader.readDouble();
                value.K = reader.readDouble();
                value.L = reader.readBoolean();
                value.M = reader.readBoolean();
                value.N = reader.readLong();
                value.O = reader.readBoolean();
                value.P = reader.readLong();
                value.Q = reader.readLong();
                // The nested TwentyOneFieldRecord is read here; its 21 fields must be fully
                // consumed before S is read as a float.
                value.R = context.readObject(reader, TwentyOneFieldRecord.class);
                value.S = reader.readFloat();
                value.T = reader.readFloat();
                value.U = reader.readFloat();
                value.V = reader.readFloat();
                value.W = context.readObject(reader, RangeRecord.class);
                value.X = context.readObject(reader, ArrayList.class);
                // Y comes back as an int[] through the class registered at the top of this method,
                // and is stored without a length check.
                value.Y = context.readObject(reader, int[].class);
                value.Z = context.readObject(reader, WideRecord.class);
                value.aa = context.readObject(reader, EightRefs.class);
                value.ab = context.readObject(reader, ArrayList.class);
                value.ac = context.readObject(reader, ArrayList.class);
                value.ad = context.readObject(reader, PointRecord.class);
                value.ae = context.readObject(reader, PointRecord.class);
                value.af = context.readObject(reader, PointRecord.class);
                value.ag = context.readObject(reader, PointRecord.class);
                value.ah = context.readObject(reader, PointRecord.class);
                value.ai = context.readObject(reader, SixRecordB.class);
                value.aj = reader.readInt();
                value.ak = context.readObject(reader, ArrayList.class);
                // The final readString fills al; after it, the stream is positioned at whatever
                // follows this LargeRecord.
                value.al = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LargeRecord) value);
            }
        });
        // PairTextRecordE is two strings.
        context.registerAdapter(PairTextRecordE.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairTextRecordE value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairTextRecordE read(CodecContext context, CodecReader reader, Class<PairTextRecordE> type) {
                PairTextRecordE value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairTextRecordE) value);
            }
        });
        // SingleIntItem has one field, read with readInt.
        context.registerAdapter(SingleIntItem.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIntItem value) {
                writer.write(value.a);
            }

            public SingleIntItem read(CodecContext context, CodecReader reader, Class<SingleIntItem> type) {
                SingleIntItem value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIntItem) value);
            }
        });
        // SixMixedRecord is three strings, two booleans and a list f under ArrayList.
        context.registerAdapter(SixMixedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SixMixedRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.write(value.d);
                writer.write(value.e);
                context.writeObject(writer, value.f, ArrayList.class);
            }

            public SixMixedRecord read(CodecContext context, CodecReader reader, Class<SixMixedRecord> type) {
                SixMixedRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readBoolean();
                value.e = reader.readBoolean();
                // The list comes last, so the context's list encoding is the end of this object's
                // data.
                value.f = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SixMixedRecord) value);
            }
        });
        // TextTripleFloatRecord is three strings and a value d read with readFloat.
        context.registerAdapter(TextTripleFloatRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TextTripleFloatRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.write(value.d);
            }

            public TextTripleFloatRecord read(CodecContext context, CodecReader reader, Class<TextTripleFloatRecord> type) {
                TextTripleFloatRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readFloat();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TextTripleFloatRecord) value);
            }
        });
        // IntListRecord is a value a read with readInt, then a list b under ArrayList.
        context.registerAdapter(IntListRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IntListRecord value) {
                writer.write(value.a);
                context.writeObject(writer, value.b, ArrayList.class);
            }

            public IntListRecord read(CodecContext context, CodecReader reader, Class<IntListRecord> type) {
                IntListRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IntListRecord) value);
            }
        });
        // PairTextRecordF is two strings.
        context.registerAdapter(PairTextRecordF.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairTextRecordF value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairTextRecordF read(CodecContext context, CodecReader reader, Class<PairTextRecordF> type) {
                PairTextRecordF value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairTextRecordF) value);
            }
        });
        // SingleTextEntry is one string.
        context.registerAdapter(SingleTextEntry.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextEntry value) {
                writer.writeString(value.a);
            }

            public SingleTextEntry read(CodecContext context, CodecReader reader, Class<SingleTextEntry> type) {
                SingleTextEntry value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextEntry) value);
            }
        });
        // ListOwner.PairEntry is two strings, registered under the nested class name.
        context.registerAdapter(ListOwner.PairEntry.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListOwner.PairEntry value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public ListOwner.PairEntry read(CodecContext context, CodecReader reader, Class<ListOwner.PairEntry> type) {
                ListOwner.PairEntry value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListOwner.PairEntry) value);
            }
        });
        // TextPairFlagRecordC is two strings and a boolean.
        context.registerAdapter(TextPairFlagRecordC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TextPairFlagRecordC value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
            }

            public TextPairFlagRecordC read(CodecContext context, CodecReader reader, Class<TextPairFlagRecordC> type) {
                TextPairFlagRecordC value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TextPairFlagRecordC) value);
            }
        });
        // SingleTextField is one string.
        context.registerAdapter(SingleTextField.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextField value) {
                writer.writeString(value.a);
            }

            public SingleTextField read(CodecContext context, CodecReader reader, Class<SingleTextField> type) {
                SingleTextField value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextField) value);
            }
        });
        // TwentyFieldRecord is 20 fields: strings a and b, boolean c, strings d to j, list k,
        // strings l to o, int[] p, and strings q to t. That gives 17 strings, one boolean, one
        // list and one array.
        context.registerAdapter(TwentyFieldRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TwentyFieldRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
                writer.writeString(value.g);
                writer.writeString(value.h);
                writer.writeString(value.i);
                writer.writeString(value.j);
                // The list k splits the strings, so l to o depend on the context reading exactly
                // the list encoding it wrote.
                context.writeObject(writer, value.k, ArrayList.class);
                writer.writeString(value.l);
                writer.writeString(value.m);
                writer.writeString(value.n);
                writer.writeString(value.o);
                // p uses the int[] class registered at the top; four more strings follow it.
                context.writeObject(writer, value.p, int[].class);
                writer.writeString(value.q);
                writer.writeString(value.r);
                writer.writeString(value.s);
                writer.writeString(value.t);
            }

            // Reads the 20 fields in write order. Only c, k and p differ from readString, at the
            // third, eleventh and sixteenth positions.
            public TwentyFieldRecord read(CodecContext context, CodecReader reader, Class<TwentyFieldRecord> type) {
                TwentyFieldRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readBoolean();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                value.g = reader.readString();
                value.h = reader.readString();
                value.i = reader.readString();
                value.j = reader.readString();
                value.k = context.readObject(reader, ArrayList.class);
                value.l = reader.readString();
                value.m = reader.readString();
                value.n = reader.readString();
                value.o = reader.readString();
                value.p = context.readObject(reader, int[].class);
                value.q = reader.readString();
                value.r = reader.readString();
                value.s = reader.readString();
                value.t = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TwentyFieldRecord) value);
            }
        });
        // LongIntListRecord is a long a, an int b, and two lists c and d under ArrayList.
        context.registerAdapter(LongIntListRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongIntListRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                context.writeObject(writer, value.c, ArrayList.class);
                context.writeObject(writer, value.d, ArrayList.class);
            }

            public LongIntListRecord read(CodecContext context, CodecReader reader, Class<LongIntListRecord> type) {
                LongIntListRecord value = context.newInstance(type);
                // Example: 5, 6 give a = 5 by readLong and b = 6 by readInt, before the two lists
                // are read.
                value.a = reader.readLong();
                value.b = reader.readInt();
                value.c = context.readObject(reader, ArrayList.class);
                value.d = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongIntListRecord) value);
            }
        });
        // SingleTextSlot is one string.
        context.registerAdapter(SingleTextSlot.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextSlot value) {
                writer.writeString(value.a);
            }

            public SingleTextSlot read(CodecContext context, CodecReader reader, Class<SingleTextSlot> type) {
                SingleTextSlot value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextSlot) value);
            }
        });
        // SingleTextUnit is one string.
        context.registerAdapter(SingleTextUnit.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextUnit value) {
                writer.writeString(value.a);
            }

            public SingleTextUnit read(CodecContext context, CodecReader reader, Class<SingleTextUnit> type) {
                SingleTextUnit value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextUnit) value);
            }
        });
        // SingleIntCell has one field, read with readInt.
        context.registerAdapter(SingleIntCell.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIntCell value) {
                writer.write(value.a);
            }

            public SingleIntCell read(CodecContext context, CodecReader reader, Class<SingleIntCell> type) {
                SingleIntCell value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIntCell) value);
            }
        });
        // SevenFieldRecordD is six strings and a boolean.
        context.registerAdapter(SevenFieldRecordD.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SevenFieldRecordD value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
                writer.write(value.g);
            }

            public SevenFieldRecordD read(CodecContext context, CodecReader reader, Class<SevenFieldRecordD> type) {
                SevenFieldRecordD value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                value.g = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SevenFieldRecordD) value);
            }
        });
        // PointSetRecord is five PointRecord values a to e, each through the context, and then a
        // string f.
        context.registerAdapter(PointSetRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PointSetRecord value) {
                context.writeObject(writer, value.a, PointRecord.class);
                context.writeObject(writer, value.b, PointRecord.class);
                context.writeObject(writer, value.c, PointRecord.class);
                context.writeObject(writer, value.d, PointRecord.class);
                context.writeObject(writer, value.e, PointRecord.class);
                writer.writeString(value.f);
            }

            // Reads the five points in order, then f. With PointRecord's two ints each, ten
            // int-read values come before the string.
            public PointSetRecord read(CodecContext context, CodecReader reader, Class<PointSetRecord> type) {
                PointSetRecord value = context.newInstance(type);
                value.a = context.readObject(reader, PointRecord.class);
                value.b = context.readObject(reader, PointRecord.class);
                value.c = context.readObject(reader, PointRecord.class);
                value.d = context.readObject(reader, PointRecord.class);
                value.e = context.readObject(reader, PointRecord.class);
                value.f = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PointSetRecord) value);
            }
        });
        // SingleFlagCell has one boolean.
        context.registerAdapter(SingleFlagCell.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFlagCell value) {
                writer.write(value.a);
            }

            public SingleFlagCell read(CodecContext context, CodecReader reader, Class<SingleFlagCell> type) {
                SingleFlagCell value = context.newInstance(type);
                value.a = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFlagCell) value);
            }
        });
        // TextFlagRecord is a string a and a boolean b.
        context.registerAdapter(TextFlagRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TextFlagRecord value) {
                writer.writeString(value.a);
                writer.write(value.b);
            }

            public TextFlagRecord read(CodecContext context, CodecReader reader, Class<TextFlagRecord> type) {
                TextFlagRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TextFlagRecord) value);
            }
        });
        // FloatQuadTextRecord is a value a read with readFloat, followed by four strings b to e.
        context.registerAdapter(FloatQuadTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FloatQuadTextRecord value) {
                writer.write(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
            }

            public FloatQuadTextRecord read(CodecContext context, CodecReader reader, Class<FloatQuadTextRecord> type) {
                FloatQuadTextRecord value = context.newInstance(type);
                value.a = reader.readFloat();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FloatQuadTextRecord) value);
            }
        });
        // QuadIdRecordC is four strings. It is the element type of the QuadIdRecordC[] in
        // ArrayHolderB.
        context.registerAdapter(QuadIdRecordC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuadIdRecordC value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
            }

            public QuadIdRecordC read(CodecContext context, CodecReader reader, Class<QuadIdRecordC> type) {
                QuadIdRecordC value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuadIdRecordC) value);
            }
        });
        // SingleTextNode is one string.
        context.registerAdapter(SingleTextNode.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextNode value) {
                writer.writeString(value.a);
            }

            public SingleTextNode read(CodecContext context, CodecReader reader, Class<SingleTextNode> type) {
                SingleTextNode value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextNode) value);
            }
        });
        // TextPairFlagRecordD is two strings and a boolean.
        context.registerAdapter(TextPairFlagRecordD.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TextPairFlagRecordD value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.write(value.c);
            }

            public TextPairFlagRecordD read(CodecContext context, CodecReader reader, Class<TextPairFlagRecordD> type) {
                TextPairFlagRecordD value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TextPairFlagRecordD) value);
            }
        });
        // TextFlagRecordB is a string and a boolean, the same calls as TextFlagRecord.
        context.registerAdapter(TextFlagRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TextFlagRecordB value) {
                writer.writeString(value.a);
                writer.write(value.b);
            }

            public TextFlagRecordB read(CodecContext context, CodecReader reader, Class<TextFlagRecordB> type) {
                TextFlagRecordB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TextFlagRecordB) value);
            }
        });
        // LongArrayOwner is a boxed long a, a boolean b, a string c, a long d and a string e. It
        // is the element type of the LongArrayOwner[] used by LongArrayPairRecord and
        // LongArrayHolder.
        context.registerAdapter(LongArrayOwner.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongArrayOwner value) {
                // a is unboxed with longValue(), so a null a throws NullPointerException here.
                // Inside an array, that would stop the write partway through the array.
                writer.write(value.a.longValue());
                writer.write(value.b);
                writer.writeString(value.c);
                writer.write(value.d);
                writer.writeString(value.e);
            }

            public LongArrayOwner read(CodecContext context, CodecReader reader, Class<LongArrayOwner> type) {
                LongArrayOwner value = context.newInstance(type);
                // readLong for a is boxed on assignment. Example: 12, true, "c", 34, "e" fills a
                // to e in that order.
                value.a = reader.readLong();
                value.b = reader.readBoolean();
                value.c = reader.readString();
                value.d = reader.readLong();
                value.e = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongArrayOwner) value);
            }
        });
        // ElevenMixedRecord is nine strings a to i, a boolean j, and a nested WideRecord k.
        context.registerAdapter(ElevenMixedRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ElevenMixedRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
                writer.writeString(value.g);
                writer.writeString(value.h);
                writer.writeString(value.i);
                writer.write(value.j);
                // k uses the WideRecord adapter, so nine more fields follow the boolean in the
                // stream.
                context.writeObject(writer, value.k, WideRecord.class);
            }

            public ElevenMixedRecord read(CodecContext context, CodecReader reader, Class<ElevenMixedRecord> type) {
                ElevenMixedRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                value.g = reader.readString();
                value.h = reader.readString();
                value.i = reader.readString();
                value.j = reader.readBoolean();
                value.k = context.readObject(reader, WideRecord.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ElevenMixedRecord) value);
            }
        });
        // SingleIntNode has one field, read with readInt.
        context.registerAdapter(SingleIntNode.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIntNode value) {
                writer.write(value.a);
            }

            public SingleIntNode read(CodecContext context, CodecReader reader, Class<SingleIntNode> type) {
                SingleIntNode value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIntNode) value);
            }
        });
        // SingleFlagNode has one boolean.
        context.registerAdapter(SingleFlagNode.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFlagNode value) {
                writer.write(value.a);
            }

            public SingleFlagNode read(CodecContext context, CodecReader reader, Class<SingleFlagNode> type) {
                SingleFlagNode value = context.newInstance(type);
                value.a = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFlagNode) value);
            }
        });
        // IntPairLongRecordB is two ints and a long, the same calls as IntPairLongRecord.
        context.registerAdapter(IntPairLongRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, IntPairLongRecordB value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public IntPairLongRecordB read(CodecContext context, CodecReader reader, Class<IntPairLongRecordB> type) {
                IntPairLongRecordB value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (IntPairLongRecordB) value);
            }
        });
        // PointRecord is two values read with readInt. It is nested five times in LargeRecord,
        // five times in PointSetRecord and once in SixRecordB.
        context.registerAdapter(PointRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PointRecord value) {
                writer.write(value.a);
                writer.write(value.b);
            }

            // Example: 10, 20 gives a = 10, b = 20. A change here changes the layout of every
            // record that nests PointRecord.
            public PointRecord read(CodecContext context, CodecReader reader, Class<PointRecord> type) {
                PointRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PointRecord) value);
            }
        });
        // SingleFlagEntry has one boolean.
        context.registerAdapter(SingleFlagEntry.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFlagEntry value) {
                writer.write(value.a);
            }

            public SingleFlagEntry read(CodecContext context, CodecReader reader, Class<SingleFlagEntry> type) {
                SingleFlagEntry value = context.newInstance(type);
                value.a = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFlagEntry) value);
            }
        });
        // EmptyMarkerI is registered by class alone.
        context.registerType(EmptyMarkerI.class);
        // ListOwner holds one list under ArrayList. Its nested classes PairEntry and
        // GroupedRecordB have adapters of their own in this method.
        context.registerAdapter(ListOwner.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListOwner value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListOwner read(CodecContext context, CodecReader reader, Class<ListOwner> type) {
                ListOwner value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListOwner) value);
            }
        });
        // SingleIntEntry has one field, read with readInt.
        context.registerAdapter(SingleIntEntry.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIntEntry value) {
                writer.write(value.a);
            }

            public SingleIntEntry read(CodecContext context, CodecReader reader, Class<SingleIntEntry> type) {
                SingleIntEntry value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIntEntry) value);
            }
        });
        // EightFieldRecord is six strings a to f and two booleans g and h.
        context.registerAdapter(EightFieldRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, EightFieldRecord value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
                writer.writeString(value.e);
                writer.writeString(value.f);
                writer.write(value.g);
                writer.write(value.h);
            }

            public EightFieldRecord read(CodecContext context, CodecReader reader, Class<EightFieldRecord> type) {
                EightFieldRecord value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                value.e = reader.readString();
                value.f = reader.readString();
                value.g = reader.readBoolean();
                value.h = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (EightFieldRecord) value);
            }
        });
        // PairTextRecordG is two strings.
        context.registerAdapter(PairTextRecordG.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairTextRecordG value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairTextRecordG read(CodecContext context, CodecReader reader, Class<PairTextRecordG> type) {
                PairTextRecordG value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairTextRecordG) value);
            }
        });
        // ArrayOwner.ArrayEntryB is a string, a long, a boolean, a string, a long and a string, a
        // to f. These are the elements of ArrayOwner's b array.
        context.registerAdapter(ArrayOwner.ArrayEntryB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ArrayOwner.ArrayEntryB value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.writeString(value.d);
                writer.write(value.e);
                writer.writeString(value.f);
            }

            // Example: "x", 1, true, "y", 2, "z" fills a to f. The two longs are separated by
            // other kinds, so their positions must match write exactly.
            public ArrayOwner.ArrayEntryB read(CodecContext context, CodecReader reader, Class<ArrayOwner.ArrayEntryB> type) {
                ArrayOwner.ArrayEntryB value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readLong();
                value.c = reader.readBoolean();
                value.d = reader.readString();
                value.e = reader.readLong();
                value.f = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ArrayOwner.ArrayEntryB) value);
            }
        });
        // SixRecordB is two ints, a long, a boolean, a nested PointRecord e, and two lists f and
        // g. RefListRecord and LargeRecord nest it.
        context.registerAdapter(SixRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SixRecordB value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                // The PointRecord's two ints come between boolean d and the two lists.
                context.writeObject(writer, value.e, PointRecord.class);
                context.writeObject(writer, value.f, ArrayList.class);
                context.writeObject(writer, value.g, ArrayList.class);
            }

            // Reads a and b as ints, c as a long, d as a boolean, then the point and both lists,
            // in write order.
            public SixRecordB read(CodecContext context, CodecReader reader, Class<SixRecordB> type) {
                SixRecordB value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readLong();
                value.d = reader.readBoolean();
                value.e = context.readObject(reader, PointRecord.class);
                value.f = context.readObject(reader, ArrayList.class);
                value.g = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SixRecordB) value);
            }
        });
        // LongPairRecord is two values read with readLong.
        context.registerAdapter(LongPairRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongPairRecord value) {
                writer.write(value.a);
                writer.write(value.b);
            }

            public LongPairRecord read(CodecContext context, CodecReader reader, Class<LongPairRecord> type) {
                LongPairRecord value = context.newInstance(type);
                value.a = reader.readLong();
                value.b = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongPairRecord) value);
            }
        });
        // PairTextRecordH is two strings.
        context.registerAdapter(PairTextRecordH.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairTextRecordH value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairTextRecordH read(CodecContext context, CodecReader reader, Class<PairTextRecordH> type) {
                PairTextRecordH value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairTextRecordH) value);
            }
        });
        // FlagTextRecord is a boolean a, then a string b.
        context.registerAdapter(FlagTextRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FlagTextRecord value) {
                writer.write(value.a);
                writer.writeString(value.b);
            }

            public FlagTextRecord read(CodecContext context, CodecReader reader, Class<FlagTextRecord> type) {
                FlagTextRecord value = context.newInstance(type);
                value.a = reader.readBoolean();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FlagTextRecord) value);
            }
        });
        // SingleFlagSlot has one boolean.
        context.registerAdapter(SingleFlagSlot.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFlagSlot value) {
                writer.write(value.a);
            }

            public SingleFlagSlot read(CodecContext context, CodecReader reader, Class<SingleFlagSlot> type) {
                SingleFlagSlot value = context.newInstance(type);
                value.a = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFlagSlot) value);
            }
        });
        // SingleFlagUnit has one boolean.
        context.registerAdapter(SingleFlagUnit.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFlagUnit value) {
                writer.write(value.a);
            }

            public SingleFlagUnit read(CodecContext context, CodecReader reader, Class<SingleFlagUnit> type) {
                SingleFlagUnit value = context.newInstance(type);
                value.a = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFlagUnit) value);
            }
        });
        // SingleFloatRecord has one field, read with readFloat.
        context.registerAdapter(SingleFloatRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleFloatRecord value) {
                writer.write(value.a);
            }

            public SingleFloatRecord read(CodecContext context, CodecReader reader, Class<SingleFloatRecord> type) {
                SingleFloatRecord value = context.newInstance(type);
                value.a = reader.readFloat();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleFloatRecord) value);
            }
        });
        // SingleTextLeaf is one string.
        context.registerAdapter(SingleTextLeaf.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextLeaf value) {
                writer.writeString(value.a);
            }

            public SingleTextLeaf read(CodecContext context, CodecReader reader, Class<SingleTextLeaf> type) {
                SingleTextLeaf value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextLeaf) value);
            }
        });
        // ThirteenFieldRecord is int a, booleans b to d, ints e and f, and boolean g. Then come
        // int h, longs i and j, and strings k to m.
        context.registerAdapter(ThirteenFieldRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ThirteenFieldRecord value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                writer.write(value.e);
                writer.write(value.f);
                writer.write(value.g);
                writer.write(value.h);
                writer.write(value.i);
                writer.write(value.j);
                writer.writeString(value.k);
                writer.writeString(value.l);
                writer.writeString(value.m);
            }

            // Reads the 13 fields in write order. The ints and booleans interleave, and i and j
            // switch to readLong, so each line's readX must match its position in write.
            public ThirteenFieldRecord read(CodecContext context, CodecReader reader, Class<ThirteenFieldRecord> type) {
                ThirteenFieldRecord value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readBoolean();
                value.c = reader.readBoolean();
                value.d = reader.readBoolean();
                value.e = reader.readInt();
                value.f = reader.readInt();
                value.g = reader.readBoolean();
                value.h = reader.readInt();
                value.i = reader.readLong();
                value.j = reader.readLong();
                value.k = reader.readString();
                value.l = reader.readString();
                value.m = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ThirteenFieldRecord) value);
            }
        });
        // ListWrapperJ holds one list under ArrayList.
        context.registerAdapter(ListWrapperJ.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperJ value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperJ read(CodecContext context, CodecReader reader, Class<ListWrapperJ> type) {
                ListWrapperJ value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperJ) value);
            }
        });
        // ListWrapperK holds one list under ArrayList.
        context.registerAdapter(ListWrapperK.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperK value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperK read(CodecContext context, CodecReader reader, Class<ListWrapperK> type) {
                ListWrapperK value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperK) value);
            }
        });
        // PointFlagRecordE is int, int, boolean.
        context.registerAdapter(PointFlagRecordE.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PointFlagRecordE value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
            }

            public PointFlagRecordE read(CodecContext context, CodecReader reader, Class<PointFlagRecordE> type) {
                PointFlagRecordE value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PointFlagRecordE) value);
            }
        });
        // ListWrapperL holds one list under ArrayList.
        context.registerAdapter(ListWrapperL.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperL value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperL read(CodecContext context, CodecReader reader, Class<ListWrapperL> type) {
                ListWrapperL value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperL) value);
            }
        });
        // FiveMixedRecordC is three strings and two booleans.
        context.registerAdapter(FiveMixedRecordC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FiveMixedRecordC value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.write(value.d);
                writer.write(value.e);
            }

            public FiveMixedRecordC read(CodecContext context, CodecReader reader, Class<FiveMixedRecordC> type) {
                FiveMixedRecordC value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readBoolean();
                value.e = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FiveMixedRecordC) value);
            }
        });
        // EightMixedRecordB is ints a and b, booleans c to e, strings f and g, and a long h.
        context.registerAdapter(EightMixedRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, EightMixedRecordB value) {
                writer.write(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.write(value.d);
                writer.write(value.e);
                writer.writeString(value.f);
                writer.writeString(value.g);
                writer.write(value.h);
            }

            // Example: 1, 2, true, false, true, "f", "g", 99 fills a to h, with 99 read by
            // readLong last.
            public EightMixedRecordB read(CodecContext context, CodecReader reader, Class<EightMixedRecordB> type) {
                EightMixedRecordB value = context.newInstance(type);
                value.a = reader.readInt();
                value.b = reader.readInt();
                value.c = reader.readBoolean();
                value.d = reader.readBoolean();
                value.e = reader.readBoolean();
                value.f = reader.readString();
                value.g = reader.readString();
                value.h = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (EightMixedRecordB) value);
            }
        });
        // LongArrayPairRecord is two LongArrayOwner arrays a and b, then a string c.
        context.registerAdapter(LongArrayPairRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongArrayPairRecord value) {
                context.writeObject(writer, value.a, LongArrayOwner[].class);
                context.writeObject(writer, value.b, LongArrayOwner[].class);
                writer.writeString(value.c);
            }

            // Both arrays come before the string. With one element each, they hold two sets of the
            // five LongArrayOwner fields before c.
            public LongArrayPairRecord read(CodecContext context, CodecReader reader, Class<LongArrayPairRecord> type) {
                LongArrayPairRecord value = context.newInstance(type);
                value.a = context.readObject(reader, LongArrayOwner[].class);
                value.b = context.readObject(reader, LongArrayOwner[].class);
                value.c = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongArrayPairRecord) value);
            }
        });
        // SingleLongEntry has one field, read with readLong.
        context.registerAdapter(SingleLongEntry.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleLongEntry value) {
                writer.write(value.a);
            }

            public SingleLongEntry read(CodecContext context, CodecReader reader, Class<SingleLongEntry> type) {
                SingleLongEntry value = context.newInstance(type);
                value.a = reader.readLong();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleLongEntry) value);
            }
        });
        // ArrayOwner.ArrayEntryC repeats ArrayEntryB's six calls and adds two booleans g and h. It
        // is the element type of ArrayOwner's a array.
        context.registerAdapter(ArrayOwner.ArrayEntryC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ArrayOwner.ArrayEntryC value) {
                writer.writeString(value.a);
                writer.write(value.b);
                writer.write(value.c);
                writer.writeString(value.d);
                writer.write(value.e);
                writer.writeString(value.f);
                writer.write(value.g);
                writer.write(value.h);
            }

            // Reads the same six fields as ArrayEntryB, then g and h. Reading an ArrayEntryC as an
            // ArrayEntryB would leave those two booleans unread.
            public ArrayOwner.ArrayEntryC read(CodecContext context, CodecReader reader, Class<ArrayOwner.ArrayEntryC> type) {
                ArrayOwner.ArrayEntryC value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readLong();
                value.c = reader.readBoolean();
                value.d = reader.readString();
                value.e = reader.readLong();
                value.f = reader.readString();
                value.g = reader.readBoolean();
                value.h = reader.readBoolean();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ArrayOwner.ArrayEntryC) value);
            }
        });
        // SingleIntSlot has one field, read with readInt.
        context.registerAdapter(SingleIntSlot.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIntSlot value) {
                writer.write(value.a);
            }

            public SingleIntSlot read(CodecContext context, CodecReader reader, Class<SingleIntSlot> type) {
                SingleIntSlot value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIntSlot) value);
            }
        });
        // ListWrapperM holds one list under ArrayList.
        context.registerAdapter(ListWrapperM.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, ListWrapperM value) {
                context.writeObject(writer, value.a, ArrayList.class);
            }

            public ListWrapperM read(CodecContext context, CodecReader reader, Class<ListWrapperM> type) {
                ListWrapperM value = context.newInstance(type);
                value.a = context.readObject(reader, ArrayList.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (ListWrapperM) value);
            }
        });
        // NineFieldRecord.IntArrayPair is two int[] fields, each with the int[] class registered
        // at the top. NineFieldRecord nests it as field h.
        context.registerAdapter(NineFieldRecord.IntArrayPair.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, NineFieldRecord.IntArrayPair value) {
                context.writeObject(writer, value.a, int[].class);
                context.writeObject(writer, value.b, int[].class);
            }

            // Reads array a, then array b; each is stored as readObject returns it.
            public NineFieldRecord.IntArrayPair read(CodecContext context, CodecReader reader, Class<NineFieldRecord.IntArrayPair> type) {
                NineFieldRecord.IntArrayPair value = context.newInstance(type);
                value.a = context.readObject(reader, int[].class);
                value.b = context.readObject(reader, int[].class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (NineFieldRecord.IntArrayPair) value);
            }
        });
        // QuadTextRecordC is four strings.
        context.registerAdapter(QuadTextRecordC.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuadTextRecordC value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
            }

            public QuadTextRecordC read(CodecContext context, CodecReader reader, Class<QuadTextRecordC> type) {
                QuadTextRecordC value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuadTextRecordC) value);
            }
        });
        // PairTextRecordI is two strings.
        context.registerAdapter(PairTextRecordI.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairTextRecordI value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairTextRecordI read(CodecContext context, CodecReader reader, Class<PairTextRecordI> type) {
                PairTextRecordI value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairTextRecordI) value);
            }
        });
        // SingleTextPart is one string.
        context.registerAdapter(SingleTextPart.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextPart value) {
                writer.writeString(value.a);
            }

            public SingleTextPart read(CodecContext context, CodecReader reader, Class<SingleTextPart> type) {
                SingleTextPart value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextPart) value);
            }
        });
        // SingleTextPiece is one string.
        context.registerAdapter(SingleTextPiece.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextPiece value) {
                writer.writeString(value.a);
            }

            public SingleTextPiece read(CodecContext context, CodecReader reader, Class<SingleTextPiece> type) {
                SingleTextPiece value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextPiece) value);
            }
        });
        // LongArrayHolder is one LongArrayOwner array, under the array class registered first in
        // this method.
        context.registerAdapter(LongArrayHolder.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongArrayHolder value) {
                context.writeObject(writer, value.a, LongArrayOwner[].class);
            }

            public LongArrayHolder read(CodecContext context, CodecReader reader, Class<LongArrayHolder> type) {
                LongArrayHolder value = context.newInstance(type);
                value.a = context.readObject(reader, LongArrayOwner[].class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongArrayHolder) value);
            }
        });
        // EmptyMarkerJ is registered by class alone.
        context.registerType(EmptyMarkerJ.class);
        // LongListPairRecord is a long a followed by two nested SixListRecord values b and c, each
        // holding six lists.
        context.registerAdapter(LongListPairRecord.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, LongListPairRecord value) {
                writer.write(value.a);
                context.writeObject(writer, value.b, SixListRecord.class);
                context.writeObject(writer, value.c, SixListRecord.class);
            }

            // Reads the long, then the two SixListRecord values, so twelve list encodings follow
            // a.
            public LongListPairRecord read(CodecContext context, CodecReader reader, Class<LongListPairRecord> type) {
                LongListPairRecord value = context.newInstance(type);
                value.a = reader.readLong();
                value.b = context.readObject(reader, SixListRecord.class);
                value.c = context.readObject(reader, SixListRecord.class);
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (LongListPairRecord) value);
            }
        });
        // FlagTextRecordB is a boolean and a string, the same calls as FlagTextRecord.
        context.registerAdapter(FlagTextRecordB.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, FlagTextRecordB value) {
                writer.write(value.a);
                writer.writeString(value.b);
            }

            public FlagTextRecordB read(CodecContext context, CodecReader reader, Class<FlagTextRecordB> type) {
                FlagTextRecordB value = context.newInstance(type);
                value.a = reader.readBoolean();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (FlagTextRecordB) value);
            }
        });
        // PairTextRecordJ is two strings.
        context.registerAdapter(PairTextRecordJ.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, PairTextRecordJ value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
            }

            public PairTextRecordJ read(CodecContext context, CodecReader reader, Class<PairTextRecordJ> type) {
                PairTextRecordJ value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (PairTextRecordJ) value);
            }
        });
        // TripleTextRecordD is three strings.
        context.registerAdapter(TripleTextRecordD.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, TripleTextRecordD value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
            }

            public TripleTextRecordD read(CodecContext context, CodecReader reader, Class<TripleTextRecordD> type) {
                TripleTextRecordD value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (TripleTextRecordD) value);
            }
        });
        // SingleTextToken is one string.
        context.registerAdapter(SingleTextToken.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextToken value) {
                writer.writeString(value.a);
            }

            public SingleTextToken read(CodecContext context, CodecReader reader, Class<SingleTextToken> type) {
                SingleTextToken value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextToken) value);
            }
        });
        // QuadTextRecordD is four strings.
        context.registerAdapter(QuadTextRecordD.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, QuadTextRecordD value) {
                writer.writeString(value.a);
                writer.writeString(value.b);
                writer.writeString(value.c);
                writer.writeString(value.d);
            }

            public QuadTextRecordD read(CodecContext context, CodecReader reader, Class<QuadTextRecordD> type) {
                QuadTextRecordD value = context.newInstance(type);
                value.a = reader.readString();
                value.b = reader.readString();
                value.c = reader.readString();
                value.d = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (QuadTextRecordD) value);
            }
        });
        // SingleIntToken has one field, read with readInt.
        context.registerAdapter(SingleIntToken.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleIntToken value) {
                writer.write(value.a);
            }

            public SingleIntToken read(CodecContext context, CodecReader reader, Class<SingleIntToken> type) {
                SingleIntToken value = context.newInstance(type);
                value.a = reader.readInt();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleIntToken) value);
            }
        });
        // SingleTextMark is one string.
        context.registerAdapter(SingleTextMark.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextMark value) {
                writer.writeString(value.a);
            }

            public SingleTextMark read(CodecContext context, CodecReader reader, Class<SingleTextMark> type) {
                SingleTextMark value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextMark) value);
            }
        });
        // SingleTextTag is one string and is the last registration.
        context.registerAdapter(SingleTextTag.class, new TypeAdapter() {
            public void write(CodecContext context, CodecWriter writer, SingleTextTag value) {
                writer.writeString(value.a);
            }

            public SingleTextTag read(CodecContext context, CodecReader reader, Class<SingleTextTag> type) {
                SingleTextTag value = context.newInstance(type);
                value.a = reader.readString();
                return value;
            }

            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                return read(context, reader, type);
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                write(context, writer, (SingleTextTag) value);
            }
        });
    }
}
