// Stand-in for Minecraft's Formatting.
package net.minecraft;

public enum class_124 {
    field_1080, // gray
    field_1065, // gold
    field_1076 // light purple
}
