/*
 * Starts each event of this ParanormalEvent set on the ModTest fixtures and checks its mark after
 * one tick. It then runs the event to its end, where the tunnel dirt and the armour stand must be
 * back and only STALKER may have removed an entity. Further tests check that lightning lands at
 * least 20 blocks from the player and that the armour stand stays put when the player can see its
 * spot.
 */
package ch.para;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;

class Events002Test extends ModTest {

    /**
     * Exactly one sound, this one, must be logged.
     */
    private void assertSound(SoundEvent sound) {
        assertEquals(List.of(sound.getLocation().toString()), level.sounds);
    }

    private void assertBlock(Block block, int x, int z) {
        // Blocks are checked on the player's layer, y 64.
        assertEquals(block, level.m_8055_(new BlockPos(x, 64, z)).m_60734_());
    }

    @ParameterizedTest
    @EnumSource(ParanormalEvent.class)
    void eachEventShowsItsOwnEffect(ParanormalEvent event) throws Exception {
        Fixtures f = fixtures();
        startEvent(event.name());
        tick(1);
        switch (event) {
            case FOOTSTEPS -> assertSound(SoundEvents.f_11992_);
            case MINING_BELOW -> assertSound(SoundEvents.f_12442_);
            case DOOR_KNOCK -> assertSound(SoundEvents.f_12599_);
            case CREEPER_HISS -> assertSound(SoundEvents.f_11837_);
            case FAKE_ENTITY -> assertSound(SoundEvents.f_12317_);
            case CHEST_EVENT -> assertSound(SoundEvents.f_11749_);
            case SQUID_FALL -> assertEquals(List.of("entity.minecraft.squid"), spawnedTypes());
            // The stand ends two blocks behind the player, who faces south, at y 64, behind the
            // fixture wall.
            case ARMORSTAND_FOLLOW -> assertEquals(new BlockPos(0, 64, -2), f.stand().m_20183_());
            case FAKE_TUNNEL -> assertTrue(level.m_46859_(TUNNEL));
            case GLASS_BREAK -> assertEquals(900 - 6 - 1, glass()); // less the door, the dirt row and the broken one
            // The value from m_123331_ must reach 400, 20 × 20; with no bolt spawned this passes
            // trivially, which the lightning test below guards against.
            case LIGHTNING -> spawned.forEach(bolt -> assertTrue(bolt.m_20183_().m_123331_(player.m_20183_()) >= 400));
            case DOOR_EVENT -> assertTrue(level.m_8055_(DOOR).m_61143_(DoorBlock.f_52727_));
            case ANIMALS_WATCH -> assertEquals(Direction.WEST, f.cow().m_6350_());
            // The push is expected as 0.5 on x and z and none on y.
            case PLAYER_PUSH -> assertEquals(List.of(0.5, 0.0, 0.5), List.of(player.motionX, player.motionY, player.motionZ));
            case REDSTONE_SPIKE -> assertBlock(Blocks.f_50174_, 2, 2);
            case STALKER -> {
                assertEquals(List.of("entity.minecraft.wither_skeleton"), spawnedTypes());
                assertTrue(((Mob) spawned.get(0)).noAi);
            }
            case SIGN_APPEAR -> assertBlock(Blocks.f_50095_, 2, 2);
            case RANDOM_DOOR -> assertBlock(Blocks.f_50154_, 5, 5);
            case TORCH_APPEAR -> assertBlock(Blocks.f_50174_, 1, 1);
            case SILENCE -> {
                assertEquals(List.of(), level.sounds);
                assertEquals(List.of(), spawned);
                // SILENCE leaves all 894 glass blocks, 900 less the door and the five dirt blocks.
                assertEquals(900 - 6, glass());
            }
        }
        assertEnds(f);
        // After the event has run out, STALKER is the only event that may leave a removed entity
        // among those spawned.
        assertEquals(event == ParanormalEvent.STALKER, spawned.stream().anyMatch(e -> e.removed));
    }

    @Test
    void lightningNeverStrikesWithin20Blocks() throws Exception {
        int bolts = 0;
        // Thirty runs, since a single run may spawn no bolt.
        for (int i = 0; i < 30; i++) {
            // Clears the list so that only this run's bolts are checked.
            spawned.clear();
            startEvent("LIGHTNING");
            tick(1);
            for (Entity bolt : spawned)
                assertTrue(bolt.m_20183_().m_123331_(player.m_20183_()) >= 400, bolt.toString());
            bolts += spawned.size();
            tick(201);
        }
        // Makes sure that the distance check ran on at least one bolt.
        assertTrue(bolts > 0);
    }

    @Test
    void armourStandGoesBackAtOnceWhenThePlayerCanSeeIt() throws Exception {
        ArmorStand stand = fixtures().stand();
        // Removing the wall at (0, 65, -1) opens the view from the player's eyes to the spot two
        // blocks behind.
        level.put(new BlockPos(0, 65, -1), Blocks.AIR.m_49966_());
        startEvent("ARMORSTAND_FOLLOW");
        tick(1);
        // Seen by the player, the stand must stay at its fixture spot, (-4, 64, 4).
        assertEquals(new BlockPos(-4, 64, 4), stand.m_20183_());
        // Lets the event run out.
        tick(201);
    }
}
