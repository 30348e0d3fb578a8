// Stand-in for Minecraft's Entity, one block tall.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    public double x, y, z;
    public float pitch, yaw;
    public boolean sneaking, removed, onGround;
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean field_64356; // velocity modified
    public double field_6017; // fall distance

    public class_1297(String name, double x) { this.name = name; this.x = x; }

    public UUID method_5667() { return uuid; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public boolean method_5715() { return sneaking; }
    public boolean method_31481() { return removed; }
    public boolean method_24828() { return onGround; }
    public float method_36454() { return yaw; }
    /**
     * tickDelta is ignored and the current pitch and yaw are used, unlike Minecraft, which
     * interpolates from the previous tick's rotation.
     */
    public class_243 method_5828(float tickDelta) { return class_243.method_1030(pitch, yaw); }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public double method_23317() { return x; }
    public double method_23321() { return z; }
    public double method_23323(double scale) { return y + scale; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double method_5858(class_1297 other) { return Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2); }
}
