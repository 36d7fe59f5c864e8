/*
 * Holds the deferred entity-type registry for the two master NPCs. The WHIS and BEERUS handles
 * resolve only after register has attached the registry to the mod bus and registration has run.
 */
package com.zennera.dmzsuper.common.entity;

import com.zennera.dmzsuper.common.entity.masters.MasterBeerusEntity;
import com.zennera.dmzsuper.common.entity.masters.MasterWhisEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SuperEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dmzsuper");

    /**
     * Both types use the MISC category and differ only in the second size argument, 1.95 for Whis
     * against 1.8 for Beerus; the last string matches the registry key.
     */
    public static final RegistryObject<EntityType<MasterWhisEntity>> WHIS = ENTITIES.register("whis",
            () -> EntityType.Builder.m_20704_(MasterWhisEntity::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20712_("whis"));

    public static final RegistryObject<EntityType<MasterBeerusEntity>> BEERUS = ENTITIES.register("beerus",
            () -> EntityType.Builder.m_20704_(MasterBeerusEntity::new, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("beerus"));

    /**
     * Must be called with the mod event bus before registration fires, or neither entity type is
     * ever registered.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
