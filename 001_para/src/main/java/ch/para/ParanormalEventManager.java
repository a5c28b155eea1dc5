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
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * ParanormalEventManager
 * 
 * A server-side tick scheduler that triggers atmospheric paranormal events
 * at night around a randomly chosen player.
 * 
 * Events produce:
 * - Strange sounds
 * - Block changes
 * - Entity movements
 * - Environmental anomalies
 */
public class ParanormalEventManager {

    // ==========================================
    // EVENT STATE
    // ==========================================

    /** Is an event currently running? */
    public static boolean eventActive = false;

    /** The center location where the event snapshot was taken */
    public static BlockPos eventCenter = null;

    /** The level the event was started in */
    private static ServerLevel eventLevel = null;

    /** The tick at which the current event should end */
    private static long eventEnd = 0;

    /** When the next event should trigger */
    private static long nextEventTime = 0;

    /** Current event being executed */
    private static ParanormalEvent currentEvent;

    /** Remember last event to avoid repeats */
    private static ParanormalEvent lastEvent = null;

    /** Prevent double-executing tasks */
    private static boolean executed = false;


    // ==========================================
    // RANDOM GENERATOR
    // ==========================================

    /** Randomizer */
    private static final Random random = new Random();


    // ==========================================
    // EVENT-SPECIFIC VARIABLES
    // ==========================================

    /** Armor stand reference for movement events */
    private static ArmorStand stand = null;

    /** Armor stand's original position */
    private static BlockPos standOrigin = null;

    /** Broken blocks to restore afterwards, with what they held */
    private static final Map<BlockPos, BlockState> brokenBlocks = new HashMap<>();


    // ==========================================
    // START A RANDOM EVENT
    // ==========================================

    /**
     * Called by /paranormal start event and by the nightly scheduler.
     * Chooses a random player in the level, sets them as the event center,
     * and initializes the event timers.
     */
    public static boolean startRandomEvent(ServerLevel level) {

        if (eventActive) return false;
        if (level.m_6907_().isEmpty()) return false;

        // Choose a random player
        Player player = level.m_6907_()
                .get(random.nextInt(level.m_6907_().size()));

        eventActive = true;
        executed = false;
        eventCenter = player.m_20183_();
        eventLevel = level;

        // Event lasts 10 seconds (200 ticks)
        eventEnd = level.m_46467_() + 200;

        // Chooses a random event, retrying up to 10 times to avoid
        // repeating the previous event.
        int tries = 0;
        ParanormalEvent newEvent;

        do {
            newEvent = ParanormalEvent.values()
                    [random.nextInt(ParanormalEvent.values().length)];

            tries++;

        } while (newEvent == lastEvent && tries < 10);

        currentEvent = newEvent;
        lastEvent = newEvent;

        return true;
    }

    public static boolean isInsideEvent(BlockPos pos) {
        return eventActive
                && eventCenter != null
                && pos.m_123331_(eventCenter) <= 1600; // 40^2
    }

      // ==========================================
     // GLOBAL TICK SYSTEM
     // ==========================================

     public static void tick(ServerLevel level) {
         long time = level.m_46467_();
         long day = level.m_46468_() % 24000;

         // night only
         if (day < 13000 || day > 23000) {
             if (level == eventLevel) end(level);
             eventActive = false;
             return;
         }

         // schedule event
         if (!eventActive && time > nextEventTime) {
             startRandomEvent(level);
             nextEventTime = time + (6000 + random.nextInt(2400));
         }

         if (!eventActive) return;

         Player player = level.m_45924_(
                 eventCenter.m_123341_(),
                 eventCenter.m_123342_(),
                 eventCenter.m_123343_(),
                 100,
                 false
         );

         if (player == null) {
             if (level == eventLevel && time > eventEnd) end(level);
             return;
         }

         // Run event once
         if (!executed) {
             runEvent(level, player);
             executed = true;
         }

         // End event
         if (time > eventEnd) {
             end(level);
         }
     }

        // ==========================================
       // EVENT END CLEANUP
       // ==========================================

