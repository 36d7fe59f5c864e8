// Stand-in for DragonMineZ: DMZ's particle types, registered through a DeferredRegister.
package com.dragonminez.common.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MainParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "dragonminez");

    public static final RegistryObject<SimpleParticleType> DIVINE = PARTICLE_TYPES.register("divine", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> AURA = PARTICLE_TYPES.register("aura", () -> new SimpleParticleType(false));
}
