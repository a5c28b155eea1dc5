// Stand-in for Minecraft 1.20.1: a mob that can turn to look at a target and lose its AI.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public boolean noAi;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_21391_(Entity target, float maxYRot, float maxXRot) {
        // Aims at the target's eyes for any entity, where Minecraft aims at the box centre of a
        // target that is not living.
        double dx = target.x - x, dz = target.z - z, dy = target.eyeY() - eyeY();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        yRot = turn(yRot, yaw, maxYRot);
        xRot = turn(xRot, pitch, maxXRot);
        level.log(this + " looks at " + target);
    }

    private static float turn(float from, float to, float max) {
        float d = ((to - from) % 360 + 540) % 360 - 180;
        return from + Math.max(-max, Math.min(max, d));
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }
}
