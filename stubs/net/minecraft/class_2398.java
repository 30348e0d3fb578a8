// Stand-in for Minecraft's ParticleTypes.
package net.minecraft;

public enum class_2398 {
    field_11204, field_11211, field_11248, field_11207, field_11203
}
