/*
 * Forwards the END phase of each ServerLevel tick to ParanormalEventManager.tick, so event
 * scheduling and execution advance once per server level tick.
 */
package ch.para;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ParanormalEvents {

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
            ParanormalEventManager.tick(level);
        }
    }
}
