// Stand-in for Minecraft 1.20.1: who runs a command, in which level; prints and keeps its answers.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack {
    private final ServerLevel level;
    public final List<String> successes = new ArrayList<>();
    public final List<String> failures = new ArrayList<>();

    public CommandSourceStack(ServerLevel level) {
        this.level = level;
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
