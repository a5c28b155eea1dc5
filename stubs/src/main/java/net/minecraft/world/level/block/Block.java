// Stand-in for Minecraft 1.20.1: a block by id, with the properties its states carry.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final String id;
    private final BlockState defaultState;

    /**
     * Takes its id and properties directly, where Minecraft's Block is named by the registry.
     */
    public Block(String id, Property<?>... properties) {
        this.id = id.contains(":") ? id : "minecraft:" + id;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.values().get(0));
        this.defaultState = new BlockState(this, values);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}
