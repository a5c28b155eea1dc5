// Stand-in for Minecraft 1.20.1: a kind of damage.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
