// Stand-in for the game's entity render state (class_10017), written from the mod's calls: what a
// renderer extracted from an entity for one frame, plus the GeckoLib data tickets it carries.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class class_10017 implements GeoRenderState {
    // Interpolated position.
    public double field_53325;
    public double field_53326;
    public double field_53327;
    // The type of the entity this state was extracted from; the dispatcher finds the renderer by it.
    class_1299<?> entityType;
    private final Map<DataTicket<?>, Object> geckolibData = new HashMap<>();

    @Override
    public <D> void addGeckolibData(DataTicket<D> dataTicket, D data) {
        geckolibData.put(dataTicket, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <D> D getOrDefaultGeckolibData(DataTicket<D> dataTicket, D defaultValue) {
        return geckolibData.containsKey(dataTicket) ? (D) geckolibData.get(dataTicket) : defaultValue;
    }
}
