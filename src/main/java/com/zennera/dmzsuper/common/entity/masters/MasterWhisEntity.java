/*
 * Whis variant of the shared master NPC, naming itself "Whis" and running only a looping idle
 * animation on a single GeckoLib controller.
 */
package com.zennera.dmzsuper.common.entity.masters;

import com.dragonminez.common.init.entities.MastersEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class MasterWhisEntity extends MastersEntity {

    public MasterWhisEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.masterName = "Whis";
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 starts the idle loop at once; setAndContinue keeps the
        // controller playing it on every animation pass.
        controllers.add(new AnimationController<>(this, "controller", 0, event ->
                event.setAndContinue(RawAnimation.begin().thenLoop("animation.base.idle"))
        ));
    }
}
