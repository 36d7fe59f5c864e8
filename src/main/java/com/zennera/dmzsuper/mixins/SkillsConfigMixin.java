/*
 * Makes sure the ultrainstinct and ultraego skills exist in the skills configuration. Both get an
 * empty cost list and both are listed as stack skills. When their keys are absent, the teacher
 * whis is given ultrainstinct and beerus is given ultraego. The default-creation hook edits the
 * shadowed fields directly, while the three getter hooks patch each returned value at RETURN. When
 * a returned collection rejects changes with UnsupportedOperationException, the getter hook copies
 * it into a mutable HashMap or ArrayList, patches the copy and returns that instead, leaving the
 * stored field as it was.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.config.SkillsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SkillsConfig.class, remap = false)
public abstract class SkillsConfigMixin {

    @Shadow private Map<String, SkillsConfig.SkillCosts> skills;
    @Shadow private List<String> stackSkills;

    /**
     * Runs after the original defaults are in place, so the entries it adds or clears are not
     * overwritten by them.
     */
    @Inject(method = "createDefaults", at = @At("TAIL"))
    private void onCreateDefaults(CallbackInfo ci) {
        addUISkills();
    }

    @Inject(method = "getSkills", at = @At("RETURN"), remap = false, cancellable = true)
    private void onGetSkills(CallbackInfoReturnable<Map<String, SkillsConfig.SkillCosts>> cir) {
        // Runs on every call, so any costs put on the two skills are cleared again each time the
        // map is read; a null map is returned unchanged.
        Map<String, SkillsConfig.SkillCosts> map = cir.getReturnValue();
        if (map != null) {
            try {
                if (!map.containsKey("ultrainstinct")) {
                    map.put("ultrainstinct", new SkillsConfig.SkillCosts(new ArrayList<>()));
                } else {
                    map.get("ultrainstinct").getCosts().clear();
                }
                if (!map.containsKey("ultraego")) {
                    map.put("ultraego", new SkillsConfig.SkillCosts(new ArrayList<>()));
                } else {
                    map.get("ultraego").getCosts().clear();
                }
            } catch (UnsupportedOperationException e) {
                // Reached when the map itself cannot be changed; the patched copy is returned only
                // from this call, so the next call copies again.
                Map<String, SkillsConfig.SkillCosts> mutableMap = new HashMap<>(map);
                if (!mutableMap.containsKey("ultrainstinct")) {
                    mutableMap.put("ultrainstinct", new SkillsConfig.SkillCosts(new ArrayList<>()));
                } else {
                    mutableMap.get("ultrainstinct").getCosts().clear();
                }
                if (!mutableMap.containsKey("ultraego")) {
                    mutableMap.put("ultraego", new SkillsConfig.SkillCosts(new ArrayList<>()));
                } else {
                    mutableMap.get("ultraego").getCosts().clear();
                }
                cir.setReturnValue(mutableMap);
            }
        }
    }

    @Inject(method = "getSkillOfferings", at = @At("RETURN"), remap = false, cancellable = true)
    private void onGetSkillOfferings(CallbackInfoReturnable<Map<String, List<String>>> cir) {
        Map<String, List<String>> map = cir.getReturnValue();
        // Existing whis or beerus entries are kept as they are; only a missing key is filled in,
        // with an immutable single-item list.
        if (map != null && (!map.containsKey("whis") || !map.containsKey("beerus"))) {
            try {
                if (!map.containsKey("whis")) map.put("whis", List.of("ultrainstinct"));
                if (!map.containsKey("beerus")) map.put("beerus", List.of("ultraego"));
            } catch (UnsupportedOperationException e) {
                Map<String, List<String>> mutableMap = new HashMap<>(map);
                if (!mutableMap.containsKey("whis")) mutableMap.put("whis", List.of("ultrainstinct"));
                if (!mutableMap.containsKey("beerus")) mutableMap.put("beerus", List.of("ultraego"));
                cir.setReturnValue(mutableMap);
            }
        }
    }

    @Inject(method = "getStackSkills", at = @At("RETURN"), remap = false, cancellable = true)
    private void onGetStackSkills(CallbackInfoReturnable<List<String>> cir) {
        List<String> list = cir.getReturnValue();
        // Skips all work when both names are already present, so a list that cannot be changed is
        // copied only when something is missing.
        if (list != null && (!list.contains("ultrainstinct") || !list.contains("ultraego"))) {
            try {
                if (!list.contains("ultrainstinct")) list.add("ultrainstinct");
                if (!list.contains("ultraego")) list.add("ultraego");
            } catch (UnsupportedOperationException e) {
                List<String> mutableList = new ArrayList<>(list);
                if (!mutableList.contains("ultrainstinct")) mutableList.add("ultrainstinct");
                if (!mutableList.contains("ultraego")) mutableList.add("ultraego");
                cir.setReturnValue(mutableList);
            }
        }
    }

    /**
     * Mirrors the getSkills hook on the fields themselves: missing skills get an empty cost list,
     * existing ones have their costs cleared, and a null field skips its part.
     */
    private void addUISkills() {
        if (skills != null) {
            if (!skills.containsKey("ultrainstinct")) {
                skills.put("ultrainstinct", new SkillsConfig.SkillCosts(new ArrayList<>()));
            } else {
                skills.get("ultrainstinct").getCosts().clear();
            }
            
            if (!skills.containsKey("ultraego")) {
                skills.put("ultraego", new SkillsConfig.SkillCosts(new ArrayList<>()));
            } else {
                skills.get("ultraego").getCosts().clear();
            }
        }

        if (stackSkills != null) {
            // The contains checks keep repeated calls from adding duplicates.
            if (!stackSkills.contains("ultrainstinct")) {
                stackSkills.add("ultrainstinct");
            }
            if (!stackSkills.contains("ultraego")) {
                stackSkills.add("ultraego");
            }
        }
    }
}
