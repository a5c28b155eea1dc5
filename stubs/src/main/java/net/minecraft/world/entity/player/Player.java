// Stand-in for Minecraft 1.20.1: a player, who prints each message shown to them (a repeat once).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>("player", (type, level) -> new Player(level));

    public final List<Component> messages = new ArrayList<>();

    public Player(Level level) {
        super(TYPE, level);
    }

    /**
     * Prints and keeps messages, where Minecraft's base player does nothing with them.
     */
    public void m_5661_(Component message, boolean actionBar) {
        if (messages.isEmpty() || !messages.get(messages.size() - 1).toString().equals(message.toString()))
            System.out.println((actionBar ? "[action bar] " : "[chat] ") + message);
        messages.add(message);
    }
}
