// Stand-in for Minecraft 1.20.1: an entity with health, hands and eyes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20;
    public final ItemStack[] hands = new ItemStack[InteractionHand.values().length];

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (removed) return false;
        health -= amount;
        if (health <= 0) {
            level.log(this + " died (" + source.msgId() + ")");
            m_146870_();
        }
        return true;
    }

    /** True when no block stands on the straight line between the two entities' eyes. */
    public boolean m_142582_(Entity other) {
        // Tests points a quarter block apart with no distance limit, where Minecraft casts a
        // collision ray and gives false past 128 blocks.
        double dx = other.x - x, dy = other.eyeY() - eyeY(), dz = other.z - z;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            if (!level.m_46859_(BlockPos.containing(x + dx * t, eyeY() + dy * t, z + dz * t))) return false;
        }
        return true;
    }
}
