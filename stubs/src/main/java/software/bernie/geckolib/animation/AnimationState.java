// Stand-in for GeckoLib's per-frame animation state, a type the mod reaches only as its controller
// lambdas' parameter and never names.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public final class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final AnimationController<T> controller;
    private final GeoRenderState renderState;

    public AnimationState(T animatable, AnimationController<T> controller) {
        this(animatable, controller, null);
    }

    /** renderState: the frame's render state whose data tickets the handler reads, or null. */
    public AnimationState(T animatable, AnimationController<T> controller, GeoRenderState renderState) {
        this.animatable = animatable;
        this.controller = controller;
        this.renderState = renderState;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public AnimationController<T> controller() {
        return this.controller;
    }

    public <D> D getDataOrDefault(DataTicket<D> dataTicket, D defaultValue) {
        return this.renderState == null ? defaultValue : this.renderState.getOrDefaultGeckolibData(dataTicket, defaultValue);
    }

    /** Sets the controller's animation and keeps playing. */
    public PlayState setAndContinue(RawAnimation animation) {
        this.controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
