// Stand-in for Minecraft 1.20.1: an item; by default using it does nothing.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public final int maxDamage, maxStackSize;

    public Item(Properties properties) {
        this.maxDamage = properties.durability;
        this.maxStackSize = properties.stacksTo;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(false, player.m_21120_(hand));
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    @Override
    public Item asItem() {
        return this;
    }

    public static class Properties {
        int durability, stacksTo = 64;

        public Properties m_41503_(int durability) {
            this.durability = durability;
            this.stacksTo = 1;
            return this;
        }

        /**
         * Unlike Minecraft, which throws once a durability is set, this stub lets a stack size
         * replace the limit of one that m_41503_ set.
         */
        public Properties m_41487_(int stacksTo) {
            this.stacksTo = stacksTo;
            return this;
        }
    }
}
