// Stand-in for DragonMineZ: DMZ's damage rule; an attacker's STR multiplier raises the damage, the victim's DEF multiplier lowers it.
package com.dragonminez.server.events.players.combat;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CombatEvent {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        float amount = event.getAmount();
        Entity attacker = event.getSource().m_7639_();
        StatsData attackerData = attacker == null ? null : StatsProvider.get(StatsCapability.INSTANCE, attacker).orElse(null);
        if (attackerData != null && attackerData.getStatus().isHasCreatedCharacter()) {
            amount *= (float) attackerData.getTotalMultiplier("STR");
        }
        StatsData victimData = StatsProvider.get(StatsCapability.INSTANCE, event.getEntity()).orElse(null);
        if (victimData != null && victimData.getStatus().isHasCreatedCharacter()) {
            amount /= (float) Math.max(1.0, victimData.getTotalMultiplier("DEF"));
        }
        event.setAmount(amount);
    }
}
