package ch.para;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import host.Loader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the mod once through the stand-in loader, as the client, and gives each test a fresh night-time
 * world with one player at (0, 64, 0) facing south, and no event running.
 */
public abstract class ModTest {
    protected static final BlockPos DOOR = new BlockPos(3, 64, 3), TUNNEL = new BlockPos(7, 64, 5);

    protected ServerLevel level;
    protected Player player;
    protected CommandSourceStack source;
    protected final List<Entity> spawned = new ArrayList<>();

    @BeforeAll
    static void loadMod() throws Exception {
        Loader.load(Dist.CLIENT);
        // A night tick far ahead with nobody about starts nothing and puts the next scheduled event
        // further ahead still, so that it never comes unasked in the tests' worlds.
        ServerLevel empty = new ServerLevel(new Biome(0.8f));
        empty.dayTime = 18000;
        empty.gameTime = 1_000_000_000L;
        Loader.tick(empty);
    }

    @BeforeEach
    void newWorld() {
        level = new ServerLevel(new Biome(0.8f)) {
            @Override
            public boolean m_7967_(Entity entity) {
                spawned.add(entity);
                return super.m_7967_(entity);
            }
        };
        level.dayTime = 18000;
        player = spawn(new Player(level), 0, 0);
        source = new CommandSourceStack(level);
        dropEvent();
        spawned.clear();
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Loader.tick(level);
    }

    /** One tick by day, which drops the event flag. */
    protected void dropEvent() {
        long night = level.dayTime;
        level.dayTime = 1000;
        tick(1);
        level.dayTime = night;
    }

    protected static String event() throws ReflectiveOperationException {
        Field current = ParanormalEventManager.class.getDeclaredField("currentEvent");
        current.setAccessible(true);
        return String.valueOf(current.get(null));
    }

    /** Starts events until the wanted one comes up. */
    protected void startEvent(String name) throws ReflectiveOperationException {
        do {
            dropEvent();
            ParanormalEventManager.startRandomEvent(level);
        } while (!event().equals(name));
    }

    protected <T extends Entity> T spawn(T entity, int x, int z) {
        entity.m_20035_(new BlockPos(x, 64, z), 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    protected ItemStack hold(String item) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("paranormal", item)));
        player.hands[InteractionHand.MAIN_HAND.ordinal()] = stack;
        return stack;
    }

    protected String lastMessage() {
        return player.messages.get(player.messages.size() - 1).toString();
    }

    protected List<String> spawnedTypes() {
        return spawned.stream().map(e -> e.m_6095_().toString()).toList();
    }

    /**
     * What the events act on: dark, glass over y=64 from -15 to 14, a closed door, a row of dirt where
     * the fake tunnel digs, a wall between the player's eyes and the spot two blocks behind, a cow to the
     * east and an armour stand.
     */
    protected Fixtures fixtures() {
        level.brightness = 0;
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-15, 64, -15), new BlockPos(14, 64, 14)))
            level.put(p, new GlassBlock("glass").m_49966_());
        level.put(DOOR, Blocks.f_50154_.m_49966_());
        for (int x = 5; x <= 9; x++) level.put(new BlockPos(x, 64, 5), new Block("dirt").m_49966_());
        level.put(new BlockPos(0, 65, -1), Blocks.f_50069_.m_49966_());
        Fixtures f = new Fixtures(spawn(new EntityType<Animal>("cow", Animal::new).m_20615_(level), 5, 0),
                spawn(new EntityType<ArmorStand>("armor_stand", ArmorStand::new).m_20615_(level), -4, 4));
        spawned.clear();
        return f;
    }

    /** Runs the event to its end: the dirt row is whole again, and the armour stand is back. */
    protected void assertEnds(Fixtures f) {
        tick(201);
        assertFalse(ParanormalEventManager.eventActive);
        assertEquals("Block{minecraft:dirt}", level.m_8055_(TUNNEL).m_60734_().toString());
        assertEquals(new BlockPos(-4, 64, 4), f.stand().m_20183_());
    }

    protected record Fixtures(Animal cow, ArmorStand stand) {
    }

    protected int glass() {
        int count = 0;
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-15, 64, -15), new BlockPos(14, 64, 14)))
            if (level.m_8055_(p).m_60734_() instanceof GlassBlock) count++;
        return count;
    }
}
