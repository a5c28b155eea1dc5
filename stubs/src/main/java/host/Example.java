// The stand-in host's example: loads the mod as the client, builds a night-time world, uses both items,
// types the command twice, ticks holding the EMF reader and then the thermometer, and prints what happens.
package host;

import java.util.List;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Example {

    public static void main(String[] args) throws Exception {
        Loader.load(Dist.CLIENT);
        for (CreativeModeTab tab : IForgeRegistry.of(Registries.f_279569_).getValues()) {
            List<ResourceLocation> items = tab.getDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.getItem())).toList();
            System.out.println("Creative tab '" + tab.getDisplayName().getString() + "': " + items);
        }

        ServerLevel level = new ServerLevel(new Biome(0.8f));
        level.dayTime = 13500;
        level.brightness = 4;
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-8, 63, -8), new BlockPos(8, 63, 8)))
            level.put(p, Blocks.f_50069_.m_49966_());
        level.put(new BlockPos(2, 64, 1), new Block("gold_block").m_49966_());
        level.put(new BlockPos(-3, 64, 3), new GlassBlock("glass").m_49966_());
        level.put(new BlockPos(-2, 64, -3), Blocks.f_50154_.m_49966_());
        level.put(new BlockPos(2, 64, -2), new Block("lava").m_49966_());
        spawn(new EntityType<Monster>("creeper", Monster::new).m_20615_(level), 6, -1);
        spawn(new EntityType<Animal>("cow", Animal::new).m_20615_(level), -5, -2);
        spawn(new EntityType<ArmorStand>("armor_stand", ArmorStand::new).m_20615_(level), -4, 4);
        Player player = spawn(new Player(level), 0, 0);

        ItemStack emf = item("emf"), thermometer = item("thermometer");
        player.hands[InteractionHand.MAIN_HAND.ordinal()] = emf;
        player.hands[InteractionHand.OFF_HAND.ordinal()] = thermometer;
        Loader.use(player, InteractionHand.MAIN_HAND);
        Loader.use(player, InteractionHand.OFF_HAND);
        CommandSourceStack source = new CommandSourceStack(level);
        Loader.command(source, "/paranormal start event");
        Loader.command(source, "/paranormal start event");

        String leds = "";
        for (int t = 0; t < 300; t++) {
            Loader.tick(level);
            StringBuilder now = new StringBuilder();
            for (int i = 1; i <= 5; i++)
                now.append((int) ItemProperties.getProperty(emf.getItem(), new ResourceLocation("led" + i))
                        .call(emf, level.client, player, 0)).append(' ');
            if (!now.toString().equals(leds)) System.out.println("[EMF LEDs] " + (leds = now.toString()));
        }
        player.hands[InteractionHand.MAIN_HAND.ordinal()] = thermometer;
        for (int t = 0; t < 20; t++) Loader.tick(level);
    }

    private static <T extends Entity> T spawn(T entity, int x, int z) {
        entity.m_20035_(new BlockPos(x, 64, z), 0, 0);
        entity.level.m_7967_(entity);
        return entity;
    }

    private static ItemStack item(String path) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("paranormal", path)));
    }
}
