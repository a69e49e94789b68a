// Stand-in for the game's direction (class_2350), written from the mod's calls. The mod names four horizontal
// directions and up; the horizontal offsets follow the mod's comments in HunterCastleManager (south +z, north -z,
// east +x, west -x). DOWN is named here only because a ray can hit a block's bottom face.
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11034(-1, 0, 0),
    field_11039(1, 0, 0);

    final int dx;
    final int dy;
    final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }
}
