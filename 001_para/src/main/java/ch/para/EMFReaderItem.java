/*
 * Implements a hand-held reader whose stack tag stores an on/off flag and a smoothed reading from
 * 0 to 5. m_7203_ flips the "active" flag. While the stack is selected by an active player,
 * m_6883_ recomputes a target every fifth tick from ParanormalEventManager state, nearby blocks,
 * redstone power, nearby entities and a random timed spike. It then moves the stored reading one
 * step toward that target. The reading drives five led flags, a bar message and, from level two
 * up, a sound whose rate is limited by a stored timestamp.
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

    public EMFReaderItem(Properties p) {
        super(p);
    }

    /**
     * Sounds are chosen by reading: 2, 3 and 4 map directly, and 5 uses the switch default.
     */
    private static final SoundEvent EMF2 = SoundEvent.m_262824_(new ResourceLocation("paranormal", "emf2"));
    private static final SoundEvent EMF3 = SoundEvent.m_262824_(new ResourceLocation("paranormal", "emf3"));
    private static final SoundEvent EMF4 = SoundEvent.m_262824_(new ResourceLocation("paranormal", "emf4"));
    private static final SoundEvent EMF5 = SoundEvent.m_262824_(new ResourceLocation("paranormal", "emf5"));

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {

        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();

        // A missing key reads as false, so the first use turns the reader on.
        boolean active = !tag.m_128471_("active");
        tag.m_128379_("active", active);

        if (!level.f_46443_) {
            player.m_5661_(
                    Component.m_237113_("EMF: " + (active ? "ON" : "OFF"))
                            .m_130940_(active ? ChatFormatting.GREEN : ChatFormatting.RED),
                    true);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {

        if (!selected || !(entity instanceof Player player))
            return;

        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128471_("active"))
            return;

        // Only update every 5 ticks
        if (level.m_46467_() % 5 != 0)
            return;

        // Every source below only raises targetEmf through Math.max, so check order is irrelevant
        // and the strongest source wins: an iron block (2) plus a soul block (3) gives 3.
        int targetEmf = 0;
        int currentEmf = tag.m_128451_("emf");
        BlockPos pos = player.m_20183_();

        if (ParanormalEventManager.isInsideEvent(pos))
            targetEmf = Math.max(targetEmf, 4);
        if (level.m_46470_())
            targetEmf = Math.max(targetEmf, 1);

        // Scans a 9×5×9 box of 405 blocks around the player, matching keywords as substrings of
        // the block's string form.
        for (BlockPos p : BlockPos.m_121940_(
                pos.m_7918_(-4, -2, -4),
                pos.m_7918_(4, 2, 4))) {

            BlockState state = level.m_8055_(p);
            String block = state.m_60734_().toString();

            if (block.contains("iron") || block.contains("copper"))
                targetEmf = Math.max(targetEmf, 2);
            if (block.contains("gold") || block.contains("anvil"))
                targetEmf = Math.max(targetEmf, 3);
            if (block.contains("redstone_block") || block.contains("redstone_ore"))
                targetEmf = Math.max(targetEmf, 3);

            // Only blocks carrying the f_61426_ property count; power 5 to 14 gives 2, and power
            // 15 gives 3.
            if (state.m_61138_(BlockStateProperties.f_61426_)) {
                int power = state.m_61143_(BlockStateProperties.f_61426_);
                if (power >= 5)
                    targetEmf = Math.max(targetEmf, 2);
                if (power >= 15)
                    targetEmf = Math.max(targetEmf, 3);
            }

            if (block.contains("soul"))
                targetEmf = Math.max(targetEmf, 3);
            if (block.contains("bookshelf") || block.contains("enchant"))
                targetEmf = Math.max(targetEmf, 2);
            if (block.contains("amethyst"))
                targetEmf = Math.max(targetEmf, 2);
        }

        List<Entity> entities = level.m_45933_(player,
                player.m_20191_().m_82400_(25));

        // Any living entity gives 1 and monsters give 2; type names containing skeleton, creeper
        // or warden raise the level to 3, 4 or 5.
        for (Entity e : entities) {
            if (e instanceof LivingEntity)
                targetEmf = Math.max(targetEmf, 1);
            if (e instanceof Monster)
                targetEmf = Math.max(targetEmf, 2);

            String name = e.m_6095_().toString();
            if (name.contains("creeper"))
                targetEmf = Math.max(targetEmf, 4);
            if (name.contains("warden"))
                targetEmf = Math.max(targetEmf, 5);
            if (name.contains("skeleton"))
                targetEmf = Math.max(targetEmf, 3);
            if (e instanceof ArmorStand && ParanormalEventManager.eventActive)
                targetEmf = Math.max(targetEmf, 3);
        }

        long time = level.m_46467_();
        long lastSpike = tag.m_128454_("spike");
        // A spike fires once more than 1500 plus a random 0 to 1999 ticks have passed since the
        // last one, so the gap is 1501 to 3500 ticks. A missing "spike" key reads as 0. The spike
        // forces level 3 for the next 60 ticks.
        if (time - lastSpike > 1500 + level.f_46441_.m_188503_(2000)) {
            tag.m_128356_("spike", time);
            tag.m_128356_("spike_active", time + 60);
        }
        if (time < tag.m_128454_("spike_active"))
            targetEmf = Math.max(targetEmf, 3);

        // SMOOTH
        if (currentEmf < targetEmf)
            currentEmf++;
        if (currentEmf > targetEmf)
            currentEmf--;

        tag.m_128405_("emf", currentEmf);

        // Each led flag is 1 once the reading reaches its index, so a reading of 3 sets led1 to
        // led3 to 1 and led4 and led5 to 0.
        tag.m_128350_("led1", currentEmf >= 1 ? 1 : 0);
        tag.m_128350_("led2", currentEmf >= 2 ? 1 : 0);
        tag.m_128350_("led3", currentEmf >= 3 ? 1 : 0);
        tag.m_128350_("led4", currentEmf >= 4 ? 1 : 0);
        tag.m_128350_("led5", currentEmf >= 5 ? 1 : 0);

        if (level.f_46443_) {
            // Indexed by currentEmf, which the code keeps within 0 to 5 because it steps by one
            // toward a target of at most 5.
            String[] bars = {
                    "EMF: ░░░░░", "EMF: █░░░░",
                    "EMF: ██░░░", "EMF: ███░░",
                    "EMF: ████░", "EMF: █████"
            };
            player.m_5661_(
                    Component.m_237113_(bars[currentEmf]).m_130940_(ChatFormatting.AQUA),
                    true);
        }

        if (!level.f_46443_) {
            long lastSound = tag.m_128454_("sound");
            // Plays at most once every 51 ticks, since time must exceed the stored "sound" value
            // by more than 50.
            if (currentEmf >= 2 && time - lastSound > 50) {

                SoundEvent sound = switch (currentEmf) {
                    case 2 -> EMF2;
                    case 3 -> EMF3;
                    case 4 -> EMF4;
                    default -> EMF5;
                };

                level.m_5594_(
                        null,
                        player.m_20183_(),
                        sound,
                        SoundSource.PLAYERS,
                        1.0f,
                        1.0f);

                tag.m_128356_("sound", time);
            }
        }
    }
}