       private static void end(ServerLevel level) {
           eventActive = false;

           // Reset armor stand
           if (stand != null && standOrigin != null) {
               stand.m_6021_(standOrigin.m_123341_(), standOrigin.m_123342_(), standOrigin.m_123343_());
           }

           // Restore broken blocks as they were
           for (Map.Entry<BlockPos, BlockState> entry : brokenBlocks.entrySet()) {
               level.m_7731_(entry.getKey(), entry.getValue(), 3);
           }

           brokenBlocks.clear();
           stand = null;
           standOrigin = null;
       }

          // ==========================================
         // EVENT EXECUTION
         // ==========================================

         private static void runEvent(ServerLevel level, Player player) {

             switch (currentEvent) {
                 case WHISPERS -> whisper(level, player);
                 case WHISPER_AGGRESSIVE -> whisperAggressive(level, player);
                 case LAUGH_GLASS -> laughGlass(level, player);
                 case BONE_DARK -> bone(level, player);
                 case CREEPY_AMBIENCE -> creepy(level, player);
                 case MEAT_BELOW -> meat(level, player);
                 case DOOR_KNOCK -> doorKnock(level, player);
                 case DOOR_SPAM -> doorSpam(level, player);
                 case SQUID_FALL -> squid(level, player);
                 case RABBIT_FALL -> rabbit(level, player);
                 case HORSE_DEATH -> horse(level, player);
                 case GLASS_BREAK -> glassBreak(level, player);
                 case FAKE_TUNNEL -> fakeTunnel(level, player);
                 case ARMORSTAND_MOVE -> armorStand(level, player);
                 case LIGHTNING -> lightning(level, player);
                 case FOOTSTEPS -> footsteps(level, player);
                 case ANIMALS_WATCH -> animals(level, player);
                 case MINING_SOUND -> miningBelow(level, player);
             }
         }

           // ==========================================
          //                 EVENTS
          // ==========================================

          /** Quiet whispering directly at the player */
          private static void whisper(ServerLevel level, Player player) {
              level.m_5594_(null, player.m_20183_(),
                      SoundRegistry.WHISPER, SoundSource.AMBIENT, 0.7f, 1.0f);
          }

          /** Loud aggressive whisper placed BEHIND the player */
          private static void whisperAggressive(ServerLevel level, Player player) {
              BlockPos behind = player.m_20183_().m_5484_(
                      player.m_6350_().m_122424_(), 2);
              level.m_5594_(null, behind,
                      SoundRegistry.WHISPER_AGGRESSIVE, SoundSource.AMBIENT, 1f, 0.8f);
          }

          /** Glass-based laughter effect nearby */
          private static void laughGlass(ServerLevel level, Player player) {
              for (BlockPos p : BlockPos.m_121940_(
                      player.m_20183_().m_7918_(-10, -3, -10),
                      player.m_20183_().m_7918_(10, 3, 10))) {

                  if (level.m_8055_(p).m_60734_() instanceof GlassBlock) {
                      level.m_5594_(null, p,
                              SoundRegistry.LAUGH, SoundSource.AMBIENT, 1f, 1f);
                      break;
                  }
              }
          }

          /** Dark bone rattle */
          private static void bone(ServerLevel level, Player player) {
              if (level.m_46803_(player.m_20183_()) < 7)
                  level.m_5594_(null, player.m_20183_(),
                          SoundRegistry.BONE, SoundSource.AMBIENT, 1f, 1f);
          }

          private static void creepy(ServerLevel level, Player player) {
              level.m_5594_(null, player.m_20183_(),
                      SoundRegistry.CREEPY, SoundSource.AMBIENT, 0.8f, 1f);
          }

          /** Strange meat-like sound from below */
          private static void meat(ServerLevel level, Player player) {
              level.m_5594_(null, player.m_20183_().m_7495_(),
                      SoundRegistry.MEAT, SoundSource.AMBIENT, 0.8f, 1f);
          }

          private static void doorKnock(ServerLevel level, Player player) {
              BlockPos pos = player.m_20183_().m_7918_(
                      random.nextInt(15) - 7, 0, random.nextInt(15) - 7);
              level.m_5594_(null, pos,
                      SoundRegistry.KNOCK, SoundSource.AMBIENT, 1f, 1f);
          }

          private static void doorSpam(ServerLevel level, Player player) {
              for (BlockPos p : BlockPos.m_121940_(
                      player.m_20183_().m_7918_(-15, -3, -15),
                      player.m_20183_().m_7918_(15, 3, 15))) {

                  if (level.m_8055_(p).m_60734_() instanceof DoorBlock)
                      level.m_7731_(p,
                              level.m_8055_(p).m_61122_(DoorBlock.f_52727_), 3);
              }
          }

