package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.config.SkillsConfig;
import com.zennera.dmzsuper.common.DMZSuperConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Two injections:
 *
 * 1. After ConfigManager.createOrLoadStackForms() finishes, force all mastery
 *    fields of the ultrainstinct and ultraego group forms to 0, regardless of
 *    what was loaded.
 *
 * 2. After ConfigManager.loadGeneralConfigs() finishes, add the configured
 *    super master skills to the skill offerings loaded from disk.
 */
@Mixin(value = ConfigManager.class, remap = false)
public class ConfigManagerMixin {

    /**
     * RETURN fires at every return of the target, so it also runs after any early exit inside it.
     */
    @Inject(method = "createOrLoadStackForms", at = @At("RETURN"))
    private static void dmzsuper$forceUIUEMasteryConfigs(boolean isDefault, CallbackInfo ci) {
        Map<String, FormConfig> stackForms = ConfigManager.getAllStackForms();
        if (stackForms == null) return;

        String[] targetGroups = {"ultrainstinct", "ultraego"};

        // Only these two groups are touched. Every other stack-form group keeps its loaded values.
        for (String group : targetGroups) {
            // Each group maps to one FormConfig containing all its forms
            FormConfig config = stackForms.get(group);
            if (config == null) continue;

            for (Map.Entry<String, FormConfig.FormData> entry : config.getForms().entrySet()) {
                FormConfig.FormData form = entry.getValue();
                if (form == null) continue;

                // Each form has its own try block. A failure logs once for that form, and the
                // remaining forms are still processed.
                try {
                    // Use reflection to force fields to 0 in the config object

                    // stackOnMastery
                    Field stackOnMasteryField = FormConfig.FormData.class.getDeclaredField("stackOnMastery");
                    stackOnMasteryField.setAccessible(true);
                    // The boxed Double 0.0 is unboxed by Field.set only when the field is a
                    // double. Other field types throw and are logged.
                    stackOnMasteryField.set(form, 0.0);

                    // instantTransformOnMastery
                    Field instantTransformOnMasteryField = FormConfig.FormData.class.getDeclaredField("instantTransformOnMastery");
                    instantTransformOnMasteryField.setAccessible(true);
                    instantTransformOnMasteryField.set(form, 0.0);

                } catch (Exception e) {
                    System.err.println("[DMZSuper] Failed to force UI/UE mastery configs: " + e.getMessage());
                }
            }
        }
    }

    @Inject(method = "loadGeneralConfigs", at = @At("RETURN"))
    private static void dmzsuper$injectMasterSkillOfferings(CallbackInfo ci) {
        SkillsConfig skillsConfig = ConfigManager.getSkillsConfig();
        if (skillsConfig == null) return;

        Map<String, List<String>> offerings = skillsConfig.getSkillOfferings();
        if (offerings == null) return;

        // The Whis list always holds "ultrainstinct" and the Beerus list "ultraego", plus the
        // extras from DMZSuperConfig.
        patchOfferings(offerings, "whis", "ultrainstinct", getWhisExtraSkills());
        patchOfferings(offerings, "beerus", "ultraego", getBeerusExtraSkills());
    }

    private static void patchOfferings(Map<String, List<String>> offerings,
                                        String master,
                                        String guaranteedSkill,
                                        List<String> extraSkills) {
        // A master with no entry gets a new empty list, which this method fills.
        List<String> current = offerings.get(master);

        // Ensure the list is mutable before modifying.
        if (current == null) {
            current = new ArrayList<>();
            offerings.put(master, current);
        } else {
            try {
                // Probes whether the list can change. Adding and removing one element leaves a
                // mutable list as it was.
                current.add(null);
                current.remove(current.size() - 1);
            } catch (UnsupportedOperationException e) {
                // Immutable list — replace it with a mutable copy.
                current = new ArrayList<>(current);
                // The map now holds a copy. Anyone still holding the old list does not see the
                // additions.
                offerings.put(master, current);
            }
        }

        // Guarantee the signature skill is always present.
        if (!current.contains(guaranteedSkill)) {
            // Example: ["x"] with guaranteed "ultraego" becomes ["ultraego", "x"].
            current.add(0, guaranteedSkill); // put it first
        }

        // Append all extra skills that are not already there.
        for (String skill : extraSkills) {
            // Extras keep their config order. Null, blank and duplicate entries are skipped, so
            // repeated loads add nothing twice.
            if (skill != null && !skill.isBlank() && !current.contains(skill)) {
                current.add(skill);
            }
        }
    }

    private static List<String> getWhisExtraSkills() {
        try {
            // Any failure reading the config value results in no extras rather than an exception.
            List<? extends String> raw = DMZSuperConfig.COMMON.whisExtraSkills.get();
            return raw != null ? (List<String>) raw : List.of();
        } catch (Exception ignored) {
            return List.of();
        }
    }

    private static List<String> getBeerusExtraSkills() {
        try {
            List<? extends String> raw = DMZSuperConfig.COMMON.beerusExtraSkills.get();
            return raw != null ? (List<String>) raw : List.of();
        } catch (Exception ignored) {
            return List.of();
        }
    }
}
