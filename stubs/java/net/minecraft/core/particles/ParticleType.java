// Stand-in for Minecraft 1.20.1 (net.minecraft.core.particles): a particle type, registered by id.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
