/*
 * Adds Ultra Instinct and Ultra Ego rules to the player's stats data: whether each form is active,
 * which tier ("sign" or "mastered") it is in, dodge chance, physical exhaustion per tick and extra
 * stat multipliers. Activity combines the flags stored on the status object through IStatusExtras
 * with the character's active form, form group and stack form group. Most derived values
 * interpolate between a config base and max by the form's mastery in the "special" group, read as
 * 0 to 100. The original getTotalMultiplier result gets each active form's bonus added after it
 * returns, and the original getExhaustionDecay result is replaced by a config value.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.character.Resources;
import com.dragonminez.common.stats.character.Stats;
import com.dragonminez.common.stats.character.Status;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;
import com.zennera.dmzsuper.common.stats.IStatsDataExtras;
import com.zennera.dmzsuper.common.stats.IStatusExtras;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StatsData.class, remap = false)
public abstract class StatsDataMixin implements IStatsDataExtras {

    @Shadow public abstract Status getStatus();
    @Shadow public abstract Resources getResources();
    @Shadow public abstract com.dragonminez.common.stats.character.Character getCharacter();
    @Shadow public abstract Stats getStats();
    @Shadow public abstract double getFormMultiplier(String formName);
    @Shadow public abstract double getStackFormMultiplier(String stackFormName);
    @Shadow public abstract double getEffectsMultiplier(String effectName);


    /**
     * Both mastery lookups use this group, with the form id below as the key.
     */
    private static final String MASTERY_GROUP = "special";

    // Mastery ids of the two forms
    private static final String MASTERY_UI = "ultrainstinct";
    private static final String MASTERY_UE = "ultraego";

    @Override
    public void dmzsuper$setUltraInstinctActive(boolean active, String form) {
        IStatusExtras status = (IStatusExtras) getStatus();
        // Only "mastered", in any letter case, stores the mastered tier; any other form name,
        // including null, stores the sign tier.
        boolean mastered = "mastered".equalsIgnoreCase(form);
        status.dmzsuper$setUltraInstinctActive(active, mastered);
    }

    @Override
    public void dmzsuper$setUltraEgoActive(boolean active, String form) {
        IStatusExtras status = (IStatusExtras) getStatus();
        boolean mastered = "mastered".equalsIgnoreCase(form);
        status.dmzsuper$setUltraEgoActive(active, mastered);
    }

    /** Helper to calculate if UI is active based on the status flag and the active forms */
    private boolean isUIActive() {
        // The stored flag alone is enough; without it, Ultra Instinct still counts as active when
        // the stack group, the form group or the active form id equals "ultrainstinct", so this
        // can be true while the flag is false.
        IStatusExtras status = (IStatusExtras) getStatus();

        // Check physical active state
        if (status.dmzsuper$isUltraInstinctActive().isActive()) return true;

        // Check calculated state
        String stackGroup = getCharacter().getActiveStackFormGroup();
        String formGroup = getCharacter().getActiveFormGroup();
        String activeForm = getCharacter().getActiveForm();

        return "ultrainstinct".equals(stackGroup) || "ultrainstinct".equals(formGroup) || "ultrainstinct".equals(activeForm);
    }

    /**
     * Same rule as isUIActive, except the active form id itself is not checked, only the two
     * groups.
     */
    private boolean isUEActive() {
        IStatusExtras status = (IStatusExtras) getStatus();

        if (status.dmzsuper$isUltraEgoActive().isActive()) return true;

        String stackGroup = getCharacter().getActiveStackFormGroup();
        String formGroup = getCharacter().getActiveFormGroup();

        return "ultraego".equals(stackGroup) || "ultraego".equals(formGroup);
    }

    @Override public boolean dmzsuper$isUltraInstinctActive() {
        return isUIActive();
    }

    @Override public boolean dmzsuper$isUltraEgoActive() {
        return isUEActive();
    }

    @Override
    public String dmzsuper$getUltraInstinctForm() {
        // Returns null when inactive; callers compare with "mastered".equals, so null falls
        // through to the sign branches.
        if (!isUIActive()) return null;

        String activeStackForm = getCharacter().getActiveStackForm();
        // Any active stack form decides the tier by its name, "mastered" in any case or otherwise
        // sign, and this wins over the stored mastered flag.
        if (activeStackForm != null && !activeStackForm.isEmpty()) return activeStackForm.equalsIgnoreCase("mastered") ? "mastered" : "sign";

        IStatusExtras status = (IStatusExtras) getStatus();
        // Without an active stack form, the stored flag picks the tier, for example when activity
        // comes from the form group only.
        return status.dmzsuper$isUltraInstinctActive().isMastered() ? "mastered" : "sign";
    }

    @Override
    public String dmzsuper$getUltraEgoForm() {
        if (!isUEActive()) return null;

        String activeStackForm = getCharacter().getActiveStackForm();
        if (activeStackForm != null && !activeStackForm.isEmpty()) return activeStackForm.equalsIgnoreCase("mastered") ? "mastered" : "sign";

        IStatusExtras status = (IStatusExtras) getStatus();
        return status.dmzsuper$isUltraEgoActive().isMastered() ? "mastered" : "sign";
    }

    @Override
    public double dmzsuper$getUltraInstinctDodgeChance() {
        // No dodge at all unless Ultra Instinct is active.
        if (!isUIActive()) return 0.0;

        double mastery = getCharacter().getFormMasteries().getMastery(MASTERY_GROUP, MASTERY_UI);
        boolean isMastered = "mastered".equals(dmzsuper$getUltraInstinctForm());

        // Config-driven dodge caps
        if (isMastered) {
            double base = DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiBaseDodgeMastered, "uiBaseDodgeMastered");
            double max  = DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiMaxDodgeMastered,  "uiMaxDodgeMastered");

            // Example: base 0.1, max 0.5, mastery 50 gives 0.1 + 0.4 * 0.5 = 0.3; mastery above
            // 100 is capped at max by the min below, while mastery below 0 is not clamped and
            // falls under base.
            double chance = base + (max - base) * (mastery / 100.0);
            return Math.min(max, chance);
        } else {
            double base = DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiBaseDodgeSign, "uiBaseDodgeSign");
            double max  = DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiMaxDodgeSign,  "uiMaxDodgeSign");

            double chance = base + (max - base) * (mastery / 100.0);
            return Math.min(max, chance);
        }
    }

    @Override
    public double dmzsuper$getPhysicalExhaustionRate() {
        // Zero when Ultra Instinct is inactive; otherwise base drain scaled by resistance plus a
        // penalty for an active form, then reduced by mastery.
        if (!isUIActive()) return 0.0;

        double mastery = getCharacter().getFormMasteries().getMastery(MASTERY_GROUP, MASTERY_UI);
        boolean isMastered = "mastered".equals(dmzsuper$getUltraInstinctForm());

        // Drops fast at low mastery: mastery 25 gives 1 - 0.5 = 0.5, mastery 100 gives 0.
        double masteryCurve = 1.0 - Math.sqrt(mastery / 100.0);

        // Resistance dampens the base exhaustion
        double resT = 50000.0;
        // Halves the drain when resistance equals 50000 and tends to 0 as resistance grows;
        // resistance 0 leaves it at 1.
        double resScale = resT / (resT + getStats().getResistance());

        // Base exhaustion per tick
        double baseRate = (isMastered ? 40.0 : 8.0) * resScale;

        // Additional penalties from an active form
        double penalties = 0.0;

        if (getCharacter().hasActiveForm()) {
            String activeForm = getCharacter().getActiveForm();

            // The "androidbase" form adds no penalty unless androidBaseUIExhaustionAsAForm is on.
            boolean isExempt = "androidbase".equals(activeForm)
                    && !DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.androidBaseUIExhaustionAsAForm, "androidBaseUIExhaustionAsAForm");

            if (!isExempt) {
                double formPower = getFormMultiplier("STR") + getFormMultiplier("RES");
                // Example: STR form multiplier 1.5 and RES 1.0 give formPower 2.5, so the penalty
                // is 10 when mastered and 7.5 for sign.
                penalties += Math.max(0.0, (isMastered ? 4.0 : 3.0) * formPower);
            }
        }

        // At mastery 100 or more there is no drain; below it, for example mastery 25, resistance
        // 50000, mastered with penalty 10: (20 + 10) * 0.5 = 15.
        if (mastery >= 100.0) return 0.0;
        return Math.max(0.0, (baseRate + penalties) * masteryCurve);
    }

    // --- STAT MULTIPLIER SCALING (rates/caps configurable) ---
    @Inject(method = "getTotalMultiplier", at = @At("RETURN"), cancellable = true)
    private void onGetTotalMultiplier(String statName, CallbackInfoReturnable<Double> cir) {
        // Only these five stats, matched case-insensitively, are boosted; any other stat keeps the
        // original multiplier.
        if (!statName.equalsIgnoreCase("STR") && !statName.equalsIgnoreCase("SKP") && !statName.equalsIgnoreCase("PWR") && !statName.equalsIgnoreCase("RES") && !statName.equalsIgnoreCase("DEF")) return;

        // RES and DEF read the separate res config keys and get no rage bonus from Ultra Ego.
        boolean isRes = statName.equalsIgnoreCase("RES") || statName.equalsIgnoreCase("DEF");
        double currentMult = cir.getReturnValue();
        double extraMult = 0.0;

        if (isUIActive()) {
            boolean isMastered = "mastered".equals(dmzsuper$getUltraInstinctForm());
            double uiMastery = getCharacter().getFormMasteries().getMastery(MASTERY_GROUP, MASTERY_UI);

            double uiScale;

            if (isMastered) {
                double base = isRes
                        ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiBaseResMultiplierMastered, "uiBaseResMultiplierMastered")
                        : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiBaseMultiplierMastered, "uiBaseMultiplierMastered");
                double max = isRes
                        ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiMaxResMultiplierMastered, "uiMaxResMultiplierMastered")
                        : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiMaxMultiplierMastered, "uiMaxMultiplierMastered");

                uiScale = base + (max - base) * (uiMastery / 100.0);
                uiScale = Math.min(max, uiScale);
            } else {
                // Mastery 0-100 -> linearly scales from base to max Sign limit
                double base = isRes
                        ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiBaseResMultiplierSign, "uiBaseResMultiplierSign")
                        : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiBaseMultiplierSign, "uiBaseMultiplierSign");
                double max = isRes
                        ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiMaxResMultiplierSign, "uiMaxResMultiplierSign")
                        : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiMaxMultiplierSign, "uiMaxMultiplierSign");

                // Example: base 1.2, max 2.0, mastery 25 gives 1.2 + 0.8 * 0.25 = 1.4.
                uiScale = base + (max - base) * (uiMastery / 100.0);
                uiScale = Math.min(max, uiScale);
            }
            // Each form adds its scale minus 1, so bonuses stack by addition: UI at 1.4 and UE at
            // 2.0 give 0.4 + 1.0 = 1.4 extra on top of the original result, not a product.
            extraMult += (uiScale - 1.0);
        }

        if (isUEActive()) {
            boolean isMastered = "mastered".equals(dmzsuper$getUltraEgoForm());
            IResourcesExtras resources = (IResourcesExtras) getResources();
            double ueMastery = getCharacter().getFormMasteries().getMastery(MASTERY_GROUP, MASTERY_UE);
            // Rage raises the scale only between 1.0 and the tier's cap below.
            double rage = resources.dmzsuper$getUltraEgoRage();

            double masteryScale;
            double currentMaxRage;
            double maxBonus;

            if (isMastered) {
                // Mastery 0-100 from base->max Mastered caps
                double base = isRes
                        ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueBaseResMultiplierMastered, "ueBaseResMultiplierMastered")
                        : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueBaseMultiplierMastered, "ueBaseMultiplierMastered");
                double max = isRes
                        ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueMaxResMultiplierMastered, "ueMaxResMultiplierMastered")
                        : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueMaxMultiplierMastered, "ueMaxMultiplierMastered");

                masteryScale = base + (max - base) * (ueMastery / 100.0);
                masteryScale = Math.min(max, masteryScale);

                // Rage cap for the mastered form
                currentMaxRage = 3.5;

                // Max rage bonus configurable (RES gets no rage bonus)
                maxBonus = isRes
                        ? 0.0
                        : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueMaxRageBonusMastered, "ueMaxRageBonusMastered");
            } else {
                double base = isRes
                        ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueBaseResMultiplierSign, "ueBaseResMultiplierSign")
                        : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueBaseMultiplierSign, "ueBaseMultiplierSign");
                double max = isRes
                        ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueMaxResMultiplierSign, "ueMaxResMultiplierSign")
                        : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueMaxMultiplierSign, "ueMaxMultiplierSign");

                masteryScale = base + (max - base) * (ueMastery / 100.0);
                masteryScale = Math.min(max, masteryScale);

                currentMaxRage = 2.5;

                maxBonus = isRes
                        ? 0.0
                        : DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueMaxRageBonusSign, "ueMaxRageBonusSign");
            }

            // Rage above the tier cap counts as the cap, so the full maxBonus is reached at 2.5
            // for sign and 3.5 for mastered.
            rage = Math.min(currentMaxRage, rage);

            // Scales to the respective maxBonus, NOT the rage bar's max.
            double rageRatio = (rage - 1.0) / (currentMaxRage - 1.0);
            // Example sign tier: rage 1.75 gives (0.75) / (1.5) = 0.5, so half of maxBonus; rage
            // below 1.0 gives a negative ratio that lowers the scale.
            double rageBonus = rageRatio * maxBonus;

            double ueScale = masteryScale + rageBonus;
            extraMult += (ueScale - 1.0);
        }

        // A net positive or negative extra is applied; a net zero one leaves the original result.
        if (extraMult != 0) {
            cir.setReturnValue(currentMult + extraMult);
        }
    }

    // --- RECOVERY RATE (configurable only) ---
    @Inject(method = "getExhaustionDecay", at = @At("RETURN"), cancellable = true)
    private void onGetExhaustionDecay(CallbackInfoReturnable<Double> cir) {
        // The original decay value is discarded every time and replaced by exhaustionDecayRate.
        cir.setReturnValue(DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.exhaustionDecayRate, "exhaustionDecayRate"));
    }

}
