/*
 * Builds the radial-menu category for the ultra forms. It adds one entry for each of the
 * "ultrainstinct" and "ultraego" skills the player holds at level 1 or higher, then always adds a
 * toggle between the "sign" and "mastered" variants. Two static fields, the chosen group and the
 * mastered flag, are shared by every child node and outlive any single menu instance. Selecting an
 * entry or the toggle updates them, sends a SelectFormC2S with the group and variant, and calls
 * invalidate on the enclosing category. A double-select on a form entry also sends an
 * instant-transform action.
 */
package com.zennera.dmzsuper.client.gui.radial.nodes;

import com.dragonminez.client.gui.radial.AbstractRadialNode;
import com.dragonminez.client.gui.radial.FormPreview;
import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.client.gui.radial.nodes.CategoryNode;
import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.network.C2S.ExecuteActionC2S;
import com.dragonminez.common.network.C2S.SelectFormC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.extras.ActionMode;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class UltraFormsNode extends CategoryNode {
    /**
     * Static, so it belongs to the class rather than to one menu instance. It defaults to Ultra
     * Instinct even when the player lacks that skill, and the toggle then checks that skill's
     * level.
     */
    private static String selectedGroup = "ultrainstinct";
    /**
     * Chooses between the variant strings "sign" and "mastered". buildChildren forces it back to
     * false when the selected group's skill is below level 2.
     */
    private static boolean isMastered = false;

    public UltraFormsNode() {
        super(Component.m_237113_("Ultra Forms"), ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/radial/ultra.png"));
    }

    @Override
    protected List<RadialNode> buildChildren(StatsData stats) {
        List<RadialNode> list = new ArrayList<>();

        // Level 1 shows the entry, and level 2 (checked below) allows the mastered variant. For
        // example, "ultraego" at level 1 gives hasUE true and hasMasteredUE false.
        boolean hasUI = stats.getSkills().hasSkill("ultrainstinct") && stats.getSkills().getSkillLevel("ultrainstinct") >= 1;
        boolean hasUE = stats.getSkills().hasSkill("ultraego") && stats.getSkills().getSkillLevel("ultraego") >= 1;

        // Check if the currently selected skill is mastered
        boolean hasMasteredUI = stats.getSkills().hasSkill("ultrainstinct") && stats.getSkills().getSkillLevel("ultrainstinct") >= 2;
        boolean hasMasteredUE = stats.getSkills().hasSkill("ultraego") && stats.getSkills().getSkillLevel("ultraego") >= 2;

        // If the skill for the selected group is absent or below level 2, fall back to "sign"
        // before any child reads isMastered.
        if (isMastered && "ultrainstinct".equals(selectedGroup) && !hasMasteredUI) {
            isMastered = false;
        }
        // Both checks can only clear the flag. For example, if mastered Ultra Ego was chosen and
        // that skill is now level 1, this build shows and sends "sign" again.
        if (isMastered && "ultraego".equals(selectedGroup) && !hasMasteredUE) {
            isMastered = false;
        }

        // Ultra Instinct Node
        if (hasUI) {
            // These anonymous nodes read selectedGroup and isMastered when each method runs, not
            // when the node is built. That is how label, preview and onSelect see the latest
            // toggle state.
            list.add(new AbstractRadialNode() {
                @Override
                public Component label(StatsData stats) {
                    return Component.m_237113_("Ultra Instinct");
                }

                @Override
                public ResourceLocation icon(StatsData stats) {
                    // With no config for the group, an empty form type is passed to
                    // iconForFormType.
                    FormConfig config = ConfigManager.getStackFormGroup("ultrainstinct");
                    String formType = config != null ? config.getFormType() : "";
                    return iconForFormType(formType);
                }

                @Override
                public boolean active(StatsData stats) {
                    // Reflects only the client-side choice. labelColor also needs the character's
                    // stored state to agree.
                    return "ultrainstinct".equals(selectedGroup);
                }

                @Override
                public int labelColor(StatsData stats) {
                    com.dragonminez.common.stats.character.Character character = stats.getCharacter();
                    ActionMode mode = stats.getStatus().getSelectedAction();
                    // Green (0x2BFF00) needs three things: the action mode is STACK, the
                    // character's stored stack group matches ignoring case, and this entry is the
                    // client-side choice. Otherwise the label is white.
                    boolean isReallySelected = (mode == ActionMode.STACK) &&
                            "ultrainstinct".equalsIgnoreCase(character.getSelectedStackFormGroup());
                    return (isReallySelected && active(stats)) ? 0x2BFF00 : 0xFFFFFF;
                }

                @Override
                public void onSelect(StatsData stats) {
                    // The group is set before the packet so the request and later active() checks
                    // agree. The variant sent follows the shared flag, so picking a group keeps
                    // the current sign/mastered choice.
                    selectedGroup = "ultrainstinct";
                    String currentForm = isMastered ? "mastered" : "sign";
                    NetworkHandler.sendToServer(new SelectFormC2S("ultrainstinct", currentForm, true));
                    playClick();
                    UltraFormsNode.this.invalidate();
                }

                @Override
                public void onDoubleSelect(StatsData stats) {
                    selectedGroup = "ultrainstinct";
                    String currentForm = isMastered ? "mastered" : "sign";
                    NetworkHandler.sendToServer(new SelectFormC2S("ultrainstinct", currentForm, true));
                    // The selection packet goes first, then the transform request. Unlike
                    // onSelect, nothing is invalidated here.
                    NetworkHandler.sendToServer(new ExecuteActionC2S(ExecuteActionC2S.ActionType.INSTANT_TRANSFORM));
                    playToggle(true);
                }

                @Override
                public String orderKey() { return "1_ui_select"; }

                @Override
                public FormPreview preview(StatsData stats) {
                    return new FormPreview("ultrainstinct", isMastered ? "mastered" : "sign", true);
                }
            });
        }

        // Ultra Ego Node
        if (hasUE) {
            // Mirrors the Ultra Instinct entry with "ultraego" swapped in. An edit to one usually
            // needs the same edit in the other.
            list.add(new AbstractRadialNode() {
                @Override
                public Component label(StatsData stats) {
                    return Component.m_237113_("Ultra Ego");
                }

                @Override
                public ResourceLocation icon(StatsData stats) {
                    FormConfig config = ConfigManager.getStackFormGroup("ultraego");
                    String formType = config != null ? config.getFormType() : "";
                    return iconForFormType(formType);
                }

                @Override
                public boolean active(StatsData stats) {
                    return "ultraego".equals(selectedGroup);
                }

                @Override
                public int labelColor(StatsData stats) {
                    com.dragonminez.common.stats.character.Character character = stats.getCharacter();
                    ActionMode mode = stats.getStatus().getSelectedAction();
                    boolean isReallySelected = (mode == ActionMode.STACK) &&
                            "ultraego".equalsIgnoreCase(character.getSelectedStackFormGroup());
                    return (isReallySelected && active(stats)) ? 0x2BFF00 : 0xFFFFFF;
                }

                @Override
                public void onSelect(StatsData stats) {
                    selectedGroup = "ultraego";
                    String currentForm = isMastered ? "mastered" : "sign";
                    NetworkHandler.sendToServer(new SelectFormC2S("ultraego", currentForm, true));
                    playClick();
                    UltraFormsNode.this.invalidate();
                }

                @Override
                public void onDoubleSelect(StatsData stats) {
                    selectedGroup = "ultraego";
                    String currentForm = isMastered ? "mastered" : "sign";
                    NetworkHandler.sendToServer(new SelectFormC2S("ultraego", currentForm, true));
                    NetworkHandler.sendToServer(new ExecuteActionC2S(ExecuteActionC2S.ActionType.INSTANT_TRANSFORM));
                    playToggle(true);
                }

                @Override
                public String orderKey() { return "2_ue_select"; }

                @Override
                public FormPreview preview(StatsData stats) {
                    return new FormPreview("ultraego", isMastered ? "mastered" : "sign", true);
                }
            });
        }

        // Toggle Sign / Mastered Node
        list.add(new AbstractRadialNode() {
            @Override
            public Component label(StatsData stats) {
                // Label and icon name the current variant, not the one a press would switch to.
                return Component.m_237113_(isMastered ? "Mastered" : "Sign");
            }
            @Override
            public ResourceLocation icon(StatsData stats) {
                return ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/radial/" + (isMastered ? "mastered" : "sign") + ".png");
            }
            @Override
            public void onSelect(StatsData stats) {
                // Determine if sign or mastered is applicable
                boolean canMaster = stats.getSkills().hasSkill(selectedGroup) && stats.getSkills().getSkillLevel(selectedGroup) >= 2;
                // Going from mastered back to sign is never blocked. Only the move to mastered
                // needs the skill at level 2 or higher.
                if (!canMaster && !isMastered) {
                    // Cannot set to mastered if requirements not met
                    playClick();
                    // Refusal still plays the click, but it sends no packet and does not
                    // invalidate.
                    return;
                }
                // Example: the group is "ultrainstinct" at level 2 and the flag is false. It
                // becomes true and sends ("ultrainstinct", "mastered", true). Turning mastered off
                // skips the level check entirely.
                isMastered = !isMastered;
                String currentForm = isMastered ? "mastered" : "sign";
                NetworkHandler.sendToServer(new SelectFormC2S(selectedGroup, currentForm, true));
                playClick();
                UltraFormsNode.this.invalidate();
            }
            @Override
            public void onDoubleSelect(StatsData stats) {
                // A double-select just toggles once, like a single press. The toggle never sends
                // an instant transform.
                onSelect(stats);
            }
            @Override
            public String orderKey() { return "3_variant_toggle"; }
        });

        // Always holds at least the toggle entry, even when the player has neither skill.
        return list;
    }
}
