// Stand-in for DragonMineZ: the small divine spark particle, sized to its owner.
package com.dragonminez.common.init.particles;

import net.minecraft.client.particle.Particle;

public class DivineParticle extends Particle {
    public void resize(float scale) {
    }
}
