// Stand-in for Minecraft's ServerWorld: flat ground at y = 0.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3218 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public final List<String> lines = new ArrayList<>();

    public class_1297 method_66347(UUID uuid) {
        return entities.stream().filter(entity -> entity.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public List<class_3222> method_18456() {
        return entities.stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }

    public void method_65096(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        lines.add(count + " " + particle);
    }

    public void method_8396(class_1657 player, class_2338 pos, class_3417 sound, class_3419 category, float volume, float pitch) {
        lines.add(sound + " volume " + volume + " pitch " + pitch);
    }

    /**
     * Applies gravity of 0.08 with no drag and zeroes every velocity at y = 0, unlike Minecraft,
     * which also applies drag and tracks fall distance.
     */
    public void tick() {
        for (class_1297 entity : entities) {
            class_243 v = entity.velocity;
            entity.x += v.field_1352;
            entity.z += v.field_1350;
            entity.y = Math.max(0, entity.y + v.field_1351);
            entity.onGround = entity.y == 0;
            entity.velocity = entity.onGround ? new class_243(0, 0, 0) : new class_243(v.field_1352, v.field_1351 - 0.08, v.field_1350);
        }
    }
}
