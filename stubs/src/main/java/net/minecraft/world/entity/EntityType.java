// Stand-in for Minecraft 1.20.1: a kind of entity that makes new ones of its kind.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> f_20480_ = new EntityType<>("squid", Mob::new);
    public static final EntityType<Animal> f_20517_ = new EntityType<>("rabbit", Animal::new);
    public static final EntityType<Horse> f_20457_ = new EntityType<>("horse", Horse::new);
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>("lightning_bolt", LightningBolt::new);
    public static final EntityType<WitherSkeleton> f_20497_ = new EntityType<>("wither_skeleton", WitherSkeleton::new);

    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** A new entity of this kind, not yet in the world. */
    public T m_20615_(Level level) {
        // Always builds a new entity, where Minecraft's create gives null for a type that the
        // world's enabled features leave out.
        return factory.apply(this, level);
    }

    @Override
    public String toString() {
        return "entity.minecraft." + id;
    }
}
