// Stand-in for Minecraft 1.20.1: the game's own sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11992_ = of("block.stone.step");
    public static final SoundEvent f_12442_ = of("block.stone.hit");
    public static final SoundEvent f_12599_ = of("block.wooden_door.close");
    public static final SoundEvent f_11837_ = of("entity.creeper.primed");
    public static final SoundEvent f_12317_ = of("entity.zombie.ambient");
    public static final SoundEvent f_11749_ = of("block.chest.open");

    /**
     * Made without registering, unlike Minecraft's sounds, which each go into the sound registry.
     */
    private static SoundEvent of(String id) {
        return SoundEvent.m_262824_(new ResourceLocation(id));
    }
}
