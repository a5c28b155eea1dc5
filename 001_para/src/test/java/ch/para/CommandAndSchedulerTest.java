/*
 * Checks the /paranormal start event command and the tick-driven scheduler of
 * ParanormalEventManager by going through the host Loader. A second start while an event runs must
 * fail, and so must a start with no player or without operator rights. The scheduler must act only
 * at the end of a tick, start a due event at night, keep it for 200 ticks and drop it by day. The
 * manager's static state is read directly, or through reflection for the private executed flag,
 * and each test gets the fresh world that ModTest builds.
 */
package ch.para;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import host.Loader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** Runs against whichever ParanormalEventManager the part puts first on the class path. */
public class CommandAndSchedulerTest extends ModTest {

    /**
     * The field is static, so get(null) needs no instance; setAccessible is needed because the
     * field is private.
     */
    private static boolean executed() throws ReflectiveOperationException {
        Field executed = ParanormalEventManager.class.getDeclaredField("executed");
        executed.setAccessible(true);
        return (boolean) executed.get(null);
    }

    @Test
    void commandStartsOneEventAtATime() throws Exception {
        // The second command comes while the first event still runs, so only the first may report
        // success.
        Loader.command(source, "/paranormal start event");
        Loader.command(source, "/paranormal start event");
        assertEquals(List.of("Paranormal event started."), source.successes);
        assertEquals(List.of("Could not start event."), source.failures);
        // The event area is expected to include the player's own block position.
        assertTrue(ParanormalEventManager.isInsideEvent(player.m_20183_()));
    }

    @Test
    void commandFailsWithNoPlayer() throws Exception {
        // With m_146870_ called on the only player, the command is expected to fail and leave
        // eventActive false.
        player.m_146870_();
        Loader.command(source, "/paranormal start event");
        assertEquals(List.of("Could not start event."), source.failures);
        assertFalse(ParanormalEventManager.eventActive);
    }

    @Test
    void commandNeedsOperatorRights() {
        // A source built with 0 as its second argument must be refused with
        // CommandSyntaxException, while the source from ModTest passes.
        assertThrows(CommandSyntaxException.class,
                () -> Loader.command(new CommandSourceStack(level, 0), "/paranormal start event"));
        assertFalse(ParanormalEventManager.eventActive);
    }

    @Test
    void schedulerRunsAtTheTickEndOnly() throws Exception {
        Loader.command(source, "/paranormal start event");
        // A START-phase level tick posted straight to the Forge bus must not run the event yet;
        // only the full tick through Loader sets executed.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        assertFalse(executed());
        tick(1);
        assertTrue(executed());
    }

    @Test
    void schedulerStartsAtNightWhenDueRunsOnceAndEndsAfter200Ticks() throws Exception {
        // This is far past the 1_000_000_000 used in ModTest.loadMod, so the pushed-ahead schedule
        // is due, and it is above int range, hence the long literal.
        level.gameTime = 3_000_000_000L;
        // At dayTime 1000 it is day, so nothing starts even though an event is due.
        level.dayTime = 1000;
        tick(1);
        assertFalse(ParanormalEventManager.eventActive);

        level.dayTime = 13000;
        tick(1);
        long started = level.gameTime;
        assertTrue(ParanormalEventManager.eventActive);
        assertTrue(executed());
        // Counting from the start tick, the event is still on after 200 more ticks and off after
        // the 201st.
        tick(200);
        assertTrue(ParanormalEventManager.eventActive);
        tick(1);
        assertFalse(ParanormalEventManager.eventActive);

        // A start 5999 ticks after the last one is too early, while one 8399 ticks after it must
        // start an event, which bounds the gap between scheduled events.
        level.gameTime = started + 5999;
        tick(1);
        assertFalse(ParanormalEventManager.eventActive);
        level.gameTime = started + 8399;
        tick(1);
        assertTrue(ParanormalEventManager.eventActive);
        // Runs the second event to its end.
        tick(201);
    }

    @Test
    void eventFlagDropsByDay() throws Exception {
        // 23001 already counts as day, so the first tick clears the flag that the command just
        // set.
        level.dayTime = 23001;
        Loader.command(source, "/paranormal start event");
        tick(1);
        assertFalse(ParanormalEventManager.eventActive);
    }

    @Test
    void eventEndsAtDawnAndPutsBackWhatItBroke() throws Exception {
        fixtures();
        startEvent("FAKE_TUNNEL");
        tick(1);
        // TUNNEL held dirt in the fixtures, and after one tick it must pass the m_46859_ check.
        assertTrue(level.m_46859_(TUNNEL));
        // 23000 counts as dawn: the event must stop and put the dirt back.
        level.dayTime = 23000;
        tick(1);
        assertFalse(ParanormalEventManager.eventActive);
        assertEquals("Block{minecraft:dirt}", level.m_8055_(TUNNEL).m_60734_().toString());
    }

    @Test
    void eventEndsAfter200TicksWithThePlayerGone() throws Exception {
        Loader.command(source, "/paranormal start event");
        // Even with m_6021_ called at (500, 64, 0), the event must end within 201 ticks.
        player.m_6021_(500, 64, 0);
        tick(201);
        assertFalse(ParanormalEventManager.eventActive);
    }
}
