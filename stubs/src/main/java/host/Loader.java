// Stand-in for Forge's part of the game's start and ticks: finds the mods on the class path, constructs
// them, registers their subscribers, fires the registry, setup, server and command events, then ticks.
package host;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Loader {
    private static CommandDispatcher<CommandSourceStack> dispatcher;

    /** Loads the mods once per JVM, as their state is static. */
    public static synchronized void load(Dist dist) throws IOException, ReflectiveOperationException {
        if (dispatcher != null) return;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml")))
            for (String name : classNames(modsToml))
                classes.add(Class.forName(name, false, loader));

        Map<String, IEventBus> modBuses = new LinkedHashMap<>();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            IEventBus bus = new IEventBus();
            modBuses.put(mod.value(), bus);
            FMLJavaModLoadingContext.begin(bus);
            c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(dist)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBuses.get(subscriber.modid()) : MinecraftForge.EVENT_BUS)
                    .register(c);
        }
        for (IEventBus bus : modBuses.values()) bus.post(new RegisterEvent(ForgeRegistries.ITEMS.getRegistryKey()));
        for (IEventBus bus : modBuses.values()) bus.post(new RegisterEvent(Registries.f_279569_));
        if (dist == Dist.CLIENT) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            for (IEventBus bus : modBuses.values()) bus.post(setup);
            setup.runWork();
        }
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /** The classes beside a META-INF/mods.toml, in a folder or a jar. */
    private static List<String> classNames(URL modsToml) throws IOException {
        List<String> paths = new ArrayList<>();
        if (modsToml.openConnection() instanceof JarURLConnection jar) {
            jar.setUseCaches(false);
            try (JarFile file = jar.getJarFile()) {
                file.stream().forEach(e -> paths.add(e.getName()));
            }
        } else {
            Path root = Path.of(URI.create(modsToml.toString())).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(f -> paths.add(root.relativize(f).toString().replace(File.separatorChar, '/')));
            }
        }
        List<String> names = new ArrayList<>();
        for (String p : paths)
            if (p.endsWith(".class")) names.add(p.substring(0, p.length() - 6).replace('/', '.'));
        return names;
    }

    /** Runs a typed command line, with or without its leading slash. */
    public static int command(CommandSourceStack source, String line) throws CommandSyntaxException {
        return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
    }

    /** A player's use of an item, on the server. */
    public static InteractionResultHolder<ItemStack> use(Player player, InteractionHand hand) {
        return player.m_21120_(hand).getItem().m_7203_(player.level, player, hand);
    }

    /**
     * One tick: the level tick event goes out for its start, the level's times advance, the event goes out for
     * its end, and each player's stack in the selected slot ticks on the server and, as a copy taken before, in
     * the client view.
     */
    public static void tick(ServerLevel level) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        level.gameTime++;
        level.dayTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        for (Player player : level.m_6907_()) {
            ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
            if (stack == null) continue;
            ItemStack clientCopy = stack.copy();
            stack.getItem().m_6883_(stack, level, player, 0, true);
            clientCopy.getItem().m_6883_(clientCopy, level.client, player, 0, true);
        }
    }
}
