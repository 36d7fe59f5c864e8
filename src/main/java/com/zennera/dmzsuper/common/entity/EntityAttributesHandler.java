/*
 * Gives the two master NPC types their attribute sets on the mod event bus, reusing the shared
 * master class's attribute builder so both types can exist in the world.
 */
package com.zennera.dmzsuper.common.entity;

import com.dragonminez.common.init.entities.MastersEntity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityAttributesHandler {

    @SubscribeEvent
    public static void onCreateAttributes(EntityAttributeCreationEvent event) {
        // Each registered type needs its own entry here; a type added to SuperEntities without one
        // would have no attributes when created.
        event.put(SuperEntities.WHIS.get(), MastersEntity.createAttributes().m_22265_());
        event.put(SuperEntities.BEERUS.get(), MastersEntity.createAttributes().m_22265_());
    }
}
