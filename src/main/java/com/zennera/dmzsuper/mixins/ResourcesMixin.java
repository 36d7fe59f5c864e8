/*
 * Adds four fields to each Resources object, exposes them through IResourcesExtras, and carries
 * them through the target's save, load and copyFrom so they survive saving and copying. Exhaustion
 * is held between 0 and 100; the rage value starts at 1.0 and the other values at 0.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.stats.character.Resources;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Resources.class, remap = false)
public abstract class ResourcesMixin implements IResourcesExtras {

    private double dmzsuper$currentPhysicalExhaustion;
    /**
     * Starts at 1.0, and load falls back to 1.0 when no saved value is found, so a missing key
     * gives the same value as a new object.
     */
    private double dmzsuper$ultraEgoRage = 1.0;
    private int dmzsuper$zeroRageTicks;
    private int dmzsuper$ueCooldown;

    @Override
    public double dmzsuper$getCurrentPhysicalExhaustion() {
        return dmzsuper$currentPhysicalExhaustion;
    }

    @Override
    public void dmzsuper$setCurrentPhysicalExhaustion(double exhaustion) {
        // Clamps to the range 0 to 100; for example, 120 is stored as 100 and -5 as 0.
        this.dmzsuper$currentPhysicalExhaustion = Math.max(0, Math.min(100, exhaustion));
    }

    @Override
    public void dmzsuper$addPhysicalExhaustion(double amount) {
        // Goes through the setter so the clamp also applies; 95 plus 10 gives 100.
        dmzsuper$setCurrentPhysicalExhaustion(dmzsuper$currentPhysicalExhaustion + amount);
    }

    @Override
    public void dmzsuper$removePhysicalExhaustion(double amount) {
        dmzsuper$setCurrentPhysicalExhaustion(dmzsuper$currentPhysicalExhaustion - amount);
    }

    @Override
    public double dmzsuper$getUltraEgoRage() {
        return dmzsuper$ultraEgoRage;
    }

    @Override
    public void dmzsuper$setUltraEgoRage(double rage) {
        // Unlike exhaustion, rage, zero-rage ticks and cooldown are stored without any range
        // check.
        this.dmzsuper$ultraEgoRage = rage;
    }

    @Override
    public int dmzsuper$getZeroRageTicks() {
        return dmzsuper$zeroRageTicks;
    }

    @Override
    public void dmzsuper$setZeroRageTicks(int ticks) {
        this.dmzsuper$zeroRageTicks = ticks;
    }

    @Override
    public int dmzsuper$getUltraEgoCooldown() {
        return dmzsuper$ueCooldown;
    }

    @Override
    public void dmzsuper$setUltraEgoCooldown(int ticks) {
        this.dmzsuper$ueCooldown = ticks;
    }

    @Inject(method = "save", at = @At("RETURN"))
    private void onSave(CallbackInfoReturnable<CompoundTag> cir) {
        // Runs at RETURN, after the original save has built the tag, and adds four keys prefixed
        // with dmzsuper$ to that same tag.
        CompoundTag tag = cir.getReturnValue();
        tag.m_128347_("dmzsuper$Exhaustion", dmzsuper$currentPhysicalExhaustion);
        tag.m_128347_("dmzsuper$EgoRage", dmzsuper$ultraEgoRage);
        tag.m_128405_("dmzsuper$ZeroRageTicks", dmzsuper$zeroRageTicks);
        tag.m_128405_("dmzsuper$UECooldown", dmzsuper$ueCooldown);
    }

    @Inject(method = "load", at = @At("TAIL"))
    private void onLoad(CompoundTag tag, CallbackInfo ci) {
        // Exhaustion and zero-rage ticks are read without a presence check. When the m_128441_
        // check on its key fails, the rage value falls back to 1.0, while the cooldown keeps its
        // current value in the same case.
        this.dmzsuper$currentPhysicalExhaustion = tag.m_128459_("dmzsuper$Exhaustion");
        if (tag.m_128441_("dmzsuper$EgoRage")) {
            this.dmzsuper$ultraEgoRage = tag.m_128459_("dmzsuper$EgoRage");
        } else {
            this.dmzsuper$ultraEgoRage = 1.0;
        }
        this.dmzsuper$zeroRageTicks = tag.m_128451_("dmzsuper$ZeroRageTicks");
        if (tag.m_128441_("dmzsuper$UECooldown")) {
            this.dmzsuper$ueCooldown = tag.m_128451_("dmzsuper$UECooldown");
        }
    }

    @Inject(method = "copyFrom", at = @At("TAIL"))
    private void onCopy(Resources other, CallbackInfo ci) {
        // The cast holds because this mixin makes every Resources implement IResourcesExtras; all
        // four values are copied after the original copyFrom finishes.
        IResourcesExtras extras = (IResourcesExtras) other;
        this.dmzsuper$currentPhysicalExhaustion = extras.dmzsuper$getCurrentPhysicalExhaustion();
        this.dmzsuper$ultraEgoRage = extras.dmzsuper$getUltraEgoRage();
        this.dmzsuper$zeroRageTicks = extras.dmzsuper$getZeroRageTicks();
        this.dmzsuper$ueCooldown = extras.dmzsuper$getUltraEgoCooldown();
    }
}
