// Stand-in for Brigadier: holds literal command trees and runs a typed command line; a node its source
// may not use is not there for it.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split("\\s+");
        ArgumentBuilder<S, ?> node = roots.get(words[0]);
        if (node != null && !node.canUse(source)) node = null;
        for (int i = 1; i < words.length && node != null; i++) {
            ArgumentBuilder<S, ?> parent = node;
            node = null;
            // Only literal children are matched here; Brigadier also parses argument nodes.
            for (ArgumentBuilder<S, ?> child : parent.getArguments())
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(words[i])
                        && child.canUse(source))
                    node = child;
        }
        if (node == null || node.getCommand() == null)
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
