/*
 * Tints eye and hair textures while the colour layer renders, then restores the colours
 * afterwards. The HEAD hook saves a copy of the caller's rgb array and overwrites it in place
 * based on the texture path and Ultra Instinct or Ultra Ego state. The RETURN hook writes the
 * saved values back. The two hooks share the stored copy in a field, so each HEAD must be paired
 * with the RETURN of the same call.
 */
package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.render.layer.DMZSkinLayer;
import com.dragonminez.client.util.ColorUtils;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IStatsDataExtras;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

@Mixin(value = DMZSkinLayer.class, remap = false)
public abstract class DMZSkinLayerMixin<T extends AbstractClientPlayer & GeoAnimatable> {

    /**
     * Holds the untinted colour between the two hooks; null means nothing is waiting to be
     * restored.
     */
    @Unique
    private float[] dmzsuper$originalRgb = null;

    @Inject(method = "renderColoredLayer", at = @At("HEAD"))
    private void onRenderColoredLayerHEAD(
            BakedGeoModel model,
            PoseStack poseStack,
            T animatable,
            MultiBufferSource bufferSource,
            String path,
            float[] rgb,
            float pt, int pl, int po, float alpha,
            CallbackInfo ci
    ) {
        // A copy is needed because rgb is changed in place below; keeping only the reference would
        // store the tinted values.
        dmzsuper$originalRgb = new float[]{rgb[0], rgb[1], rgb[2]};

        // --- Ojos ---
        if (path.contains("eye_") && !path.contains("oozaru")) {
            StatsData data = StatsProvider.get(StatsCapability.INSTANCE, animatable).orElse(null);
            if (data != null) {
                IStatsDataExtras extras = (IStatsDataExtras) data;
                boolean isUIActive = extras.dmzsuper$isUltraInstinctActive();
                boolean isUEActive = extras.dmzsuper$isUltraEgoActive();

                // Ultra Instinct takes precedence over Ultra Ego when both report active.
                if (isUIActive) {
                    float[] uiEye1; float[] uiEye2;
                    if ("mastered".equals(extras.dmzsuper$getUltraInstinctForm())) {
                        uiEye1 = ColorUtils.hexToRgb(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredEyeColor1, "uiMasteredEyeColor1"));
                        uiEye2 = ColorUtils.hexToRgb(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredEyeColor2, "uiMasteredEyeColor2"));
                    } else {
                        uiEye1 = ColorUtils.hexToRgb(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiSignEyeColor1, "uiSignEyeColor1"));
                        uiEye2 = ColorUtils.hexToRgb(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiSignEyeColor2, "uiSignEyeColor2"));
                    }
                    // Ultra Instinct uses two eye colours, _1 from colour 1 and _2 from colour 2;
                    // eye paths matching neither keep their colour.
                    if (path.contains("_1.png")) { rgb[0] = uiEye1[0]; rgb[1] = uiEye1[1]; rgb[2] = uiEye1[2]; }
                    else if (path.contains("_2.png")) { rgb[0] = uiEye2[0]; rgb[1] = uiEye2[1]; rgb[2] = uiEye2[2]; }
                } else if (isUEActive) {
                    float[] ueEye;
                    if ("mastered".equals(extras.dmzsuper$getUltraEgoForm())) {
                        ueEye = ColorUtils.hexToRgb(DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueMasteredEyeColor, "ueMasteredEyeColor"));
                    } else {
                        ueEye = ColorUtils.hexToRgb(DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueSignEyeColor, "ueSignEyeColor"));
                    }
                    // Ultra Ego uses a single colour for both the _1 and _2 eye textures.
                    if (path.contains("_1.png") || path.contains("_2.png")) {
                        rgb[0] = ueEye[0]; rgb[1] = ueEye[1]; rgb[2] = ueEye[2];
                    }
                }
            }
        }

        // --- Cabello ---
        if (path.contains("hair") && !path.contains("oozaru")) {
            StatsData data = StatsProvider.get(StatsCapability.INSTANCE, animatable).orElse(null);
            if (data != null) {
                IStatsDataExtras extras = (IStatsDataExtras) data;
                String uiForm = extras.dmzsuper$getUltraInstinctForm();
                String ueForm = extras.dmzsuper$getUltraEgoForm();

                // Hair tint is chosen from the stored form names alone, not the active flags.
                // Ultra Instinct "mastered" is checked first, and any other form leaves the hair
                // untouched.
                if ("mastered".equals(uiForm)) {
                    float[] uiHair = ColorUtils.hexToRgb(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredHairColor, "uiMasteredHairColor"));
                    rgb[0] = uiHair[0]; rgb[1] = uiHair[1]; rgb[2] = uiHair[2];
                } else if ("mastered".equals(ueForm)) {
                    float[] ueHair = ColorUtils.hexToRgb(DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueMasteredHairColor, "ueMasteredHairColor"));
                    rgb[0] = ueHair[0]; rgb[1] = ueHair[1]; rgb[2] = ueHair[2];
                }
            }
        }
    }

    /**
     * Runs after the original has drawn with the tinted colours, putting the caller's array back
     * so later uses of it see the original colour.
     */
    @Inject(method = "renderColoredLayer", at = @At("RETURN"))
    private void onRenderColoredLayerRETURN(
            BakedGeoModel model,
            PoseStack poseStack,
            T animatable,
            MultiBufferSource bufferSource,
            String path,
            float[] rgb,
            float pt, int pl, int po, float alpha,
            CallbackInfo ci
    ) {
        // The null check and reset below restore only once per HEAD, so a later call does not
        // reuse an old colour.
        if (dmzsuper$originalRgb != null) {
            rgb[0] = dmzsuper$originalRgb[0];
            rgb[1] = dmzsuper$originalRgb[1];
            rgb[2] = dmzsuper$originalRgb[2];
            dmzsuper$originalRgb = null;
        }
    }
}
