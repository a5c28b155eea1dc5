// Stand-in for Minecraft 1.20.1: the game's blocks that the mod names.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block f_50069_ = new Block("stone");
    public static final Block f_50174_ = new Block("redstone_torch");
    public static final Block f_50095_ = new Block("oak_sign");
    public static final DoorBlock f_50154_ = new DoorBlock("oak_door");
}
