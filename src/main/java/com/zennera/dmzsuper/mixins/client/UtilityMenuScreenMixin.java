/*
 * Replaces the third base node of the utility radial menu with an UltraFormsNode once that menu
 * has built its nodes. This happens only when the local player holds "ultrainstinct" or "ultraego"
 * above level 0.
 */
package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.gui.UtilityMenuScreen;
import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.zennera.dmzsuper.client.gui.radial.nodes.UltraFormsNode;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = UtilityMenuScreen.class, remap = false)
public class UtilityMenuScreenMixin {

    @Shadow private List<RadialNode> baseNodes;

    @Inject(method = "buildBaseNodes", at = @At("TAIL"))
    private void onBuildBaseNodes(CallbackInfo ci) {
        // The size check guarantees that index 2 exists before it is overwritten.
        if (baseNodes != null && baseNodes.size() > 2) {
            // Buscamos al jugador y verificamos si tiene Ultra Instinto O Ultra Ego
            Minecraft mc = Minecraft.m_91087_();
            // With no local player, such as before a world is joined, the base nodes are left as
            // built.
            if (mc.f_91074_ != null) {
                // If the player has no stats capability, ifPresent skips the lambda and nothing
                // changes.
                StatsProvider.get(StatsCapability.INSTANCE, mc.f_91074_).ifPresent((StatsData data) -> {
                    // Level must be above 0, so a skill held at level 0 (bought but not started)
                    // does not count.
                    boolean hasUI = data.getSkills().hasSkill("ultrainstinct") && data.getSkills().getSkillLevel("ultrainstinct") > 0;
                    boolean hasUE = data.getSkills().hasSkill("ultraego") && data.getSkills().getSkillLevel("ultraego") > 0;

                    // Either skill is enough. A player with only Ultra Ego level 1 still gets the
                    // replaced node.
                    if (hasUI || hasUE) {
                        // Sobrescribimos el tercer nodo base (índice 2) con nuestra rueda interactiva
                        baseNodes.set(2, new UltraFormsNode());
                    }
                });
            }
        }
    }
}
