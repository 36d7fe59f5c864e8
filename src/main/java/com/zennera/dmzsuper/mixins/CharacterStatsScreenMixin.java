/*
 * Adds a form-mastery section to the character stats tooltip by changing the tooltip list in
 * renderStatsInfo just before its first emptiness check. At most one section is added: Ultra
 * Instinct if it is active, otherwise Ultra Ego if that is active. The value comes from the
 * "special" group of the character's form masteries.
 */
package com.zennera.dmzsuper.mixins;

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

	/**
	 * The target screen's stats; when null, the tooltip is returned unchanged.
	 */
	@Shadow private StatsData statsData;

	/**
	 * Runs at the first isEmpty call in the method and replaces the first List local.
	 */
	@ModifyVariable(
			method = "renderStatsInfo",
			at = @At(value = "INVOKE", target = "Ljava/util/List;isEmpty()Z", ordinal = 0),
			ordinal = 0
	)
	private List<FormattedCharSequence> injectMasteryLines(List<FormattedCharSequence> tooltip) {
		if (this.statsData != null) {
			// The cast assumes the stats data implements IStatsDataExtras and would throw
			// otherwise.
			IStatsDataExtras dataExtras = (IStatsDataExtras) this.statsData;
			
			boolean uiActive = dataExtras.dmzsuper$isUltraInstinctActive();
			boolean ueActive = dataExtras.dmzsuper$isUltraEgoActive();

			// If both forms report active, Ultra Instinct wins.
			if (uiActive) {
				addMasteryLine(tooltip, "ultrainstinct", "Ultra Instinct");
			} else if (ueActive) {
				addMasteryLine(tooltip, "ultraego", "Ultra Ego");
			}
		}
		return tooltip;
	}

	private void addMasteryLine(List<FormattedCharSequence> tooltip, String masteryName, String displayName) {

		double mastery = this.statsData.getCharacter().getFormMasteries()
				.getMastery("special", masteryName);

		// Añadir un espacio para que no se junte con la pasiva anterior
		if (!tooltip.isEmpty()) {
			tooltip.add(Component.m_237113_("").m_7532_());
		}

		tooltip.add(Component.m_237113_("Mastery:").m_130940_(ChatFormatting.GOLD).m_7532_());

		// Locale.US keeps a dot separator, so a mastery of 42.5 for Ultra Ego shows as "  Ultra
		// Ego: 42.50 / 100".
		MutableComponent masteryLine = Component.m_237113_("  ")
				.m_7220_(Component.m_237113_(displayName).m_130940_(ChatFormatting.GRAY))
				.m_7220_(Component.m_237113_(": "))
				.m_7220_(Component.m_237113_(String.format(Locale.US, "%.2f", mastery))
						.m_130940_(ChatFormatting.AQUA))
				.m_7220_(Component.m_237113_(" / 100").m_130940_(ChatFormatting.AQUA));

		tooltip.add(masteryLine.m_7532_());

	}
}
