/*
 * Implements a thermometer item whose two methods share state only through the stack's tag. Using
 * the item flips an "active" flag. While the flag is set and the stack is selected by a player,
 * each m_6883_ call builds a temperature from the surroundings and smooths it against "temp". It
 * then shows the result when f_46443_ is true. When f_46443_ is false, it may play a cold or warm
 * cue, throttled by the "sound" timestamp.
 */
package ch.para;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThermometerItem extends Item {

    private static final SoundEvent BEEP =
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("paranormal","thermo_beep"));

    private static final SoundEvent COLD =
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("paranormal","thermo_cold"));

    private static final SoundEvent WARM =
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("paranormal","thermo_warm"));

    public ThermometerItem(Properties properties){
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand){

        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();

        // The flag is flipped on every use whatever f_46443_ is, but the beep and status message
        // only happen when it is false.
        boolean active = !tag.m_128471_("active");
        tag.m_128379_("active",active);

        if(!level.f_46443_){

            level.m_5594_(null,player.m_20183_(),
                    BEEP, SoundSource.PLAYERS,1,1);

            player.m_5661_(
                    Component.m_237113_("Thermometer: " + (active ? "ON" : "OFF"))
                            .m_130940_(active ?
                                    ChatFormatting.YELLOW :
                                    ChatFormatting.RED),
                    true);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected){

        // Unselected stacks and non-player holders return before the tag is touched.
        if(!selected || !(entity instanceof Player player)) return;

        CompoundTag tag = stack.m_41784_();

        if(!tag.m_128471_("active")) return;

        BlockPos pos = player.m_20183_();

        float biomeTemp =
                level.m_204166_(pos).m_203334_().m_47554_();

        // Linear mapping: a biome value of 0.8 gives 0.8*25-5 = 15, and 0.0 gives -5.
        double temp = (biomeTemp * 25.0F) - 5.0F;

        long time = level.m_46468_() % 24000L;
        if(time > 13000) temp -= 5;

        if(level.m_46471_()) temp -= 3;

        // The height penalties stack, so a y above 180 passes both checks and loses 13 in total.
        if(pos.m_123342_() > 120) temp -= 5;
        if(pos.m_123342_() > 180) temp -= 8;

        // Scans a 7x5x7 box of 245 positions, and every matching block adds its own amount, so
        // three torches add 3.
        for(BlockPos p : BlockPos.m_121940_(
                pos.m_7918_(-3,-2,-3),
                pos.m_7918_(3,2,3)
        )){

            String b = level.m_8055_(p)
                    .m_60734_()
                    .toString();

            // Matching is by substring of the block's string form. The checks are independent, so
            // a name containing two of the words gets both adjustments.
            if(b.contains("lava")) temp += 10;
            if(b.contains("campfire")) temp += 5;
            if(b.contains("torch")) temp += 1;
            if(b.contains("magma")) temp += 6;

            if(b.contains("ice") || b.contains("snow"))
                temp -= 5;
        }

        if(ParanormalEventManager.isInsideEvent(pos))
            temp -= 10;

        // Clamping happens before smoothing, so the smoothing target stays within -25 to 45.
        if(temp > 45) temp = 45;
        if(temp < -25) temp = -25;

        // Smooth the reading towards the new value
        double saved = tag.m_128459_("temp");
        // Moves a tenth of the way toward the target on each call: with saved 0 and target 20 the
        // reading is 2.0, then 3.8 on the next call.
        temp = saved + (temp - saved)*0.1;
        tag.m_128347_("temp",temp);

        // Colour comes from the smoothed value: above 30 is red, below 0 is aqua, and anything
        // from 0 to 30 inclusive stays yellow.
        ChatFormatting color = ChatFormatting.YELLOW;

        if(temp > 30) color = ChatFormatting.RED;
        else if(temp < 0) color = ChatFormatting.AQUA;

        if(level.f_46443_){

            player.m_5661_(
                    Component.m_237113_(String.format("Temp: %.1f°C", temp))
                            .m_130940_(color),
                    true);
        }

        if(!level.f_46443_){

            long t = level.m_46467_();
            long last = tag.m_128454_("sound");

            // The timestamp is refreshed whenever the gap exceeds 120, even if neither sound
            // plays. The two thresholds don't overlap, so at most one cue sounds.
            if(t - last > 120){

                if(temp < 0)
                    level.m_5594_(null,pos,
                            COLD, SoundSource.PLAYERS,0.3F,1);

                if(temp > 30)
                    level.m_5594_(null,pos,
                            WARM, SoundSource.PLAYERS,0.3F,1);

                tag.m_128356_("sound",t);
            }
        }
    }
}
