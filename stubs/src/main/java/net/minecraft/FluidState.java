// Stand-in for the game's fluid state, a type the mod reaches only through class_1937.method_8316; written from
// the mod's calls: the fluid at a position, or none.
package net.minecraft;

public final class FluidState {
    static final FluidState EMPTY = new FluidState(null);

    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean method_15767(class_6862<?> tag) {
        return fluid != null && fluid.isIn(tag);
    }

    public boolean method_15769() {
        return fluid == null;
    }
}
