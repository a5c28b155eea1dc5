/*
 * Holds fourteen sound events as static constants. Each one is built once, when the class first
 * loads, by passing a ResourceLocation in the "paranormal" namespace to SoundEvent.m_262824_.
 * Nothing here plays them. Other code uses the fields directly, so each path must match a sound
 * defined under that namespace.
 */
package ch.para;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundRegistry {

    /**
     * The four EMF fields follow one pattern: the numeric suffix in the path matches the field
     * name, and numbering starts at 2.
     */
    public static final SoundEvent EMF2 =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","emf2"));

    public static final SoundEvent EMF3 =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","emf3"));

    public static final SoundEvent EMF4 =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","emf4"));

    public static final SoundEvent EMF5 =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","emf5"));

    public static final SoundEvent WHISPER =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","whisper"));

    public static final SoundEvent WHISPER2 =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","whisper2"));

    public static final SoundEvent WHISPER3 =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","whisper3"));

    /**
     * The field is WHISPER_AGGRESSIVE, but the path is "whispers_aggressive" with an extra s, so
     * the sound must exist under that exact path.
     */
    public static final SoundEvent WHISPER_AGGRESSIVE =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","whispers_aggressive"));

    public static final SoundEvent LAUGH =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","laugh"));

    public static final SoundEvent BONE =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","bone"));


    public static final SoundEvent CREEPY =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","creepy"));

    public static final SoundEvent MEAT =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","meat"));

    public static final SoundEvent KNOCK =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","knock"));

    public static final SoundEvent KNOCK2 =
            SoundEvent.m_262824_(new ResourceLocation("paranormal","knock2"));

}
