/*
 * Acts as the mod entry point: the constructor attaches the item and creative tab registers to the
 * mod event bus. It then subscribes this instance to the Forge event bus so that both annotated
 * handlers run. Command setup reaches ParanormalCommand through the command registration event,
 * and the server start handler only logs.
 */
package ch.para;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Paranormal.MODID)
public class Paranormal {

    // Define mod id in one place
    public static final String MODID = "paranormal";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();


    public Paranormal() {

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("PARANORMAL loaded.");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("PARANORMAL server starting.");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ParanormalCommand.register(event.getDispatcher());
    }
}
