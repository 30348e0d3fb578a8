// Stand-in for Minecraft's Items, also the item type.
package net.minecraft;

public enum class_1802 {
    field_8153, // feather
    field_8600 // stick
}
