// Stand-in for GeckoLib 4: an object with animation controllers.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    /** Adds this object's animation controllers. */
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);
}
