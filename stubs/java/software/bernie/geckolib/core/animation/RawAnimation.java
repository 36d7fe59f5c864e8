// Stand-in for GeckoLib 4: an ordered list of animation stages, each an animation name and how it plays.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /** Adds an animation that loops. */
    public RawAnimation thenLoop(String animationName) {
        stages.add("loop " + animationName);
        return this;
    }

    @Override
    public String toString() {
        return String.join(", then ", stages);
    }
}
