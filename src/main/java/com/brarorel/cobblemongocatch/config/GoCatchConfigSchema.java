/*
 * Every setting of GoCatchConfig is described once in FIELDS, and all text handling walks that
 * list in declaration order. read turns key=value lines into a new config through each field's
 * parser and setter. serialize writes each value back through its formatter, after a description
 * line. applyDefaults and copyValues move values through the setters, and validate checks that
 * each current value survives a format-and-parse round trip and that the thresholds rise in order.
 * validateEditorValues builds a config from the screen's text and boolean maps, then adds
 * validate's findings to the parse errors it collected.
 */
package com.brarorel.cobblemongocatch.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;

/**
 * One Field per GoCatchConfig setting, keyed by its property name. The fields give the defaults,
 * the key=value lines of the properties file, the copy between configs, validation, and the tabs
 * and rows of GoCatchConfigScreen.
 */
public final class GoCatchConfigSchema {

    /**
     * Tabs are declared in the screen's order, and each pairs a title with an accent colour given
     * as six hex digits with no alpha byte.
     */
    public enum Tab {
        GENERAL("General", 0x7DD3FC),
        RING("Ring", 0x8CE99A),
        THROWS("Throws", 0xFFD43B),
        BERRIES("Berries", 0xFDA4AF);

        private final String title;
        private final int accentColor;

        Tab(String title, int accentColor) {
            this.title = title;
            this.accentColor = accentColor;
        }

        public String getTitle() {
            return title;
        }

        public int getAccentColor() {
            return accentColor;
        }
    }

    /**
     * How a value is read from and written to text. A parser throws IllegalArgumentException
     * (NumberFormatException included) for text that isn't a value of its kind.
     */
    public enum FieldKind {
        /**
         * The text is trimmed and lower-cased first, so " TRUE " reads as true, while anything
         * else, such as yes or 1, throws and is reported with this kind's error text.
         */
        BOOLEAN("Expected true or false", raw -> switch (raw.trim().toLowerCase(Locale.ROOT)) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException();
        }, String::valueOf),
        /**
         * parseDecimal does the number parsing and the finiteness check; String.valueOf writes a
         * double such as 32.0 back as 32.0, which parses again.
         */
        DECIMAL("Expected a number", GoCatchConfigSchema::parseDecimal, String::valueOf),
        /**
         * Integer.parseInt rejects a decimal point, so 3.0 is invalid for an INTEGER field, and so
         * is a number outside the int range.
         */
        INTEGER("Expected a whole number", raw -> Integer.parseInt(raw.trim()), String::valueOf),
        /**
         * %06X pads to at least six upper-case hex digits, so 0xFF becomes #0000FF, while a value
         * above 0xFFFFFF gives more digits, which parseColor then refuses.
         */
        HEX_COLOR("Expected a colour like #FFAA00", GoCatchConfigSchema::parseColor, value -> String.format("#%06X", value)),
        /**
         * The parser returns its input unchanged and never throws, so a TEXT field never fails to
         * parse and its empty error text is never reported.
         */
        TEXT("", raw -> raw, String::valueOf),
        /**
         * An unknown name counts as invalid only if fromSerializedName throws
         * IllegalArgumentException, since parseValue catches nothing else.
         */
        RING_VISIBILITY_MODE("Expected wild_and_battle, wild_only or battle_only",
                GoCatchConfig.RingVisibilityMode::fromSerializedName,
                value -> ((GoCatchConfig.RingVisibilityMode) value).getSerializedName()),
        /**
         * Entries are joined with a comma and a space, and parseDimensions trims each part, so the
         * written text parses back to the same list.
         */
        DIMENSION_LIST("Expected * or dimension ids like minecraft:overworld, separated by commas",
                GoCatchConfigSchema::parseDimensions,
                value -> ((List<?>) value).stream().map(String::valueOf).collect(Collectors.joining(", ")));

        /**
         * This is the message stored under a field's key when that field's text doesn't parse.
         */
        private final String error;
        private final Function<String, Object> parser;
        private final Function<Object, String> formatter;

