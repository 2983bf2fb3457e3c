/*
 * Holds the mod's tunable settings in one mutable object and moves them to and from a properties
 * file. GoCatchConfigSchema does the reading, defaults, copying, validation and text output, so
 * this class owns only file handling and field storage. load chooses between the current file, a
 * legacy-named file in the same directory, or fresh defaults. Every load, whether it succeeds or
 * fails, ends by writing the file back out, and any leftover legacy file is then deleted. The
 * dimension filter keeps a list, a hash set and a wildcard flag in step, and all three are set
 * together by setRingDimensionWhitelist.
 */
package com.brarorel.cobblemongocatch.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoCatchConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("cobblemongocatch_config");
    public static final String CONFIG_FILE_NAME = "cobblemongocatch.properties";
    /**
     * Older file name, looked for in the same directory as the current file. It is read only when
     * the current file is missing, and it is removed after any load.
     */
    public static final String LEGACY_CONFIG_FILE_NAME = "cobblemon-gocatch.properties";
    /**
     * Created on the first getInstance call. Objects built with new are separate from it and never
     * replace it.
     */
    private static GoCatchConfig instance;

    /**
     * Chooses whether the ring is allowed for wild targets, battle targets or both.
     * allowsRingForBattleTarget turns the chosen mode into a yes or no.
     */
    public enum RingVisibilityMode {
        WILD_AND_BATTLE("wild_and_battle"),
        WILD_ONLY("wild_only"),
        BATTLE_ONLY("battle_only");

        private final String serializedName;

        RingVisibilityMode(String serializedName) {
            this.serializedName = serializedName;
        }

        public String getSerializedName() {
            return serializedName;
        }

        /**
         * Trims the input and matches it ignoring case, so " Wild_Only " gives WILD_ONLY. Null or
         * any unknown text throws IllegalArgumentException, so code parsing user input must catch
         * it.
         */
        public static RingVisibilityMode fromSerializedName(String rawValue) {
            if (rawValue != null) {
                for (RingVisibilityMode value : values()) {
                    if (value.serializedName.equalsIgnoreCase(rawValue.trim())) {
                        return value;
                    }
                }
            }

            throw new IllegalArgumentException("expected wild_and_battle, wild_only, or battle_only");
        }
    }

    private boolean enabled;
    private double baseShrinkSpeed;
    private double levelSpeedScaling;
    private double legendarySpeedMultiplier;
    private double bossSpeedMultiplier;
    private double targetingRange;
    private double niceCatchBonus;
    private double greatCatchBonus;
    private double excellentCatchBonus;
    private double niceThreshold;
    private double greatThreshold;
    private double excellentThreshold;
    private int niceColor;
    private int greatColor;
    private int excellentColor;
    private boolean showBattleLogMessages;
    /**
     * The setter turns null into WILD_AND_BATTLE. allowsRingForBattleTarget switches on this
     * field, and a switch on a null enum throws NullPointerException.
     */
    private RingVisibilityMode ringVisibilityMode;
    /**
     * When true, listed dimensions are the ones where the ring is blocked. When false, they are
     * the only ones where it is allowed.
     */
    private boolean ringDimensionBlacklistMode;
    private List<String> ringDimensionWhitelist;
    /**
     * Set form of ringDimensionWhitelist for constant-time lookups. The setter rebuilds it from
     * the same normalized list.
     */
    private Set<String> ringDimensionLookup;
    /**
     * True when the list holds the literal entry "*", which counts every dimension as listed.
     */
    private boolean ringEnabledInAllDimensions;
    private double curveCatchBonus;
    private int curveColor;
    private String hologramCurveMessage;
    private double curveDifficultyMultiplier;
    private double curveSparkleThresholdMultiplier;
    private boolean berriesEnabled;
    private double razzBerryCatchBonus;
    private double goldenRazzBerryCatchBonus;
    private double pinapBerryExperiencePercent;
    private int silverPinapBerryLevels;
    private boolean showBerryFeedEffects;
    private double ringMaxSize;
    private double ringMinSize;
    private String hologramNiceMessage;
    private String hologramGreatMessage;
    private String hologramExcellentMessage;
    private double hologramHeightOffset;
    /**
     * Last path passed to load or save. While it is null, reload and the no-argument save do
     * nothing.
     */
    private Path configPath;

    /**
     * The shared instance starts with schema defaults only. Nothing here reads a file, so load
     * must be called before its values reflect what is on disk.
     */
    public static GoCatchConfig getInstance() {
        if (instance == null) {
            instance = new GoCatchConfig();
        }
        return instance;
    }

    /**
     * Fills fields from the schema defaults, so a new object never starts from Java's zero and
     * null values for what the schema sets.
     */
    public GoCatchConfig() {
        resetToDefaults();
    }

    /**
     * The legacy file is located as a sibling of this path, so both names share one directory.
     */
    public static Path resolvePath(Path configDir) {
        return configDir.resolve(CONFIG_FILE_NAME);
    }

    public void load(Path configPath) {
        this.configPath = configPath;
        // A bare file name with no parent gives a legacy path relative to the working directory.
        Path legacyPath = resolveLegacyPath(configPath);
        // Migrate the old file name when only the legacy config exists
        if (!Files.exists(configPath) && Files.exists(legacyPath)) {
            loadOrReset(legacyPath, configPath);
            deleteLegacyConfigIfPresent(legacyPath, configPath);
            return;
        }
        // Neither name exists, so defaults are written out to give the user a file to edit.
        if (!Files.exists(configPath)) {
            // Resetting first matters on reload, where the fields still hold earlier values that
            // would otherwise be saved.
            resetToDefaults();
            save(configPath);
            deleteLegacyConfigIfPresent(legacyPath, configPath);
            return;
        }

        // The current file exists. If a legacy file also exists, the current one wins and the
        // legacy one is deleted without being read.
        loadOrReset(configPath, configPath);
        deleteLegacyConfigIfPresent(legacyPath, configPath);
    }

    /**
     * Reads into a separate object, so this one changes only once the read succeeds. On success
     * the merged values are written to writePath, which during migration is the new name. Only
     * IOException falls back to defaults; other exceptions thrown by the schema reader propagate
     * to the caller.
     */
    private void loadOrReset(Path readPath, Path writePath) {
        try {
            GoCatchConfig loaded = GoCatchConfigSchema.read(readPath, LOGGER);
            applyFrom(loaded);
            save(writePath);
        } catch (IOException exception) {
            LOGGER.warn("Failed to load config from {}. Writing defaults instead.", readPath, exception);
            resetToDefaults();
            save(writePath);
        }
    }

    /**
     * Runs the full load again on the remembered path, including legacy migration and the rewrite.
     * It does nothing until load or save has supplied a path.
     */
    public void reload() {
        if (configPath != null) {
            load(configPath);
        }
    }

    public void save() {
        if (configPath != null) {
            save(configPath);
        }
    }

    /**
     * Remembers the path even when writing fails. Missing parent directories are created first.
     * Write errors are logged, not thrown, so callers cannot detect a failed save.
     */
    public void save(Path configPath) {
        this.configPath = configPath;
        try {
            // getParent is null for a bare file name. In that case the file is written relative to
            // the working directory with no directory creation.
            Path parent = configPath.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            Files.writeString(configPath, serialize(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            LOGGER.warn("Failed to save config to {}", configPath, exception);
        }
    }

    public String serialize() {
        return GoCatchConfigSchema.serialize(this);
    }

    public void resetToDefaults() {
        GoCatchConfigSchema.applyDefaults(this);
    }

    /**
     * A null source is ignored and leaves every field unchanged.
     */
    public void applyFrom(GoCatchConfig other) {
        if (other == null) {
            return;
        }
        GoCatchConfigSchema.copyValues(other, this);
    }

    /**
     * applyFrom copies only the values the schema handles, so the path is carried over separately.
     * The result can then save or reload against the same file.
     */
    public GoCatchConfig copy() {
        GoCatchConfig copy = new GoCatchConfig();
        copy.applyFrom(this);
        copy.configPath = configPath;
        return copy;
    }

    public Map<String, String> validate() {
        return GoCatchConfigSchema.validate(this);
    }

    public Path getConfigPath() {
        return configPath;
    }

    /**
     * Puts the legacy name in the same directory as the current file.
     */
    private static Path resolveLegacyPath(Path configPath) {
        Path parent = configPath.getParent();
        return parent == null ? Path.of(LEGACY_CONFIG_FILE_NAME) : parent.resolve(LEGACY_CONFIG_FILE_NAME);
    }

    /**
     * Skips the delete when both paths are equal, so a file just written is never removed. A
     * failed delete is logged and the load still completes.
     */
    private void deleteLegacyConfigIfPresent(Path legacyPath, Path currentPath) {
        if (legacyPath == null || legacyPath.equals(currentPath) || !Files.exists(legacyPath)) {
            return;
        }

        try {
            Files.deleteIfExists(legacyPath);
        } catch (IOException exception) {
            LOGGER.warn("Failed to delete legacy config at {}", legacyPath, exception);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public double getBaseShrinkSpeed() {
        return baseShrinkSpeed;
    }

    public void setBaseShrinkSpeed(double baseShrinkSpeed) {
        this.baseShrinkSpeed = baseShrinkSpeed;
    }

    public double getLevelSpeedScaling() {
        return levelSpeedScaling;
    }

    public void setLevelSpeedScaling(double levelSpeedScaling) {
        this.levelSpeedScaling = levelSpeedScaling;
    }

    public double getLegendarySpeedMultiplier() {
        return legendarySpeedMultiplier;
    }

    public void setLegendarySpeedMultiplier(double legendarySpeedMultiplier) {
        this.legendarySpeedMultiplier = legendarySpeedMultiplier;
    }

    public double getBossSpeedMultiplier() {
        return bossSpeedMultiplier;
    }

    public void setBossSpeedMultiplier(double bossSpeedMultiplier) {
        this.bossSpeedMultiplier = bossSpeedMultiplier;
    }

    public double getTargetingRange() {
        return targetingRange;
    }

    public void setTargetingRange(double targetingRange) {
        this.targetingRange = targetingRange;
    }

    public double getNiceCatchBonus() {
        return niceCatchBonus;
    }

    public void setNiceCatchBonus(double niceCatchBonus) {
        this.niceCatchBonus = niceCatchBonus;
    }

    public double getGreatCatchBonus() {
        return greatCatchBonus;
    }

    public void setGreatCatchBonus(double greatCatchBonus) {
        this.greatCatchBonus = greatCatchBonus;
    }

    public double getExcellentCatchBonus() {
        return excellentCatchBonus;
    }

    public void setExcellentCatchBonus(double excellentCatchBonus) {
        this.excellentCatchBonus = excellentCatchBonus;
    }

    public double getNiceThreshold() {
        return niceThreshold;
    }

    public void setNiceThreshold(double niceThreshold) {
        this.niceThreshold = niceThreshold;
    }

    public double getGreatThreshold() {
        return greatThreshold;
    }

    public void setGreatThreshold(double greatThreshold) {
        this.greatThreshold = greatThreshold;
    }

    public double getExcellentThreshold() {
        return excellentThreshold;
    }

    public void setExcellentThreshold(double excellentThreshold) {
        this.excellentThreshold = excellentThreshold;
    }

    public int getNiceColor() {
        return niceColor;
    }

    public void setNiceColor(int niceColor) {
        this.niceColor = niceColor;
    }

    public int getGreatColor() {
        return greatColor;
    }

    public void setGreatColor(int greatColor) {
        this.greatColor = greatColor;
    }

    public int getExcellentColor() {
        return excellentColor;
    }

    public void setExcellentColor(int excellentColor) {
        this.excellentColor = excellentColor;
    }

    public boolean showBattleLogMessages() {
        return showBattleLogMessages;
    }

    public void setShowBattleLogMessages(boolean showBattleLogMessages) {
        this.showBattleLogMessages = showBattleLogMessages;
    }

    public RingVisibilityMode getRingVisibilityMode() {
        return ringVisibilityMode;
    }

    public void setRingVisibilityMode(RingVisibilityMode ringVisibilityMode) {
        // Null falls back to WILD_AND_BATTLE, so the stored mode is never null after this setter
        // runs.
        this.ringVisibilityMode = ringVisibilityMode == null ? RingVisibilityMode.WILD_AND_BATTLE : ringVisibilityMode;
    }

    public boolean isRingDimensionBlacklistMode() {
        return ringDimensionBlacklistMode;
    }

    public void setRingDimensionBlacklistMode(boolean ringDimensionBlacklistMode) {
        this.ringDimensionBlacklistMode = ringDimensionBlacklistMode;
    }

    /**
     * Once set through setRingDimensionWhitelist the list is unmodifiable, so callers must copy it
     * before editing.
     */
    public List<String> getRingDimensionWhitelist() {
        return ringDimensionWhitelist;
    }

    public void setRingDimensionWhitelist(List<String> ringDimensionWhitelist) {
        // A null or empty list is stored empty. It lists no dimension, so blacklist mode blocks
        // none, while isRingEnabledInDimension lets whitelist mode allow all. List.copyOf throws
        // on null elements and makes the stored list unmodifiable.
        List<String> normalizedDimensions = ringDimensionWhitelist == null || ringDimensionWhitelist.isEmpty()
                ? List.of()
                : List.copyOf(ringDimensionWhitelist);
        this.ringDimensionWhitelist = normalizedDimensions;
        // Duplicates collapse in the set but stay in the list. Membership checks go through the
        // set only.
        this.ringDimensionLookup = Collections.unmodifiableSet(new HashSet<>(normalizedDimensions));
        // For example, ["*"] marks every non-blank id as listed, so blacklist mode then blocks the
        // ring everywhere.
        this.ringEnabledInAllDimensions = this.ringDimensionLookup.contains("*");
    }

    /**
     * Blank or null ids always give false, whatever the mode. In whitelist mode with
     * ["minecraft:overworld"], the nether gives false and the overworld gives true. In whitelist
     * mode with an empty list, any id gives true through the isEmpty check.
     */
    public boolean isRingEnabledInDimension(String dimensionId) {
        if (dimensionId == null || dimensionId.isBlank()) {
            return false;
        }

        boolean listed = ringEnabledInAllDimensions || ringDimensionLookup.contains(dimensionId);
        // The ternary binds more loosely than ||, so the whitelist branch is (listed || empty). An
        // empty list therefore allows every dimension in whitelist mode, and blocks none in
        // blacklist mode.
        return ringDimensionBlacklistMode ? !listed : listed || ringDimensionLookup.isEmpty();
    }

    /**
     * For example, WILD_ONLY with inBattle true gives false, and with inBattle false gives true.
     */
    public boolean allowsRingForBattleTarget(boolean inBattle) {
        return switch (ringVisibilityMode) {
            case WILD_AND_BATTLE -> true;
            case WILD_ONLY -> !inBattle;
            case BATTLE_ONLY -> inBattle;
        };
    }

    public double getCurveCatchBonus() {
        return curveCatchBonus;
    }

    public void setCurveCatchBonus(double curveCatchBonus) {
        this.curveCatchBonus = curveCatchBonus;
    }

    public int getCurveColor() {
        return curveColor;
    }

    public void setCurveColor(int curveColor) {
        this.curveColor = curveColor;
    }

    public String getHologramCurveMessage() {
        return hologramCurveMessage;
    }

    /**
     * Stored as given, including null. Any fallback text is left to the code that renders it.
     */
    public void setHologramCurveMessage(String hologramCurveMessage) {
        this.hologramCurveMessage = hologramCurveMessage;
    }

    public double getCurveDifficultyMultiplier() {
        return curveDifficultyMultiplier;
    }

    public void setCurveDifficultyMultiplier(double curveDifficultyMultiplier) {
        this.curveDifficultyMultiplier = curveDifficultyMultiplier;
    }

    public double getCurveSparkleThresholdMultiplier() {
        return curveSparkleThresholdMultiplier;
    }

    public void setCurveSparkleThresholdMultiplier(double curveSparkleThresholdMultiplier) {
        this.curveSparkleThresholdMultiplier = curveSparkleThresholdMultiplier;
    }

    public boolean areBerriesEnabled() {
        return berriesEnabled;
    }

    public void setBerriesEnabled(boolean berriesEnabled) {
        this.berriesEnabled = berriesEnabled;
    }

    public double getRazzBerryCatchBonus() {
        return razzBerryCatchBonus;
    }

    public void setRazzBerryCatchBonus(double razzBerryCatchBonus) {
        this.razzBerryCatchBonus = razzBerryCatchBonus;
    }

    public double getGoldenRazzBerryCatchBonus() {
        return goldenRazzBerryCatchBonus;
    }

    public void setGoldenRazzBerryCatchBonus(double goldenRazzBerryCatchBonus) {
        this.goldenRazzBerryCatchBonus = goldenRazzBerryCatchBonus;
    }

    public double getPinapBerryExperiencePercent() {
        return pinapBerryExperiencePercent;
    }

    public void setPinapBerryExperiencePercent(double pinapBerryExperiencePercent) {
        this.pinapBerryExperiencePercent = pinapBerryExperiencePercent;
    }

    public int getSilverPinapBerryLevels() {
        return silverPinapBerryLevels;
    }

    /**
     * Stored without a range check. Negative or zero values reach callers unchanged.
     */
    public void setSilverPinapBerryLevels(int silverPinapBerryLevels) {
        this.silverPinapBerryLevels = silverPinapBerryLevels;
    }

    public boolean showBerryFeedEffects() {
        return showBerryFeedEffects;
    }

    public void setShowBerryFeedEffects(boolean showBerryFeedEffects) {
        this.showBerryFeedEffects = showBerryFeedEffects;
    }

    public double getRingMaxSize() {
        return ringMaxSize;
    }

    /**
     * Stored as given. Nothing here keeps it above ringMinSize; any such check is left to
     * validate.
     */
    public void setRingMaxSize(double ringMaxSize) {
        this.ringMaxSize = ringMaxSize;
    }

    public double getRingMinSize() {
        return ringMinSize;
    }

    public void setRingMinSize(double ringMinSize) {
        this.ringMinSize = ringMinSize;
    }

    public String getHologramNiceMessage() {
        return hologramNiceMessage;
    }

    public void setHologramNiceMessage(String hologramNiceMessage) {
        this.hologramNiceMessage = hologramNiceMessage;
    }

    public String getHologramGreatMessage() {
        return hologramGreatMessage;
    }

    public void setHologramGreatMessage(String hologramGreatMessage) {
        this.hologramGreatMessage = hologramGreatMessage;
    }

    public String getHologramExcellentMessage() {
        return hologramExcellentMessage;
    }

    public void setHologramExcellentMessage(String hologramExcellentMessage) {
        this.hologramExcellentMessage = hologramExcellentMessage;
    }

    public double getHologramHeightOffset() {
        return hologramHeightOffset;
    }

    /**
     * Stored as given, with no bounds. Negative offsets pass through unchanged.
     */
    public void setHologramHeightOffset(double hologramHeightOffset) {
        this.hologramHeightOffset = hologramHeightOffset;
    }
}
