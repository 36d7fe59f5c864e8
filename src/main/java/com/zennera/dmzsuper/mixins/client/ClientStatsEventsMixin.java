/*
 * Spawns particle effects on the client for players in an ultrainstinct or ultraego stack form. At
 * the end of each client tick, every player in the loaded level is checked. The divine particle
 * rate rises with that form's mastery, and calm aura particles appear only while the player
 * charges. Colours and the calm toggle come from config entries chosen by group and by whether the
 * form is named "mastered". The model's first scaling value sizes both the spawn area and the
 * particles.
 */
package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.events.ClientStatsEvents;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.init.MainParticles;
import com.dragonminez.common.init.particles.AuraParticle;
import com.dragonminez.common.init.particles.DivineParticle;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.zennera.dmzsuper.common.DMZSuperConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientStatsEvents.class, remap = false)
public abstract class ClientStatsEventsMixin {

    @Inject(method = "onClientTick", at = @At("TAIL"))
    private static void onClientTickTail(TickEvent.ClientTickEvent event, CallbackInfo ci) {
        // Client tick events fire in both phases, so this filter keeps the effects to once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Skips the work with no loaded level or while the game is paused, so no particles build
        // up during a pause.
        if (mc.f_91073_ == null || mc.m_91104_()) return;

        // This covers every player the client knows of, not only the local one, so other players'
        // forms show effects too.
        for (Player player : mc.f_91073_.m_6907_()) {
            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                String activeStackGroup = data.getCharacter().getActiveStackFormGroup();
                String activeStackForm = data.getCharacter().getActiveStackForm();

                // A group match alone is not enough; a null or empty form name counts as inactive.
                boolean isUIActive = "ultrainstinct".equals(activeStackGroup) && activeStackForm != null && !activeStackForm.isEmpty();
                boolean isUEActive = "ultraego".equals(activeStackGroup) && activeStackForm != null && !activeStackForm.isEmpty();

                if (!isUIActive && !isUEActive) return;
                if (!data.getStatus().isHasCreatedCharacter()) return;

                // Stays 1.0 unless the active stack form's config gives a non-null first model
                // scaling entry.
                float scale = 1.0f;
                if (data.getCharacter().hasActiveStackForm()) {
                    FormConfig.FormData formData = data.getCharacter().getActiveStackFormData();
                    if (formData != null && formData.getModelScaling() != null) {
                        Float[] scales = formData.getModelScaling();
                        if (scales.length >= 1 && scales[0] != null) scale = scales[0];
                    }
                }

                double mastery = 0.0;
                if (isUIActive) {
                    mastery = data.getCharacter().getStackFormMasteries().getMastery("ultrainstinct", activeStackForm);
                } else {
                    mastery = data.getCharacter().getStackFormMasteries().getMastery("ultraego", activeStackForm);
                }

                // Higher mastery spawns divine particles more often
                int ticks = (1 + (int) ((mastery * 9.0) / 100.0));

                // With mastery 0, ticks is 1 and the divine particle spawns every 9th tick;
                // mastery 50 gives 1+4=5, every 5th tick; mastery 100 gives 10, and Math.max keeps
                // the divisor at 1, so every tick.
                if ((player.f_19797_ % Math.max(1, 10 - ticks)) == 0) {
                    String hex;
                    // Only the form name "mastered" picks the mastered colour; any other form name
                    // in the group uses the sign colour.
                    if (isUIActive) {
                        hex = "mastered".equals(activeStackForm) ? DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredDivineParticleColor, "uiMasteredDivineParticleColor") : DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiSignDivineParticleColor, "uiSignDivineParticleColor");
                    } else {
                        hex = "mastered".equals(activeStackForm) ? DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueMasteredDivineParticleColor, "ueMasteredDivineParticleColor") : DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueSignDivineParticleColor, "ueSignDivineParticleColor");
                    }

                    // A leading '#' is optional: "#FF8000" and "FF8000" both parse to 0xFF8000. A
                    // string that is not hex throws NumberFormatException out of this tick.
                    int divineColor = Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
                    spawnPassiveDivineParticle(player, scale, divineColor);
                }

                boolean enabled;
                if (isUIActive) {
                    enabled = "mastered".equals(activeStackForm) ? DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.uiMasteredEnableCalmParticles, "uiMasteredEnableCalmParticles") : DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.uiSignEnableCalmParticles, "uiSignEnableCalmParticles");
                } else {
                    enabled = "mastered".equals(activeStackForm) ? DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.ueMasteredEnableCalmParticles, "ueMasteredEnableCalmParticles") : DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.ueSignEnableCalmParticles, "ueSignEnableCalmParticles");
                }

                // Unlike the divine particle, this has no tick interval, so calm particles can
                // spawn on every tick while charging ki or an action.
                if (enabled && (data.getStatus().isChargingKi() || data.getStatus().isActionCharging())) {
                    String hex;
                    if (isUIActive) {
                        hex = "mastered".equals(activeStackForm) ? DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredCalmParticleColor, "uiMasteredCalmParticleColor") : DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiSignCalmParticleColor, "uiSignCalmParticleColor");
                    } else {
                        hex = "mastered".equals(activeStackForm) ? DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueMasteredCalmParticleColor, "ueMasteredCalmParticleColor") : DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueSignCalmParticleColor, "ueSignCalmParticleColor");
                    }

                    int calmColor = Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
                    spawnCalmAuraParticle(player, scale, calmColor);
                }
            });
        }
    }

    /**
     * Places one divine particle at a random point in a box around the player that grows with
     * scale. For example, a width of 0.6 at scale 1.0 gives a 1.2-wide square, with height up to
     * 1.2 above the player's y. The particle then gets a small upward speed.
     */
    private static void spawnPassiveDivineParticle(Player player, float totalScale, int colorHex) {
        RandomSource random = player.m_217043_();
        double widthSpread = player.m_20205_() * totalScale * 2.0;
        double offsetX = (random.m_188500_() - 0.5) * widthSpread;
        double offsetZ = (random.m_188500_() - 0.5) * widthSpread;
        double x = player.m_20185_() + offsetX;
        double z = player.m_20189_() + offsetZ;
        double heightSpread = random.m_188500_() * 1.2 * totalScale;
        double y = player.m_20186_() + heightSpread;

        // Unpacks the 0xRRGGBB channels into 0–1 floats; 0xFF8000 becomes r=1.0, g≈0.502, b=0.0.
        float r = ((colorHex >> 16) & 0xFF) / 255.0F;
        float g = ((colorHex >> 8) & 0xFF) / 255.0F;
        float b = (colorHex & 0xFF) / 255.0F;

        Particle p = Minecraft.m_91087_().f_91061_.m_107370_(MainParticles.DIVINE.get(), x, y, z, r, g, b);
        // Resize and velocity apply only if the engine returned a DivineParticle; a null result
        // fails instanceof and is skipped.
        if (p instanceof DivineParticle divineP) {
            divineP.resize(totalScale);
            double velY = 0.02 + (random.m_188500_() * 0.03);
            divineP.m_172260_(0.0, velY, 0.0);
        }
    }

    /**
     * Scatters calm aura particles on a ring around the player. Each particle is tinted the given
     * colour, sized to scale, and pushed outward and upward.
     */
    private static void spawnCalmAuraParticle(Player player, float totalScale, int colorHex) {
        Minecraft mc = Minecraft.m_91087_();
        RandomSource random = player.m_217043_();
        float r = ((colorHex >> 16) & 0xFF) / 255.0F;
        float g = ((colorHex >> 8) & 0xFF) / 255.0F;
        float b = (colorHex & 0xFF) / 255.0F;

        // The count is drawn fresh each call with a bound of 3, so some ticks may spawn none.
        int particlesCount = 0 + random.m_188503_(3);

        for (int i = 0; i < particlesCount; i++) {
            // The radius has a base of 0.15 before scaling, so particles start off the player's
            // centre line.
            double radius = (0.15F + random.m_188500_() * 0.45F) * totalScale;
            double angle = random.m_188500_() * 2.0 * Math.PI;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;
            double heightOffset = random.m_188500_() * 2.0 * totalScale;
            double x = player.m_20185_() + offsetX;
            double y = player.m_20186_() + heightOffset;
            double z = player.m_20189_() + offsetZ;

            Particle p = mc.f_91061_.m_107370_(MainParticles.AURA.get(), x, y, z, r, g, b);
            if (p instanceof AuraParticle auraP) {
                auraP.resize(totalScale);
                double driftSpeed = 0.03F;
                // offsetX/radius equals cos(angle), and offsetZ/radius equals sin(angle). The
                // horizontal drift therefore points straight outward at speed 0.03, whatever the
                // radius.
                double velX = (offsetX / radius) * driftSpeed;
                double velZ = (offsetZ / radius) * driftSpeed;
                double velY = 0.02F + (random.m_188500_() * 0.04F);
                auraP.m_172260_(velX, velY, velZ);
            }
        }
    }
}
