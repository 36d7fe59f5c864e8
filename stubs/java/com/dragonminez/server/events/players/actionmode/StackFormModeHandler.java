// Stand-in for DragonMineZ: the stack action mode, where a full action charge takes the next stack form.
package com.dragonminez.server.events.players.actionmode;

import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.character.Character;
import com.dragonminez.common.util.TransformationsHelper;

import net.minecraft.server.level.ServerPlayer;

public class StackFormModeHandler {

    public static void attemptTransform(ServerPlayer player, StatsData data) {
        FormConfig.FormData next = TransformationsHelper.getNextAvailableStackForm(data);
        if (next == null) return;
        Character character = data.getCharacter();
        String group = character.hasActiveStackForm() ? character.getActiveStackFormGroup() : character.getSelectedStackFormGroup();
        if (TransformationsHelper.transform(player, data, group, next, true)) {
            NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(player), player);
        }
    }
}
