/*
 * Client-only hook on the mod event bus that gives the WHIS and BEERUS entity types the same
 * SuperMasterRenderer. That renderer's model then picks model and texture files from each entity's
 * own registry id.
 */
package com.zennera.dmzsuper.client.entity;

import com.zennera.dmzsuper.common.entity.SuperEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEntityHandler {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(SuperEntities.WHIS.get(), SuperMasterRenderer::new);
        event.registerEntityRenderer(SuperEntities.BEERUS.get(), SuperMasterRenderer::new);
    }
}
