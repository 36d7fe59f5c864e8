package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.client.gui.radial.nodes.FormGroupHeadNode;
import com.dragonminez.client.gui.radial.nodes.StackSkillNode;
import com.dragonminez.common.stats.StatsData;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StackSkillNode.class, remap = false)
public class StackSkillNodeMixin {

    /**
     * Runs on the returned list and strips the ultrainstinct and ultraego group heads, so those
     * forms never show in this stack wheel.
     */
    @Inject(method = "buildChildren", at = @At("RETURN"), cancellable = true)
    private void onBuildChildren(StatsData stats, CallbackInfoReturnable<List<RadialNode>> cir) {
        // Copiamos la lista original que el motor de la rueda le quiere entregar
        List<RadialNode> original = new ArrayList<>(cir.getReturnValue());
        boolean changed = false;

        RadialNode uiNode = null;
        RadialNode ueNode = null;

        // Buscamos los botones exactos en la rueda
        for (RadialNode node : original) {
            if (node instanceof FormGroupHeadNode) {
                // A node must be a FormGroupHeadNode and match the exact order key to be removed.
                if ("group:stack:ultrainstinct".equals(node.orderKey())) {
                    uiNode = node;
                } else if ("group:stack:ultraego".equals(node.orderKey())) {
                    ueNode = node;
                }
            }
        }

        // Si encontramos cualquiera de los dos botones, los eliminamos forzosamente
        if (uiNode != null) {
            original.remove(uiNode);
            changed = true;
        }
        if (ueNode != null) {
            original.remove(ueNode);
            changed = true;
        }

        // Le devolvemos al juego la nueva lista depurada
        if (changed) {
            // The return value is replaced only when at least one node was removed.
            cir.setReturnValue(original);
        }
    }
}
