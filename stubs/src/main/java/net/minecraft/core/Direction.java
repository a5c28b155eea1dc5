// Stand-in for Minecraft 1.20.1: the four horizontal directions.
package net.minecraft.core;

public enum Direction {
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    final int dx, dz;

    Direction(int dx, int dz) {
        this.dx = dx;
        this.dz = dz;
    }

    /** Yaw 0 faces south, 90 west, 180 north, 270 east. */
    public static Direction fromYRot(double yRot) {
        return values()[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    public Direction m_122424_() {
        return values()[(ordinal() + 2) % 4];
    }
}
