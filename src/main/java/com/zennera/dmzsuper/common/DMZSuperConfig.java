/*
 * Declares the mod's common settings as a Forge config spec and lets values sent from another side
 * override them when read. A static block builds the spec by running the Common constructor
 * against one builder, so every setting exists as soon as the class loads. generateSyncTag copies
 * the local values into one compound tag keyed by setting name. A tag passed to setSyncedConfig is
 * then preferred by the typed getters over the local file, entry by entry. onLoad upgrades a
 * loaded file whose stored version is below 2.
 */
package com.zennera.dmzsuper.common;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * All state here is static: the built spec, the Common holder of its values and the optional
 * synced tag, shared by every caller in the running game.
 */
@Mod.EventBusSubscriber(modid = DMZSuperConfig.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DMZSuperConfig {
    /**
     * Used as the modid of both subscriber annotations, so it must equal the mod's id for the
     * event bus to route config events to onLoad.
     */
    public static final String MOD_ID = "dmzsuper";
    /**
     * onLoad compares the loading config's spec to this field by identity, so this exact instance
     * must be the one registered for the mod's common config.
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    /**
     * Calling get() on these values reads this side's file only and never consults the synced tag,
     * so code that wants server-sent values goes through the typed getters below.
     */
    public static final Common COMMON;

    /**
     * Null until setSyncedConfig runs. While it is null, and for any key it lacks, the getters
     * return the local config value.
     */
    private static CompoundTag syncedConfig = null;

    static {
        // Common's constructor defines each entry on this builder, so it must run before build();
        // building first would give a spec with none of the settings.
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    /**
     * Replaces the whole override tag rather than merging into it, and keeps the reference it is
     * given. Later changes to that tag object therefore show through the getters. Passing null
     * makes every getter return local values again.
     */
    public static void setSyncedConfig(CompoundTag tag) {
        syncedConfig = tag;
    }

    /**
     * Builds a fresh tag from this side's own values through COMMON, never from an earlier synced
     * tag, with each key spelled like its field. A getter uses an entry only when the key exists
     * with the tag type it checks, so the keys and value kinds here must match what callers pass;
     * a mismatch silently falls back to the reader's local value. The dodge chances, debuff flags
     * and race lists, inactive rage decay, skill lists and configVersion get no entry, so readers
     * always see their local values for those.
     */
    public static CompoundTag generateSyncTag() {
        CompoundTag tag = new CompoundTag();

        // Ultra Ego
        tag.m_128347_("ueBaseMultiplierSign", COMMON.ueBaseMultiplierSign.get());
        tag.m_128347_("ueMaxMultiplierSign", COMMON.ueMaxMultiplierSign.get());
        tag.m_128347_("ueBaseResMultiplierSign", COMMON.ueBaseResMultiplierSign.get());
        tag.m_128347_("ueMaxResMultiplierSign", COMMON.ueMaxResMultiplierSign.get());
        tag.m_128347_("ueMaxRageBonusSign", COMMON.ueMaxRageBonusSign.get());

        tag.m_128347_("ueBaseMultiplierMastered", COMMON.ueBaseMultiplierMastered.get());
        tag.m_128347_("ueMaxMultiplierMastered", COMMON.ueMaxMultiplierMastered.get());
        tag.m_128347_("ueBaseResMultiplierMastered", COMMON.ueBaseResMultiplierMastered.get());
        tag.m_128347_("ueMaxResMultiplierMastered", COMMON.ueMaxResMultiplierMastered.get());
        tag.m_128347_("ueMaxRageBonusMastered", COMMON.ueMaxRageBonusMastered.get());

        // Colour settings are copied as the plain strings stored in the sender's file. Nothing on
        // this path checks their hex form, so a malformed value reaches readers unchanged.
        tag.m_128359_("ueSignEyeColor", COMMON.ueSignEyeColor.get());
        tag.m_128359_("ueSignAuraColor", COMMON.ueSignAuraColor.get());
        tag.m_128359_("ueMasteredHairColor", COMMON.ueMasteredHairColor.get());
        tag.m_128359_("ueMasteredEyeColor", COMMON.ueMasteredEyeColor.get());
        tag.m_128359_("ueMasteredAuraColor", COMMON.ueMasteredAuraColor.get());

        // Ultra Instinct
        tag.m_128347_("uiBaseMultiplierSign", COMMON.uiBaseMultiplierSign.get());
        tag.m_128347_("uiMaxMultiplierSign", COMMON.uiMaxMultiplierSign.get());
        tag.m_128347_("uiBaseResMultiplierSign", COMMON.uiBaseResMultiplierSign.get());
        tag.m_128347_("uiMaxResMultiplierSign", COMMON.uiMaxResMultiplierSign.get());

        tag.m_128347_("uiBaseMultiplierMastered", COMMON.uiBaseMultiplierMastered.get());
        tag.m_128347_("uiMaxMultiplierMastered", COMMON.uiMaxMultiplierMastered.get());
        tag.m_128347_("uiBaseResMultiplierMastered", COMMON.uiBaseResMultiplierMastered.get());
        tag.m_128347_("uiMaxResMultiplierMastered", COMMON.uiMaxResMultiplierMastered.get());

        tag.m_128359_("uiSignEyeColor1", COMMON.uiSignEyeColor1.get());
        tag.m_128359_("uiSignEyeColor2", COMMON.uiSignEyeColor2.get());
        tag.m_128359_("uiSignAuraColor", COMMON.uiSignAuraColor.get());
        tag.m_128359_("uiMasteredHairColor", COMMON.uiMasteredHairColor.get());
        tag.m_128359_("uiMasteredEyeColor1", COMMON.uiMasteredEyeColor1.get());
        tag.m_128359_("uiMasteredEyeColor2", COMMON.uiMasteredEyeColor2.get());
        tag.m_128359_("uiMasteredAuraColor", COMMON.uiMasteredAuraColor.get());

        tag.m_128359_("uiSignDivineParticleColor", COMMON.uiSignDivineParticleColor.get());
        tag.m_128359_("uiSignCalmParticleColor", COMMON.uiSignCalmParticleColor.get());
        // Flags must land as byte-typed entries because getBoolean accepts only TAG_BYTE. A flag
        // stored any other way would be skipped, and the reader would use its local value.
        tag.m_128379_("uiSignEnableCalmParticles", COMMON.uiSignEnableCalmParticles.get());

        tag.m_128359_("uiMasteredDivineParticleColor", COMMON.uiMasteredDivineParticleColor.get());
        tag.m_128359_("uiMasteredCalmParticleColor", COMMON.uiMasteredCalmParticleColor.get());
        tag.m_128379_("uiMasteredEnableCalmParticles", COMMON.uiMasteredEnableCalmParticles.get());

        tag.m_128359_("ueSignDivineParticleColor", COMMON.ueSignDivineParticleColor.get());
        tag.m_128359_("ueSignCalmParticleColor", COMMON.ueSignCalmParticleColor.get());
        tag.m_128379_("ueSignEnableCalmParticles", COMMON.ueSignEnableCalmParticles.get());

        tag.m_128359_("ueMasteredDivineParticleColor", COMMON.ueMasteredDivineParticleColor.get());
        tag.m_128359_("ueMasteredCalmParticleColor", COMMON.ueMasteredCalmParticleColor.get());
        tag.m_128379_("ueMasteredEnableCalmParticles", COMMON.ueMasteredEnableCalmParticles.get());

        // Thresholds
        tag.m_128347_("uiStackOnMastery", COMMON.uiStackOnMastery.get());
        tag.m_128347_("uiInstantTransformOnMastery", COMMON.uiInstantTransformOnMastery.get());
        tag.m_128347_("ueStackOnMastery", COMMON.ueStackOnMastery.get());
        // The four thresholds are stored as doubles from DoubleValues, even though their spec
        // range is a whole 0 to 100 scale, so readers must fetch them with getDouble.
        tag.m_128347_("ueInstantTransformOnMastery", COMMON.ueInstantTransformOnMastery.get());

        // Outlines
        tag.m_128379_("uiSignOutlineEnabled", COMMON.uiSignOutlineEnabled.get());
        tag.m_128359_("uiSignOutlinePrimaryColor", COMMON.uiSignOutlinePrimaryColor.get());
        tag.m_128359_("uiSignOutlineSecondaryColor", COMMON.uiSignOutlineSecondaryColor.get());
        tag.m_128347_("uiSignOutlineThickness", COMMON.uiSignOutlineThickness.get());

        tag.m_128379_("uiMasteredOutlineEnabled", COMMON.uiMasteredOutlineEnabled.get());
        tag.m_128359_("uiMasteredOutlinePrimaryColor", COMMON.uiMasteredOutlinePrimaryColor.get());
        tag.m_128359_("uiMasteredOutlineSecondaryColor", COMMON.uiMasteredOutlineSecondaryColor.get());
        tag.m_128347_("uiMasteredOutlineThickness", COMMON.uiMasteredOutlineThickness.get());

        tag.m_128379_("ueSignOutlineEnabled", COMMON.ueSignOutlineEnabled.get());
        tag.m_128359_("ueSignOutlinePrimaryColor", COMMON.ueSignOutlinePrimaryColor.get());
        tag.m_128359_("ueSignOutlineSecondaryColor", COMMON.ueSignOutlineSecondaryColor.get());
        tag.m_128347_("ueSignOutlineThickness", COMMON.ueSignOutlineThickness.get());

        tag.m_128379_("ueMasteredOutlineEnabled", COMMON.ueMasteredOutlineEnabled.get());
        tag.m_128359_("ueMasteredOutlinePrimaryColor", COMMON.ueMasteredOutlinePrimaryColor.get());
        tag.m_128359_("ueMasteredOutlineSecondaryColor", COMMON.ueMasteredOutlineSecondaryColor.get());
        tag.m_128347_("ueMasteredOutlineThickness", COMMON.ueMasteredOutlineThickness.get());

        // Settings
        tag.m_128405_("uiPurchaseCost", COMMON.uiPurchaseCost.get());
        // The purchase costs and ueCooldownSeconds come from IntValues and must be read with
        // getInt, the only getter that takes an IntValue and checks TAG_INT.
        tag.m_128405_("uePurchaseCost", COMMON.uePurchaseCost.get());
        tag.m_128405_("ueCooldownSeconds", COMMON.ueCooldownSeconds.get());
        tag.m_128379_("uiMinigameEnabled", COMMON.uiMinigameEnabled.get());
        tag.m_128379_("ueMinigameEnabled", COMMON.ueMinigameEnabled.get());

        tag.m_128379_("restrictUIMasteredWithRage", COMMON.restrictUIMasteredWithRage.get());
        tag.m_128347_("htcMasteryGainMultiplier", COMMON.htcMasteryGainMultiplier.get());
        tag.m_128347_("htcRageDrainMultiplier", COMMON.htcRageDrainMultiplier.get());
        tag.m_128347_("uiMasteryGainPerSecond", COMMON.uiMasteryGainPerSecond.get());
        tag.m_128347_("ueMasteryGainPerSecond", COMMON.ueMasteryGainPerSecond.get());
        tag.m_128347_("uiDodgeMasteryGain", COMMON.uiDodgeMasteryGain.get());
        tag.m_128347_("ueHurtMasteryGain", COMMON.ueHurtMasteryGain.get());
        tag.m_128347_("ueBaseRageDrain", COMMON.ueBaseRageDrain.get());
        tag.m_128347_("exhaustionDecayRate", COMMON.exhaustionDecayRate.get());
        // A new synced setting needs a line in this method and the same key string wherever a
        // getter reads it; otherwise it quietly stays local.
        tag.m_128379_("androidBaseUIExhaustionAsAForm", COMMON.androidBaseUIExhaustionAsAForm.get());

        // The tag carries only values and not the spec's ranges or defaults, so readers receive
        // whatever the sending side's spec accepted.
        return tag;
    }

    /**
     * Example: with a synced tag holding ueBaseMultiplierSign as 5.0 and a local file value of
     * 4.0, getDouble(COMMON.ueBaseMultiplierSign, "ueBaseMultiplierSign") gives 5.0, and after
     * setSyncedConfig(null) it gives 4.0. The key and the config are independent arguments, so a
     * key naming another setting returns that setting's synced value, with this config only as the
     * fallback.
     */
    public static double getDouble(ForgeConfigSpec.DoubleValue config, String key) {
        // The type check as well as the presence check means an entry of another type under the
        // same key is ignored rather than read back as a default.
        if (syncedConfig != null && syncedConfig.m_128425_(key, Tag.TAG_DOUBLE)) {
            return syncedConfig.m_128459_(key);
        }
        return config.get();
    }

    /**
     * Uses the same lookup as getDouble but for string entries. The result comes back exactly as
     * stored, with no colour parsing, so callers handle any format errors themselves.
     */
    public static String getString(ForgeConfigSpec.ConfigValue<String> config, String key) {
        if (syncedConfig != null && syncedConfig.m_128425_(key, Tag.TAG_STRING)) {
            return syncedConfig.m_128461_(key);
        }
        return config.get();
    }

    /**
     * A compound tag has no separate boolean type and true and false are held as bytes, which is
     * why the presence check uses TAG_BYTE.
     */
    public static boolean getBoolean(ForgeConfigSpec.BooleanValue config, String key) {
        if (syncedConfig != null && syncedConfig.m_128425_(key, Tag.TAG_BYTE)) {
            return syncedConfig.m_128471_(key);
        }
        return config.get();
    }

    /**
     * Only int-typed entries match. A cost written under its key as any other numeric type falls
     * through to the local value, so a sender's -1 would not reach the reader.
     */
    public static int getInt(ForgeConfigSpec.IntValue config, String key) {
        if (syncedConfig != null && syncedConfig.m_128425_(key, Tag.TAG_INT)) {
            return syncedConfig.m_128451_(key);
        }
        return config.get();
    }

    /**
     * Registers this nested class on the mod bus so that its static onLoad receives config loading
     * events. No instance is needed for that.
     */
    @Mod.EventBusSubscriber(modid = DMZSuperConfig.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Common {
        // General
        public final ForgeConfigSpec.DoubleValue ultraEgoRageDecayInactive;
        public final ForgeConfigSpec.BooleanValue restrictUIMasteredWithRage;
        public final ForgeConfigSpec.BooleanValue uiMinigameEnabled;
        public final ForgeConfigSpec.BooleanValue ueMinigameEnabled;
        public final ForgeConfigSpec.BooleanValue androidBaseUIExhaustionAsAForm;

        // Mastery & Combat
        public final ForgeConfigSpec.DoubleValue uiMasteryGainPerSecond;
        public final ForgeConfigSpec.DoubleValue ueMasteryGainPerSecond;

        // Debuffs (Sign vs Mastered)
        public final ForgeConfigSpec.BooleanValue uiSignApplyDebuffs;
        /**
         * Both race lists accept any String element and default to empty. The validator checks
         * only the element type, so unknown race names are kept as written.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> uiSignImmuneToDebuffsRaces;
        public final ForgeConfigSpec.BooleanValue uiMasteredApplyDebuffs;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> uiMasteredImmuneToDebuffsRaces;

        /**
         * Together with the entries below it, this value is synced through generateSyncTag.
         */
        public final ForgeConfigSpec.DoubleValue exhaustionDecayRate;
        public final ForgeConfigSpec.DoubleValue ueBaseRageDrain;
        public final ForgeConfigSpec.DoubleValue htcRageDrainMultiplier;
        public final ForgeConfigSpec.DoubleValue htcMasteryGainMultiplier;
        public final ForgeConfigSpec.DoubleValue uiDodgeMasteryGain;
        public final ForgeConfigSpec.DoubleValue ueHurtMasteryGain;

        /**
         * The lower bound is -1, which the spec comment treats as unbuyable, so every other
         * accepted cost is zero or more.
         */
        public final ForgeConfigSpec.IntValue uiPurchaseCost;
        public final ForgeConfigSpec.IntValue uePurchaseCost;
        public final ForgeConfigSpec.IntValue ueCooldownSeconds;

        // Thresholds
        public final ForgeConfigSpec.DoubleValue ueMaxRageBonusSign;
        public final ForgeConfigSpec.DoubleValue ueMaxRageBonusMastered;
        /**
         * The four mastery thresholds accept 0 to 100 and default to 0.
         */
        public final ForgeConfigSpec.DoubleValue uiStackOnMastery;
        public final ForgeConfigSpec.DoubleValue uiInstantTransformOnMastery;
        public final ForgeConfigSpec.DoubleValue ueStackOnMastery;
        public final ForgeConfigSpec.DoubleValue ueInstantTransformOnMastery;

        // Stats
        public final ForgeConfigSpec.DoubleValue uiBaseMultiplierSign;
        public final ForgeConfigSpec.DoubleValue uiMaxMultiplierSign;
        public final ForgeConfigSpec.DoubleValue uiBaseResMultiplierSign;
        public final ForgeConfigSpec.DoubleValue uiMaxResMultiplierSign;
        public final ForgeConfigSpec.DoubleValue uiBaseMultiplierMastered;
        public final ForgeConfigSpec.DoubleValue uiMaxMultiplierMastered;
        public final ForgeConfigSpec.DoubleValue uiBaseResMultiplierMastered;
        public final ForgeConfigSpec.DoubleValue uiMaxResMultiplierMastered;

        // Dodge Configs
        public final ForgeConfigSpec.DoubleValue uiMaxDodgeSign;
        public final ForgeConfigSpec.DoubleValue uiBaseDodgeSign;
        public final ForgeConfigSpec.DoubleValue uiMaxDodgeMastered;
        public final ForgeConfigSpec.DoubleValue uiBaseDodgeMastered;

        public final ForgeConfigSpec.DoubleValue ueBaseMultiplierSign;
        public final ForgeConfigSpec.DoubleValue ueMaxMultiplierSign;
        public final ForgeConfigSpec.DoubleValue ueBaseResMultiplierSign;
        public final ForgeConfigSpec.DoubleValue ueMaxResMultiplierSign;
        public final ForgeConfigSpec.DoubleValue ueBaseMultiplierMastered;
        public final ForgeConfigSpec.DoubleValue ueMaxMultiplierMastered;
        public final ForgeConfigSpec.DoubleValue ueBaseResMultiplierMastered;
        public final ForgeConfigSpec.DoubleValue ueMaxResMultiplierMastered;

        // Visuals - UI
        public final ForgeConfigSpec.ConfigValue<String> uiSignEyeColor1;
        public final ForgeConfigSpec.ConfigValue<String> uiSignEyeColor2;
        public final ForgeConfigSpec.ConfigValue<String> uiSignAuraColor;
        public final ForgeConfigSpec.ConfigValue<String> uiSignDivineParticleColor;
        public final ForgeConfigSpec.ConfigValue<String> uiSignCalmParticleColor;
        public final ForgeConfigSpec.BooleanValue uiSignEnableCalmParticles;
        public final ForgeConfigSpec.BooleanValue uiSignOutlineEnabled;
        public final ForgeConfigSpec.ConfigValue<String> uiSignOutlinePrimaryColor;
        public final ForgeConfigSpec.ConfigValue<String> uiSignOutlineSecondaryColor;
        public final ForgeConfigSpec.DoubleValue uiSignOutlineThickness;

        public final ForgeConfigSpec.ConfigValue<String> uiMasteredHairColor;
        public final ForgeConfigSpec.ConfigValue<String> uiMasteredEyeColor1;
        public final ForgeConfigSpec.ConfigValue<String> uiMasteredEyeColor2;
        public final ForgeConfigSpec.ConfigValue<String> uiMasteredAuraColor;
        public final ForgeConfigSpec.ConfigValue<String> uiMasteredDivineParticleColor;
        public final ForgeConfigSpec.ConfigValue<String> uiMasteredCalmParticleColor;
        public final ForgeConfigSpec.BooleanValue uiMasteredEnableCalmParticles;
        public final ForgeConfigSpec.BooleanValue uiMasteredOutlineEnabled;
        public final ForgeConfigSpec.ConfigValue<String> uiMasteredOutlinePrimaryColor;
        public final ForgeConfigSpec.ConfigValue<String> uiMasteredOutlineSecondaryColor;
        public final ForgeConfigSpec.DoubleValue uiMasteredOutlineThickness;

        // Visuals - UE
        public final ForgeConfigSpec.ConfigValue<String> ueSignEyeColor;
        public final ForgeConfigSpec.ConfigValue<String> ueSignAuraColor;
        public final ForgeConfigSpec.ConfigValue<String> ueSignDivineParticleColor;
        public final ForgeConfigSpec.ConfigValue<String> ueSignCalmParticleColor;
        public final ForgeConfigSpec.BooleanValue ueSignEnableCalmParticles;
        public final ForgeConfigSpec.BooleanValue ueSignOutlineEnabled;
        public final ForgeConfigSpec.ConfigValue<String> ueSignOutlinePrimaryColor;
        public final ForgeConfigSpec.ConfigValue<String> ueSignOutlineSecondaryColor;
        public final ForgeConfigSpec.DoubleValue ueSignOutlineThickness;

        public final ForgeConfigSpec.ConfigValue<String> ueMasteredHairColor;
        public final ForgeConfigSpec.ConfigValue<String> ueMasteredEyeColor;
        public final ForgeConfigSpec.ConfigValue<String> ueMasteredAuraColor;
        public final ForgeConfigSpec.ConfigValue<String> ueMasteredDivineParticleColor;
        public final ForgeConfigSpec.ConfigValue<String> ueMasteredCalmParticleColor;
        public final ForgeConfigSpec.BooleanValue ueMasteredEnableCalmParticles;
        public final ForgeConfigSpec.BooleanValue ueMasteredOutlineEnabled;
        public final ForgeConfigSpec.ConfigValue<String> ueMasteredOutlinePrimaryColor;
        public final ForgeConfigSpec.ConfigValue<String> ueMasteredOutlineSecondaryColor;
        public final ForgeConfigSpec.DoubleValue ueMasteredOutlineThickness;

        /**
         * These lists default to empty and, like the race lists, accept any String entry without
         * checking that a skill with that id exists.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> whisExtraSkills;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> beerusExtraSkills;

        /**
         * The range is 1 to Integer.MAX_VALUE and the default is 2, so a freshly written file
         * starts at 2 and only a stored 1 reaches the upgrade in onLoad.
         */
        public final ForgeConfigSpec.IntValue configVersion;

        /**
         * Defines every setting inside push/pop sections that become nested tables in the config
         * file. Each push needs a matching pop before the next top-level section, or later
         * settings nest under the wrong table. Each of the Ultra Ego and Ultra Instinct blocks
         * opens three levels (settings, customization, visuals). Each visuals table closes on its
         * own, and two more pops close the rest.
         */
        public Common(ForgeConfigSpec.Builder builder) {
            builder.push("Ultra Ego Settings");
            // The file key is rageDecayInactive inside the Ultra Ego Settings table, which differs
            // from the field name.
            ultraEgoRageDecayInactive = builder
                    .comment("Rage decay rate per tick (every 20 ticks) when Ultra Ego is inactive.")
                    .defineInRange("rageDecayInactive", 0.05, 0.0, 1.0);

            // Mastery & Combat
            ueMasteryGainPerSecond = builder
                    .comment("Mastery gain per second for Ultra Ego when active.")
                    .defineInRange("ueMasteryGainPerSecond", 0.01, 0.0, 100.0);

            // Example at the default 0.002 per tick: 20 ticks drain 0.04 Rage per second, so a
            // Sign pool of 2.5 lasts 62.5 seconds at 0% mastery, before any mastery scaling.
            ueBaseRageDrain = builder
                    .comment("Base Rage drain per tick (at 0% mastery) when Ultra Ego is active. Scales down by up to 99% with mastery. Note: This subtracts from the total Rage pool (2.5 or 3.5), it is not a percentage.")
                    .comment("1 second = 20 ticks")
                    .defineInRange("ueBaseRageDrain", 0.002, 0.0, 1.0);

            ueHurtMasteryGain = builder
                    .comment("Mastery gain for Ultra Ego when taking damage.")
                    .defineInRange("ueHurtMasteryGain", 0.02, 0.0, 100.0);

            // The upper bound 60 * 60 is 3600 seconds, one hour; 0 is also accepted.
            ueCooldownSeconds = builder
                    .comment("Cooldown in seconds for Ultra Ego after de-transforming due to 0 Rage.")
                    .defineInRange("ueCooldownSeconds", 20, 0, 60 * 60);

            // Defaults to true, and onLoad forces it back to true when a version-1 file is loaded.
            ueMinigameEnabled = builder
                    .comment("If true, the Ultra Ego skill will be granted at level 0 and will require completing a minigame to reach level 1 (0 TP cost for level 1).")
                    .define("ueMinigameEnabled", true);

            builder.push("Ultra Ego Customization");
            // Base and max are ranged separately, each 1.0 to 1000.0, and nothing in the spec
            // requires the max to be at least the base.
            ueBaseMultiplierSign = builder.comment("Base multiplier for Ultra Ego Sign (0% mastery)")
                    .defineInRange("ueBaseMultiplierSign", 4.0, 1.0, 1000.0);
            ueMaxMultiplierSign = builder.comment("Max multiplier for Ultra Ego Sign (100% mastery)")
                    .defineInRange("ueMaxMultiplierSign", 9.0, 1.0, 1000.0);
            // RES multipliers accept values down to 0.01, unlike the damage multipliers whose
            // floor is 1.0, so RES can be set below 1.
            ueBaseResMultiplierSign = builder.comment("Base RES multiplier for Ultra Ego Sign (0% mastery)")
                    .comment("Note: The base DragonMineZ mod adds +0.3 to this stat.")
                    .defineInRange("ueBaseResMultiplierSign", 1.0, 0.01, 1000.0);
            ueMaxResMultiplierSign = builder.comment("Max RES multiplier for Ultra Ego Sign (100% mastery)")
                    .comment("Note: The base DragonMineZ mod adds +0.3 to this stat.")
                    .defineInRange("ueMaxResMultiplierSign", 1.0, 0.01, 1000.0);
            // The bonus may be 0.0, the lowest value in its range, while the multipliers above
            // cannot go below 1.0.
            ueMaxRageBonusSign = builder.comment("Max multiplier bonus from Rage for Ultra Ego Sign")
                    .defineInRange("ueMaxRageBonusSign", 2.5, 0.0, 1000.0);

            ueBaseMultiplierMastered = builder.comment("Base multiplier for Ultra Ego Mastered (0% mastery)")
                    .defineInRange("ueBaseMultiplierMastered", 6.0, 1.0, 1000.0);
            ueMaxMultiplierMastered = builder.comment("Max multiplier for Ultra Ego Mastered (100% mastery)")
                    .defineInRange("ueMaxMultiplierMastered", 14.0, 1.0, 1000.0);
            ueBaseResMultiplierMastered = builder.comment("Base RES multiplier for Ultra Ego Mastered (0% mastery)")
                    .comment("Note: The base DragonMineZ mod adds +0.3 to this stat.")
                    .defineInRange("ueBaseResMultiplierMastered", 1.0, 0.01, 1000.0);
            ueMaxResMultiplierMastered = builder.comment("Max RES multiplier for Ultra Ego Mastered (100% mastery)")
                    .comment("Note: The base DragonMineZ mod adds +0.3 to this stat.")
                    .defineInRange("ueMaxResMultiplierMastered", 1.0, 0.01, 1000.0);
            ueMaxRageBonusMastered = builder.comment("Max multiplier bonus from Rage for Ultra Ego Mastered")
                    .defineInRange("ueMaxRageBonusMastered", 3.5, 0.0, 1000.0);

            // At the default of 0.0, any mastery level meets this threshold.
            ueStackOnMastery = builder.comment("Mastery required to stack another form onto Ultra Ego")
                    .defineInRange("ueStackOnMastery", 0.0, 0.0, 100.0);
            ueInstantTransformOnMastery = builder.comment("Mastery required to instantly transform into Ultra Ego while another form is active")
                    .defineInRange("ueInstantTransformOnMastery", 0.0, 0.0, 100.0);

            // Colour entries are defined without a validator, unlike the ranged numbers, so any
            // text a user writes is accepted and kept.
            builder.push("UE Sign Visuals");
            ueSignEyeColor = builder.comment("UE Sign eye color (Hex format)")
                    .define("ueSignEyeColor", "#720A72");
            ueSignAuraColor = builder.comment("UE Sign aura color (Hex format)")
                    .define("ueSignAuraColor", "#CC00FF");
            ueSignDivineParticleColor = builder.comment("UE Sign divine particle color (Hex format)")
                    .define("ueSignDivineParticleColor", "#FF00FF");
            ueSignCalmParticleColor = builder.comment("UE Sign calm particle color (Hex format)")
                    .define("ueSignCalmParticleColor", "#FF00FF");
            ueSignEnableCalmParticles = builder.comment("Enable Calm particles for UE Sign during Ki charging.")
                    .define("ueSignEnableCalmParticles", false);
            ueSignOutlineEnabled = builder.comment("Enable outline shader for UE Sign")
                    .define("ueSignOutlineEnabled", false);
            ueSignOutlinePrimaryColor = builder.comment("UE Sign outline primary color (Hex format)")
                    .define("ueSignOutlinePrimaryColor", "#500050");
            ueSignOutlineSecondaryColor = builder.comment("UE Sign outline secondary color (Hex format)")
                    .define("ueSignOutlineSecondaryColor", "#A000A0");
            // Thickness accepts 0.0 to 10.0, and every form and stage defaults to 3.5.
            ueSignOutlineThickness = builder.comment("UE Sign outline thickness")
                    .defineInRange("ueSignOutlineThickness", 3.5, 0.0, 10.0);
            // Closes UE Sign Visuals so that the Mastered visuals table becomes its sibling rather
            // than its child.
            builder.pop();

            builder.push("UE Mastered Visuals");
            ueMasteredHairColor = builder.comment("UE Mastered hair color (Hex format, e.g., #720A72)")
                    .define("ueMasteredHairColor", "#720A72");
            ueMasteredEyeColor = builder.comment("UE Mastered eye color (Hex format)")
                    .define("ueMasteredEyeColor", "#720A72");
            ueMasteredAuraColor = builder.comment("UE Mastered aura color (Hex format)")
                    .define("ueMasteredAuraColor", "#CC00FF");
            ueMasteredDivineParticleColor = builder.comment("UE Mastered divine particle color (Hex format)")
                    .define("ueMasteredDivineParticleColor", "#FF00FF");
            ueMasteredCalmParticleColor = builder.comment("UE Mastered calm particle color (Hex format)")
                    .define("ueMasteredCalmParticleColor", "#FF00FF");
            ueMasteredEnableCalmParticles = builder.comment("Enable Calm particles for UE Mastered during Ki charging.")
                    .define("ueMasteredEnableCalmParticles", false);
            ueMasteredOutlineEnabled = builder.comment("Enable outline shader for UE Mastered")
                    .define("ueMasteredOutlineEnabled", false);
            ueMasteredOutlinePrimaryColor = builder.comment("UE Mastered outline primary color (Hex format)")
                    .define("ueMasteredOutlinePrimaryColor", "#500050");
            ueMasteredOutlineSecondaryColor = builder.comment("UE Mastered outline secondary color (Hex format)")
                    .define("ueMasteredOutlineSecondaryColor", "#A000A0");
            ueMasteredOutlineThickness = builder.comment("UE Mastered outline thickness")
                    .defineInRange("ueMasteredOutlineThickness", 3.5, 0.0, 10.0);
            builder.pop();
            // Closes Ultra Ego Customization. The next pop then returns to the top level before
            // the Ultra Instinct tables open.
            builder.pop();
            builder.pop(); // Ultra Ego Settings

            builder.push("Ultra Instinct Settings");
            // Defaults to true, and unlike the dodge values it is written to the sync tag.
            restrictUIMasteredWithRage = builder.comment("If true, UI Mastered cannot be activated if the player has any Rage (from UE).")
                    .define("restrictUIMasteredWithRage", true);

            uiMasteryGainPerSecond = builder
                    .comment("Mastery gain per second for Ultra Instinct when active.")
                    .defineInRange("uiMasteryGainPerSecond", 0.02, 0.0, 100.0);

            // With both defaults, one successful dodge gives as much mastery as 25 seconds of
            // active gain (0.50 / 0.02).
            uiDodgeMasteryGain = builder
                    .comment("Mastery gain for Ultra Instinct when successfully dodging an attack.")
                    .defineInRange("uiDodgeMasteryGain", 0.50, 0.0, 100.0);



            uiMinigameEnabled = builder
                    .comment("If true, the Ultra Instinct skill will be granted at level 0 and will require completing a minigame to reach level 1 (0 TP cost for level 1).")
                    .define("uiMinigameEnabled", true);

            // Defaults to false and is synced, so the sending side's choice applies to readers
            // that use getBoolean.
            androidBaseUIExhaustionAsAForm = builder
                    .comment("If true, the 'androidbase' form will be treated as a transformation for UI physical exhaustion calculation (applying the penalty).")
                    .comment("If false, 'androidbase' will be ignored (no penalty), allowing Androids to use UI in base form efficiently.")
                    .define("androidBaseUIExhaustionAsAForm", false);


            // Mirrors the Ultra Ego customization table, but adds dodge chances and debuff
            // controls and has no Rage bonus.
            builder.push("Ultra Instinct Customization");
            uiBaseMultiplierSign = builder.comment("Base multiplier for Ultra Instinct Sign (0% mastery)")
                    .defineInRange("uiBaseMultiplierSign", 4.0, 1.0, 1000.0);
            uiMaxMultiplierSign = builder.comment("Max multiplier for Ultra Instinct Sign (100% mastery)")
                    .defineInRange("uiMaxMultiplierSign", 9.0, 1.0, 1000.0);
            uiBaseResMultiplierSign = builder.comment("Base RES multiplier for Ultra Instinct Sign (0% mastery)")
                    .comment("Note: The base DragonMineZ mod adds +0.3 to this stat.")
                    .defineInRange("uiBaseResMultiplierSign", 1.0, 0.01, 1000.0);
            uiMaxResMultiplierSign = builder.comment("Max RES multiplier for Ultra Instinct Sign (100% mastery)")
                    .comment("Note: The base DragonMineZ mod adds +0.3 to this stat.")
                    .defineInRange("uiMaxResMultiplierSign", 1.0, 0.01, 1000.0);
            // Sign ranges from 0.1 to 0.7 by default, and Mastered below from 0.4 to 0.8, all
            // within [0, 1].
            uiBaseDodgeSign = builder.comment("Base dodge chance for Ultra Instinct Sign (0% mastery)")
                    .defineInRange("uiBaseDodgeSign", 0.1, 0.0, 1.0);
            uiMaxDodgeSign = builder
                    .comment("Maximum dodge chance for UI Sign")
                    .defineInRange("uiMaxDodgeSign", 0.7, 0.0, 1.0);

            // Neither debuff flag is in the sync tag, so each side applies its own file's setting.
            uiSignApplyDebuffs = builder
                    .comment("Whether to apply debuffs (Weakness, Slowness) when physical exhaustion reaches 100% in UI Sign")
                    .define("uiSignApplyDebuffs", true);

            // The empty default list means no race is exempt until one is added.
            uiSignImmuneToDebuffsRaces = builder
                    .comment("List of races immune to UI Sign exhaustion debuffs (e.g. \"angel\")")
                    .defineList("uiSignImmuneToDebuffsRaces", List.of(), o -> o instanceof String);

            uiBaseMultiplierMastered = builder.comment("Base multiplier for Ultra Instinct Mastered (0% mastery)")
                    .defineInRange("uiBaseMultiplierMastered", 6.0, 1.0, 1000.0);
            uiMaxMultiplierMastered = builder.comment("Max multiplier for Ultra Instinct Mastered (100% mastery)")
                    .defineInRange("uiMaxMultiplierMastered", 14.0, 1.0, 1000.0);
            uiBaseResMultiplierMastered = builder.comment("Base RES multiplier for Ultra Instinct Mastered (0% mastery)")
                    .comment("Note: The base DragonMineZ mod adds +0.3 to this stat.")
                    .defineInRange("uiBaseResMultiplierMastered", 1.0, 0.01, 1000.0);
            uiMaxResMultiplierMastered = builder.comment("Max RES multiplier for Ultra Instinct Mastered (100% mastery)")
                    .comment("Note: The base DragonMineZ mod adds +0.3 to this stat.")
                    .defineInRange("uiMaxResMultiplierMastered", 1.0, 0.01, 1000.0);
            // Mastered defaults start above Sign's maximum of 0.7 only at the top end (0.8), while
            // its base of 0.4 lies below that maximum.
            uiBaseDodgeMastered = builder.comment("Base dodge chance for Ultra Instinct Mastered (0% mastery)")
                    .defineInRange("uiBaseDodgeMastered", 0.4, 0.0, 1.0);
            uiMaxDodgeMastered = builder.comment("Max dodge chance for Ultra Instinct Mastered (at 100% mastery)")
                    .defineInRange("uiMaxDodgeMastered", 0.8, 0.0, 1.0);

            uiMasteredApplyDebuffs = builder
                    .comment("Whether to apply debuffs (Weakness, Slowness) when physical exhaustion reaches 100% in UI Mastered")
                    .define("uiMasteredApplyDebuffs", true);

            uiMasteredImmuneToDebuffsRaces = builder
                    .comment("List of races immune to UI Mastered exhaustion debuffs (e.g. \"angel\")")
                    .defineList("uiMasteredImmuneToDebuffsRaces", List.of(), o -> o instanceof String);

            uiStackOnMastery = builder.comment("Mastery required to stack another form onto Ultra Instinct")
                    .defineInRange("uiStackOnMastery", 0.0, 0.0, 100.0);
            uiInstantTransformOnMastery = builder.comment("Mastery required to instantly transform into Ultra Instinct while another form is active")
                    .defineInRange("uiInstantTransformOnMastery", 0.0, 0.0, 100.0);

            // These UI Sign entries default to true for calm particles and outline, where the UE
            // Sign entries default to false.
            builder.push("UI Sign Visuals");
            uiSignEyeColor1 = builder.comment("UI Sign eye color 1 (Hex format)")
                    .define("uiSignEyeColor1", "#C0C0C0");
            uiSignEyeColor2 = builder.comment("UI Sign eye color 2 (Hex format)")
                    .define("uiSignEyeColor2", "#E8E8E8");
            uiSignAuraColor = builder.comment("UI Sign aura color (Hex format)")
                    .define("uiSignAuraColor", "#FFFFFF");
            uiSignDivineParticleColor = builder.comment("UI Sign divine particle color (Hex format)")
                    .define("uiSignDivineParticleColor", "#FFFFFF");
            uiSignCalmParticleColor = builder.comment("UI Sign calm particle color (Hex format)")
                    .define("uiSignCalmParticleColor", "#FFFFFF");
            uiSignEnableCalmParticles = builder.comment("Enable Calm particles for UI Sign during Ki charging.")
                    .define("uiSignEnableCalmParticles", true);
            uiSignOutlineEnabled = builder.comment("Enable outline shader for UI Sign")
                    .define("uiSignOutlineEnabled", true);
            uiSignOutlinePrimaryColor = builder.comment("UI Sign outline primary color (Hex format)")
                    .define("uiSignOutlinePrimaryColor", "#918FFF");
            uiSignOutlineSecondaryColor = builder.comment("UI Sign outline secondary color (Hex format)")
                    .define("uiSignOutlineSecondaryColor", "#EBA1FF");
            uiSignOutlineThickness = builder.comment("UI Sign outline thickness")
                    .defineInRange("uiSignOutlineThickness", 3.5, 0.0, 10.0);
            builder.pop();

            // This table is a sibling of UI Sign Visuals, because the pop above closed that table
            // first.
            builder.push("UI Mastered Visuals");
            uiMasteredHairColor = builder.comment("UI Mastered hair color (Hex format)")
                    .define("uiMasteredHairColor", "#FFFFFF");
            uiMasteredEyeColor1 = builder.comment("UI Mastered eye color 1 (Hex format)")
                    .define("uiMasteredEyeColor1", "#C0C0C0");
            uiMasteredEyeColor2 = builder.comment("UI Mastered eye color 2 (Hex format)")
                    .define("uiMasteredEyeColor2", "#E8E8E8");
            uiMasteredAuraColor = builder.comment("UI Mastered aura color (Hex format)")
                    .define("uiMasteredAuraColor", "#FFFFFF");
            uiMasteredDivineParticleColor = builder.comment("UI Mastered divine particle color (Hex format)")
                    .define("uiMasteredDivineParticleColor", "#FFFFFF");
            uiMasteredCalmParticleColor = builder.comment("UI Mastered calm particle color (Hex format)")
                    .define("uiMasteredCalmParticleColor", "#FFFFFF");
            uiMasteredEnableCalmParticles = builder.comment("Enable Calm particles for UI Mastered during Ki charging.")
                    .define("uiMasteredEnableCalmParticles", true);
            uiMasteredOutlineEnabled = builder.comment("Enable outline shader for UI Mastered")
                    .define("uiMasteredOutlineEnabled", true);
            uiMasteredOutlinePrimaryColor = builder.comment("UI Mastered outline primary color (Hex format)")
                    .define("uiMasteredOutlinePrimaryColor", "#918FFF");
            uiMasteredOutlineSecondaryColor = builder.comment("UI Mastered outline secondary color (Hex format)")
                    .define("uiMasteredOutlineSecondaryColor", "#EBA1FF");
            uiMasteredOutlineThickness = builder.comment("UI Mastered outline thickness")
                    .defineInRange("uiMasteredOutlineThickness", 3.5, 0.0, 10.0);
            builder.pop();
            // This pop and the next close Ultra Instinct Customization and Ultra Instinct
            // Settings, returning to the top level.
            builder.pop();
            builder.pop();


            // Every value in this section is written to the sync tag.
            builder.push("General Mastery and HTC Settings");
            exhaustionDecayRate = builder
                    .comment("Rate at which physical exhaustion decays periodically (per tick).")
                    .defineInRange("exhaustionDecayRate", 0.05, 0.0, 100.0);

            // Both multipliers accept 0.0 to 1000.0 and default to 1.0. As an example, 2.0 would
            // pair with uiMasteryGainPerSecond's 0.02 to give 0.04 per second.
            htcRageDrainMultiplier = builder
                    .comment("Multiplier for Rage drain when inside the Hyperbolic Time Chamber (HTC).")
                    .defineInRange("htcRageDrainMultiplier", 1.0, 0.0, 1000.0);
            htcMasteryGainMultiplier = builder
                    .comment("Multiplier for Mastery gain when inside the Hyperbolic Time Chamber (HTC).")
                    .defineInRange("htcMasteryGainMultiplier", 1.0, 0.0, 1000.0);

            // Both costs default to 500000 and stay ints up to Integer.MAX_VALUE; they are synced
            // and must be read with getInt.
            uiPurchaseCost = builder.comment("Skill Points (TP) cost to purchase Ultra Instinct. Set to -1 to make it unbuyable.")
                    .comment("if you set it to -1 it will be unbuyable")
                    .defineInRange("uiPurchaseCost", 500000, -1, Integer.MAX_VALUE);
            uePurchaseCost = builder.comment("Skill Points (TP) cost to purchase Ultra Ego. Set to -1 to make it unbuyable.")
                    .comment("if you set it to -1 it will be unbuyable")
                    .defineInRange("uePurchaseCost", 500000, -1, Integer.MAX_VALUE);


            builder.pop();


            // Neither skill list is in the sync tag, so each side reads its own file.
            builder.push("Master Skill Offerings");
            whisExtraSkills = builder
                    .comment("Extra skills that Whis will teach, in addition to 'ultrainstinct'.")
                    .comment("Uses the same skill IDs as DMZ's skills.json (e.g. 'fly', 'kicontrol').")
                    .defineList("whisExtraSkills", List.of(), o -> o instanceof String);

            beerusExtraSkills = builder
                    .comment("Extra skills that Beerus will teach, in addition to 'ultraego'.")
                    .comment("Uses the same skill IDs as DMZ's skills.json (e.g. 'fly', 'potentialunlock').")
                    .defineList("beerusExtraSkills", List.of(), o -> o instanceof String);
            builder.pop();
            // Kept in its own table, apart from the user-facing sections, so that onLoad can read
            // the stored version.
            builder.push("Internal");
            configVersion = builder
                    .comment("Internal version of the configuration file. Do not change manually.")
                    .defineInRange("configVersion", 2, 1, Integer.MAX_VALUE);
            builder.pop();
        }

        /**
         * The mod's loading events can come from more than one config, so the spec identity check
         * skips any config but this one. The 1 minimum on configVersion means only a stored 1
         * enters the upgrade branch. That branch turns both minigames on, whatever the file said,
         * and then writes 2, so later loads leave the user's choices alone. Example: a file with
         * configVersion 1 and ueMinigameEnabled false loads with both flags true and configVersion
         * 2.
         */
        @SubscribeEvent
        public static void onLoad(final ModConfigEvent.Loading configEvent) {
            if (configEvent.getConfig().getSpec() == DMZSuperConfig.COMMON_SPEC) {
                int currentVersion = COMMON.configVersion.get();
                if (currentVersion < 2) {
                    COMMON.uiMinigameEnabled.set(true);
                    COMMON.ueMinigameEnabled.set(true);
                    // Setting the version last marks the upgrade as done for this config, so it
                    // applies only once unless a file is set back to 1.
                    COMMON.configVersion.set(2);
                }
            }
        }
    }
}
