/*
 * Server-side combat hooks for two forms, read from the player's StatsData capability through the
 * extras interfaces. While Ultra Instinct is active, onLivingAttack rolls a dodge against each
 * incoming attack. The base chance from the stats extras is scaled by the attacker's Battle Power
 * against the victim's when the source has a living cause, then capped by the configured maximum
 * for the sign or mastered form. A dodge cancels the event, plays a sound, zeroes two victim
 * fields and broadcasts an evasion animation. While an Ultra Ego stack form is active,
 * onLivingHurt adds rage and mastery on each hit.
 */
package com.zennera.dmzsuper.server.events;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.TriggerAnimationS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;
import com.zennera.dmzsuper.common.stats.IStatsDataExtras;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Ultra Instinct dodge mechanics scaled by Battle Power, and Ultra Ego rage gain when hit.
 */
@Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SuperCombatHandler {

    /**
     * Used only for the dodge sound's pitch; the dodge roll itself comes from the victim's own
     * m_217043_().
     */
    private static final Random RANDOM = new Random();
    
    /**
     * Safely calculates the Battle Power (BP) of any entity.
     * Non-player entities count as 0.
     */
    private static float getEntityBP(LivingEntity entity) {
        // Any exception in the lookup is logged with the entity's m_19879_() and treated as 0 BP,
        // so it does not break the attack event.
        try {
            if (!(entity instanceof Player player)) return 0.0F;
            
            // A player without the capability also yields 0 through the empty Optional.
            return StatsProvider.get(StatsCapability.INSTANCE, player)
                .resolve()
                .map(StatsData::getBattlePower)
                .orElse(0.0F);
        } catch (Exception e) {
            System.err.println("[DMZSuper] Error calculating BP for entity " + entity.m_19879_());
            return 0.0F;
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Skipped when the level's m_5776_() is true, so none of the dodge logic below runs in
        // that case.
        if (event.getEntity().m_9236_().m_5776_()) return;

        if (event.getEntity() instanceof Player victim) {
            StatsProvider.get(StatsCapability.INSTANCE, victim).ifPresent(data -> {
                // The cast requires the stats object to implement IStatsDataExtras; otherwise it
                // throws ClassCastException.
                IStatsDataExtras extras = (IStatsDataExtras) data;

                if (extras.dmzsuper$isUltraInstinctActive()) {
                    DamageSource source = event.getSource();
                    
                    double dodgeChance = extras.dmzsuper$getUltraInstinctDodgeChance();
                    
                    // Any other form value, null included, falls back to the sign cap, and calling
                    // equals on the literal avoids a null dereference.
                    boolean isMasteredUI = "mastered".equals(extras.dmzsuper$getUltraInstinctForm());

                    double configuredMax = isMasteredUI 
                            ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiMaxDodgeMastered, "uiMaxDodgeMastered")
                            : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiMaxDodgeSign, "uiMaxDodgeSign");

                    float victimBP = data.getBattlePower();

                    // Scaling applies only when the source's m_7639_() is a LivingEntity; all
                    // other sources take the else branch.
                    if (source.m_7639_() instanceof LivingEntity attackerEntity) {
                        
                        // Safe calculation of enemy BP using the local helper method
                        float attackerBP = getEntityBP(attackerEntity);
                        
                        // Equal BP, or a victim with 0 BP, leaves the chance unchanged. Example:
                        // victim 1000, attacker 2000 and base 0.2 give a ratio of 0.5 and a chance
                        // of 0.1.
                        if (attackerBP > victimBP && victimBP > 0) {
                            // If the enemy has more BP, 
                            // we decrease our dodge chance proportionally to that advantage.
                            double ratio = victimBP / attackerBP; // Ex: If BP of enemy is double mine, ratio is 0.5 (10% dodge chance instead of 20%)
                            dodgeChance *= ratio;
                        } else if (attackerBP < victimBP && victimBP > 0) {
                            // Flat bonus to reward the player for his higher velocity/power.
                            double ratio = victimBP / Math.max(1.0f, attackerBP);
                            // Each full multiple of the attacker's BP adds 0.2. Victim 3000
                            // against attacker 1000 gives ratio 3 and +0.4, so a base of 0.2
                            // becomes 0.6 before the cap. A non-player attacker counts as 0 BP,
                            // which makes the divisor 1, so a victim with 500 BP gets ratio 500
                            // and the cap alone decides.
                            dodgeChance += (ratio - 1.0) * 0.2;
                        }
                        
                        // Only an upper bound is applied here.
                        dodgeChance = Math.min(configuredMax, dodgeChance);

                        // The event is canceled only when the rolled value is below the capped
                        // chance.
                        if (victim.m_217043_().m_188500_() < dodgeChance) {
                            // Canceling the attack event stops the hit before any damage is dealt.
                            event.setCanceled(true);
                            // Custom Dodge/Evasion sound
                            victim.m_9236_().m_6263_(
                                null,
                                victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                                SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("dmzsuper", "aircut")),
                                SoundSource.PLAYERS,
                                1.0F,
                                0.8F + RANDOM.nextFloat() * 0.4F // Subtle pitch variation (0.8 - 1.2)
                            );

                            victim.f_20916_ = 0;
                            victim.f_19802_ = 0;
                            
                            // Trigger server and client-synced animation
                            if (victim instanceof ServerPlayer serverPlayer) {
                                // Sent to the victim and to everyone tracking them, carrying the
                                // victim's m_20148_() and m_19879_().
                                NetworkHandler.sendToTrackingEntityAndSelf(
                                    new TriggerAnimationS2C(victim.m_20148_(), TriggerAnimationS2C.AnimationType.EVASION, 0, victim.m_19879_()),
                                    serverPlayer
                                );
                            }

                            double uiDodgeGain = DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiDodgeMasteryGain, "uiDodgeMasteryGain");
                            
                            // Mastery grows only on dodges against a living attacker; the else
                            // branch grants none.
                            data.getCharacter().getFormMasteries().addMastery(
                                    "special", 
                                    "ultrainstinct", 
                                    uiDodgeGain, 
                                    100.0
                            );
                        }

                    } else {
                        // No living attacker (environment damage or ownerless projectiles):
                        // the base dodge is not scaled by BP, only limited to the
                        // configured maximum for the current form ("sign" or "mastered").
                        dodgeChance = Math.min(configuredMax, dodgeChance);

                        // Same roll and effects as the branch above, but with a fixed pitch and no
                        // mastery gain.
                        if (victim.m_217043_().m_188500_() < dodgeChance) {
                            event.setCanceled(true);
                            // Custom Dodge/Evasion sound
                            victim.m_9236_().m_6263_(
                                null,
                                victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                                SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("dmzsuper", "aircut")),
                                SoundSource.PLAYERS,
                                1.0F,
                                1.0F
                            );

                            victim.f_20916_ = 0;
                            victim.f_19802_ = 0;
                            
                            // Trigger server and client-synced animation
                            if (victim instanceof ServerPlayer serverPlayer) {
                                NetworkHandler.sendToTrackingEntityAndSelf(
                                    new TriggerAnimationS2C(victim.m_20148_(), TriggerAnimationS2C.AnimationType.EVASION, 0, victim.m_19879_()),
                                    serverPlayer
                                );
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Ultra Ego mechanics. 
     * Recharges Ultra Ego rage when hit, capped at 3.5 when mastered and 2.5 otherwise.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only players build rage; other entities return here.
        if (!(event.getEntity() instanceof Player player)) return;
        // No rage or mastery changes when the level's f_46443_ flag is set.
        if (player.m_9236_().f_46443_) return; 

        StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
            // Check if an Ultra Ego stack form is active
            boolean isUEActive = "ultraego".equals(data.getCharacter().getActiveStackFormGroup()) && 
                                 data.getCharacter().getActiveStackForm() != null && 
                                 !data.getCharacter().getActiveStackForm().isEmpty();
                                 
            if (isUEActive) {
                // Rage is stored on the resources object, which must implement IResourcesExtras
                // for this cast.
                IResourcesExtras resources = (IResourcesExtras) data.getResources();
                double currentRage = resources.dmzsuper$getUltraEgoRage();
                
                String activeForm = data.getCharacter().getActiveStackForm();
                boolean isMastered = "mastered".equals(activeForm);
                // Only the stack form named "mastered" gets the higher cap.
                double maxRage = isMastered ? 3.5 : 2.5; 
                
                double flatGain = 0.08; 
                // A 50-damage hit adds 0.01 here and any hit of 100 or more adds the full 0.02, so
                // a non-negative hit adds between 0.08 and 0.10 in total.
                double scalingGain = 0.02 * Math.min(1.0, event.getAmount() / 100.0); // Bigger hit -> more rage (limited)
                
                // The cap is applied after the gain: rage 2.45 plus a 50-damage hit gives 2.54,
                // which is clamped to 2.5 outside the mastered form.
                double newRage = Math.min(maxRage, currentRage + flatGain + scalingGain);
                resources.dmzsuper$setUltraEgoRage(newRage);
                
                // Mastery is added on every hurt event while the form is active, even when rage is
                // already at the cap.
                double ueHurtGain = DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueHurtMasteryGain, "ueHurtMasteryGain");
                data.getCharacter().getFormMasteries().addMastery(
                        "special", 
                        "ultraego", 
                        ueHurtGain, 
                        100.0
                );
            }
        });
    }
}
