// Stand-in for DragonMineZ: a player's action request (instant transform, start or stop charging).
package com.dragonminez.common.network.C2S;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.character.Character;
import com.dragonminez.common.stats.extras.ActionMode;
import com.dragonminez.common.util.TransformationsHelper;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ExecuteActionC2S {
    public enum ActionType {
        INSTANT_TRANSFORM,
        START_ACTION_CHARGE,
        STOP_ACTION_CHARGE,
        START_KI_CHARGE,
        STOP_KI_CHARGE
    }

    private ActionType action;

    public ExecuteActionC2S(ActionType action) {
        this.action = action;
    }

    public ExecuteActionC2S(FriendlyByteBuf buf) {
        this.action = ActionType.valueOf(buf.m_130277_());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(action.name());
    }

    /** The first lambda here is the instance method lambda$handle$0(ServerPlayer, StatsData) that runs the action. */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        BiConsumer<ServerPlayer, StatsData> run = (player, data) -> {
            if (this.action == ActionType.INSTANT_TRANSFORM) {
                Character character = data.getCharacter();
                if (data.getStatus().getSelectedAction() == ActionMode.STACK && !character.getSelectedStackFormGroup().isEmpty()) {
                    instantTransformStackForm(player, data);
                } else {
                    FormConfig group = ConfigManager.getFormGroup(character.getSelectedFormGroup());
                    FormConfig.FormData next = group == null ? null : group.getForm(character.getSelectedForm());
                    if (next != null) TransformationsHelper.transform(player, data, character.getSelectedFormGroup(), next, false);
                }
            } else if (this.action == ActionType.START_ACTION_CHARGE || this.action == ActionType.STOP_ACTION_CHARGE) {
                data.getStatus().setActionCharging(this.action == ActionType.START_ACTION_CHARGE);
                if (this.action == ActionType.STOP_ACTION_CHARGE) data.getResources().setActionCharge(0);
            } else {
                data.getStatus().setChargingKi(this.action == ActionType.START_KI_CHARGE);
            }
            NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(player), player);
        };
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> run.accept(player, data));
        });
        context.setPacketHandled(true);
    }

    /** Instant transform into the next stack form of the active (else selected) stack form group. */
    private static boolean instantTransformStackForm(ServerPlayer player, StatsData data) {
        Character character = data.getCharacter();
        String group = character.hasActiveStackForm() ? character.getActiveStackFormGroup() : character.getSelectedStackFormGroup();
        FormConfig.FormData next = TransformationsHelper.getNextAvailableStackForm(data);
        if (next == null) return false;
        return TransformationsHelper.transform(player, data, group, next, true);
    }
}
