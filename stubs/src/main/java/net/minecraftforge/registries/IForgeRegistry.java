// Stand-in for Forge: a registry of values by id; one per registry key.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = new HashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    private IForgeRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) BY_KEY.computeIfAbsent(key, k -> new IForgeRegistry<>(key));
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return key;
    }

    void register(ResourceLocation id, T value) {
        values.put(id, value);
    }

    public T getValue(ResourceLocation id) {
        // A missing id gives null, where Forge's item registry gives its default, air.
        return values.get(id);
    }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> e : values.entrySet())
            if (e.getValue() == value) return e.getKey();
        return null;
    }

    public Collection<T> getValues() {
        return values.values();
    }
}
