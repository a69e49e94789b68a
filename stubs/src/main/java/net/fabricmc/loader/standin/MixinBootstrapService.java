// Stand-in for Fabric Loader's mixin service bootstrap.
package net.fabricmc.loader.standin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

/**
 * Points sponge-mixin at MixinService, and its bootstrap step does nothing.
 */
public class MixinBootstrapService implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "FabricLoaderStandIn";
    }

    @Override
    public String getServiceClassName() {
        return MixinService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
