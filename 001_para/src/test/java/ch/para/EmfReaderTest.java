/*
 * Drives the EMF item through the host Loader. Each test holds it in the main hand, toggles it
 * with use and ticks the world. It then reads the emf integer and the led1 to led5 floats from the
 * stack's tag, the player's chat and the level's sound log. The reading is expected to move one
 * step per 5-tick update toward the strongest nearby source, and each kind of source maps to a
 * fixed level from 1 to 5.
 */
package ch.para;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import host.Loader;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** Runs against whichever EMFReaderItem the part puts first on the class path. */
public class EmfReaderTest extends ModTest {
    /**
     * The spot where source blocks are placed, two blocks east and one south of the player at (0,
     * 64, 0).
     */
    private static final BlockPos GOLD = new BlockPos(2, 64, 1);

    private ItemStack emf;

    @BeforeEach
    void holdEmf() {
        emf = hold("emf");
        // Starting from gameTime 0 makes the sound gap and the time spike at 10_000 count from a
        // known point.
        level.gameTime = 0;
    }

    private int reading() {
        return emf.m_41784_().m_128451_("emf");
    }

    @Test
    void useTogglesWithColouredMessage() {
        // The gold stays in place, so a reading of 0 after the second use shows that the
        // switched-off reader ignores it.
        level.put(GOLD, new Block("gold_block").m_49966_());
        Loader.use(player, InteractionHand.MAIN_HAND);
        Loader.use(player, InteractionHand.MAIN_HAND);
        assertEquals(List.of("EMF: ON (GREEN)", "EMF: OFF (RED)"), player.messages.stream().map(Object::toString).toList());
        tick(10);
        assertEquals(0, reading());
    }

    @Test
    void readingClimbsOneStepPerUpdateToTheStrongestSourceAndFallsBack() {
        level.put(GOLD, new Block("gold_block").m_49966_());
        // The zombie stands at (-3, 64, 3), close to the player.
        Monster zombie = spawn(new EntityType<Monster>("zombie", Monster::new).m_20615_(level), -3, 3);
        Loader.use(player, InteractionHand.MAIN_HAND);
        List<Integer> readings = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            tick(5);
            readings.add(reading());
        }
        // Gold gives 3 and the zombie 2, so the reading steps 1, 2, 3 over the first three updates
        // and then holds at the strongest source.
        assertEquals(List.of(1, 2, 3, 3, 3), readings);
        // LEDs light up to the reading: led1 to led3 are 1 and led4 and led5 are 0, both in the
        // tag and through the registered item property.
        for (int led = 1; led <= 5; led++) {
            assertEquals(led <= 3 ? 1f : 0f, emf.m_41784_().m_128457_("led" + led));
            assertEquals(led <= 3 ? 1f : 0f, ItemProperties.getProperty(emf.getItem(), new ResourceLocation("led" + led))
                    .call(emf, level.client, player, 0));
        }
        // The bar shows one filled block per lit LED, out of five.
        assertEquals("EMF: ███░░ (AQUA)", lastMessage());

        // Without the gold only the zombie's 2 is left: 3 drops to 2 in the first update and
        // holds. Without the zombie the reading then falls 2, 1, 0 over the next two updates.
        level.put(GOLD, Blocks.AIR.m_49966_());
        tick(10);
        assertEquals(2, reading());
        zombie.m_146870_();
        tick(10);
        assertEquals(0, reading());
        assertEquals("EMF: ░░░░░ (AQUA)", lastMessage());
    }

    @Test
    void soundsFollowTheReadingAtMostEvery50Ticks() {
        level.put(GOLD, new Block("gold_block").m_49966_());
        Loader.use(player, InteractionHand.MAIN_HAND);
        // The sound plays when the reading reaches 3, and the second one must wait at least 50
        // ticks.
        tick(105);
        assertEquals(List.of("paranormal:emf3"), level.sounds);
        tick(5);
        assertEquals(List.of("paranormal:emf3", "paranormal:emf3"), level.sounds);
    }

    @ParameterizedTest
    @CsvSource({ "thunder, 1", "copper_block, 2", "power, 3", "creeper, 4", "warden, 5", "event, 4", "spike, 3" })
    void eachSourceSetsItsLevel(String source, int expected) {
        switch (source) {
            case "thunder" -> level.thundering = true;
            // A redstone wire carrying power 15.
            case "power" -> level.put(GOLD, new Block("redstone_wire", BlockStateProperties.f_61426_).m_49966_()
                    .setValue(BlockStateProperties.f_61426_, 15));
            // Creepers and wardens stand at (10, 64, 10), about 14 blocks away.
            case "creeper", "warden" -> spawn(new EntityType<Monster>(source, Monster::new).m_20615_(level), 10, 10);
            case "event" -> ParanormalEventManager.startRandomEvent(level);
            // gameTime 10_000 alone, with no block or mob around, must give 3.
            case "spike" -> level.gameTime = 10_000;
            default -> level.put(GOLD, new Block(source).m_49966_());
        }
        Loader.use(player, InteractionHand.MAIN_HAND);
        tick(30);
        assertEquals(expected, reading());
        // Lets any event started by the row run out.
        tick(201);
    }
}
