// Stand-in for Minecraft 1.20.1: an entity with a position, facing and motion; no physics.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final EntityType<?> type;
    public final Level level;
    public double x, y, z;
    public float yRot, xRot;
    public double motionX, motionY, motionZ;
    public boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { return type; }

    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    /**
     * Eye height is 1.62 for every entity, where Minecraft's depends on the entity's type and
     * pose.
     */
    public double eyeY() { return y + 1.62; }

    /**
     * The same box, 0.6 wide and 1.8 tall, for every entity, where Minecraft sizes it by entity
     * type.
     */
    public AABB m_20191_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public Direction m_6350_() { return Direction.fromYRot(yRot); }

    public void m_20035_(BlockPos pos, float yRot, float xRot) {
        m_6027_(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) {
        m_6027_(x, y, z);
        level.log(this + " teleported");
    }

    public void m_5997_(double x, double y, double z) {
        motionX += x;
        motionY += y;
        motionZ += z;
        level.log(this + " pushed by (" + x + ", " + y + ", " + z + ")");
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_146870_() {
        removed = true;
        level.entities().remove(this);
        level.log(this + " removed");
    }

    @Override
    public String toString() {
        return type + " at " + m_20183_();
    }
}
