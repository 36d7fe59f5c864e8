// Stand-in for Minecraft 1.20.1 (net.minecraft.client.particle): records each particle asked for (type, position, parameters) as a line; no provider makes particle objects here.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final List<String> recorded = new ArrayList<>();

    /**
     * createParticle: records the request. The last three values are the speed, which DMZ's
     * particles read as an RGB colour, so that reading is shown too when they all lie in 0..1.
     * With no particle provider registered the result is null, as in Minecraft.
     */
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(options.m_6012_());
        String line = String.format(Locale.ROOT, "particle %s at %.2f %.2f %.2f params %.2f %.2f %.2f",
                id != null ? id : options, x, y, z, xd, yd, zd);
        if (inUnit(xd) && inUnit(yd) && inUnit(zd)) {
            line += String.format(" colour #%02X%02X%02X", Math.round(xd * 255), Math.round(yd * 255), Math.round(zd * 255));
        }
        recorded.add(line);
        return null;
    }

    private static boolean inUnit(double v) {
        return v >= 0 && v <= 1;
    }

    /** Host: the particles asked for so far, oldest first; the host may clear it. */
    public List<String> recorded() {
        return recorded;
    }
}
