// Stand-in for DragonMineZ: the space pod a player rides to travel between planets.
package com.dragonminez.common.init.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SpacePodEntity extends Entity {

    public SpacePodEntity(EntityType<? extends SpacePodEntity> type, Level level) {
        super(type, level);
    }
}
