/*
 * Blocks the instant-transform action while a Mastered Ultra Instinct or Ultra Ego form is active.
 * It injects at the head of the server-side handler lambda in ExecuteActionC2S, reads the packet's
 * action field through @Shadow, and cancels before the original body runs. Every other action
 * passes through unchanged.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.network.C2S.ExecuteActionC2S;
import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.common.stats.IStatsDataExtras;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ExecuteActionC2S.class, remap = false)
public abstract class ExecuteActionMixin {

    @Shadow
    private ExecuteActionC2S.ActionType action;

    /**
     * The lambda is targeted by its exact name; if that name differs, the injection has nothing to
     * hook.
     */
    @Inject(
        method = "lambda$handle$0", // The inner lambda executed on the server
        at = @At("HEAD"),
        cancellable = true
    )
    private void onHandleAction(ServerPlayer player, StatsData data, CallbackInfo ci) {
        // First check if the action being executed is an instant transform
        if (this.action == ExecuteActionC2S.ActionType.INSTANT_TRANSFORM) {
            IStatsDataExtras extras = (IStatsDataExtras) data;
            // Both the active flag and the form name must match; an active Ultra Instinct form
            // with any other name does not block.
            boolean uiMastered = extras.dmzsuper$isUltraInstinctActive() && "mastered".equals(extras.dmzsuper$getUltraInstinctForm());
            boolean ueMastered = extras.dmzsuper$isUltraEgoActive() && "mastered".equals(extras.dmzsuper$getUltraEgoForm());

            if (uiMastered || ueMastered) {
                // Block transformation because a Mastered form is active
                player.m_5661_(Component.m_237113_("§cCannot transform while UI/UE Mastered is active"), true);
                // Cancelling at HEAD skips the whole handler, so no transformation happens; the
                // player only sees the message on the action bar.
                ci.cancel();
            }
        }
    }
}
