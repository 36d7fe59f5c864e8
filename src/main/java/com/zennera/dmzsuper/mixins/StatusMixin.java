/*
 * Adds eight boolean flags to the player's status object: an active flag and a selected flag for
 * each of Ultra Instinct and Ultra Ego, each paired with a mastered tier. Each getter builds a new
 * value object from one pair, and each setter overwrites both fields of that pair together. The
 * flags are written as boolean entries into the tag returned by the original save, read back after
 * the original load, and copied from another status object after the original copyFrom.
 * StatsDataMixin reads and sets the active pairs through IStatusExtras.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.stats.character.Status;
import com.zennera.dmzsuper.UltraEgo;
import com.zennera.dmzsuper.UltraEgoSelected;
import com.zennera.dmzsuper.UltraInstinct;
import com.zennera.dmzsuper.UltraInstinctSelected;
import com.zennera.dmzsuper.common.stats.IStatusExtras;

import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Status.class, remap = false)
public abstract class StatusMixin implements IStatusExtras {

    // Whether the transformation is currently active on the player
    private boolean dmzsuper$isUltraInstinctActive = false;
    /**
     * Left to the Java default of false, like the other mastered flags set explicitly below.
     */
    private boolean dmzsuper$isUltraInstinctActiveMastered;
    private boolean dmzsuper$isUltraEgoActive = false;
    private boolean dmzsuper$isUltraEgoActiveMastered;

    // Whether the transformation is selected
    private boolean dmzsuper$isUltraInstinctSelected = false;
    private boolean dmzsuper$isUltraInstinctSelectedMastered = false;
    private boolean dmzsuper$isUltraEgoSelected = false;
    private boolean dmzsuper$isUltraEgoSelectedMastered = false;

    /**
     * A new UltraInstinct is built from the current pair on every call, whichever branch runs.
     */
    @Override public UltraInstinct dmzsuper$isUltraInstinctActive() {
        if (this.dmzsuper$isUltraInstinctActive) return new UltraInstinct(this.dmzsuper$isUltraInstinctActive, this.dmzsuper$isUltraInstinctActiveMastered);
        return new UltraInstinct(this.dmzsuper$isUltraInstinctActive, this.dmzsuper$isUltraInstinctActiveMastered);
    }
    /**
     * Both fields are written together, so deactivating with mastered false also clears the stored
     * tier.
     */
    @Override public void dmzsuper$setUltraInstinctActive(boolean active, boolean mastered) { this.dmzsuper$isUltraInstinctActive = active; this.dmzsuper$isUltraInstinctActiveMastered = mastered; }

    @Override public UltraEgo dmzsuper$isUltraEgoActive() {
        if (this.dmzsuper$isUltraEgoActive) return new UltraEgo(this.dmzsuper$isUltraEgoActive, this.dmzsuper$isUltraEgoActiveMastered);
        return new UltraEgo(this.dmzsuper$isUltraEgoActive, this.dmzsuper$isUltraEgoActiveMastered);
    }
    @Override public void dmzsuper$setUltraEgoActive(boolean active, boolean mastered) { this.dmzsuper$isUltraEgoActive = active; this.dmzsuper$isUltraEgoActiveMastered = mastered; }

    @Override public UltraInstinctSelected dmzsuper$isUltraInstinctSelected() {
        // Built fresh from the selected pair on each call.
        return new UltraInstinctSelected(this.dmzsuper$isUltraInstinctSelected, this.dmzsuper$isUltraInstinctSelectedMastered);
    }
    @Override public void dmzsuper$setUltraInstinctSelected(boolean selected, boolean mastered) {
        this.dmzsuper$isUltraInstinctSelected = selected;
        this.dmzsuper$isUltraInstinctSelectedMastered = mastered;
    }

    @Override public UltraEgoSelected dmzsuper$isUltraEgoSelected() {
        return new UltraEgoSelected(this.dmzsuper$isUltraEgoSelected, this.dmzsuper$isUltraEgoSelectedMastered);
    }
    @Override public void dmzsuper$setUltraEgoSelected(boolean selected, boolean mastered) {
        this.dmzsuper$isUltraEgoSelected = selected;
        this.dmzsuper$isUltraEgoSelectedMastered = mastered;
    }

    @Inject(method = "save", at = @At("RETURN"))
    private void onSave(CallbackInfoReturnable<CompoundTag> cir) {
        CompoundTag tag = cir.getReturnValue();
        // Key names here must match those read in onLoad exactly; the dmzsuper$ prefix keeps them
        // apart from the original status keys in the same tag.
        tag.m_128379_("dmzsuper$IsUltraInstinctActive", this.dmzsuper$isUltraInstinctActive);
        tag.m_128379_("dmzsuper$IsUltraInstinctActiveMastered", this.dmzsuper$isUltraInstinctActiveMastered);
        tag.m_128379_("dmzsuper$IsUltraEgoActive", this.dmzsuper$isUltraEgoActive);
        tag.m_128379_("dmzsuper$IsUltraEgoActiveMastered", this.dmzsuper$isUltraEgoActiveMastered);
        tag.m_128379_("dmzsuper$IsUltraInstinctSelected", this.dmzsuper$isUltraInstinctSelected);
        tag.m_128379_("dmzsuper$IsUltraInstinctSelectedMastered", this.dmzsuper$isUltraInstinctSelectedMastered);
        tag.m_128379_("dmzsuper$IsUltraEgoSelected", this.dmzsuper$isUltraEgoSelected);
        tag.m_128379_("dmzsuper$IsUltraEgoSelectedMastered", this.dmzsuper$isUltraEgoSelectedMastered);
    }

    @Inject(method = "load", at = @At("TAIL"))
    private void onLoad(CompoundTag tag, CallbackInfo ci) {
        // Runs after the original load has filled the rest of the status from the same tag.
        this.dmzsuper$isUltraInstinctActive = tag.m_128471_("dmzsuper$IsUltraInstinctActive");
        this.dmzsuper$isUltraInstinctActiveMastered = tag.m_128471_("dmzsuper$IsUltraInstinctActiveMastered");
        this.dmzsuper$isUltraEgoActive = tag.m_128471_("dmzsuper$IsUltraEgoActive");
        this.dmzsuper$isUltraEgoActiveMastered = tag.m_128471_("dmzsuper$IsUltraEgoActiveMastered");
        this.dmzsuper$isUltraInstinctSelected = tag.m_128471_("dmzsuper$IsUltraInstinctSelected");
        this.dmzsuper$isUltraInstinctSelectedMastered = tag.m_128471_("dmzsuper$IsUltraInstinctSelectedMastered");
        this.dmzsuper$isUltraEgoSelected = tag.m_128471_("dmzsuper$IsUltraEgoSelected");
        this.dmzsuper$isUltraEgoSelectedMastered = tag.m_128471_("dmzsuper$IsUltraEgoSelectedMastered");
    }

    @Inject(method = "copyFrom", at = @At("TAIL"))
    private void onCopy(Status other, CallbackInfo ci) {
        // The cast goes through Object because Status does not implement IStatusExtras in source;
        // the interface is present on the other object only once this mixin is applied.
        IStatusExtras extras = (IStatusExtras) (Object) other;
        UltraInstinct ui = extras.dmzsuper$isUltraInstinctActive();
        // Copying through the setters replaces both fields of each pair, so this object ends with
        // exactly the source's eight values.
        this.dmzsuper$setUltraInstinctActive(ui.active, ui.mastered);
        UltraEgo ue = extras.dmzsuper$isUltraEgoActive();
        this.dmzsuper$setUltraEgoActive(ue.active, ue.mastered);
        UltraInstinctSelected uis = extras.dmzsuper$isUltraInstinctSelected();
        this.dmzsuper$setUltraInstinctSelected(uis.selected, uis.mastered);
        UltraEgoSelected ues = extras.dmzsuper$isUltraEgoSelected();
        this.dmzsuper$setUltraEgoSelected(ues.selected, ues.mastered);
    }
}
