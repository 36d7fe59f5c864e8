// Stand-in for DragonMineZ (client events): while the client player charges ki, spawns aura particles in the character's ki colour through Minecraft's particle engine.
package com.dragonminez.client.events;

import com.dragonminez.client.util.ColorUtils;
import com.dragonminez.common.init.MainParticles;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class AuraRenderHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !event.player.m_9236_().f_46443_) return;
        Player player = event.player;
        StatsData data = StatsProvider.get(StatsCapability.INSTANCE, player).orElse(null);
        if (data == null || !data.getStatus().isHasCreatedCharacter() || !data.getStatus().isChargingKi()) return;

        float[] rgb = getInterpolatedKiColor(player, data, 1.0F);
        int color = ((int) (rgb[0] * 255) << 16) | ((int) (rgb[1] * 255) << 8) | (int) (rgb[2] * 255);
        spawnCalmAuraParticle(player, 1.0F, color);
    }

    private static void spawnPassiveDivineParticle(Player player, float totalScale, int colorHex) {
        spawn(player, MainParticles.DIVINE.get(), totalScale, colorHex);
    }

    private static void spawnCalmAuraParticle(Player player, float totalScale, int colorHex) {
        spawn(player, MainParticles.AURA.get(), totalScale, colorHex);
    }

    private static void spawn(Player player, net.minecraft.core.particles.ParticleOptions type, float totalScale, int colorHex) {
        RandomSource random = player.m_217043_();
        double x = player.m_20185_() + (random.m_188500_() - 0.5) * player.m_20205_() * totalScale;
        double y = player.m_20186_() + random.m_188500_() * 1.8 * totalScale;
        double z = player.m_20189_() + (random.m_188500_() - 0.5) * player.m_20205_() * totalScale;
        Minecraft.m_91087_().f_91061_.m_107370_(type, x, y, z,
                ((colorHex >> 16) & 0xFF) / 255.0F, ((colorHex >> 8) & 0xFF) / 255.0F, (colorHex & 0xFF) / 255.0F);
    }

    /** The ki colour for this frame: the character's base ki colour (DMZ blends no second colour here). */
    private static float[] getInterpolatedKiColor(Player player, StatsData data, float partialTick) {
        return ColorUtils.hexToRgb(getBaseKiColorHex(data));
    }

    private static String getBaseKiColorHex(StatsData data) {
        return data.getCharacter().getAuraColor();
    }
}
