// Stand-in for DragonMineZ: DMZ's per-tick player work on the server (action charge, form stamina drain, stats sync).
package com.dragonminez.server.events.players;

import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.character.Character;
import com.dragonminez.common.stats.character.Resources;
import com.dragonminez.common.stats.extras.ActionMode;
import com.dragonminez.server.events.players.actionmode.StackFormModeHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TickHandler {
    /** Action charge gained per tick while charging. */
    private static final int CHARGE_PER_TICK = 5;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            StatsData data = StatsProvider.get(StatsCapability.INSTANCE, player).orElse(null);
            if (data != null && data.getStatus().isHasCreatedCharacter()) {
                tick(player, data);
            }
        }
    }

    private static void tick(ServerPlayer player, StatsData data) {
        Resources resources = data.getResources();
        Character character = data.getCharacter();

        if (data.getStatus().isActionCharging() && data.getStatus().getSelectedAction() == ActionMode.STACK) {
            resources.setActionCharge(resources.getActionCharge() + CHARGE_PER_TICK);
            if (resources.getActionCharge() >= 100) {
                resources.setActionCharge(0);
                StackFormModeHandler.attemptTransform(player, data);
            }
        }

        if (player.f_19797_ % 20 == 0) {
            double drain = 0;
            FormConfig.FormData form = character.hasActiveForm() ? character.getActiveFormData() : null;
            FormConfig.FormData stackForm = character.hasActiveStackForm() ? character.getActiveStackFormData() : null;
            if (form != null) drain += form.getStaminaDrain();
            if (stackForm != null) drain += stackForm.getStaminaDrain();
            if (drain > 0) {
                resources.setCurrentStamina((float) (resources.getCurrentStamina() - drain));
                if (resources.getCurrentStamina() <= 0) {
                    character.clearActiveForm();
                    character.clearActiveStackForm();
                    player.m_5661_(Component.m_237115_("message.dragonminez.form.no_stamina"), true);
                }
            } else {
                resources.setCurrentStamina(Math.min(data.getMaxStamina(), resources.getCurrentStamina() + 1));
            }
            NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(player), player);
        }
    }
}
