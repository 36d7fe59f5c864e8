package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.network.C2S.ExecuteActionC2S;
import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ExecuteActionC2S.class, remap = false)
public class ExecuteActionC2SMixin {

    /**
     * Cancellable at HEAD. Returning without setting a value lets the original method handle all
     * other groups.
     */
    @Inject(
        method = "instantTransformStackForm",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private static void dmzsuper$handleUIUEStackForm(ServerPlayer player, StatsData data, CallbackInfoReturnable<Boolean> cir) {
        // 1. Get the group we are supposed to transform into
        String selectedGroup = data.getCharacter().hasActiveStackForm()
            ? data.getCharacter().getActiveStackFormGroup()
            : data.getCharacter().getSelectedStackFormGroup();

        // We only care about our custom groups
        if (!"ultrainstinct".equals(selectedGroup) && !"ultraego".equals(selectedGroup)) {
            // The active stack form takes precedence over the selected one when choosing group and
            // form.
            return;
        }

        // 2. Get the target form the player selected
        String selectedFormName = data.getCharacter().hasActiveStackForm()
            ? data.getCharacter().getActiveStackForm()
            : data.getCharacter().getSelectedStackForm();

        if (selectedFormName == null || selectedFormName.isEmpty()) {
            // Every false return here cancels the original method, so a failed UI/UE attempt never
            // falls through to it.
            cir.setReturnValue(false);
            return;
        }

        // 3. Load the specific form from our group config
        FormConfig config = ConfigManager.getStackFormGroup(selectedGroup);
        if (config == null) {
            cir.setReturnValue(false);
            return;
        }

        FormConfig.FormData nextForm = config.getForm(selectedFormName);
        if (nextForm == null) {
            cir.setReturnValue(false);
            return;
        }

        // 4. Validate Skill Level
        int skillLevel = data.getSkills().hasSkill(selectedGroup)
            ? data.getSkills().getSkillLevel(selectedGroup)
            : 0;

        // A player without the skill counts as level 0. Only forms whose unlock level is 0 or
        // below pass.
        if (skillLevel < nextForm.getUnlockOnSkillLevel()) {
            cir.setReturnValue(false);
            return;
        }

        // UI Mastered is refused while the synced option is on and Ultra Ego's rage is above 1.0
        if ("ultrainstinct".equals(selectedGroup) && "mastered".equals(nextForm.getName())
                && DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.restrictUIMasteredWithRage, "restrictUIMasteredWithRage")
                && ((IResourcesExtras) data.getResources()).dmzsuper$getUltraEgoRage() > 1.0) {
            player.m_5661_(Component.m_237113_("§cUltra Instinct Mastered is blocked by rage!"), true);
            cir.setReturnValue(false);
            return;
        }

        // 5. Special Logic for UE Cooldown
        if ("ultraego".equals(selectedGroup)) {
            IResourcesExtras extras = (IResourcesExtras) data.getResources();
            int cdTicks = extras.dmzsuper$getUltraEgoCooldown();

            if (cdTicks > 0) {
                // Integer division at 20 ticks per second truncates. For example, 45 ticks shows
                // "2s".
                int cdSeconds = cdTicks / 20;
                player.m_5661_(Component.m_237113_("§cUltra Ego is on cooldown! (" + cdSeconds + "s)"), true);
                cir.setReturnValue(false);
                return;
            }
        }

        // 6. Prevent stacking incorrectly
        if (data.getCharacter().hasActiveForm()) {
            FormConfig.FormData activeFormData = data.getCharacter().getActiveFormData();
            // Refused if either the active form or the next form is not stackable.
            if (activeFormData != null && (!activeFormData.getFormStackable() || !nextForm.getFormStackable())) {
                player.m_5661_(Component.m_237115_("message.dragonminez.form.not_stackable"), true);
                cir.setReturnValue(false);
                return;
            }
        }

        // 7: APPLY TRANSFORMATION

        // Reset the zero-rage timer because the player successfully transformed
        if ("ultraego".equals(selectedGroup)) {
            ((IResourcesExtras) data.getResources()).dmzsuper$setZeroRageTicks(0);
        }

        // Snapshot resources before the multipliers change
        float[] resourceSnapshot = data.snapshotMultiplierResources();

        // Save state and apply the new form
        data.getCharacter().recordPreviousStackForm();
        // The snapshot above must be taken before this call, because it changes the multipliers
        // that the snapshot records.
        data.getCharacter().setActiveStackForm(selectedGroup, nextForm.getName());

        // Mark discovered
        if (!data.getCharacter().getStackFormsUsedBefore().getFormGroup(selectedGroup).contains(nextForm.getName())) {
            // Added only once per form name, so repeated transformations do not duplicate the
            // entry.
            data.getCharacter().getStackFormsUsedBefore().putForm(selectedGroup, nextForm.getName());
        }

        // 8. Restore multiplier gains from the snapshot
        data.restoreMultiplierGains(player, resourceSnapshot);

        // Tell DMZ we successfully handled this transformation, cancelling the rest of the method
        cir.setReturnValue(true);
    }
}
