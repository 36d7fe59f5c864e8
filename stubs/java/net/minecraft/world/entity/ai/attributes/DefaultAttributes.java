// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.ai.attributes): the attribute sets of entity types, filled by the host from EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    /** The host hands this map to EntityAttributeCreationEvent, so the mod's attributes land here. */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    /** getSupplier: the type's attributes, or null. */
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        return SUPPLIERS.get(type);
    }
}
