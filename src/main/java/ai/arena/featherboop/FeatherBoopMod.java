/*
 * Lets a player use a specific item on a living entity to fling it horizontally along their view
 * with upward lift, plus particles, a sound and a chat announcement. Sneaking picks a stronger
 * launch and a longer cooldown. Two static maps are shared between the use callback and the
 * end-of-tick handler: per-player cooldowns, and per-entity flight records that drive trail
 * particles and a landing effect. onInitialize must run so both handlers are registered.
 */
package ai.arena.featherboop;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public final class FeatherBoopMod implements ModInitializer {
    public static final String MOD_ID = "featherboop";

    /**
     * Keyed by entity UUID. Each value holds the world to look the entity up in, ticks since
     * launch, and the spicy flag.
     */
    private static final Map<UUID, BoopState> BOOPED_ENTITIES = new HashMap<>();
    /**
     * Remaining cooldown ticks per player UUID. A missing entry means the player is not on
     * cooldown.
     */
    private static final Map<UUID, Integer> PLAYER_COOLDOWNS = new HashMap<>();

    private static final int NORMAL_COOLDOWN_TICKS = 20;
    private static final int SPICY_COOLDOWN_TICKS = 35;
    /**
     * After 120 ticks of tracking, the landing effect fires even if the entity never touches
     * ground.
     */
    private static final int MAX_FLIGHT_TICKS = 120;

    @Override
    public void onInitialize() {
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only handle the server side and the main hand
            if (world.method_8608() || hand != class_1268.field_5808) {
                return class_1269.field_5811;
            }

            class_1799 stack = player.method_5998(hand);
            // Other items, non-living entities and the player targeting themselves fall through
            // with the same result as the side and hand check.
            if (!stack.method_31574(class_1802.field_8153) || !(entity instanceof class_1309 target) || target == player) {
                return class_1269.field_5811;
            }

            int cooldown = PLAYER_COOLDOWNS.getOrDefault(player.method_5667(), 0);
            // While on cooldown, the remaining ticks are shown and nothing is launched, so no item
            // is used and the cooldown is not reset.
            if (cooldown > 0) {
                player.method_7353(class_2561.method_43470("Feather is re-fluffing... " + cooldown + "t").method_27692(class_124.field_1080), true);
                return class_1269.field_5814;
            }

            // The cast relies on the server-side check above having already returned for the
            // client.
            class_3218 serverWorld = (class_3218) world;
            // Sneaking makes the boop spicy
            boolean spicy = player.method_5715();
            launch(serverWorld, player, target, spicy);

            // The stack shrinks by one only when this ability flag is false, so with the flag set
            // the item is never used up.
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
            // For example, a spicy boop blocks this player for 35 ticks, counted down by
            // tickCooldowns.
            PLAYER_COOLDOWNS.put(player.method_5667(), spicy ? SPICY_COOLDOWN_TICKS : NORMAL_COOLDOWN_TICKS);
            return class_1269.field_5812;
        });

        // Without this tick handler, cooldowns would never expire and flight records would never
        // end.
        ServerTickEvents.END_SERVER_TICK.register(FeatherBoopMod::onServerTick);
    }

    private static void launch(class_3218 world, class_1657 player, class_1309 target, boolean spicy) {
        class_243 look = player.method_5828(1.0F);
        // The vertical part of the view is dropped so pitch does not change the push; lift comes
        // only from verticalPower.
        class_243 horizontal = new class_243(look.field_1352, 0.0, look.field_1350);
        // Looking almost straight up or down: fall back to the yaw direction
        if (horizontal.method_1027() < 0.001) {
            horizontal = class_243.method_1030(0.0F, player.method_36454());
        }
        // For example, a view of (0.6, 0.8, 0) becomes (0.6, 0, 0), then (1, 0, 0) after
        // normalizing, giving a normal boop velocity of (1.45, 1.15, 0).
        horizontal = horizontal.method_1029();

        double horizontalPower = spicy ? 2.45 : 1.45;
        double verticalPower = spicy ? 1.75 : 1.15;
        target.method_18800(horizontal.field_1352 * horizontalPower, verticalPower, horizontal.field_1350 * horizontalPower);
        target.field_64356 = true;
        // This field is zeroed again on every tracked tick and on landing.
        target.field_6017 = 0.0;

        // put replaces any record already held for this entity, so a second boop mid-flight
        // restarts its age at 0.
        BOOPED_ENTITIES.put(target.method_5667(), new BoopState(world, 0, spicy));

        world.method_65096(class_2398.field_11204, target.method_23317(), target.method_23323(0.5), target.method_23321(), spicy ? 40 : 24, 0.35, 0.45, 0.35, 0.08);
        world.method_65096(class_2398.field_11211, target.method_23317(), target.method_23323(0.9), target.method_23321(), spicy ? 18 : 8, 0.45, 0.7, 0.45, 0.03);
        world.method_8396(null, target.method_24515(), class_3417.field_14702, class_3419.field_15248, spicy ? 1.35F : 1.0F, spicy ? 1.45F : 1.15F);

        String mode = spicy ? "MEGA-BOOPED" : "booped";
        class_2561 message = class_2561.method_43470("✦ " + player.method_5477().getString() + " " + mode + " " + target.method_5477().getString() + " with a feather ✦")
                .method_27692(spicy ? class_124.field_1065 : class_124.field_1076);
        announceNearby(world, target, message);
    }

    private static void onServerTick(MinecraftServer server) {
        tickCooldowns();
        tickBoopedEntities();
    }

    private static void tickCooldowns() {
        Iterator<Map.Entry<UUID, Integer>> iterator = PLAYER_COOLDOWNS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            // An entry set to 20 is removed on the 20th tick. Removal goes through the iterator so
            // the map can change during the loop.
            int remaining = entry.getValue() - 1;
            if (remaining <= 0) {
                iterator.remove();
            } else {
                entry.setValue(remaining);
            }
        }
    }

    private static void tickBoopedEntities() {
        Iterator<Map.Entry<UUID, BoopState>> iterator = BOOPED_ENTITIES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, BoopState> entry = iterator.next();
            BoopState state = entry.getValue();
            // If the entity can no longer be found in its stored world, or has been removed, its
            // record is dropped without landing effects.
            class_1297 entity = state.world().method_66347(entry.getKey());
            if (entity == null || entity.method_31481()) {
                iterator.remove();
                continue;
            }

            int age = state.age() + 1;
            // BoopState is immutable, so each tick stores a new record with the incremented age
            // through the entry.
            state = new BoopState(state.world(), age, state.spicy());
            entry.setValue(state);
            entity.field_6017 = 0.0;

            // Trail particles every other tick
            if (age % 2 == 0) {
                state.world().method_65096(
                    state.spicy() ? class_2398.field_11248 : class_2398.field_11207,
                    entity.method_23317(),
                    entity.method_23323(0.55),
                    entity.method_23321(),
                    state.spicy() ? 7 : 3,
                    0.16,
                    0.16,
                    0.16,
                    0.01
                );
            }

            // Landed after a short grace period, or flew too long
            if ((age > 8 && entity.method_24828()) || age > MAX_FLIGHT_TICKS) {
                landingConfetti(state.world(), entity, state.spicy());
                iterator.remove();
            }
        }
    }

    /**
     * Plays three particle bursts and two sounds at the entity. Spicy mode raises particle counts
     * and pitches.
     */
    private static void landingConfetti(class_3218 world, class_1297 entity, boolean spicy) {
        entity.field_6017 = 0.0;
        world.method_65096(class_2398.field_11248, entity.method_23317(), entity.method_23323(0.35), entity.method_23321(), spicy ? 90 : 45, 0.75, 0.55, 0.75, 0.12);
        world.method_65096(class_2398.field_11211, entity.method_23317(), entity.method_23323(0.85), entity.method_23321(), spicy ? 35 : 16, 0.6, 0.7, 0.6, 0.06);
        world.method_65096(class_2398.field_11203, entity.method_23317(), entity.method_23323(0.2), entity.method_23321(), spicy ? 55 : 28, 0.55, 0.25, 0.55, 0.04);
        world.method_8396(null, entity.method_24515(), class_3417.field_14917, class_3419.field_15248, spicy ? 1.4F : 1.0F, spicy ? 1.25F : 1.0F);
        world.method_8396(null, entity.method_24515(), class_3417.field_15219, class_3419.field_15248, 0.8F, spicy ? 1.7F : 1.3F);
    }

    /**
     * Messages every player in the same world within 64 blocks, comparing squared distances
     * against 4096 so no square root is needed.
     */
    private static void announceNearby(class_3218 world, class_1297 center, class_2561 message) {
        double maxDistanceSquared = 64.0 * 64.0;
        for (class_3222 player : world.method_18456()) {
            if (player.method_5858(center) <= maxDistanceSquared) {
                player.method_7353(message, false);
            }
        }
    }

    /**
     * Per-flight record. age counts ticks since launch and starts at 0 in launch.
     */
    private record BoopState(class_3218 world, int age, boolean spicy) {
    }
}