        FieldKind(String error, Function<String, Object> parser, Function<Object, String> formatter) {
            this.error = error;
            this.parser = parser;
            this.formatter = formatter;
        }
    }

    /**
     * value is null whenever isValid is false, so callers check isValid before they use it.
     */
    public record ParseResult<T>(T value, boolean isValid) {}

    /**
     * errors is empty only when every value parsed and the three thresholds are in rising order.
     */
    public record EditorValidation(GoCatchConfig config, Map<String, String> errors) {}

    /**
     * The type parameter ties defaultValue, getter and setter to one value type, while text goes
     * through the untyped parser and formatter of kind.
     */
    public static final class Field<T> {
        private final Tab tab;
        private final FieldKind kind;
        private final String key;
        private final String label;
        private final String description;
        private final T defaultValue;
        private final Function<GoCatchConfig, T> getter;
        private final BiConsumer<GoCatchConfig, T> setter;

        private Field(Tab tab, FieldKind kind, String key, String label, String description, T defaultValue,
                      Function<GoCatchConfig, T> getter, BiConsumer<GoCatchConfig, T> setter) {
            this.tab = tab;
            this.kind = kind;
            this.key = key;
            this.label = label;
            this.description = description;
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
        }

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }

        public FieldKind getKind() {
            return kind;
        }

        public T getValue(GoCatchConfig config) {
            return getter.apply(config);
        }

        /**
         * The RING_VISIBILITY_MODE and DIMENSION_LIST formatters cast their input, so those fields
         * must hold values of that type or formatting throws ClassCastException.
         */
        public String formatValue(GoCatchConfig config) {
            return kind.formatter.apply(getValue(config));
        }

        public String formatDefaultValue() {
            return kind.formatter.apply(defaultValue);
        }

        /**
         * The cast is unchecked, so each field's T must match what its kind's parser returns:
         * Double for DECIMAL, Integer for INTEGER and HEX_COLOR, Boolean for BOOLEAN.
         */
        @SuppressWarnings("unchecked")
        public ParseResult<T> parseValue(String rawValue) {
            try {
                return new ParseResult<>((T) kind.parser.apply(rawValue), true);
            } catch (IllegalArgumentException exception) {
                // Only IllegalArgumentException, NumberFormatException included, becomes an
                // invalid result; any other exception propagates, such as a NullPointerException
                // from a parser that trims a null input.
                return new ParseResult<>(null, false);
            }
        }
    }

    // Declared tab by tab, so the file lists the keys in the screen's order.
    private static final List<Field<?>> FIELDS = List.of(
            new Field<>(Tab.GENERAL, FieldKind.BOOLEAN, "enabled", "Enabled",
                    "Turns every catch feature on or off.", true, GoCatchConfig::isEnabled, GoCatchConfig::setEnabled),
            new Field<>(Tab.GENERAL, FieldKind.BOOLEAN, "showBattleLogMessages", "Battle log messages",
                    "Posts throw and berry messages to the battle chat.", true,
                    GoCatchConfig::showBattleLogMessages, GoCatchConfig::setShowBattleLogMessages),
            new Field<>(Tab.GENERAL, FieldKind.DECIMAL, "targetingRange", "Targeting range",
                    "Blocks within which a wild Pokemon can be targeted.", 32.0,
                    GoCatchConfig::getTargetingRange, GoCatchConfig::setTargetingRange),
            new Field<>(Tab.GENERAL, FieldKind.RING_VISIBILITY_MODE, "ringVisibilityMode", "Ring visibility",
                    "Shows the ring for wild Pokemon, in battles, or both.", GoCatchConfig.RingVisibilityMode.WILD_AND_BATTLE,
                    GoCatchConfig::getRingVisibilityMode, GoCatchConfig::setRingVisibilityMode),
            new Field<>(Tab.GENERAL, FieldKind.BOOLEAN, "ringDimensionBlacklistMode", "Dimension list mode",
                    "Whitelist (false): ring only in listed dimensions. Blacklist (true): never in them.", false,
                    GoCatchConfig::isRingDimensionBlacklistMode, GoCatchConfig::setRingDimensionBlacklistMode),
            new Field<>(Tab.GENERAL, FieldKind.DIMENSION_LIST, "ringDimensionWhitelist", "Dimensions",
                    "Comma-separated dimension ids; * matches every dimension.", List.of("*"),
                    GoCatchConfig::getRingDimensionWhitelist, GoCatchConfig::setRingDimensionWhitelist),

            new Field<>(Tab.RING, FieldKind.DECIMAL, "baseShrinkSpeed", "Base shrink speed",
                    "At 1.0 the ring shrinks once every 2 seconds; higher is faster.", 1.0,
                    GoCatchConfig::getBaseShrinkSpeed, GoCatchConfig::setBaseShrinkSpeed),
            new Field<>(Tab.RING, FieldKind.DECIMAL, "levelSpeedScaling", "Level speed scaling",
                    "Extra shrink speed per Pokemon level.", 0.02,
                    GoCatchConfig::getLevelSpeedScaling, GoCatchConfig::setLevelSpeedScaling),
            new Field<>(Tab.RING, FieldKind.DECIMAL, "legendarySpeedMultiplier", "Legendary speed multiplier",
                    "Shrink speed multiplier for legendary and mythical Pokemon.", 1.5,
                    GoCatchConfig::getLegendarySpeedMultiplier, GoCatchConfig::setLegendarySpeedMultiplier),
            new Field<>(Tab.RING, FieldKind.DECIMAL, "bossSpeedMultiplier", "Boss speed multiplier",
                    "Shrink speed multiplier for boss Pokemon.", 2.0,
                    GoCatchConfig::getBossSpeedMultiplier, GoCatchConfig::setBossSpeedMultiplier),
            new Field<>(Tab.RING, FieldKind.DECIMAL, "ringMaxSize", "Ring max size",
                    "Ring size at the start of each shrink.", 1.5,
                    GoCatchConfig::getRingMaxSize, GoCatchConfig::setRingMaxSize),
            new Field<>(Tab.RING, FieldKind.DECIMAL, "ringMinSize", "Ring min size",
                    "Ring size at the end of each shrink.", 0.2,
                    GoCatchConfig::getRingMinSize, GoCatchConfig::setRingMinSize),
            new Field<>(Tab.RING, FieldKind.DECIMAL, "excellentThreshold", "Excellent threshold",
                    "Largest ring size that counts as an Excellent throw.", 0.4,
                    GoCatchConfig::getExcellentThreshold, GoCatchConfig::setExcellentThreshold),
            new Field<>(Tab.RING, FieldKind.DECIMAL, "greatThreshold", "Great threshold",
                    "Largest ring size that counts as a Great throw.", 0.7,
                    GoCatchConfig::getGreatThreshold, GoCatchConfig::setGreatThreshold),
            new Field<>(Tab.RING, FieldKind.DECIMAL, "niceThreshold", "Nice threshold",
                    "Largest ring size that counts as a Nice throw.", 1.0,
                    GoCatchConfig::getNiceThreshold, GoCatchConfig::setNiceThreshold),

            new Field<>(Tab.THROWS, FieldKind.DECIMAL, "niceCatchBonus", "Nice catch bonus",
                    "Catch bonus multiplier of a Nice throw.", 1.1,
                    GoCatchConfig::getNiceCatchBonus, GoCatchConfig::setNiceCatchBonus),
            new Field<>(Tab.THROWS, FieldKind.DECIMAL, "greatCatchBonus", "Great catch bonus",
                    "Catch bonus multiplier of a Great throw.", 1.2,
                    GoCatchConfig::getGreatCatchBonus, GoCatchConfig::setGreatCatchBonus),
            new Field<>(Tab.THROWS, FieldKind.DECIMAL, "excellentCatchBonus", "Excellent catch bonus",
                    "Catch bonus multiplier of an Excellent throw.", 1.3,
                    GoCatchConfig::getExcellentCatchBonus, GoCatchConfig::setExcellentCatchBonus),
            new Field<>(Tab.THROWS, FieldKind.DECIMAL, "curveCatchBonus", "Curve catch bonus",
                    "Catch bonus multiplier of a curve ball.", 1.2,
                    GoCatchConfig::getCurveCatchBonus, GoCatchConfig::setCurveCatchBonus),
            new Field<>(Tab.THROWS, FieldKind.HEX_COLOR, "niceColor", "Nice colour",
                    "Text colour of Nice throws.", 0x55FF55, GoCatchConfig::getNiceColor, GoCatchConfig::setNiceColor),
            new Field<>(Tab.THROWS, FieldKind.HEX_COLOR, "greatColor", "Great colour",
                    "Text colour of Great throws.", 0x55FFFF, GoCatchConfig::getGreatColor, GoCatchConfig::setGreatColor),
            new Field<>(Tab.THROWS, FieldKind.HEX_COLOR, "excellentColor", "Excellent colour",
                    "Text colour of Excellent throws.", 0xFFAA00,
                    GoCatchConfig::getExcellentColor, GoCatchConfig::setExcellentColor),
            new Field<>(Tab.THROWS, FieldKind.HEX_COLOR, "curveColor", "Curve colour",
                    "Text colour of curve balls.", 0xFF55FF, GoCatchConfig::getCurveColor, GoCatchConfig::setCurveColor),
            new Field<>(Tab.THROWS, FieldKind.DECIMAL, "curveDifficultyMultiplier", "Curve difficulty",
                    "Scales how much circling a curve ball needs.", 1.0,
                    GoCatchConfig::getCurveDifficultyMultiplier, GoCatchConfig::setCurveDifficultyMultiplier),
            new Field<>(Tab.THROWS, FieldKind.DECIMAL, "curveSparkleThresholdMultiplier", "Curve sparkle threshold",
                    "Scales how much circling shows the curve sparkles.", 1.0,
                    GoCatchConfig::getCurveSparkleThresholdMultiplier, GoCatchConfig::setCurveSparkleThresholdMultiplier),
            new Field<>(Tab.THROWS, FieldKind.TEXT, "hologramNiceMessage", "Nice hologram",
                    "Hologram text of a Nice throw; & colour codes work.", "NICE!",
                    GoCatchConfig::getHologramNiceMessage, GoCatchConfig::setHologramNiceMessage),
            new Field<>(Tab.THROWS, FieldKind.TEXT, "hologramGreatMessage", "Great hologram",
                    "Hologram text of a Great throw; & colour codes work.", "GREAT!",
                    GoCatchConfig::getHologramGreatMessage, GoCatchConfig::setHologramGreatMessage),
            new Field<>(Tab.THROWS, FieldKind.TEXT, "hologramExcellentMessage", "Excellent hologram",
                    "Hologram text of an Excellent throw; & colour codes work.", "EXCELLENT!",
                    GoCatchConfig::getHologramExcellentMessage, GoCatchConfig::setHologramExcellentMessage),
            new Field<>(Tab.THROWS, FieldKind.TEXT, "hologramCurveMessage", "Curve hologram",
                    "Hologram text of a curve ball; & colour codes work.", "CURVE!",
                    GoCatchConfig::getHologramCurveMessage, GoCatchConfig::setHologramCurveMessage),
            new Field<>(Tab.THROWS, FieldKind.DECIMAL, "hologramHeightOffset", "Hologram height offset",
                    "Raises the hologram, by up to 0.18 blocks.", 1.0,
                    GoCatchConfig::getHologramHeightOffset, GoCatchConfig::setHologramHeightOffset),

            new Field<>(Tab.BERRIES, FieldKind.BOOLEAN, "berriesEnabled", "Berries",
                    "Lets players feed berries to wild Pokemon.", true,
                    GoCatchConfig::areBerriesEnabled, GoCatchConfig::setBerriesEnabled),
            new Field<>(Tab.BERRIES, FieldKind.DECIMAL, "razzBerryCatchBonus", "Razz Berry bonus",
                    "Catch rate multiplier of a Razz Berry.", 1.5,
                    GoCatchConfig::getRazzBerryCatchBonus, GoCatchConfig::setRazzBerryCatchBonus),
            new Field<>(Tab.BERRIES, FieldKind.DECIMAL, "goldenRazzBerryCatchBonus", "Golden Razz Berry bonus",
                    "Catch rate multiplier of a Golden Razz Berry.", 2.5,
                    GoCatchConfig::getGoldenRazzBerryCatchBonus, GoCatchConfig::setGoldenRazzBerryCatchBonus),
            new Field<>(Tab.BERRIES, FieldKind.DECIMAL, "pinapBerryExperiencePercent", "Pinap Berry EXP %",
                    "Percent of the next level's EXP given on capture.", 25.0,
                    GoCatchConfig::getPinapBerryExperiencePercent, GoCatchConfig::setPinapBerryExperiencePercent),
            new Field<>(Tab.BERRIES, FieldKind.INTEGER, "silverPinapBerryLevels", "Silver Pinap Berry levels",
                    "Levels given on capture, up to level 99.", 3,
                    GoCatchConfig::getSilverPinapBerryLevels, GoCatchConfig::setSilverPinapBerryLevels),
            new Field<>(Tab.BERRIES, FieldKind.BOOLEAN, "showBerryFeedEffects", "Berry feed effects",
                    "Plays the feeding particles and sound.", true,
                    GoCatchConfig::showBerryFeedEffects, GoCatchConfig::setShowBerryFeedEffects));

    private GoCatchConfigSchema() {}

    /**
     * Returns the one list built by List.of, in declaration order; it is immutable, so callers
     * cannot add or remove fields through it.
     */
    public static List<Field<?>> fields() {
        return FIELDS;
    }

    /**
     * Keeps declaration order and builds a new unmodifiable list on each call.
     */
    public static List<Field<?>> fieldsForTab(Tab tab) {
        return FIELDS.stream().filter(field -> field.tab == tab).toList();
    }

    /**
     * Reads key=value lines; blank lines and lines starting with # or ! are skipped. Keys that are
     * missing or whose value doesn't parse keep their defaults.
     */
    public static GoCatchConfig read(Path path, Logger logger) throws IOException {
        // A key repeated in the file takes its last value, because each put replaces the earlier
        // one.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
            String trimmed = line.trim();
            // Only the first = splits the line, so a value may contain = but a key cannot, and a
            // line without = is skipped even when it isn't a comment.
            int separator = line.indexOf('=');
            if (separator >= 0 && !trimmed.startsWith("#") && !trimmed.startsWith("!")) {
                // The key is trimmed on both sides but the value only on the left, so trailing
                // spaces stay in TEXT values. For example, "  ringMaxSize = 2.0 " gives the key
                // ringMaxSize and the value "2.0 ", which parseDecimal trims and reads as 2.0.
                values.put(line.substring(0, separator).trim(), line.substring(separator + 1).stripLeading());
            }
        }

        GoCatchConfig config = new GoCatchConfig();
        // Only keys that appear in FIELDS are looked up, so unknown keys in the file are ignored
        // without a warning.
        for (Field<?> field : FIELDS) {
            String rawValue = values.get(field.key);
            // Only a key that is present with bad text is logged, together with the default it
            // keeps; a missing key is silent.
            if (rawValue != null && !setParsed(field, config, rawValue)) {
                logger.warn("Invalid value '{}' for {} in {}; using default {}", rawValue, field.key, path, field.formatDefaultValue());
            }
        }
        return config;
    }

    public static String serialize(GoCatchConfig config) {
        StringBuilder builder = new StringBuilder();
        for (Field<?> field : FIELDS) {
            // Each field writes its description as a # line, which read skips, then key=value; the
            // file reads back to the same values as long as each formatted value parses and no
            // TEXT value starts with spaces or holds a line break.
            builder.append("# ").append(field.description).append('\n')
                    .append(field.key).append('=').append(field.formatValue(config)).append('\n');
        }
        return builder.toString();
    }

    /**
     * Writes each field's declared default through its setter, overwriting every setting the
     * schema lists.
     */
    public static void applyDefaults(GoCatchConfig config) {
        FIELDS.forEach(field -> setDefault(field, config));
    }

    /**
     * Passes each getter result of from straight to the matching setter of to, field by field;
     * anything no Field covers is left as it is.
     */
    public static void copyValues(GoCatchConfig from, GoCatchConfig to) {
        FIELDS.forEach(field -> copy(field, from, to));
    }

    public static Map<String, String> validate(GoCatchConfig config) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (Field<?> field : FIELDS) {
            // A value is valid when it survives formatting and then parsing. For example, NaN in a
            // DECIMAL field formats as NaN, which parseDecimal rejects, and a colour of 0x1000000
            // formats as #1000000, with seven digits, which parseColor rejects.
            if (!field.parseValue(field.formatValue(config)).isValid()) {
                errors.put(field.key, field.kind.error);
            }
        }
        // The thresholds must rise strictly from excellent to great to nice: the defaults 0.4, 0.7
        // and 1.0 pass, but great at 0.4 with excellent at 0.4 fails. putIfAbsent keeps a format
        // error already stored under the same key.
        if (config.getGreatThreshold() <= config.getExcellentThreshold()) {
            errors.putIfAbsent("greatThreshold", "Must be above the excellent threshold");
        }
        if (config.getNiceThreshold() <= config.getGreatThreshold()) {
            errors.putIfAbsent("niceThreshold", "Must be above the great threshold");
        }
        return errors;
    }

    /**
     * Builds a config from the editor's values, starting from defaults. A value that doesn't parse
     * keeps its default in the returned config and is reported under its key.
     */
    public static EditorValidation validateEditorValues(Map<String, String> textValues, Map<String, Boolean> booleanValues) {
        GoCatchConfig config = new GoCatchConfig();
        Map<String, String> errors = new LinkedHashMap<>();
        for (Field<?> field : FIELDS) {
            // Boolean fields read from booleanValues and all other fields from textValues; a key
            // absent from its map leaves the field as the new config has it and adds no error.
            Object rawValue = field.kind == FieldKind.BOOLEAN ? booleanValues.get(field.key) : textValues.get(field.key);
            // For a boolean, toString gives true or false, which the BOOLEAN parser always
            // accepts.
            if (rawValue != null && !setParsed(field, config, rawValue.toString())) {
                errors.put(field.key, field.kind.error);
            }
        }
        // The round-trip and threshold checks run on the built config, so a field whose text
        // failed to parse is compared by the value it kept, and putIfAbsent keeps that field's
        // parse error.
        validate(config).forEach(errors::putIfAbsent);
        return new EditorValidation(config, errors);
    }

    /**
     * These generic helpers capture the wildcard of a Field<?>, so the parsed value and the setter
     * share one T; the setter runs only for a valid parse and leaves the config's value untouched
     * otherwise.
     */
    private static <T> boolean setParsed(Field<T> field, GoCatchConfig config, String rawValue) {
        ParseResult<T> parsed = field.parseValue(rawValue);
        if (parsed.isValid()) {
            field.setter.accept(config, parsed.value());
        }
        return parsed.isValid();
    }

    private static <T> void setDefault(Field<T> field, GoCatchConfig config) {
        field.setter.accept(config, field.defaultValue);
    }

    private static <T> void copy(Field<T> field, GoCatchConfig from, GoCatchConfig to) {
        field.setter.accept(to, field.getter.apply(from));
    }

    /**
     * Double.parseDouble also accepts forms such as 1e3 or a trailing d or f, so those count as
     * numbers.
     */
    private static double parseDecimal(String rawValue) {
        double value = Double.parseDouble(rawValue.trim());
        // NaN and the infinities parse but are refused, so every stored decimal is finite.
        if (!Double.isFinite(value)) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    private static int parseColor(String rawValue) {
        String value = rawValue.trim();
        // The text must be exactly a # followed by six hex digits in either case, so #FA0, or
        // FFAA00 without the #, is refused.
        if (!value.matches("#[0-9a-fA-F]{6}")) {
            throw new IllegalArgumentException();
        }
        // Six hex digits give a value from 0 to 0xFFFFFF, so the result is never negative and
        // holds no alpha byte.
        return Integer.parseInt(value.substring(1), 16);
    }

    // An empty list is valid: it blocks no dimension in blacklist mode and allows all in whitelist mode.
    private static List<String> parseDimensions(String rawValue) {
        List<String> dimensions = new ArrayList<>();
        // split drops trailing empty parts, and blank parts are skipped below, so an empty string,
        // a lone comma or a doubled comma parse without error.
        for (String part : rawValue.split(",")) {
            String dimension = part.trim();
            if (dimension.isEmpty()) {
                continue;
            }
            // * is kept as an ordinary entry and may stand beside ids. An id needs a lower-case
            // namespace, a colon and a path that may also contain /, so Minecraft:overworld, or
            // overworld on its own, is refused.
            if (!dimension.equals("*") && !dimension.matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) {
                throw new IllegalArgumentException();
            }
            dimensions.add(dimension);
        }
        return dimensions;
    }
}
