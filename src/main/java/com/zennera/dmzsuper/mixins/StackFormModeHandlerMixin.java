/*
 * Runs at the head of the server's stack-form transformation attempt and may cancel it before the
 * original handler runs. It looks up the next stack form and the group in play, then enforces
 * Ultra Ego's cooldown, sending the player the remaining seconds, and resets the zero-rage tick
 * counter when the attempt is allowed through. Separately, it refuses Ultra Instinct's "mastered"
 * form while the restrictUIMasteredWithRage option is on and Ultra Ego rage is above 1.0. Both
 * checks read the player's resources through IResourcesExtras.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.util.TransformationsHelper;
import com.dragonminez.server.events.players.actionmode.StackFormModeHandler;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = StackFormModeHandler.class, remap = false)
public class StackFormModeHandlerMixin {

    @Inject(method = "attemptTransform", at = @At("HEAD"), cancellable = true)
    private static void dmzsuper$onAttemptTransform(ServerPlayer player, StatsData data, CallbackInfo ci) {
        FormConfig.FormData nextForm = TransformationsHelper.getNextAvailableStackForm(data);
        // With no next stack form there is nothing to gate, so the original handler runs
        // unchanged.
        if (nextForm == null) return;

        // The group of an active stack form takes priority; the selected group is used only when
        // no stack form is active.
        String stackGroup = data.getCharacter().hasActiveStackForm()
                ? data.getCharacter().getActiveStackFormGroup()
                : data.getCharacter().getSelectedStackFormGroup();

        if ("ultraego".equals(stackGroup)) {
            IResourcesExtras extras = (IResourcesExtras) data.getResources();
            int cdTicks = extras.dmzsuper$getUltraEgoCooldown();

            // Block the transformation while Ultra Ego is on cooldown
            if (cdTicks > 0) {
                // Ticks become whole seconds at 20 ticks per second with integer division, so 59
                // ticks shows as 2s and 19 ticks as 0s.
                int cdSeconds = cdTicks / 20;
                player.m_5661_(
                        Component.m_237113_("§cUltra Ego is on cooldown! (" + cdSeconds + "s)"),
                        true
                );
                // Cancelling stops the original attemptTransform; returning here also skips the
                // Ultra Instinct check below.
                ci.cancel();
                return;
            }

            // Reset the zero-rage tick counter for this transformation
            extras.dmzsuper$setZeroRageTicks(0);
        }

        // UI Mastered is refused while the synced option is on and Ultra Ego's rage is above 1.0
        if ("ultrainstinct".equals(stackGroup) && "mastered".equals(nextForm.getName())
                && DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.restrictUIMasteredWithRage, "restrictUIMasteredWithRage")
                && ((IResourcesExtras) data.getResources()).dmzsuper$getUltraEgoRage() > 1.0) {
            // The message is sent, then the original transformation is cancelled; the stack group
            // and next form are otherwise left untouched.
            player.m_5661_(Component.m_237113_("§cUltra Instinct Mastered is blocked by rage!"), true);
            ci.cancel();
        }
    }
}
