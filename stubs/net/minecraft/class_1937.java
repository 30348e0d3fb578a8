// Stand-in for Minecraft's World: any but a ServerWorld is a client's.
package net.minecraft;

public class class_1937 {
    public boolean method_8608() { return !(this instanceof class_3218); }
}
