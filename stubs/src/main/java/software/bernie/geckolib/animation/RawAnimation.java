// Stand-in for GeckoLib's RawAnimation, written from the mod's calls: a sequence of named
// animations, each played once or looped.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    public record Stage(String animation, boolean loop) {
    }

    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animation) {
        this.stages.add(new Stage(animation, false));
        return this;
    }

    public RawAnimation thenLoop(String animation) {
        this.stages.add(new Stage(animation, true));
        return this;
    }

    public List<Stage> getStages() {
        return this.stages;
    }
}