          /** Spawn a squid high above and let it fall */
          private static void squid(ServerLevel level, Player player) {
              spawnFalling(level, player, EntityType.f_20480_);
          }

          /** Spawn rabbit high above */
          private static void rabbit(ServerLevel level, Player player) {
              spawnFalling(level, player, EntityType.f_20517_);
          }

          /** Horse spawns high above and is killed */
          private static void horse(ServerLevel level, Player player) {
              Horse h = EntityType.f_20457_.m_20615_(level);
              if (h == null) return;
              BlockPos pos = player.m_20183_().m_7918_(
                      random.nextInt(10) - 5, 30, random.nextInt(10) - 5);
              h.m_20035_(pos, 0, 0);
              level.m_7967_(h);
              h.m_6469_(level.m_269111_().m_269264_(), 1000f);
          }

          /** Generic falling entity spawn */
          private static void spawnFalling(ServerLevel level, Player player, EntityType<?> type) {
              Entity e = type.m_20615_(level);
              if (e == null) return;
              BlockPos pos = player.m_20183_().m_7918_(
                      random.nextInt(10) - 5, 30, random.nextInt(10) - 5);
              e.m_20035_(pos, 0, 0);
              level.m_7967_(e);
          }

          /** Breaks a nearby glass block */
          private static void glassBreak(ServerLevel level, Player player) {
              BlockPos pos = player.m_20183_().m_7918_(
                      random.nextInt(30) - 15, 0, random.nextInt(30) - 15);
              if (level.m_8055_(pos).m_60734_() instanceof GlassBlock)
                  level.m_46961_(pos, false);
          }

          /** Fake tunnel by breaking blocks, restored on event end */
          private static void fakeTunnel(ServerLevel level, Player player) {
              BlockPos base = player.m_20183_().m_7918_(5, 0, 5);
              for (int i = 0; i < 5; i++) {
                  BlockPos p = base.m_7918_(i, 0, 0);
                  if (!level.m_46859_(p)) {
                      brokenBlocks.put(p, level.m_8055_(p));
                      level.m_46961_(p, false);
                  }
              }
          }

          /** Moves a nearby armor stand behind the player */
          private static void armorStand(ServerLevel level, Player player) {

              if (stand == null) {
                  for (Entity e : level.m_45933_(player,
                          player.m_20191_().m_82400_(20))) {

                      if (e instanceof ArmorStand a) {
                          stand = a;
                          standOrigin = a.m_20183_();
                          break;
                      }
                  }
              }

              if (stand == null) return;

              BlockPos behind =
                      player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 2);

              for (int i = 0; i < 3; i++) {
                  BlockPos check = behind.m_6630_(i);
                  if (level.m_46859_(check)) {
                      stand.m_6021_(check.m_123341_(),
                              check.m_123342_(), check.m_123343_());
                      return;
                  }
              }
          }

          /** Spawns lightning near the player */
          private static void lightning(ServerLevel level, Player player) {
              BlockPos pos = player.m_20183_().m_7918_(
                      random.nextInt(60) - 30, 0, random.nextInt(60) - 30);

              LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
              if (bolt == null) return;
              bolt.m_6027_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
              level.m_7967_(bolt);
          }

          /** Strange footstep echoes from behind */
          private static void footsteps(ServerLevel level, Player player) {
              BlockPos pos = player.m_20183_().m_5484_(
                      player.m_6350_().m_122424_(), 2);
              level.m_5594_(null, pos,
                      SoundEvents.f_11992_,
                      SoundSource.AMBIENT, 0.5f, 1f);
          }

          /** Causes nearby animals to look at the player */
          private static void animals(ServerLevel level, Player player) {
              for (Entity e : level.m_45933_(player,
                      player.m_20191_().m_82400_(30))) {
                  if (e instanceof Animal a)
                      a.m_21391_(player, 360f, 360f);
              }
          }

          /** Mining sound directly below the player */
          private static void miningBelow(ServerLevel level, Player player) {
              level.m_5594_(null, player.m_20183_().m_7495_(),
                      SoundEvents.f_12442_,
                      SoundSource.AMBIENT, 0.6f, 0.8f);
          }

}
