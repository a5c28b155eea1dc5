// Stand-in for Minecraft 1.20.1: who runs a command, with which rights, in which level; prints and keeps its
// answers.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack {
    private final ServerLevel level;
    private final int permissionLevel;
    public final List<String> successes = new ArrayList<>();
    public final List<String> failures = new ArrayList<>();

    /** The server's own source, with every right. */
    public CommandSourceStack(ServerLevel level) {
        this(level, 4);
    }

    /** A player's source: 0 for anyone, 2 and up for an operator. */
    public CommandSourceStack(ServerLevel level, int permissionLevel) {
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        String text = message.get().getString();
        successes.add(text);
        System.out.println("[command] " + text);
    }

    public void m_81352_(Component message) {
        failures.add(message.getString());
        System.out.println("[command failed] " + message.getString());
    }
}
