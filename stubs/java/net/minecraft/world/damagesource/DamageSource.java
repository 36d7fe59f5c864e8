// Stand-in for Minecraft 1.20.1 (net.minecraft.world.damagesource): the cause of damage, with the attacking entity if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity attacker;

    /** @param attacker the entity that caused it, or null */
    public DamageSource(Entity attacker) {
        this.attacker = attacker;
    }

    /** getEntity: the attacker, or null. */
    public Entity m_7639_() {
        return attacker;
    }
}
