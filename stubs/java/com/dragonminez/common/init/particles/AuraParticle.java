// Stand-in for DragonMineZ: the aura wisp particle, sized to its owner.
package com.dragonminez.common.init.particles;

import net.minecraft.client.particle.Particle;

public class AuraParticle extends Particle {
    public void resize(float scale) {
    }
}
