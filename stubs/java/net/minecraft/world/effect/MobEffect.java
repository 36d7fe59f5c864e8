// Stand-in for Minecraft 1.20.1 (net.minecraft.world.effect): a status effect type.
package net.minecraft.world.effect;

public class MobEffect {
    private final String descriptionId;

    MobEffect(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    /** getDescriptionId, e.g. "effect.minecraft.weakness". */
    public String m_19481_() {
        return descriptionId;
    }
}
