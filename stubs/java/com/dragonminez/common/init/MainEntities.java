// Stand-in for DragonMineZ: DMZ's entity types, registered through a DeferredRegister.
package com.dragonminez.common.init;

import com.dragonminez.common.init.entities.SpacePodEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MainEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dragonminez");

    public static final RegistryObject<EntityType<SpacePodEntity>> SPACE_POD = ENTITY_TYPES.register("space_pod",
            () -> EntityType.Builder.m_20704_(SpacePodEntity::new, MobCategory.MISC).m_20699_(1.5F, 2.0F).m_20712_("space_pod"));
}
