// Stand-in for the game's block shape (class_265), written from the mod's calls: one box, or empty.
package net.minecraft;

public class class_265 {
    static final class_265 EMPTY = new class_265(null);
    static final class_265 FULL_CUBE = new class_265(new class_238(0, 0, 0, 1, 1, 1));

    private final class_238 bounds;

    private class_265(class_238 bounds) {
        this.bounds = bounds;
    }

    public boolean method_1110() {
        return bounds == null;
    }

    // The box enclosing the shape (relative to its block).
    public class_238 method_1107() {
        if (bounds == null) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        return bounds;
    }
}
