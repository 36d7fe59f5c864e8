// Stand-in for Minecraft 1.20.1 (net.minecraft.world.effect): the vanilla effects the mod uses, by id.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobEffects {
    private static final Map<String, MobEffect> BY_ID = new LinkedHashMap<>();
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = register("slowness");
    /** WEAKNESS */
    public static final MobEffect f_19613_ = register("weakness");

    private static MobEffect register(String id) {
        MobEffect effect = new MobEffect("effect.minecraft." + id);
        BY_ID.put("minecraft:" + id, effect);
        return effect;
    }

    /** The effect with the id ("minecraft:weakness"), or null; used to load saved effects. */
    public static MobEffect byId(String id) {
        return BY_ID.get(id);
    }

    /** The id of a registered effect, or null. */
    public static String idOf(MobEffect effect) {
        for (Map.Entry<String, MobEffect> entry : BY_ID.entrySet()) {
            if (entry.getValue() == effect) {
                return entry.getKey();
            }
        }
        return null;
    }
}
