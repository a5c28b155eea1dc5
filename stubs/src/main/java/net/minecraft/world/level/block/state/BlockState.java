// Stand-in for Minecraft 1.20.1: a block with values for its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!m_61138_(property))
            throw new IllegalArgumentException("Cannot get property " + property.name() + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>> BlockState setValue(Property<T> property, T value) {
        m_61143_(property);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // Builds a new object each time, with no equals, so equal states differ under == and
        // equals, unlike Minecraft, where each state is shared.
        return new BlockState(block, changed);
    }

    public <T extends Comparable<T>> BlockState m_61122_(Property<T> property) {
        List<T> all = property.values();
        return setValue(property, all.get((all.indexOf(m_61143_(property)) + 1) % all.size()));
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(block.toString());
        values.forEach((p, v) -> s.append('[').append(p.name()).append('=').append(v).append(']'));
        return s.toString();
    }
}
