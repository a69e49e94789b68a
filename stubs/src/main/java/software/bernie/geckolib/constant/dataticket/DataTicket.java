// Stand-in for GeckoLib's DataTicket, written from the mod's calls: a named key for one value a
// renderer carries on a render state (compared by identity).
package software.bernie.geckolib.constant.dataticket;

public final class DataTicket<D> {
    private final String id;
    private final Class<D> objectType;

    private DataTicket(String id, Class<D> objectType) {
        this.id = id;
        this.objectType = objectType;
    }

    public static <D> DataTicket<D> create(String id, Class<D> objectType) {
        return new DataTicket<>(id, objectType);
    }

    @Override
    public String toString() {
        return "DataTicket[" + this.id + ": " + this.objectType.getSimpleName() + "]";
    }
}
