/*
 * Registers /paranormal start event, gated by requires on m_6761_(2), which asks
 * ParanormalEventManager to start a random event in the source's level. It reports the outcome as
 * a success message or a failure message.
 */
package ch.para;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class ParanormalCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

    	dispatcher.register(
    	        Commands.m_82127_("paranormal")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("start")
                        .then(Commands.m_82127_("event")
                                .executes(context -> {

                                    ServerLevel level = context.getSource().m_81372_();

                                    // Returns false when an event is already active or the level
                                    // has no players. Either way the command returns 1.
                                    boolean started = ParanormalEventManager.startRandomEvent(level);

                                    if (started) {
                                        context.getSource().m_288197_(() ->
                                                Component.m_237113_("Paranormal event started."), false);
                                    } else {
                                        context.getSource().m_81352_(
                                                Component.m_237113_("Could not start event."));
                                    }

                                    return 1;
                                })
                        )
                )
        );
    }
}
