// Stand-in for Minecraft 1.20.1: a stack's tag; a missing key reads as 0 or false.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds numbers only, unlike Minecraft's tag, which also holds strings, lists and nested tags.
     */
    private final Map<String, Number> values = new HashMap<>();

    private Number get(String key) {
        return values.getOrDefault(key, 0);
    }

    public boolean m_128471_(String key) { return get(key).byteValue() != 0; }

    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public int m_128451_(String key) { return get(key).intValue(); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public long m_128454_(String key) { return get(key).longValue(); }

    public void m_128356_(String key, long value) { values.put(key, value); }

    public float m_128457_(String key) { return get(key).floatValue(); }

    public void m_128350_(String key, float value) { values.put(key, value); }

    public double m_128459_(String key) { return get(key).doubleValue(); }

    public void m_128347_(String key, double value) { values.put(key, value); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
