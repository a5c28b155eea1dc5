// Stand-in for Minecraft 1.20.1: a door, closed by default.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<Boolean> f_52727_ = new Property<>("open", List.of(false, true));

    public DoorBlock(String id) {
        super(id, f_52727_);
    }
}
