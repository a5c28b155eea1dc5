/*
 * Drives the thermometer item through the host Loader. Use toggles it with a beep and a coloured
 * message. Each tick while it is on moves temp in the stack's tag a tenth of the way toward a
 * target built from biome, time of day, rain, height, a running event and nearby hot or cold
 * blocks. The target is clamped to -25..45, and warm or cold sounds come at most every 120 ticks.
 */
package ch.para;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import host.Loader;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

class ThermometerTest extends ModTest {
    private ItemStack thermometer;

    @BeforeEach
    void holdThermometer() {
        thermometer = hold("thermometer");
        // Starting from gameTime 0 gives a known start for the 120-tick sound gap.
        level.gameTime = 0;
    }

    private double reading() {
        return thermometer.m_41784_().m_128459_("temp");
    }

    @Test
    void useTogglesWithBeepAndColouredMessage() {
        // On, then off, with one beep for each; after a tick while off, temp stays 0.
        Loader.use(player, InteractionHand.MAIN_HAND);
        Loader.use(player, InteractionHand.MAIN_HAND);
        assertEquals(List.of("Thermometer: ON (YELLOW)", "Thermometer: OFF (RED)"),
                player.messages.stream().map(Object::toString).toList());
        assertEquals(List.of("paranormal:thermo_beep", "paranormal:thermo_beep"), level.sounds);
        tick(1);
        assertEquals(0, reading());
    }

    /** The biome's 0.8 gives 15 degrees and the night -5; the first reading is a tenth of the target. */
    @ParameterizedTest
    @CsvSource({ "night, 1.0", "day, 1.5", "rain, 0.7", "y130, 0.5", "y190, -0.3", "event, 0.0",
            "lava, 2.0", "campfire, 1.5", "torch, 1.1", "magma_block, 1.6", "blue_ice, 0.5" })
    void targetFollowsEachSource(String source, double first) {
        switch (source) {
            case "night" -> { }
            case "day" -> level.dayTime = 1000;
            case "rain" -> level.raining = true;
            // The player is put at y 130 with m_6027_, above the 64 of the other rows.
            case "y130" -> player.m_6027_(0.5, 130, 0.5);
            case "y190" -> player.m_6027_(0.5, 190, 0.5);
            case "event" -> ParanormalEventManager.startRandomEvent(level);
            // Source blocks go at (1, 65, -1), one block off the player's head height.
            default -> level.put(new BlockPos(1, 65, -1), new Block(source).m_49966_());
        }
        Loader.use(player, InteractionHand.MAIN_HAND);
        tick(1);
        assertEquals(first, reading(), 1e-9);
        // Both sides format with the default locale, so the decimal mark matches; readings below 0
        // show AQUA.
        assertEquals(String.format("Temp: %.1f°C (%s)", first, first < 0 ? "AQUA" : "YELLOW"), lastMessage());
        tick(1);
        // The second tick closes a tenth of the remaining gap to the target, 10 × first; for
        // night, 1.0 + (10 − 1.0) × 0.1 = 1.9.
        assertEquals(first + (first * 10 - first) * 0.1, reading(), 1e-9);
        // Lets an event started by the row run out.
        tick(201);
    }

    @ParameterizedTest
    @CsvSource({ "lava, 45, RED, paranormal:thermo_warm", "blue_ice, -25, AQUA, paranormal:thermo_cold" })
    void targetIsClampedAndColoursAndSoundsFollowAtMostEvery120Ticks(String block, int clamp, String colour, String sound) {
        // A 7 x 7 layer of 49 blocks at y 62 under the player pushes the raw target past the
        // clamp.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-3, 62, -3), new BlockPos(3, 62, 3)))
            level.put(p, new Block(block).m_49966_());
        Loader.use(player, InteractionHand.MAIN_HAND);
        tick(1);
        // The first reading is a tenth of the clamp: 4.5 for lava, -2.5 for blue ice.
        assertEquals(clamp / 10.0, reading(), 1e-9);
        tick(299);
        // After 300 ticks the remaining gap is the first gap times 0.9 to the 299th, far below
        // 0.01.
        assertEquals(clamp, reading(), 0.01);
        assertEquals(String.format("Temp: %.1f°C (%s)", (double) clamp, colour), lastMessage());
        // Exactly two warm or cold sounds in 300 ticks.
        assertEquals(2, Collections.frequency(level.sounds, sound));
    }
}
