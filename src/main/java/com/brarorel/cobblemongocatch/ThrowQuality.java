package com.brarorel.cobblemongocatch;

import com.brarorel.cobblemongocatch.config.GoCatchConfig;

/**
 * Enum representing the quality of a player's ball throw.
 * Determined by the target ring size at the moment of the throw.
 */
public enum ThrowQuality {
    /**
     * No centering - normal throw
     */
    NONE(1.0, "Normal Throw"),

    /**
     * Slightly centered - 1.1x catch bonus
     */
    NICE(1.1, "Nice Throw!"),

    /**
     * Well centered - 1.2x catch bonus
     */
    GREAT(1.2, "Great Throw!"),

    /**
     * Perfectly centered - 1.3x catch bonus
     */
    EXCELLENT(1.3, "Excellent Throw!"),

    /**
     * Curve ball - trainer swung the ball in a curve arc
     */
    CURVE(1.2, "Curve Ball!");

    /**
     * The constructor values are defaults, used by getCatchBonus() and by getCatchBonus(null).
     */
    private final double catchBonus;
    private final String displayName;

    ThrowQuality(double catchBonus, String displayName) {
        this.catchBonus = catchBonus;
        this.displayName = displayName;
    }

    /**
     * Get the catch rate bonus multiplier for this quality level.
     * Note: This uses default values. Use getCatchBonus(GoCatchConfig) for configured values.
     */
    public double getCatchBonus() {
        return catchBonus;
    }

    /**
     * Get the configurable catch rate bonus multiplier for this quality.
     *
     * @param config Config to read values from (null uses defaults)
     * @return The configured catch bonus multiplier
     */
    public double getCatchBonus(GoCatchConfig config) {
        if (config == null) {
            return catchBonus;
        }
        return switch (this) {
            // NONE is always 1.0, even when a config is given.
            case NONE -> 1.0;
            case NICE -> config.getNiceCatchBonus();
            case GREAT -> config.getGreatCatchBonus();
            case EXCELLENT -> config.getExcellentCatchBonus();
            case CURVE -> config.getCurveCatchBonus();
        };
    }

    /**
     * Get the formatted display name for this quality.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Determine throw quality from ring size based on config thresholds.
     *
     * @param ringSize Current ring scale
     * @param config Config to read thresholds from
     * @return The corresponding throw quality
     */
    public static ThrowQuality fromRingSize(double ringSize, GoCatchConfig config) {
        // Smaller rings are better, so thresholds are checked from the tightest first, and they
        // should rise from excellent to great to nice. Example: with 0.4, 0.7 and 1.0, a size of
        // 0.5 is GREAT. This never returns CURVE.
        if (ringSize <= config.getExcellentThreshold()) {
            return EXCELLENT;
        } else if (ringSize <= config.getGreatThreshold()) {
            return GREAT;
        } else if (ringSize <= config.getNiceThreshold()) {
            return NICE;
        } else {
            return NONE;
        }
    }

    /**
     * Parses a serialized throw quality name.
     *
     * @param value Serialized enum name
     * @return Matching quality, or {@link #NONE} when the value is missing or unknown
     */
    public static ThrowQuality fromName(String value) {
        // Checked first because Enum.valueOf throws a NullPointerException on null.
        if (value == null) {
            return NONE;
        }

        try {
            // valueOf matches only the exact constant name and is case-sensitive.
            return ThrowQuality.valueOf(value);
        } catch (IllegalArgumentException ignored) {
            return NONE;
        }
    }

    /**
     * Get the color for this quality based on config.
     *
     * @param config Config to read colors from
     * @return RGB color for text formatting
     */
    public int getColor(GoCatchConfig config) {
        return switch (this) {
            // NONE is fixed white and cannot be configured.
            case NONE -> 0xFFFFFF; // White
            case NICE -> config.getNiceColor();
            case GREAT -> config.getGreatColor();
            case EXCELLENT -> config.getExcellentColor();
            case CURVE -> config.getCurveColor();
        };
    }

    /**
     * Whether this throw quality represents a curve ball throw.
     *
     * @return True when throw included a curve segment
     */
    public boolean isCurveBall() {
        // Only the CURVE constant counts as a curve ball. Elsewhere a curve is tracked as a
        // separate flag next to the quality.
        return this == CURVE;
    }
}
