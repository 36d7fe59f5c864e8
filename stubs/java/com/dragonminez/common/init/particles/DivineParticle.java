// Stand-in for DragonMineZ: the small divine spark particle, sized to its owner.
package com.dragonminez.common.init.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;

public class DivineParticle extends Particle {
    private float scale = 1.0F;

    public DivineParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public void resize(float scale) {
        this.scale = scale;
    }
}
