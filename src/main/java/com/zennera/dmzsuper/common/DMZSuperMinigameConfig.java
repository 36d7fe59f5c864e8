/*
 * Defines the common Forge config for two minigames, Ultra Instinct and Ultra Ego, each tuned by
 * the same eight bounded integers. The static initializer creates one builder and constructs
 * Common on it, and Common defines every value. Only then is the builder turned into COMMON_SPEC.
 * Each section is wrapped in push and pop, so both can reuse identical keys and defaults.
 */
package com.zennera.dmzsuper.common;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DMZSuperMinigameConfig {
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // Order matters: Common must define its values on the builder before build() runs, or
        // COMMON_SPEC would be made without those entries.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    public static class Common {
        // Ultra Instinct Settings
        public final ForgeConfigSpec.IntValue uiCursorSpeed;
        public final ForgeConfigSpec.IntValue uiGreenZoneWidth;
        public final ForgeConfigSpec.IntValue uiGreenZoneWindowTicks;
        public final ForgeConfigSpec.IntValue uiMaxKeyTime;
        public final ForgeConfigSpec.IntValue uiMinKeyDelay;
        public final ForgeConfigSpec.IntValue uiMaxKeyDelay;
        public final ForgeConfigSpec.IntValue uiMaxProgress;
        public final ForgeConfigSpec.IntValue uiMaxFailures;

        // Ultra Ego Settings
        public final ForgeConfigSpec.IntValue ueCursorSpeed;
        public final ForgeConfigSpec.IntValue ueGreenZoneWidth;
        public final ForgeConfigSpec.IntValue ueGreenZoneWindowTicks;
        public final ForgeConfigSpec.IntValue ueMaxKeyTime;
        public final ForgeConfigSpec.IntValue ueMinKeyDelay;
        public final ForgeConfigSpec.IntValue ueMaxKeyDelay;
        public final ForgeConfigSpec.IntValue ueMaxProgress;
        public final ForgeConfigSpec.IntValue ueMaxFailures;

        public Common(ForgeConfigSpec.Builder builder) {
            // push scopes the following keys under this section name, so "cursorSpeed" here
            // becomes the path "Ultra Instinct Minigame" then "cursorSpeed". Leaving out the
            // matching pop would nest the Ultra Ego section inside this one.
            builder.push("Ultra Instinct Minigame");

            // The comment text is written above the key in the config file. The accepted range is
            // 1 to 100, with a default of 12.
            uiCursorSpeed = builder.comment("Speed of the white cursor bar (pixels per tick, default: 12)")
                    .defineInRange("cursorSpeed", 12, 1, 100);
            uiGreenZoneWidth = builder.comment("Width of the green zone target (in pixels, default: 38)")
                    .defineInRange("greenZoneWidth", 38, 5, 200);
            uiGreenZoneWindowTicks = builder.comment("Reaction time to press SPACE when cursor hits green zone (in ticks, default: 20)")
                    .defineInRange("greenZoneWindowTicks", 20, 5, 100);
            uiMaxKeyTime = builder.comment("Reaction time to press A or D when prompted (in ticks, default: 20)")
                    .defineInRange("maxKeyTime", 20, 5, 100);
            // The two delays are bounded separately, from 0 to 1000 each. Nothing here forces the
            // minimum to stay at or below the maximum, so code that reads them gets whatever pair
            // the file holds.
            uiMinKeyDelay = builder.comment("Minimum delay between A/D prompts (in ticks, default: 10)")
                    .defineInRange("minKeyDelay", 10, 0, 1000);
            uiMaxKeyDelay = builder.comment("Maximum delay between A/D prompts (in ticks, default: 50)")
                    .defineInRange("maxKeyDelay", 50, 0, 1000);
            // Both counts have a lower bound of 1, so they can never be zero.
            uiMaxProgress = builder.comment("Number of correct A/D inputs required to win (default: 10)")
                    .defineInRange("maxProgress", 10, 1, 100);
            uiMaxFailures = builder.comment("Number of mistakes allowed before failing (default: 5)")
                    .defineInRange("maxFailures", 5, 1, 20);

            builder.pop();

            // Repeats the Ultra Instinct keys, ranges and defaults under its own section. Changing
            // a default or bound for both minigames means editing both blocks.
            builder.push("Ultra Ego Minigame");

            ueCursorSpeed = builder.comment("Speed of the white cursor bar (pixels per tick, default: 12)")
                    .defineInRange("cursorSpeed", 12, 1, 100);
            ueGreenZoneWidth = builder.comment("Width of the green zone target (in pixels, default: 38)")
                    .defineInRange("greenZoneWidth", 38, 5, 200);
            ueGreenZoneWindowTicks = builder.comment("Reaction time to press SPACE when cursor hits green zone (in ticks, default: 20)")
                    .defineInRange("greenZoneWindowTicks", 20, 5, 100);
            ueMaxKeyTime = builder.comment("Reaction time to press A or D when prompted (in ticks, default: 20)")
                    .defineInRange("maxKeyTime", 20, 5, 100);
            ueMinKeyDelay = builder.comment("Minimum delay between A/D prompts (in ticks, default: 10)")
                    .defineInRange("minKeyDelay", 10, 0, 1000);
            ueMaxKeyDelay = builder.comment("Maximum delay between A/D prompts (in ticks, default: 50)")
                    .defineInRange("maxKeyDelay", 50, 0, 1000);
            ueMaxProgress = builder.comment("Number of correct A/D inputs required to win (default: 10)")
                    .defineInRange("maxProgress", 10, 1, 100);
            ueMaxFailures = builder.comment("Number of mistakes allowed before failing (default: 5)")
                    .defineInRange("maxFailures", 5, 1, 20);

            // Closes the Ultra Ego section so that any values defined after it on this builder
            // return to the top level.
            builder.pop();
        }
    }
}
