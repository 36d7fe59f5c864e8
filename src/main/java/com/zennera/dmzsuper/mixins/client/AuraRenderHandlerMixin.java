/*
 * Changes AuraRenderHandler so that Ultra Instinct and Ultra Ego use config-defined aura colours
 * and extra particles. onGetBaseKiColorHex runs at the head of the handler's colour lookup and
 * replaces the result whenever either form is active. onPlayerTickHead runs at the head of the
 * handler's player tick, before the original body. It takes the model scale from the active form
 * and spawns divine particles at an interval set by mastery, plus calm particles while charging.
 * In both injections Ultra Instinct is checked before Ultra Ego.
 */
package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.events.AuraRenderHandler;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IStatsDataExtras;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AuraRenderHandler.class, remap = false)
public abstract class AuraRenderHandlerMixin {

    /**
     * These shadow declarations bind to the target class's private static methods; their bodies
     * here are placeholders, and calls go to the target's code.
     */
    @Shadow
    private static void spawnPassiveDivineParticle(Player player, float totalScale, int colorHex) {}

    @Shadow
    private static void spawnCalmAuraParticle(Player player, float totalScale, int colorHex) {}

    @Shadow
    private static float[] getInterpolatedKiColor(Player player, StatsData data, float partialTick) { return null; }

    @Shadow
    private static String getBaseKiColorHex(StatsData data) { return null; }

    /**
     * Setting a return value on the cancellable callback skips the original method; when neither
     * form is active, nothing is set and the original colour logic runs.
     */
    @Inject(method = "getBaseKiColorHex", at = @At("HEAD"), cancellable = true)
    private static void onGetBaseKiColorHex(StatsData data, CallbackInfoReturnable<String> cir) {
        IStatsDataExtras extras = (IStatsDataExtras) data;
        if (extras.dmzsuper$isUltraInstinctActive()) {
            String form = extras.dmzsuper$getUltraInstinctForm();
            // Any form string other than "mastered", including null, falls through to the sign
            // colour.
            if ("mastered".equals(form)) {
                cir.setReturnValue(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredAuraColor, "uiMasteredAuraColor"));
            } else {
                cir.setReturnValue(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiSignAuraColor, "uiSignAuraColor"));
            }
        } else if (extras.dmzsuper$isUltraEgoActive()) {
            String form = extras.dmzsuper$getUltraEgoForm();
            if ("mastered".equals(form)) {
                cir.setReturnValue(DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueMasteredAuraColor, "ueMasteredAuraColor"));
            } else {
                cir.setReturnValue(DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueSignAuraColor, "ueSignAuraColor"));
            }
        }
    }

    @Inject(method = "onPlayerTick", at = @At("HEAD"))
    private static void onPlayerTickHead(TickEvent.PlayerTickEvent event, CallbackInfo ci) {
        // Forge fires the player tick in both the START and END phases; only END continues, so the
        // particles are spawned once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
            IStatsDataExtras extras = (IStatsDataExtras) data;

            if (!extras.dmzsuper$isUltraInstinctActive() && !extras.dmzsuper$isUltraEgoActive()) {
                return;
            }

            // Players who have not yet created a character get no particles, even if a form flag
            // is set.
            if (!data.getStatus().isHasCreatedCharacter()) {
                return;
            }

            // The scale stays 1.0 when there is no active form, no form data, or no usable first
            // scaling entry; only index 0 is ever read.
            float scale = 1.0f;
            if (data.getCharacter().hasActiveForm()) {
                FormConfig.FormData formData = data.getCharacter().getActiveFormData();
                if (formData != null) {
                    Float[] scales = formData.getModelScaling();
                    if (scales != null && scales.length >= 1 && scales[0] != null) {
                        scale = scales[0].floatValue();
                    }
                }
            }

            // Both masteries are read from the "special" group up front, although each branch uses
            // only one of them.
            double masteryUI = data.getCharacter().getFormMasteries().getMastery("special", "ultrainstinct");
            double masteryUE = data.getCharacter().getFormMasteries().getMastery("special", "ultraego");

            // This loop body executes exactly once.
            for (int i = 0; i < 1; i++) {
                String uiForm = extras.dmzsuper$getUltraInstinctForm();
                String ueForm = extras.dmzsuper$getUltraEgoForm();
                // The branch is picked by which form string is non-null, not by the active flags
                // checked above, and a non-null Ultra Instinct form wins over Ultra Ego.
                if (uiForm != null) {
                    // Higher mastery spawns divine particles less often
                    int ticks = 1 + (int) (masteryUI * 9.0 / 100.0);

                    // Worked example: mastery 50 gives ticks = 1 + (int) 4.5 = 5, so particles
                    // appear when f_19797_ is a multiple of 5; mastery 0 gives every tick, and
                    // mastery 100 gives every 10th.
                    if (player.f_19797_ % ticks == 0) {
                        String hex = "mastered".equals(uiForm) ?
                            DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredDivineParticleColor, "uiMasteredDivineParticleColor") :
                            DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiSignDivineParticleColor, "uiSignDivineParticleColor");
                        // A leading "#" is stripped and the rest is parsed as base 16; a value
                        // that is not valid hex throws NumberFormatException.
                        int divineColor = Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
                        spawnPassiveDivineParticle(player, scale, divineColor);
                    }

                    boolean enabled = "mastered".equals(uiForm) ?
                        DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.uiMasteredEnableCalmParticles, "uiMasteredEnableCalmParticles") :
                        DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.uiSignEnableCalmParticles, "uiSignEnableCalmParticles");
                    // Calm particles need both the config switch for the current variant and
                    // either ki charging or action charging.
                    if (enabled && (data.getStatus().isChargingKi() || data.getStatus().isActionCharging())) {
                        String hex = "mastered".equals(uiForm) ?
                            DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredCalmParticleColor, "uiMasteredCalmParticleColor") :
                            DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiSignCalmParticleColor, "uiSignCalmParticleColor");
                        int calmColor = Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
                        spawnCalmAuraParticle(player, scale, calmColor);
                    }
                } else if (ueForm != null) {
                    // The same interval formula as above, for example mastery 20 gives 1 + (int)
                    // 1.8 = 2 ticks.
                    int ticks = 1 + (int) (masteryUE * 9.0 / 100.0);

                    if (player.f_19797_ % ticks == 0) {
                        String hex = "mastered".equals(ueForm) ?
                            DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueMasteredDivineParticleColor, "ueMasteredDivineParticleColor") :
                            DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueSignDivineParticleColor, "ueSignDivineParticleColor");
                        int divineColor = Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
                        spawnPassiveDivineParticle(player, scale, divineColor);
                    }

                    boolean enabled = "mastered".equals(ueForm) ?
                        DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.ueMasteredEnableCalmParticles, "ueMasteredEnableCalmParticles") :
                        DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.ueSignEnableCalmParticles, "ueSignEnableCalmParticles");
                    // As with Ultra Instinct, calm particles appear only while charging and only
                    // if the matching config switch is on.
                    if (enabled && (data.getStatus().isChargingKi() || data.getStatus().isActionCharging())) {
                        String hex = "mastered".equals(ueForm) ?
                            DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueMasteredCalmParticleColor, "ueMasteredCalmParticleColor") :
                            DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueSignCalmParticleColor, "ueSignCalmParticleColor");
                        int calmColor = Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
                        spawnCalmAuraParticle(player, scale, calmColor);
                    }
                }
            }
        });
    }
}
