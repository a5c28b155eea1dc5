/*
 * Registers five item properties, led1 to led5, on the EMF item from ModItems. Each property
 * returns the float stored in the stack's tag under the same key. The class subscribes on the mod
 * event bus for the client dist only, during FMLClientSetupEvent.
 */
package ch.para.client;

import ch.para.ModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid="paranormal",bus=Mod.EventBusSubscriber.Bus.MOD,value=Dist.CLIENT)
public class ClientSetup{

    @SubscribeEvent
    public static void init(FMLClientSetupEvent event){

        // Registration is queued through enqueueWork rather than run in the handler itself.
        // ModItems.EMF.get() is resolved when that work runs, so the item must already be
        // registered by then.
        event.enqueueWork(()->{

            // Level, entity and seed are ignored, so the value depends only on the stack's tag.
            ItemProperties.register(
                    ModItems.EMF.get(),
                    new ResourceLocation("led1"),
                    (stack,level,entity,seed)->{ return stack.m_41784_().m_128457_("led1");});

            ItemProperties.register(
                    ModItems.EMF.get(),
                    new ResourceLocation("led2"),
                    (stack,level,entity,seed)->{return stack.m_41784_().m_128457_("led2");});

            ItemProperties.register(
                    ModItems.EMF.get(),
                    new ResourceLocation("led3"),
                    (stack,level,entity,seed)->{return stack.m_41784_().m_128457_("led3");});

            ItemProperties.register(
                    ModItems.EMF.get(),
                    new ResourceLocation("led4"),
                    (stack,level,entity,seed)->{return stack.m_41784_().m_128457_("led4");});

            ItemProperties.register(
                    ModItems.EMF.get(),
                    new ResourceLocation("led5"),
                    (stack,level,entity,seed)->{ return stack.m_41784_().m_128457_("led5");});
        });
    }
}
