// Stand-in for Minecraft 1.21.1's ParticleTextureSheet (intermediary class_3999).
package net.minecraft;

public enum class_3999 {
    /** PARTICLE_SHEET_OPAQUE */
    field_17828,
    /** PARTICLE_SHEET_TRANSLUCENT */
    field_17829
}
