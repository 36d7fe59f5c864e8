// Stand-in for Minecraft 1.20.1 (net.minecraft.client.particle): a particle; nothing makes, moves or draws one here.
package net.minecraft.client.particle;

public abstract class Particle {
    /** setParticleSpeed */
    public void m_172260_(double xd, double yd, double zd) {
    }
}
