/*
 * Runs at most one timed event at a time for the whole server, through static state shared by all
 * levels. tick is called per ServerLevel. Outside the day-time window of 13000 to 23000 it clears
 * the event. Inside that window, once the scheduled time passes, it starts an event at a random
 * player, runs its handler once for a player found within 100 of the center, and ends it after 200
 * ticks. end undoes only what was recorded: the stalker, a moved armor stand, and the blocks in
 * brokenBlocks.
 */
package ch.para;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ParanormalEventManager {
    /**
     * Also read by EMFReaderItem; set by startRandomEvent, cleared by end and by tick outside the
     * window.
     */
    public static boolean eventActive = false;
    public static BlockPos eventCenter = null;
    /**
     * Level that owns the event; end runs from a tick only when the ticking level is this one.
     */
    private static ServerLevel eventLevel = null;
    private static long eventEnd = 0;
    /**
     * Game time a new event must exceed; the initial 0 lets the first night tick start one.
     */
    private static long nextEventTime = 0;
    private static ParanormalEvent currentEvent;
    /**
     * Makes the handler fire once per event, though tick keeps running until the end.
     */
    private static boolean executed = false;

    private static final Random random = new Random();

    /**
     * Filled by handlers and released by end; brokenBlocks maps each removed position to its
     * earlier state.
     */
    private static Entity stalker = null;
    private static ArmorStand stand = null;
    private static BlockPos standOrigin = null;
    private static final Map<BlockPos, BlockState> brokenBlocks = new HashMap<>();

    /**
     * Returns false without changes while an event runs or the level has no players; otherwise it
     * centers the event on a random player and sets its end 200 ticks ahead.
     */
    public static boolean startRandomEvent(ServerLevel level) {
        if (eventActive) return false;
        if (level.m_6907_().isEmpty()) return false;

        Player player = level.m_6907_().get(random.nextInt(level.m_6907_().size()));
        eventActive = true;
        executed = false;
        eventCenter = player.m_20183_();
        eventLevel = level;
        eventEnd = level.m_46467_() + 200;
        // A uniform pick over all constants, SILENCE included.
        currentEvent = ParanormalEvent.values()[random.nextInt(ParanormalEvent.values().length)];
        return true;
    }

    /**
     * Returns true only while an event is active and m_123331_ from pos to the center is at most
     * 1600.
     */
    public static boolean isInsideEvent(BlockPos pos) {
        if (!eventActive || eventCenter == null) return false;
        return pos.m_123331_(eventCenter) <= 1600;
    }

    public static void tick(ServerLevel level) {
        long time = level.m_46467_();
        // Reduced modulo 24000 so the check repeats every day; 37000 gives 13000, which is inside
        // the window.
        long dayTime = level.m_46468_() % 24000;

        // events only happen at night
        if (dayTime < 13000 || dayTime > 23000) {
            // The flag is cleared whatever level is ticking, but cleanup runs only in the owning
            // level.
            if (level == eventLevel) end(level);
            eventActive = false;
            return;
        }

        if (!eventActive && time > nextEventTime) {
            startRandomEvent(level);
            // Rescheduled 6000 to 8399 ticks ahead even when the start fails, so a level without
            // players also waits the full gap.
            nextEventTime = time + 6000 + random.nextInt(2400);
        }

        if (!eventActive) return;

        Player player = level.m_45924_(eventCenter.m_123341_(), eventCenter.m_123342_(), eventCenter.m_123343_(), 100, false);
        // With no player within 100 blocks of the center, the effect waits for one to come back; the
        // event still ends on time in its own level.
        if (player == null) {
            if (level == eventLevel && time > eventEnd) end(level);
            return;
        }

        if (!executed) {
            runEvent(level, player);
            executed = true;
        }

        // Runs after the handler, so an event found past its end still fires once before cleanup.
        if (time > eventEnd) end(level);
    }

    /**
     * Removes the stalker, returns the stand only when its origin is known, restores saved blocks
     * with flag 3, then nulls the tracking so the next event starts empty.
     */
    private static void end(ServerLevel level) {
        eventActive = false;
        if (stalker != null) stalker.m_146870_();
        stalker = null;
        if (stand != null && standOrigin != null) stand.m_6021_(standOrigin.m_123341_(), standOrigin.m_123342_(), standOrigin.m_123343_());
        for (Map.Entry<BlockPos, BlockState> entry : brokenBlocks.entrySet()) {
            // Every recorded position gets back the block state it held before.
            level.m_7731_(entry.getKey(), entry.getValue(), 3);
        }
        brokenBlocks.clear();
        stand = null;
        standOrigin = null;
    }

    /**
     * SILENCE has no case, so that event only holds the zone and active flag for its duration.
     */
    private static void runEvent(ServerLevel level, Player player) {
        switch (currentEvent) {
            case FOOTSTEPS -> footsteps(level, player);
            case MINING_BELOW -> miningBelow(level, player);
            case SQUID_FALL -> squid(level, player);
            case ARMORSTAND_FOLLOW -> armorStand(level, player);
            case FAKE_TUNNEL -> fakeTunnel(level, player);
            case DOOR_KNOCK -> doorKnock(level, player);
            case GLASS_BREAK -> glassBreak(level, player);
            case LIGHTNING -> lightning(level, player);
            case CREEPER_HISS -> creeper(level, player);
            case DOOR_EVENT -> doorEvent(level, player);
            case ANIMALS_WATCH -> animals(level, player);
            case PLAYER_PUSH -> push(level, player);
            case REDSTONE_SPIKE -> redstone(level, player);
            case STALKER -> stalker(level, player);
            case FAKE_ENTITY -> fakeEntity(level, player);
            case CHEST_EVENT -> chest(level, player);
            case SIGN_APPEAR -> sign(level, player);
            case RANDOM_DOOR -> randomDoor(level, player);
            case TORCH_APPEAR -> torch(level, player);
        }
    }

    private static void footsteps(ServerLevel level, Player player) {
        // The same spot armorStand calls behind: 2 blocks along m_122424_ of m_6350_.
        BlockPos pos = player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 2);
        level.m_5594_(null, pos, SoundEvents.f_11992_, SoundSource.AMBIENT, 0.5f, 1.0f);
    }

    private static void miningBelow(ServerLevel level, Player player) {
        level.m_5594_(null, player.m_20183_().m_7495_(), SoundEvents.f_12442_, SoundSource.AMBIENT, 0.6f, 0.8f);
    }

    private static void squid(ServerLevel level, Player player) {
        Entity e = EntityType.f_20480_.m_20615_(level);
        if (e == null) return;
        // Offsets of -5 to 4 on x and z and 30 up; the entity is not tracked, so end leaves it.
        BlockPos pos = player.m_20183_().m_7918_(random.nextInt(10)-5, 30, random.nextInt(10)-5);
        e.m_20035_(pos, 0, 0);
        level.m_7967_(e);
    }

    private static void armorStand(ServerLevel level, Player player) {
        // Reuses a stand kept earlier, else takes the first ArmorStand within 20 and records its
        // origin. The stand moves behind the player, then goes straight back if m_142582_ is true
        // for it.
        if (stand == null) {
            for (Entity e : level.m_45933_(player, player.m_20191_().m_82400_(20))) {
                if (e instanceof ArmorStand a) {
                    stand = a;
                    standOrigin = a.m_20183_();
                    break;
                }
            }
        }
        if (stand == null) return;
        BlockPos behind = player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 2);
        stand.m_6021_(behind.m_123341_(), behind.m_123342_(), behind.m_123343_());
        if (player.m_142582_(stand)) stand.m_6021_(standOrigin.m_123341_(), standOrigin.m_123342_(), standOrigin.m_123343_());
    }

    private static void fakeTunnel(ServerLevel level, Player player) {
        // Up to five blocks at x+5 to x+9 and z+5; only positions where m_46859_ is false are
        // saved and removed, so end can put them back.
        BlockPos base = player.m_20183_().m_7918_(5,0,5);
        for (int i=0;i<5;i++) {
            BlockPos pos = base.m_7918_(i,0,0);
            if (!level.m_46859_(pos)) {
                brokenBlocks.put(pos, level.m_8055_(pos));
                level.m_46961_(pos, false);
            }
        }
    }

    private static void doorKnock(ServerLevel level, Player player) {
        // Offsets of -10 to 9 on x and z at the player's height.
        BlockPos pos = player.m_20183_().m_7918_(random.nextInt(20)-10,0,random.nextInt(20)-10);
        level.m_5594_(null, pos, SoundEvents.f_12599_, SoundSource.AMBIENT,1.0f,1.0f);
    }

    private static void glassBreak(ServerLevel level, Player player) {
        // A GlassBlock at a spot within -15 to 14 is removed without saving, so end leaves it
        // removed.
        BlockPos pos = player.m_20183_().m_7918_(random.nextInt(30)-15,0,random.nextInt(30)-15);
        if (level.m_8055_(pos).m_60734_() instanceof GlassBlock) level.m_46961_(pos,false);
    }

    private static void lightning(ServerLevel level, Player player) {
        BlockPos pos = player.m_20183_().m_7918_(random.nextInt(60)-30,0,random.nextInt(60)-30);
        // A spot whose m_123331_ to the player is under 400 spawns no bolt, so this event can pass
        // without effect.
        if (pos.m_123331_(player.m_20183_()) < 400) return;
        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        if (bolt == null) return;
        bolt.m_6027_(pos.m_123341_(),pos.m_123342_(),pos.m_123343_());
        level.m_7967_(bolt);
    }

    private static void creeper(ServerLevel level, Player player) {
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11837_, SoundSource.AMBIENT,1.0f,1.0f);
    }

    private static void doorEvent(ServerLevel level, Player player) {
        // Checks 41 by 11 by 41 positions (18491) and gives each DoorBlock its state from m_61122_
        // on f_52727_; nothing is saved, so end does not undo it.
        for (BlockPos pos : BlockPos.m_121940_(player.m_20183_().m_7918_(-20,-5,-20), player.m_20183_().m_7918_(20,5,20))) {
            if (level.m_8055_(pos).m_60734_() instanceof DoorBlock) {
                level.m_7731_(pos, level.m_8055_(pos).m_61122_(DoorBlock.f_52727_),3);
            }
        }
    }

    private static void animals(ServerLevel level, Player player) {
        for (Entity e : level.m_45933_(player, player.m_20191_().m_82400_(30))) {
            // Applies to every Animal in the player's box grown by 30.
            if (e instanceof Animal a) a.m_21391_(player,360,360);
        }
    }

    private static void push(ServerLevel level, Player player) {
        // The same fixed push of 0.5 on x and z, whatever way the player faces.
        player.m_5997_(0.5,0,0.5);
    }

    private static void redstone(ServerLevel level, Player player) {
        // redstone, sign, randomDoor and torch overwrite a block at a fixed offset without saving
        // it; redstone and torch both place Blocks.f_50174_, at (2,0,2) and (1,0,1).
        BlockPos pos = player.m_20183_().m_7918_(2,0,2);
        level.m_7731_(pos, Blocks.f_50174_.m_49966_(),3);
    }

    private static void stalker(ServerLevel level, Player player) {
        WitherSkeleton s = EntityType.f_20497_.m_20615_(level);
        if (s == null) return;
        // Offsets of -20 to 19; only this spawn is kept in stalker for end to remove with
        // m_146870_.
        BlockPos pos = player.m_20183_().m_7918_(random.nextInt(40)-20,0,random.nextInt(40)-20);
        s.m_20035_(pos,0,0);
        s.m_21557_(true);
        level.m_7967_(s);
        stalker = s;
    }

    private static void fakeEntity(ServerLevel level, Player player) {
        // The sound plays 1 block behind the player, one step nearer than footsteps.
        BlockPos pos = player.m_20183_().m_5484_(player.m_6350_().m_122424_(),1);
        level.m_5594_(null,pos,SoundEvents.f_12317_, SoundSource.AMBIENT,1.0f,1.0f);
    }

    private static void chest(ServerLevel level, Player player) {
        level.m_5594_(null,player.m_20183_(),SoundEvents.f_11749_, SoundSource.BLOCKS,0.5f,1.0f);
    }

    private static void sign(ServerLevel level, Player player) {
        BlockPos pos = player.m_20183_().m_7918_(2,0,2);
        level.m_7731_(pos, Blocks.f_50095_.m_49966_(),3);
    }

    private static void randomDoor(ServerLevel level, Player player) {
        BlockPos pos = player.m_20183_().m_7918_(5,0,5);
        level.m_7731_(pos, Blocks.f_50154_.m_49966_(),3);
    }

    private static void torch(ServerLevel level, Player player) {
        BlockPos pos = player.m_20183_().m_7918_(1,0,1);
        level.m_7731_(pos, Blocks.f_50174_.m_49966_(),3);
    }
}
