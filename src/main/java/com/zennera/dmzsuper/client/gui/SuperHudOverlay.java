/*
 * Draws up to two text bars for the local player near the bottom center of the HUD: Ultra Ego rage
 * and Ultra Instinct physical exhaustion. The overlay is registered above all others and reads the
 * stats capability on every render, drawing only when the capability is present. Resources are
 * cast to IResourcesExtras to reach the dmzsuper values, and each drawn bar pushes the next one 12
 * pixels higher.
 */
package com.zennera.dmzsuper.client.gui;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SuperHudOverlay {

    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("super_status_bars", HUD_STATUS);
    }

    public static final IGuiOverlay HUD_STATUS = (gui, guiGraphics, partialTick, width, height) -> {
        Minecraft mc = Minecraft.m_91087_();
        // Drawing is skipped while f_91074_ is null, since the stats lookup below needs it.
        if(mc.f_91074_ == null) return;

        StatsProvider.get(StatsCapability.INSTANCE, mc.f_91074_).ifPresent(data -> {
            renderStatusBars(width, height, guiGraphics, mc, data);
        });
    };

    /**
     * Treats current as a percent of total segments. current 45 with total 10 gives (int)4.5 = 4
     * filled and 6 empty. Values of 100 or more fill every segment, and zero or negative values
     * fill none.
     */
    private static String getProgressBar(int current, int total, String filledChar, String emptyChar) {
        StringBuilder sb = new StringBuilder();
        int filledAmount = (int)(current / 100.0 * total);
        for(int i = 0; i < total; i++) {
            if (i < filledAmount) {
                sb.append(filledChar);
            } else {
                sb.append(emptyChar);
            }
        }
        return sb.toString();
    }

    private static void renderStatusBars(int width, int height, GuiGraphics guiGraphics, Minecraft mc, StatsData data) {
        IResourcesExtras resources = (IResourcesExtras) data.getResources();
        String activeStackGroup = data.getCharacter().getActiveStackFormGroup();
        String activeStackForm = data.getCharacter().getActiveStackForm();

        // A form counts as active only when the stack group matches and a non-empty form name is
        // set; a null group simply fails equals.
        boolean isUIActive = "ultrainstinct".equals(activeStackGroup) && activeStackForm != null && !activeStackForm.isEmpty();
        boolean isUEActive = "ultraego".equals(activeStackGroup) && activeStackForm != null && !activeStackForm.isEmpty();

        double exhaustion = resources.dmzsuper$getCurrentPhysicalExhaustion();
        double rage = resources.dmzsuper$getUltraEgoRage();

        int x = width / 2;
        int y = height - 55;
        int verticalOffset = 0;

        // Ira de Ultra Ego (se muestra si se está usando o si la ira persiste por encima de 1.0)
        if (isUEActive || rage > 1.0) {
            boolean isMastered = "mastered".equals(activeStackForm);
            double maxRage = isMastered ? 3.5 : 2.5;
            // Rage maps from 1.0 up to a cap of 3.5 when mastered, else 2.5, and is clamped to
            // 0..100. Unmastered rage 1.75 gives (0.75 / 1.5) * 100 = 50%.
            double ragePct = Math.max(0.0, Math.min(100.0, ((rage - 1.0) / (maxRage - 1.0)) * 100.0));
            String bar = getProgressBar((int) ragePct, 10, "§5|", "§7.");
            Component text = Component.m_237110_("gui.dmzsuper.ultraego.rage_bar", bar, String.format("%.2f", ragePct));
            guiGraphics.m_280653_(mc.f_91062_, text, x, y - verticalOffset, 0xFFFFFF);
            verticalOffset += 12;
        }

        // Fatiga Física de Ultra Instinct (se muestra si se está usando o si la fatiga persiste por encima de 0)
        if (isUIActive || exhaustion > 0) {
            // Exhaustion is used directly as the percent and truncated to int, so 37.8 fills 3 of
            // 10 segments while the label shows 37.80.
            String bar = getProgressBar((int) exhaustion, 10, "§c|", "§7.");
            Component text = Component.m_237110_("gui.dmzsuper.ultrainstinct.exhaustion_bar", bar, String.format("%.2f", exhaustion));
            guiGraphics.m_280653_(mc.f_91062_, text, x, y - verticalOffset, 0xFFFFFF);
            verticalOffset += 12;
        }
    }
}
