// Stand-in for the game's entity base type (class_1297), written from the mod's calls.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final class_1299<?> type;
    private final class_1937 level;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private class_5529 removalReason;

    protected final class_5819 field_5974 = class_5819.method_43047();
    protected final class_2945 field_6011;

    private double x;
    private double y;
    private double z;
    /** Position and rotation at the start of the current tick (for interpolation). */
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private float yRot;
    private float xRot;
    public float field_5982;
    public float field_6004;
    private double velocityX;
    private double velocityY;
    private double velocityZ;
    private class_4048 dimensions;

    public int field_6012;
    public double field_6017;
    /** Set when the velocity was changed by a hit and must be sent to the client. */
    public boolean field_6037;
    /** No collision with blocks. */
    public boolean field_5960;
    private int remainingFireTicks;
    private int ticksFrozen;
    private int airSupply;
    /** A flag the mod clears when it resets a player (WerewolfNetworking.java:4169). */
    private boolean flag5648;
    private final Set<String> tags = new HashSet<>();
    private class_2561 customName;
    private boolean customNameVisible;
    private float yHeadRot;
    private boolean shiftKeyDown;
    private boolean sprinting;

    protected class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.build();
        this.dimensions = type == null ? null : type.dimensions();
    }

    /** Defines this entity's tracked data (none of its own here); overriders call super first. */
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** Reads the entity's own save data (none here). */
    protected void method_5749(class_11368 input) {
    }

    /** Writes the entity's own save data (none here). */
    protected void method_5652(class_11372 output) {
    }

    /** Damage on the server side: a plain entity takes none. */
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return false;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_73183() {
        return level;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /** A client's copy of a server entity takes the original's network id and UUID. */
    public void copyIdentity(class_1297 original) {
        this.id = original.id;
        this.uuid = original.uuid;
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    public DamageSources method_48923() {
        return level.method_48963();
    }

    /** One game tick: remembers the previous position and rotation, then counts the tick. */
    public void method_5773() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5982 = yRot;
        field_6004 = xRot;
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
        field_6012++;
    }

    // --- removal ---

    public void method_5650(class_5529 reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    public void method_31472() {
        method_5650(class_5529.DISCARDED);
    }

    public boolean method_5805() {
        return removalReason == null;
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    // --- position ---

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** y plus the given fraction of the height. */
    public double method_23323(double scale) {
        return y + method_17682() * scale;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Teleports to the position. */
    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public class_1923 method_31476() {
        return new class_1923(method_24515());
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    // --- velocity ---

    public class_243 method_18798() {
        return new class_243(velocityX, velocityY, velocityZ);
    }

    public void method_18799(class_243 velocity) {
        method_18800(velocity.field_1352, velocity.field_1351, velocity.field_1350);
    }

    public void method_18800(double x, double y, double z) {
        velocityX = x;
        velocityY = y;
        velocityZ = z;
    }

    /** Adds to the velocity. */
    public void method_5762(double x, double y, double z) {
        method_18800(velocityX + x, velocityY + y, velocityZ + z);
    }

    /** Adds to the velocity. */
    public void method_45319(class_243 delta) {
        method_5762(delta.field_1352, delta.field_1351, delta.field_1350);
    }

    /** Adds the input, turned by the yaw, to the velocity. */
    public void moveRelative(float speed, class_243 input) {
        class_243 delta = getInputVector(input, speed, yRot);
        method_5762(delta.field_1352, delta.field_1351, delta.field_1350);
    }

    private static class_243 getInputVector(class_243 input, float speed, float yRot) {
        double length = Math.sqrt(input.field_1352 * input.field_1352 + input.field_1351 * input.field_1351
                + input.field_1350 * input.field_1350);
        if (length < 1.0E-7) {
            return class_243.field_1353;
        }
        double scale = (length > 1.0 ? 1.0 / length : 1.0) * speed;
        double ix = input.field_1352 * scale;
        double iy = input.field_1351 * scale;
        double iz = input.field_1350 * scale;
        double sin = Math.sin(Math.toRadians(yRot));
        double cos = Math.cos(Math.toRadians(yRot));
        return new class_243(ix * cos - iz * sin, iy, iz * cos + ix * sin);
    }

    // --- rotation and looking ---

    public float method_36454() {
        return yRot;
    }

    public float method_36455() {
        return xRot;
    }

    public void method_36456(float yRot) {
        this.yRot = yRot;
    }

    public void method_36457(float xRot) {
        this.xRot = xRot;
    }

    public void method_5710(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void method_5847(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    /** Unit vector for a yaw and pitch in degrees: y is -sin(pitch), yaw 0 looks along +z. */
    private static class_243 direction(float yRot, float xRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        return new class_243(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public class_243 method_5720() {
        return direction(yRot, xRot);
    }

    /** The view direction, interpolated between the previous and current rotation. */
    public class_243 method_5828(float partialTick) {
        return direction(field_5982 + (yRot - field_5982) * partialTick, field_6004 + (xRot - field_6004) * partialTick);
    }

    // --- size and eyes ---

    /** The size for a pose: the type's size (none without a type). */
    public class_4048 getDimensions(class_4050 pose) {
        return type == null ? null : type.dimensions();
    }

    public void method_18382() {
        dimensions = getDimensions(null);
    }

    public float method_17681() {
        return dimensions == null ? 0.0f : dimensions.width();
    }

    public float method_17682() {
        return dimensions == null ? 0.0f : dimensions.height();
    }

    public float method_5751() {
        return dimensions == null ? 0.0f : dimensions.eyeHeight();
    }

    public float getEyeHeight(class_4050 pose) {
        class_4048 size = getDimensions(pose);
        return size == null ? 0.0f : size.eyeHeight();
    }

    public double method_23320() {
        return y + method_5751();
    }

    public class_243 method_33571() {
        return new class_243(x, method_23320(), z);
    }

    /** The eye position, interpolated between the previous and current position. */
    public class_243 method_5836(float partialTick) {
        return new class_243(field_6014 + (x - field_6014) * partialTick,
                field_6036 + (y - field_6036) * partialTick + method_5751(),
                field_5969 + (z - field_5969) * partialTick);
    }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    // --- state flags ---

    // Nothing in the stand-in moves entities through blocks, fluids or vehicles yet: the ground is
    // read from the block under the feet, the rest report the resting state. The shift key (crouch)
    // and sprinting are kept as set.

    /** On the ground: the feet rest on the top face of a block that is not air. */
    public boolean method_24828() {
        class_2338 below = class_2338.method_49637(x, y - 1.0E-3, z);
        return level != null && y - (below.method_10264() + 1) <= 1.0E-3 && !level.method_8320(below).method_26215();
    }

    /** Crouching: here, whenever the shift key is held (method_5660). */
    public boolean method_18276() {
        return shiftKeyDown;
    }

    // Whether it is drawn with an outline; entities keep no glowing flag here (living ones glow with
    // the glowing effect, class_1309).
    public boolean isCurrentlyGlowing() {
        return false;
    }

    // Nothing in the stand-in changes an entity's pose yet.
    public class_4050 method_18376() {
        return class_4050.STANDING;
    }

    /** Whether the shift key is held (the player's crouch key; mobs set it themselves). */
    public boolean method_5715() {
        return shiftKeyDown;
    }

    public void method_5660(boolean value) {
        shiftKeyDown = value;
    }

    /** Sprinting, as set (the player's sprint key). */
    public boolean method_5624() {
        return sprinting;
    }

    public void setSprinting(boolean value) {
        sprinting = value;
    }

    public boolean method_5799() {
        return false;
    }

    public boolean method_5771() {
        return false;
    }

    public boolean method_5765() {
        return false;
    }

    public void method_5648(boolean value) {
        flag5648 = value;
    }

    // --- fire, freezing, air ---

    public void method_20803(int ticks) {
        remainingFireTicks = ticks;
    }

    public void method_5646() {
        remainingFireTicks = 0;
    }

    public boolean method_5809() {
        return remainingFireTicks > 0;
    }

    public int method_32312() {
        return ticksFrozen;
    }

    public void method_32317(int ticks) {
        ticksFrozen = ticks;
    }

    public boolean isFreezing() {
        return ticksFrozen > 0 && canFreeze();
    }

    public boolean canFreeze() {
        return true;
    }

    public int method_5669() {
        return airSupply;
    }

    public void method_5855(int air) {
        airSupply = air;
    }

    // --- names and tags ---

    /** The custom name if there is one, else the type's name (its translation key). */
    public class_2561 method_5477() {
        if (customName != null) {
            return customName;
        }
        return type == null ? class_2561.method_43470(getClass().getSimpleName()) : class_2561.method_43471(type.method_5882());
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public boolean method_16914() {
        return customName != null;
    }

    public void method_5880(boolean visible) {
        customNameVisible = visible;
    }

    public boolean method_5807() {
        return customNameVisible;
    }

    public Set<String> method_5752() {
        return tags;
    }

    public boolean method_5780(String tag) {
        return tags.add(tag);
    }

    public class_2561 method_5476() {
        return method_5477();
    }

    /** Sounds are not simulated. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    // --- saving ---

    /** Saves the entity's data through its own save hook. */
    public void method_5647(class_11362 output) {
        method_5652(output);
    }

    /** Loads the entity's data through its own load hook. */
    public void method_5651(class_11368 input) {
        method_5749(input);
    }

    // --- drops ---

    /** Drops the stack as an item entity at this entity's position. */
    public ItemEntity method_5775(class_3218 level, class_1799 stack) {
        if (stack.method_7960()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, stack);
        item.method_5814(x, y, z);
        level.method_8649(item);
        return item;
    }

    public enum class_5529 {
        DISCARDED
    }
}
