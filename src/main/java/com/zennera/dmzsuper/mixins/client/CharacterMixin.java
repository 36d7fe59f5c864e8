/*
 * Overrides the aura colour of a character on the client while one of the ultra forms is active.
 * Both injections run at the head of the target getter and search the players of mc.f_91073_ for
 * the one whose stats data holds this very character object. They then choose one of four config
 * colour strings by which form is active and whether its form name is "mastered". getAuraColor
 * gets the hex string itself and getRgbAuraColor gets its float array from ColorUtils.hexToRgb.
 * When no player matches or no form is active, the original method runs unchanged.
 */
package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.util.ColorUtils;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IStatsDataExtras;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.dragonminez.common.stats.character.Character", remap = false)
public abstract class CharacterMixin {

    /**
     * The injection sits at HEAD with cancellable set, so calling cir.setReturnValue makes the
     * getter return that value at once and skip its own body.
     */
    @Inject(method = "getAuraColor", at = @At("HEAD"), cancellable = true)
    private void onGetAuraColor(CallbackInfoReturnable<String> cir) {
        Minecraft mc = Minecraft.m_91087_();
        // Without mc.f_91073_ there are no players to search, so the original colour is used.
        if (mc.f_91073_ == null) return;

        // Find the player owning this character to read its ultra form state
        for (Player player : mc.f_91073_.m_6907_()) {
            LazyOptional<StatsData> opt = StatsProvider.get(StatsCapability.INSTANCE, player);
            if (opt.isPresent()) {
                StatsData data = opt.orElse(null);
                // This uses reference identity, not equals: the owner is the player whose
                // StatsData returns this same Character instance. The Object casts let the mixin
                // class be compared with the Character type at compile time.
                if (data != null && (Object) data.getCharacter() == (Object) this) {
                    IStatsDataExtras extras = (IStatsDataExtras) data;

                    // Instinct is checked first, so if both flags were set the ultrainstinct
                    // colours would win.
                    if (extras.dmzsuper$isUltraInstinctActive()) {
                        String form = extras.dmzsuper$getUltraInstinctForm();
                        // Any form name other than "mastered", null included, gets the sign
                        // colour; for example "sign" selects uiSignAuraColor.
                        if ("mastered".equals(form)) {
                            cir.setReturnValue(DMZSuperConfig.getString(
                                    DMZSuperConfig.COMMON.uiMasteredAuraColor,
                                    "uiMasteredAuraColor"
                            ));
                        } else {
                            cir.setReturnValue(DMZSuperConfig.getString(
                                    DMZSuperConfig.COMMON.uiSignAuraColor,
                                    "uiSignAuraColor"
                            ));
                        }
                    } else if (extras.dmzsuper$isUltraEgoActive()) {
                        String form = extras.dmzsuper$getUltraEgoForm();
                        if ("mastered".equals(form)) {
                            cir.setReturnValue(DMZSuperConfig.getString(
                                    DMZSuperConfig.COMMON.ueMasteredAuraColor,
                                    "ueMasteredAuraColor"
                            ));
                        } else {
                            cir.setReturnValue(DMZSuperConfig.getString(
                                    DMZSuperConfig.COMMON.ueSignAuraColor,
                                    "ueSignAuraColor"
                            ));
                        }
                    }
                    // Return once the owner is found, whether or not a colour was set, so the loop
                    // stops at the first match.
                    return;
                }
            }
        }
    }

    /**
     * This uses the same lookup and form choice as onGetAuraColor, but it converts the chosen hex
     * string before returning it, so both getters agree on the colour for a given state.
     */
    @Inject(method = "getRgbAuraColor", at = @At("HEAD"), cancellable = true)
    private void onGetRgbAuraColor(CallbackInfoReturnable<float[]> cir) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        for (Player player : mc.f_91073_.m_6907_()) {
            LazyOptional<StatsData> opt = StatsProvider.get(StatsCapability.INSTANCE, player);
            if (opt.isPresent()) {
                StatsData data = opt.orElse(null);
                if (data != null && (Object) data.getCharacter() == (Object) this) {
                    IStatsDataExtras extras = (IStatsDataExtras) data;

                    if (extras.dmzsuper$isUltraInstinctActive()) {
                        String form = extras.dmzsuper$getUltraInstinctForm();
                        String hex;
                        if ("mastered".equals(form)) {
                            hex = DMZSuperConfig.getString(
                                    DMZSuperConfig.COMMON.uiMasteredAuraColor,
                                    "uiMasteredAuraColor"
                            );
                        } else {
                            hex = DMZSuperConfig.getString(
                                    DMZSuperConfig.COMMON.uiSignAuraColor,
                                    "uiSignAuraColor"
                            );
                        }
                        // ColorUtils.hexToRgb turns the config string into the float array this
                        // getter returns.
                        cir.setReturnValue(ColorUtils.hexToRgb(hex));
                    } else if (extras.dmzsuper$isUltraEgoActive()) {
                        String form = extras.dmzsuper$getUltraEgoForm();
                        String hex;
                        if ("mastered".equals(form)) {
                            hex = DMZSuperConfig.getString(
                                    DMZSuperConfig.COMMON.ueMasteredAuraColor,
                                    "ueMasteredAuraColor"
                            );
                        } else {
                            hex = DMZSuperConfig.getString(
                                    DMZSuperConfig.COMMON.ueSignAuraColor,
                                    "ueSignAuraColor"
                            );
                        }
                        cir.setReturnValue(ColorUtils.hexToRgb(hex));
                    }
                    return;
                }
            }
        }
    }
}
