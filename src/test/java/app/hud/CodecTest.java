/*
 * Round-trips records through one CodecContext from GameClient.newContext and compares them by
 * value. roundTrip writes the class and the object with a CodecWriter, then reads both back from a
 * CodecReader over the written bytes. assertSame walks the result, recursing into ArrayLists,
 * arrays and declared fields, so nested records compare by content, not by identity. The tests
 * cover wide primitives, boxed longs, arrays of records, string arrays with nulls, nested records
 * and lists of mixed element classes.
 */
package app.hud;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.*;

class CodecTest {
    static final CodecContext context = GameClient.newContext();

    @SuppressWarnings("unchecked")
    static <T> T roundTrip(T value) {
        CodecWriter writer = new CodecWriter(1024, -1);
        context.writeClassAndObject(writer, value);
        return (T) context.readClassAndObject(new CodecReader(writer.toBytes()));
    }

    /** Field by field, into nested records, arrays and lists. */
    static void assertSame(Object expected, Object actual) {
        // Being declared in this class, this assertSame hides the statically imported JUnit method
        // with the same signature, so every call here compares by value. Null, strings, numbers
        // and booleans are leaves and go to assertEquals.
        if (expected == null || expected instanceof String || expected instanceof Number || expected instanceof Boolean) {
            assertEquals(expected, actual);
        } else if (expected instanceof ArrayList) {
            // Sizes are compared first, so a shorter actual list fails here instead of in the
            // index loop.
            assertEquals(((ArrayList<?>) expected).size(), ((ArrayList<?>) actual).size());
            for (int i = 0; i < ((ArrayList<?>) expected).size(); i++) assertSame(((ArrayList<?>) expected).get(i), ((ArrayList<?>) actual).get(i));
        } else if (expected.getClass().isArray()) {
            // Array access through reflection lets int[] and object arrays share one path; int
            // elements come back boxed and meet the Number leaf case.
            assertEquals(java.lang.reflect.Array.getLength(expected), java.lang.reflect.Array.getLength(actual));
            for (int i = 0; i < java.lang.reflect.Array.getLength(expected); i++) assertSame(java.lang.reflect.Array.get(expected, i), java.lang.reflect.Array.get(actual, i));
        } else {
            // The classes must match before the fields are walked, and only fields declared on
            // that exact class are visited.
            assertEquals(expected.getClass(), actual.getClass());
            for (Field field : expected.getClass().getDeclaredFields()) {
                try {
                    assertSame(field.get(expected), field.get(actual));
                } catch (IllegalAccessException e) {
                    // A field that reflection may not read fails the test as an AssertionError
                    // instead of forcing a checked exception on every caller.
                    throw new AssertionError(e);
                }
            }
        }
    }

    static PairRecord pair(String a, String b) {
        PairRecord pair = new PairRecord();
        pair.a = a;
        pair.b = b;
        return pair;
    }

    @Test
    void flatPrimitivesAndStringsKeepTheirWidths() {
        TwoLongRecord doubles = new TwoLongRecord();
        // 1.5e300 is far beyond float range, about 3.4e38, so it survives only if the codec writes
        // the field at full double width.
        doubles.a = 1.5e300;
        doubles.b = -2.25;
        assertSame(doubles, roundTrip(doubles));
        TripleFloat ints = new TripleFloat();
        ints.a = 123456789;
        ints.b = -7;
        ints.c = Integer.MAX_VALUE;
        assertSame(ints, roundTrip(ints));
        RangeRecord range = new RangeRecord();
        range.a = "from";
        range.c = true;
        assertSame(range, roundTrip(range));
    }

    @Test
    void boxedLongAndRecordArrays() {
        LongArrayOwner owner = new LongArrayOwner();
        // 9,000,000,000 exceeds int range, whose maximum is 2,147,483,647, so any 32-bit
        // truncation would change it.
        owner.a = 9_000_000_000L;
        owner.b = true;
        owner.d = -1;
        owner.e = "e";
        LongArrayHolder holder = new LongArrayHolder();
        // The same owner fills both slots; the comparison is by value, so it passes whether or not
        // the codec keeps the shared reference.
        holder.a = new LongArrayOwner[] {owner, owner};
        assertSame(holder, roundTrip(holder));
        LongFlagRecord flag = new LongFlagRecord();
        flag.a = 42L;
        assertSame(flag, roundTrip(flag));
    }

    @Test
    void intAndStringArraysAndNestedRecords() {
        IntArrayRecord ints = new IntArrayRecord();
        ints.a = new int[] {1, -2, 300000};
        ints.b = "b";
        assertSame(ints, roundTrip(ints));
        StringArrayHolder strings = new StringArrayHolder();
        // The null sits between two strings, so a null element must not shift the elements after
        // it.
        strings.a = new String[] {"x", null, "z"};
        assertSame(strings, roundTrip(strings));
        EightRefs refs = new EightRefs();
        refs.a = pair("1", "2");
        refs.h = pair(null, "8");
        EightRefs back = roundTrip(refs);
        assertSame(refs, back);
        // b was never set, so this checks that an unset nested record comes back as null and not
        // as an empty record.
        assertNull(back.b, "a null nested value stays null");
    }

    @Test
    void listOfRecordsCarriesEachElementsClass() {
        ListHolder holder = new ListHolder();
        holder.a = new ArrayList<>();
        holder.a.add(pair("p", "q"));
        // A record, an EmptyMarker and an empty ArrayList sit in one list, so the class check on
        // each element needs the codec to record each element's own class.
        holder.a.add(new EmptyMarker());
        holder.a.add(new ArrayList<>());
        assertSame(holder, roundTrip(holder));
    }

    @Test
    void largeRecordRoundTrips() {
        LargeRecord large = new LargeRecord();
        large.a = true;
        large.e = Long.MIN_VALUE;
        large.g = 0.5f;
        large.i = "i";
        large.k = 77;
        large.J = 3.25;
        large.aa = new EightRefs();
        large.aa.c = pair("c", "d");
        large.Y = new int[] {4, 5};
        large.X = new ArrayList<>();
        large.X.add(pair("x", "y"));
        large.aj = 11;
        assertSame(large, roundTrip(large));
    }
}
