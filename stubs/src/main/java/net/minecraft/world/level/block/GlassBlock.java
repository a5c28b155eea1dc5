// Stand-in for Minecraft 1.20.1: a glass block.
package net.minecraft.world.level.block;

public class GlassBlock extends Block {
    public GlassBlock(String id) {
        super(id);
    }
}
