// Stand-in for Minecraft 1.20.1: one small world of blocks, entities, times and weather; no physics.
package net.minecraft.world.level;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    private static final Map<String, JsonObject> SOUNDS_JSON = new HashMap<>();

    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    /** The level whose state this one shows: itself on the server, the server level in a client view. */
    private final Level world;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public long gameTime, dayTime;
    public boolean raining, thundering;
    public Biome biome;
    public int brightness = 15;
    /** Ids of every sound played, in order. */
    public final List<String> sounds = new ArrayList<>();

    protected Level(Biome biome) {
        this.f_46443_ = false;
        this.world = this;
        this.biome = biome;
    }

    /** A client view of the server level: same blocks, entities, time and weather. */
    public Level(Level server) {
        this.f_46443_ = true;
        this.world = server;
    }

    public void log(String line) {
        System.out.println("[world] " + line);
    }

    public long m_46467_() { return world.gameTime; }

    public long m_46468_() { return world.dayTime; }

    /**
     * Returns the stored flag, where Minecraft derives thundering from the thunder level, and
     * raining (below) from the rain level.
     */
    public boolean m_46470_() { return world.thundering; }

    public boolean m_46471_() { return world.raining; }

    /**
     * Ignores pos: every position gets the level's one biome.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        Biome biome = world.biome;
        return () -> biome;
    }

    public int m_46803_(BlockPos pos) { return world.brightness; }

    /**
     * Makes a new object on each call, where Minecraft returns one held by the level.
     */
    public DamageSources m_269111_() { return new DamageSources(); }

    public BlockState m_8055_(BlockPos pos) {
        return world.blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    /** Places a block quietly, as a world is built. */
    public void put(BlockPos pos, BlockState state) {
        if (state.m_60734_() == Blocks.AIR) world.blocks.remove(pos);
        else world.blocks.put(pos, state);
    }

    /**
     * Ignores flags, makes no neighbour updates as Minecraft does, and always returns true.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        put(pos, state);
        log("block " + pos + " set to " + state);
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        if (m_46859_(pos)) return false;
        put(pos, Blocks.AIR.m_49966_());
        log("block " + pos + " destroyed");
        return true;
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60734_() == Blocks.AIR;
    }

    public List<Entity> entities() {
        return world.entities;
    }

    public boolean m_7967_(Entity entity) {
        world.entities.add(entity);
        log("spawned " + entity);
        return true;
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : world.entities)
            if (e != except && e.m_20191_().intersects(box)) found.add(e);
        return found;
    }

    /**
     * Ignores the boolean, which in Minecraft leaves out creative players, and squares a negative
     * distance, which Minecraft treats as no limit.
     */
    public Player m_45924_(double x, double y, double z, double distance, boolean creativeOnly) {
        Player nearest = null;
        double best = distance * distance;
        for (Entity e : world.entities) {
            double d = (e.x - x) * (e.x - x) + (e.y - y) * (e.y - y) + (e.z - z) * (e.z - z);
            if (e instanceof Player p && d <= best) {
                nearest = p;
                best = d;
            }
        }
        return nearest;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        ResourceLocation id = sound.getLocation();
        world.sounds.add(id.toString());
        log("sound " + id + " " + source + " at " + pos);
        if (!id.namespace().equals("minecraft") && !soundsJson(id.namespace()).has(id.path()))
            System.out.println("WARN: sound " + id + " is not defined in assets/" + id.namespace() + "/sounds.json");
    }

    private static JsonObject soundsJson(String namespace) {
        return SOUNDS_JSON.computeIfAbsent(namespace, ns -> {
            try (InputStream in = Level.class.getClassLoader().getResourceAsStream("assets/" + ns + "/sounds.json")) {
                return in == null ? new JsonObject()
                        : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
