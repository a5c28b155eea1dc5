/*
 * Starts each ParanormalEvent in turn on the ModTest fixtures and checks the mark it leaves after
 * one tick: logged sounds, changed blocks, or spawned or moved entities. It then runs the event to
 * its end, where the tunnel dirt and the armour stand must be back. A second test checks that 100
 * random starts never repeat the event just before.
 */
package ch.para;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.DoorBlock;

class EventsTest extends ModTest {

    @ParameterizedTest
    @EnumSource(ParanormalEvent.class)
    void eachEventShowsItsOwnEffect(ParanormalEvent event) throws Exception {
        // Fixtures are set before the event starts, so the event acts on the glass, door, dirt,
        // cow and stand.
        Fixtures f = fixtures();
        startEvent(event.name());
        tick(1);
        switch (event) {
            case WHISPERS -> assertEquals(List.of("paranormal:whisper"), level.sounds);
            case WHISPER_AGGRESSIVE -> assertEquals(List.of("paranormal:whispers_aggressive"), level.sounds);
            case LAUGH_GLASS -> assertEquals(List.of("paranormal:laugh"), level.sounds);
            case BONE_DARK -> assertEquals(List.of("paranormal:bone"), level.sounds);
            case CREEPY_AMBIENCE -> assertEquals(List.of("paranormal:creepy"), level.sounds);
            case MEAT_BELOW -> assertEquals(List.of("paranormal:meat"), level.sounds);
            case DOOR_KNOCK -> assertEquals(List.of("paranormal:knock"), level.sounds);
            // Vanilla sounds are compared by their location string, as they are logged.
            case FOOTSTEPS -> assertEquals(List.of(SoundEvents.f_11992_.getLocation().toString()), level.sounds);
            case MINING_SOUND -> assertEquals(List.of(SoundEvents.f_12442_.getLocation().toString()), level.sounds);
            case DOOR_SPAM -> assertTrue(level.m_8055_(DOOR).m_61143_(DoorBlock.f_52727_));
            case SQUID_FALL -> assertEquals(List.of("entity.minecraft.squid"), spawnedTypes());
            case RABBIT_FALL -> assertEquals(List.of("entity.minecraft.rabbit"), spawnedTypes());
            case HORSE_DEATH -> {
                assertEquals(List.of("entity.minecraft.horse"), spawnedTypes());
                // The horse must be removed at once and sit at y 94, 30 above the player's 64.
                assertTrue(spawned.get(0).removed);
                assertEquals(94, spawned.get(0).m_20183_().y());
            }
            case LIGHTNING -> assertEquals(List.of("entity.minecraft.lightning_bolt"), spawnedTypes());
            // 900 is the 30 x 30 square from -15 to 14; the 6 are the door at (3, 64, 3) and the
            // five dirt blocks at x 5 to 9.
            case GLASS_BREAK -> assertEquals(900 - 6 - 1, glass()); // less the door, the dirt row and the broken one
            case FAKE_TUNNEL -> assertTrue(level.m_46859_(TUNNEL));
            // The stand goes from (-4, 64, 4) to two blocks behind the player, who faces south, at
            // y 65 behind the fixture wall at (0, 65, -1).
            case ARMORSTAND_MOVE -> assertEquals(new BlockPos(0, 65, -2), f.stand().m_20183_());
            // The cow stands at x 5, east of the player, so facing WEST means facing the player.
            case ANIMALS_WATCH -> assertEquals(Direction.WEST, f.cow().m_6350_());
        }
        assertEnds(f);
    }

    @Test
    void neverTheSameEventTwiceInARow() throws Exception {
        // last starts as null, so the first comparison always passes.
        String last = null;
        for (int i = 0; i < 100; i++) {
            // Clearing the flag first lets every start succeed, and the assert checks that it
            // does.
            dropEvent();
            assertTrue(ParanormalEventManager.startRandomEvent(level));
            // event() goes through String.valueOf, so a missing current event would compare as
            // "null".
            assertNotEquals(last, event());
            last = event();
        }
    }
}
