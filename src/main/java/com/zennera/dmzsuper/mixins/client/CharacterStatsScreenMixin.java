/*
 * Adds a mastery section to the stats screen tooltip while Ultra Instinct or Ultra Ego is active.
 * The hook runs on the tooltip list just before the screen's first emptiness check, so the
 * appended lines are already present when the original method decides whether to draw the tooltip.
 */
package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.gui.character.CharacterStatsScreen;
import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.common.stats.IStatsDataExtras;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = CharacterStatsScreen.class, remap = false)
public abstract class CharacterStatsScreenMixin {

    @Shadow private StatsData statsData;

    @ModifyVariable(method = "renderStatsInfo", at = @At(value = "INVOKE", target = "Ljava/util/List;isEmpty()Z", ordinal = 0), ordinal = 0)
    private List<FormattedCharSequence> injectMasteryLines(List<FormattedCharSequence> tooltip) {
        // The cast below requires StatsData to implement IStatsDataExtras; without data, the list
        // is returned unchanged.
        if (this.statsData != null) {
            IStatsDataExtras dataExtras = (IStatsDataExtras) this.statsData;
            boolean uiActive = dataExtras.dmzsuper$isUltraInstinctActive();
            boolean ueActive = dataExtras.dmzsuper$isUltraEgoActive();

            // Ultra Instinct wins if both flags are set, so at most one mastery line is ever
            // added.
            if (uiActive) {
                this.addMasteryLine(tooltip, "ultrainstinct", "Ultra Instinct");
            } else if (ueActive) {
                this.addMasteryLine(tooltip, "ultraego", "Ultra Ego");
            }
        }
        return tooltip;
    }

    private void addMasteryLine(List tooltip, String masteryName, String displayName) {
        com.dragonminez.common.stats.character.Character character = this.statsData.getCharacter();
        // Both transformations are read from the "special" form group, keyed by the lowercase
        // mastery name passed in.
        double mastery = character.getFormMasteries().getMastery("special", masteryName);

        // A blank line separates the section from existing tooltip content, and is skipped when
        // the list starts empty.
        if (!tooltip.isEmpty()) {
            tooltip.add(Component.m_237113_(""));
        }

        tooltip.add(Component.m_237113_("Mastery:").m_130940_(ChatFormatting.GOLD));
        // Locale.US keeps a dot as the decimal mark, so a mastery of 73.456 shows as "Ultra Ego:
        // 73.46 / 100" on any locale.
        MutableComponent line = Component.m_237113_("  ")
                .m_7220_(Component.m_237113_(displayName).m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(": "))
                .m_7220_(Component.m_237113_(String.format(Locale.US, "%.2f", mastery)).m_130940_(ChatFormatting.AQUA))
                .m_7220_(Component.m_237113_(" / 100").m_130940_(ChatFormatting.AQUA));

        tooltip.add(line);
    }
}
