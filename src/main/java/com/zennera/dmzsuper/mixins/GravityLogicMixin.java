/*
 * Raises the gravity that GravityLogic.getRawGravity returns to a floor of 30.0 while the player
 * is in the dmzsuper:beerus_planet dimension.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.server.util.GravityLogic;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GravityLogic.class, remap = false)
public class GravityLogicMixin {

    private static final ResourceLocation BEERUS_PLANET = ResourceLocation.fromNamespaceAndPath("dmzsuper", "beerus_planet");

    @Inject(method = "getRawGravity", at = @At("RETURN"), cancellable = true)
    private static void injectBeerusPlanetGravity(Player player, CallbackInfoReturnable<Double> cir) {
        // Runs at RETURN, so the base value is already computed. For example, a base of 12.0
        // becomes 30.0 and 45.0 stays 45.0, while other dimensions keep the base value.
        if (player.m_9236_() != null && player.m_9236_().m_46472_().m_135782_().equals(BEERUS_PLANET)) {
            // Gravity on this dimension is at least 30.0
            double newGravity = Math.max(cir.getReturnValue(), 30.0);
            cir.setReturnValue(newGravity);
        }
    }
}
