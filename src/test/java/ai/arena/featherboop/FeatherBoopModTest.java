/*
 * Drives the mod through the stub server's use and tick entry points. The mod loads once for the
 * class, and each test gets fresh entities. boop() makes Steve use his main hand on the pig.
 * confettiAfter() ticks the world, then counts the recorded lines that name field_11203.
 */
package ai.arena.featherboop;

import static org.junit.Assert.assertEquals;

import java.util.List;
import net.minecraft.*;
import net.minecraft.server.Main;
import org.junit.BeforeClass;
import org.junit.Test;

public class FeatherBoopModTest {
    private static final class_1269 PASS = class_1269.field_5811, SUCCESS = class_1269.field_5812, FAIL = class_1269.field_5814;
    private static final class_1268 MAIN_HAND = class_1268.field_5808;
    private final class_3218 world = new class_3218();
    private final class_3222 steve = new class_3222("Steve", 0), far = new class_3222("Alex", 66);
    private final class_1309 pig = new class_1309("Pig", 1);
    private final class_1799 feathers = new class_1799(class_1802.field_8153, 3);

    @BeforeClass
    public static void loadMod() throws Exception {
        Main.loadMods();
    }

    {
        // JUnit builds a new instance for each test, so this runs before every test and each one
        // starts with a single three-feather stack in Steve's main hand.
        steve.hands[0] = feathers;
        world.entities.addAll(List.of(steve, far, pig));
    }

    private class_1269 boop() {
        return Main.use(steve, world, MAIN_HAND, pig);
    }

    private long confettiAfter(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            Main.tick(world);
        }
        // world.lines is never cleared, so counts add up within a test: in the second test, 120
        // ticks still read 1 and one more tick reads 2.
        return world.lines.stream().filter(line -> line.contains("field_11203")).count();
    }

    @Test
    public void boopLaunchesTellsNearPlayersAndStartsACooldown() {
        steve.hands[1] = feathers;
        far.hands[0] = new class_1799(class_1802.field_8600, 1);
        // In order, a client world, the other hand (which also holds feathers), Steve himself, an
        // entity that is not a class_1309, and Alex, who holds a stick, each give PASS; only the
        // last call succeeds.
        assertEquals(List.of(PASS, PASS, PASS, PASS, PASS, SUCCESS), List.of(Main.use(steve, new class_1937(), MAIN_HAND, pig),
                Main.use(steve, world, class_1268.field_5810, pig), Main.use(steve, world, MAIN_HAND, steve),
                Main.use(steve, world, MAIN_HAND, new class_1297("Boat", 2)), Main.use(far, world, MAIN_HAND, pig), boop()));
        assertEquals(List.of(1.15, 1.45), List.of(pig.velocity.field_1351, pig.velocity.field_1350));
        assertEquals(2, feathers.count);
        assertEquals(List.of("chat field_1076: ✦ Steve booped Pig with a feather ✦"), steve.told);
        assertEquals(List.of(), far.told);
        assertEquals(3, world.lines.size());
        assertEquals(FAIL, boop());
        assertEquals("action bar field_1080: Feather is re-fluffing... 20t", steve.told.get(1));
        confettiAfter(20);
        assertEquals(SUCCESS, boop());
    }

    @Test
    public void flightEndsInConfettiOnLandingOrPast120Ticks() {
        boop();
        pig.field_6017 = 3;
        assertEquals(0, confettiAfter(29));
        assertEquals(0, pig.field_6017, 0);
        assertEquals(List.of(1L, 1L, 15L), List.of(confettiAfter(1), confettiAfter(1), world.lines.stream().filter(line -> line.contains("field_11207")).count()));
        boop();
        // Under stub gravity alone, y after 121 ticks is 10*121 - 0.04*121*120 = 629.2, so the pig
        // is still airborne when the second confetti appears.
        pig.method_18800(0, 10, 0);
        assertEquals(List.of(1L, 2L), List.of(confettiAfter(120), confettiAfter(1)));
        boop();
        pig.removed = true;
        assertEquals(2, confettiAfter(130));
    }

    @Test
    public void sneakingCreativeBoopLookingUpGoesAlongTheYaw() {
        steve.sneaking = true;
        steve.abilities.field_7477 = true;
        steve.pitch = -90;
        steve.yaw = 90;
        boop();
        // Pitch -90 looks straight up, yet the expected push is along -x, the horizontal direction
        // that (-sin yaw, cos yaw) gives for yaw 90.
        assertEquals(List.of(-2.45, 1.75), List.of(pig.velocity.field_1352, pig.velocity.field_1351));
        boop();
        assertEquals(3, feathers.count);
        assertEquals(List.of("chat field_1065: ✦ Steve MEGA-BOOPED Pig with a feather ✦", "action bar field_1080: Feather is re-fluffing... 35t"), steve.told);
    }
}
