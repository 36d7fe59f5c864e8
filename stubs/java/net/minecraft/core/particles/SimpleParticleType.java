// Stand-in for Minecraft 1.20.1 (net.minecraft.core.particles): a particle type without options, its own options.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {

    /** The particle limit is not kept here. */
    public SimpleParticleType(boolean overrideLimiter) {
    }

    @Override
    public SimpleParticleType m_6012_() {
        return this;
    }
}
