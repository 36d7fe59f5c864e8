/*
 * Beerus variant of the shared master NPC. It names itself after the parent constructor and plays
 * two looping GeckoLib animations, idle and tail, on separate controllers so both run at once.
 */
package com.zennera.dmzsuper.common.entity.masters;

import com.dragonminez.common.init.entities.MastersEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class MasterBeerusEntity extends MastersEntity {

    public MasterBeerusEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Set after super returns, so anything the parent constructor does with masterName sees
        // the parent's value, not "Beerus".
        this.masterName = "Beerus";
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, event ->
                event.setAndContinue(RawAnimation.begin().thenLoop("animation.base.idle"))
        ));
        // Needs a controller name distinct from "controller" so the tail loop plays alongside the
        // idle one.
        controllers.add(new AnimationController<>(this, "tail", 0, event ->
                event.setAndContinue(RawAnimation.begin().thenLoop("animation.base.tail"))
        ));
    }
}
