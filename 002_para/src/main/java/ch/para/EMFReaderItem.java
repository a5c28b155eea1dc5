/*
 * Implements a meter item with an on/off switch and a level from 0 to 5, both kept in the stack's
 * CompoundTag. m_7203_ flips the "active" flag. m_6883_ works only on a selected stack held by a
 * player, and only every fifth game-time tick. It builds a target level from the event zone,
 * nearby blocks, nearby entities and a timed random spike, then moves the stored level one step
 * toward that target. The level sets five "led" flags, shows a text bar when f_46443_ is true, and
 * plays a throttled sound chosen by level when f_46443_ is false. The timers "spike",
 * "spike_active" and "sound" live in the same tag, so each stack keeps its own.
 */
package ch.para;

import java.util.List;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class EMFReaderItem extends Item {
    public EMFReaderItem(Properties props) { super(props); }

    /**
     * Sounds for levels 2 to 5; levels 0 and 1 play nothing, because the sound branch needs a
     * level of at least 2.
     */
    private static final SoundEvent EMF2 = SoundEvent.m_262824_(new ResourceLocation("paranormal", "emf2"));
    private static final SoundEvent EMF3 = SoundEvent.m_262824_(new ResourceLocation("paranormal", "emf3"));
    private static final SoundEvent EMF4 = SoundEvent.m_262824_(new ResourceLocation("paranormal", "emf4"));
    private static final SoundEvent EMF5 = SoundEvent.m_262824_(new ResourceLocation("paranormal", "emf5"));

    /**
     * Inverts the stored "active" flag on each call and returns the same stack through m_19090_;
     * the green ON or red OFF message goes out only when f_46443_ is false.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();
        boolean active = !tag.m_128471_("active");
        tag.m_128379_("active", active);
        if (!world.f_46443_) {
            player.m_5661_(Component.m_237113_("EMF: " + (active ? "ON" : "OFF"))
                .m_130940_(active ? ChatFormatting.GREEN : ChatFormatting.RED), true);
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Recomputes the reading, returning early unless the stack is selected, the holder is a
     * Player, "active" is set and game time is a multiple of 5.
     */
    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        if (!selected || !(entity instanceof Player player)) return;
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128471_("active")) return;
        if (world.m_46467_() % 5 != 0) return; // update only every 5 ticks

        // targetEMF only rises through Math.max, so the strongest source wins; an iron block (2)
        // and a creeper (4) in range give 4.
        int targetEMF = 0;
        int currentEMF = tag.m_128451_("emf");
        BlockPos pos = player.m_20183_();

        // The event zone counts as 4; armor stands below are the only other source that depends on
        // the shared event state.
        if (ParanormalEventManager.isInsideEvent(pos)) targetEMF = Math.max(targetEMF, 4);
        if (world.m_46470_()) targetEMF = Math.max(targetEMF, 1);

        // Scans a 9 by 5 by 9 box (405 positions) around the player on every update, matching
        // block names by substring, so any name containing a listed word counts.
        for (BlockPos blockPos : BlockPos.m_121940_(pos.m_7918_(-4, -2, -4), pos.m_7918_(4, 2, 4))) {
            BlockState block = world.m_8055_(blockPos);
            String name = block.m_60734_().toString();

            if (name.contains("iron") || name.contains("copper")) targetEMF = Math.max(targetEMF, 2);
            if (name.contains("gold") || name.contains("anvil")) targetEMF = Math.max(targetEMF, 3);
            if (name.contains("redstone_block") || name.contains("redstone_ore")) targetEMF = Math.max(targetEMF, 3);
            // Blocks that carry f_61426_ add 2 at a value of 5 or more, and 3 at 15 or more.
            if (block.m_61138_(BlockStateProperties.f_61426_)) {
                int power = block.m_61143_(BlockStateProperties.f_61426_);
                if (power >= 5) targetEMF = Math.max(targetEMF, 2);
                if (power >= 15) targetEMF = Math.max(targetEMF, 3);
            }
            if (name.contains("soul")) targetEMF = Math.max(targetEMF, 3);
            if (name.contains("bookshelf") || name.contains("enchant")) targetEMF = Math.max(targetEMF, 2);
            if (name.contains("amethyst")) targetEMF = Math.max(targetEMF, 2);
        }

        // Uses the player's box grown by 25 on each side; armor stands count 3 only while some
        // event is active, wherever it is.
        List<Entity> entities = world.m_45933_(player, player.m_20191_().m_82400_(25));
        for (Entity e : entities) {
            if (e instanceof LivingEntity) targetEMF = Math.max(targetEMF, 1);
            if (e instanceof Monster) targetEMF = Math.max(targetEMF, 2);
            String type = e.m_6095_().toString();
            if (type.contains("creeper")) targetEMF = Math.max(targetEMF, 4);
            if (type.contains("warden")) targetEMF = Math.max(targetEMF, 5);
            if (type.contains("skeleton")) targetEMF = Math.max(targetEMF, 3);
            if (e instanceof ArmorStand && ParanormalEventManager.eventActive) targetEMF = Math.max(targetEMF, 3);
        }

        // occasional random spike lasting 60 ticks
        long gameTime = world.m_46467_();
        long lastSpike = tag.m_128454_("spike");
        // The random part is drawn anew on each update, so a spike fires at the first update whose
        // gap exceeds 1500 plus that update's draw of 0 to 1999.
        if (gameTime - lastSpike > 1500 + world.f_46441_.m_188503_(2000)) {
            tag.m_128356_("spike", gameTime);
            tag.m_128356_("spike_active", gameTime + 60);
        }
        // For 60 ticks after a spike starts, the target is at least 3.
        if (gameTime < tag.m_128454_("spike_active")) targetEMF = Math.max(targetEMF, 3);

        // Moves at most one step per update, so going from 0 to a target of 4 takes four updates,
        // 20 ticks. Every target lies in 0 to 5, so a level that starts in that range stays there.
        if (currentEMF < targetEMF) currentEMF++;
        if (currentEMF > targetEMF) currentEMF--;
        tag.m_128405_("emf", currentEMF);
        // Each flag is 1.0 once the level reaches its number; level 3 sets led1 to led3 and clears
        // led4 and led5.
        tag.m_128350_("led1", currentEMF >= 1 ? 1.0f : 0.0f);
        tag.m_128350_("led2", currentEMF >= 2 ? 1.0f : 0.0f);
        tag.m_128350_("led3", currentEMF >= 3 ? 1.0f : 0.0f);
        tag.m_128350_("led4", currentEMF >= 4 ? 1.0f : 0.0f);
        tag.m_128350_("led5", currentEMF >= 5 ? 1.0f : 0.0f);

        if (world.f_46443_) {
            // Indexed by level, so bars[3] shows three filled cells; this relies on the level
            // staying within 0 to 5.
            String[] bars = {"EMF: ░░░░░", "EMF: █░░░░", "EMF: ██░░░", "EMF: ███░░", "EMF: ████░", "EMF: █████"};
            player.m_5661_(Component.m_237113_(bars[currentEMF]).m_130940_(ChatFormatting.AQUA), true);
        }

        if (!world.f_46443_) {
            long soundTime = tag.m_128454_("sound");
            // The gap must exceed 50, so a sound plays at most once per 51 ticks for each stack.
            if (currentEMF >= 2 && gameTime - soundTime > 50) {
                SoundEvent sound = switch (currentEMF) {
                    case 2 -> EMF2;
                    case 3 -> EMF3;
                    case 4 -> EMF4;
                    // default covers level 5, the highest level reached.
                    default -> EMF5;
                };
                world.m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, 1.0f, 1.0f);
                tag.m_128356_("sound", gameTime);
            }
        }
    }
}
