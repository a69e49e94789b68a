// Stand-in for GeckoLib's GeoRenderState, written from the mod's calls: the data tickets a render
// state carries. The game's entity render state (class_10017) implements it.
package software.bernie.geckolib.renderer.base;

import software.bernie.geckolib.constant.dataticket.DataTicket;

public interface GeoRenderState {
    <D> void addGeckolibData(DataTicket<D> dataTicket, D data);

    /** The value added under this ticket, or the default if none was. */
    <D> D getOrDefaultGeckolibData(DataTicket<D> dataTicket, D defaultValue);
}
