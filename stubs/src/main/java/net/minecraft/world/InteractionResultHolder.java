// Stand-in for Minecraft 1.20.1: the outcome of using an item, with the stack.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean consumesAction, T object) {

    public static <T> InteractionResultHolder<T> m_19090_(T object) {
        return new InteractionResultHolder<>(true, object);
    }
}
