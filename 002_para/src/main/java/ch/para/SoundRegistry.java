/*
 * Holds four public sound events for ids emf2 to emf5 under the "paranormal" namespace; these are
 * the same ids EMFReaderItem builds in its private fields.
 */
package ch.para;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundRegistry {
    public static final SoundEvent EMF2 = SoundEvent.m_262824_(new ResourceLocation("paranormal","emf2"));
    public static final SoundEvent EMF3 = SoundEvent.m_262824_(new ResourceLocation("paranormal","emf3"));
    public static final SoundEvent EMF4 = SoundEvent.m_262824_(new ResourceLocation("paranormal","emf4"));
    public static final SoundEvent EMF5 = SoundEvent.m_262824_(new ResourceLocation("paranormal","emf5"));
}
