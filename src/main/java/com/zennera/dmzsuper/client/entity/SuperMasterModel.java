/*
 * GeckoLib model for master entities that builds the model and texture paths from each entity's
 * registry id, while every instance shares one animation file from the dragonminez namespace.
 */
package com.zennera.dmzsuper.client.entity;

import com.dragonminez.common.init.entities.MastersEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.model.GeoModel;

public class SuperMasterModel<T extends MastersEntity> extends GeoModel<T> {

    @Override
    public ResourceLocation getModelResource(T object) {
        // An id string of whis resolves to dmzsuper:geo/entity/masters/whis.geo.json, and the
        // texture follows the same pattern; the namespace is always dmzsuper.
        String id = ForgeRegistries.ENTITY_TYPES.getKey(object.m_6095_()).m_135815_();
        return ResourceLocation.fromNamespaceAndPath("dmzsuper", "geo/entity/masters/" + id + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        String id = ForgeRegistries.ENTITY_TYPES.getKey(object.m_6095_()).m_135815_();
        return ResourceLocation.fromNamespaceAndPath("dmzsuper", "textures/entity/masters/" + id + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return ResourceLocation.fromNamespaceAndPath("dragonminez", "animations/entity/master/master_goku.animation.json");
    }
}
