// Stand-in for Minecraft 1.20.1: shared block-state properties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.IntStream;

/**
 * Only one property is defined here, unlike Minecraft's BlockStateProperties, which has many.
 */
public class BlockStateProperties {
    public static final Property<Integer> f_61426_ =
            new Property<>("power", IntStream.rangeClosed(0, 15).boxed().toList());
}
