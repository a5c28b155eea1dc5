/*
 * Twenty kinds the manager draws uniformly; each but SILENCE has a handler in runEvent.
 */
package ch.para;

public enum ParanormalEvent {
    FOOTSTEPS,
    MINING_BELOW,
    SQUID_FALL,
    ARMORSTAND_FOLLOW,
    FAKE_TUNNEL,
    DOOR_KNOCK,
    GLASS_BREAK,
    LIGHTNING,
    CREEPER_HISS,
    DOOR_EVENT,
    ANIMALS_WATCH,
    PLAYER_PUSH,
    REDSTONE_SPIKE,
    STALKER,
    FAKE_ENTITY,
    CHEST_EVENT,
    SIGN_APPEAR,
    RANDOM_DOOR,
    TORCH_APPEAR,
    SILENCE
}
