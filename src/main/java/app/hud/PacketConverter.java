package app.hud;

import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Turns packet payloads into the client's model. */
public class PacketConverter {

    public static GameMap toMap(MapPacket packet) {
        return new GameMap(packet.id, packet.name, packet.width, packet.height);
    }

    /** The current routes (new ones when there are none) with the packet's routes added. */
    public static TravelRoutes toTravelRoutes(TravelRoutesPacket packet, TravelRoutes current) {
        // The current routes object is changed in place and returned, not copied.
        TravelRoutes routes = current != null ? current : new TravelRoutes();
        if (packet.routeIds != null) {
            for (int id : packet.routeIds) {
                // Ids are only added; routes already held stay.
                routes.routes.add(id);
            }
        }
        return routes;
    }

    public static SkinPart toSkinPart(SkinPartPacket part) {
        return part == null ? null : new SkinPart(part.id, part.colorId);
    }

    /** The existing part updated from the incoming one; a null incoming part leaves it as it is. */
    public static SkinPart mergeSkinPart(SkinPart existing, SkinPartPacket incoming) {
        if (incoming == null) {
            return existing;
        }
        if (existing == null) {
            return toSkinPart(incoming);
        }
        // Updated in place, so every holder of existing sees the new id and color.
        existing.id = incoming.id;
        existing.colorId = incoming.colorId;
        return existing;
    }

    public static List<String> toNameList(String[] names) {
        // A fresh ArrayList, so callers may add or remove; a null array gives an empty list.
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    /** The known effect types of the ids, or null when the packet carries none. */
    public static Array<EffectType> toEffects(int[] ids) {
        // Null and an empty array differ: null means no effect data, empty gives an empty Array.
        if (ids == null) {
            return null;
        }
        // Ids fromId does not know are dropped: {1, 99} with 99 unknown gives one effect.
        Array<EffectType> effects = new Array<>();
        for (int id : ids) {
            EffectType type = EffectType.fromId(id);
            if (type != null) {
                effects.add(type);
            }
        }
        return effects;
    }
}
