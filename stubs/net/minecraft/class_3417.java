// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public enum class_3417 {
    field_14702, field_14917, field_15219
}
