// Stand-in for Minecraft 1.20.1: an item property that a model override reads, clamped to 0..1.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@FunctionalInterface
public interface ClampedItemPropertyFunction {

    float unclampedCall(ItemStack stack, Level level, LivingEntity entity, int seed);

    default float call(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return Math.max(0, Math.min(1, unclampedCall(stack, level, entity, seed)));
    }
}
