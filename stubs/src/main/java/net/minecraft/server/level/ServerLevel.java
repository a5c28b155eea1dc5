// Stand-in for Minecraft 1.20.1: the server's level, with a client view of it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level {
    public final Level client = new Level(this);

    public ServerLevel(Biome biome) {
        super(biome);
    }

    public List<Player> m_6907_() {
        // A new list on each call, unlike Minecraft's live player list.
        List<Player> players = new ArrayList<>();
        for (Entity e : entities())
            if (e instanceof Player p) players.add(p);
        return players;
    }
}
