/*
 * Holds deferred registrations for the EMF reader and the thermometer, whose suppliers build each
 * item only when the registry fires after register attaches ITEMS to the mod event bus. The reader
 * gets m_41503_(350) and the thermometer gets m_41487_(1).
 */
package ch.para;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, Paranormal.MODID);

    public static final RegistryObject<Item> EMF =
            ITEMS.register("emf",
                    () -> new EMFReaderItem(new Item.Properties().m_41503_(350)));

    public static final RegistryObject<Item> THERMOMETER =
            ITEMS.register("thermometer",
                    () -> new ThermometerItem(new Item.Properties().m_41487_(1)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
