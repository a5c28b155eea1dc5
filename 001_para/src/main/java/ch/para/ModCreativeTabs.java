/*
 * Declares a single deferred creative tab with a literal title, the EMF reader as its icon, and
 * the EMF reader and thermometer as its contents. The icon and the item list are supplied through
 * lambdas, so ModItems entries are resolved only when the tab is built, not when this class loads.
 * register must be given the mod event bus for the tab to be registered.
 */
package ch.para;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, Paranormal.MODID);

    public static final RegistryObject<CreativeModeTab> PARANORMAL_ITEMS =
            CREATIVE_TABS.register("paranormal_items", () ->
                    CreativeModeTab.builder()
                            .m_257941_(Component.m_237113_("PARANORMAL: Items"))
                            .m_257737_(() -> new ItemStack(ModItems.EMF.get()))
                            .m_257501_((params, output) -> {
                                output.m_246326_(ModItems.EMF.get());
                                output.m_246326_(ModItems.THERMOMETER.get());
                            })
                            .m_257652_()
            );

    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
