/*
 * GeckoLib renderer shared by master entities. It is built on SuperMasterModel, so each entity
 * type resolves its own model and texture.
 */
package com.zennera.dmzsuper.client.entity;

import com.dragonminez.common.init.entities.MastersEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SuperMasterRenderer<T extends MastersEntity> extends GeoEntityRenderer<T> {

    public SuperMasterRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SuperMasterModel<>());
        this.f_114477_ = 0.4f;
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Replaces GeckoLib's default render type with the one RenderType.m_110458_ builds for the
        // per-type texture.
        return RenderType.m_110458_(texture);
    }
}
