// Stand-in for the server's start, loading the mod as Fabric Loader does.
package net.minecraft.server;

import java.util.List;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.*;

public class Main {
    public static void loadMods() throws Exception {
        String json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        // Only the first main entrypoint runs, found by regex, unlike Fabric Loader, which parses
        // the JSON and runs every one.
        String entrypoint = json.replaceAll("(?s).*\"main\"\\s*:\\s*\\[\\s*\"(.+?)\".*", "$1");
        ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
    }

    public static class_1269 use(class_1657 player, class_1937 world, class_1268 hand, class_1297 entity) {
        return UseEntityCallback.EVENT.listeners.stream().map(listener -> listener.interact(player, world, hand, entity, null))
                .filter(result -> result != class_1269.field_5811).findFirst().orElse(class_1269.field_5811);
    }

    public static void tick(class_3218 world) {
        world.tick();
        // Makes a fresh server object for each listener call, unlike the game, which passes its
        // single running server.
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(new MinecraftServer()));
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        class_3218 world = new class_3218();
        class_3222 steve = new class_3222("Steve", 0), alex = new class_3222("Alex", 100);
        class_1309 pig = new class_1309("Pig", 1), cow = new class_1309("Cow", -1);
        steve.hands[0] = new class_1799(class_1802.field_8153, 2);
        world.entities.addAll(List.of(steve, alex, pig, cow));
        for (class_1309 mob : List.of(pig, pig, cow)) {
            steve.sneaking = mob == cow;
            System.out.println(mob.method_5477().text() + ": " + use(steve, world, class_1268.field_5808, mob));
            while (steve.told.size() > 1 && mob.velocity.method_1027() > 0) {
                tick(world);
            }
        }
        System.out.println(steve.hands[0].count + " feathers left\nSteve was told " + steve.told + "\nAlex was told " + alex.told);
        world.lines.forEach(System.out::println);
    }
}
