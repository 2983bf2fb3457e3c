/*
 * Shows a short-lived floating label beside a Pokémon for a throw's quality and curve, then
 * removes it. spawnThrowHologram creates a tagged hologram entity next to the Pokémon and records
 * its world and expiry tick in activeHolograms. tick walks that map on each call, drops entries
 * whose world or entity can no longer be found, and discards entities that have reached their
 * expiry. onEntityLoad discards stands that carry the tag but are untracked, in another world, or
 * expired, and also untagged stands that match an older label pattern. Label text comes from
 * config templates, which may use & or § colour codes, and falls back to the quality name plus
 * "!".
 */
package com.brarorel.cobblemongocatch.event;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.brarorel.cobblemongocatch.ThrowQuality;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public final class ThrowHologramManager {

    /**
     * Added to the world tick at spawn time to get the expiry tick; tick and onEntityLoad both
     * compare against that value.
     */
    private static final int HOLOGRAM_LIFETIME_TICKS = 60;
    /**
     * Marker tag placed on every GoCatch hologram entity so we can reliably
     * identify ours without relying on heuristic matching of position/name/flags.
     */
    static final String HOLOGRAM_ENTITY_TAG = "gocatch_hologram";

    /**
     * Created lazily by getInstance on its first call; activeHolograms lives as long as this
     * instance.
     */
    private static ThrowHologramManager instance;

    /**
     * Stores the spawn world so tick can look the entity up there and onEntityLoad can detect a
     * load in another world.
     */
    private record TrackedHologram(class_5321<class_1937> worldKey, long expiresAtWorldTick) {}

    public static ThrowHologramManager getInstance() {
        if (instance == null) {
            instance = new ThrowHologramManager();
        }
        return instance;
    }

    /**
     * Keyed by hologram entity UUID. Entries are added on spawn and removed on expiry, on a failed
     * spawn, or when the world, the entity or its tag can't be found.
     */
    private final Map<UUID, TrackedHologram> activeHolograms = new HashMap<>();

    private ThrowHologramManager() {}

    /**
     * Does nothing when the entity or config is null, when the Pokémon's world is not a
     * class_3218, or when the quality is NONE (null counts as NONE) and there is no curve; so a
     * curve with null quality shows only the CURVE text.
     */
    public void spawnThrowHologram(PokemonEntity pokemonEntity,
                                   ThrowQuality throwQuality,
                                   boolean isCurveBall,
                                   GoCatchConfig config) {
        if (pokemonEntity == null || config == null) {
            return;
        }

        if (!(pokemonEntity.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        ThrowQuality effectiveQuality = throwQuality != null ? throwQuality : ThrowQuality.NONE;
        if (effectiveQuality == ThrowQuality.NONE && !isCurveBall) {
            return;
        }

        // The offset is at least 0.35, otherwise 0.85 × method_17681; a value of 1.0 gives 0.85.
        // The height adds at least 0.35 plus the config offset × 0.12, capped at 0.18, so a config
        // offset of 2.0 adds 0.18 rather than 0.24.
        double horizontalOffset = Math.max(0.35, pokemonEntity.method_17681() * 0.85);
        double angle = resolveSpawnAngle(pokemonEntity, serverWorld);
        double x = pokemonEntity.method_23317() + Math.cos(angle) * horizontalOffset;
        double y = pokemonEntity.method_23318()
                + Math.max(0.35, pokemonEntity.method_17682() * 0.55)
                + Math.min(0.18, config.getHologramHeightOffset() * 0.12);
        double z = pokemonEntity.method_23321() + Math.sin(angle) * horizontalOffset;

        class_1531 stand = new class_1531(serverWorld, x, y, z);
        stand.method_5875(true);
        stand.method_5648(true);
        stand.method_5684(true);
        stand.method_5803(true);
        // Tick, onEntityLoad and isGoCatchHologramEntity recognise this hologram only by this tag.
        stand.method_5780(HOLOGRAM_ENTITY_TAG);
        stand.method_5665(formatHologramText(effectiveQuality, isCurveBall, config));
        stand.method_5880(true);

        UUID hologramId = stand.method_5667();
        // Registered before the add call so that onEntityLoad, if it runs for this stand, finds a
        // tracking entry and does not treat it as orphaned; the entry is removed if method_8649
        // returns false.
        activeHolograms.put(hologramId, new TrackedHologram(serverWorld.method_27983(), serverWorld.method_8510() + HOLOGRAM_LIFETIME_TICKS));
        if (!serverWorld.method_8649(stand)) {
            activeHolograms.remove(hologramId);
        }
    }

    public void tick(MinecraftServer server) {
        // An explicit iterator allows entries to be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, TrackedHologram>> iterator = activeHolograms.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, TrackedHologram> entry = iterator.next();
            TrackedHologram tracked = entry.getValue();
            class_3218 world = server.method_3847(tracked.worldKey());
            // These three early branches only forget the entry and never discard an entity,
            // because no tagged entity was found in the tracked world.
            if (world == null) {
                iterator.remove();
                continue;
            }

            class_1297 entity = world.method_14190(entry.getKey());
            if (entity == null) {
                iterator.remove();
                continue;
            }

            if (!isGoCatchHologramEntity(entity)) {
                iterator.remove();
                continue;
            }

            // Uses >=, so a hologram spawned at tick 1000 is discarded on the first tick call at
            // or after tick 1060.
            if (world.method_8510() >= tracked.expiresAtWorldTick()) {
                entity.method_31472();
                iterator.remove();
            }
        }
    }

    /**
     * Returns true only when it discarded the entity. A legacy-looking stand is always discarded,
     * and a tagged one is handled by shouldDiscardLoadedHologram.
     */
    public boolean onEntityLoad(class_1297 entity, class_3218 world) {
        if (!(entity instanceof class_1531 stand)) {
            return false;
        }

        boolean tagged = isGoCatchHologramEntity(entity);
        boolean legacy = isLegacyGoCatchHologram(stand);
        if (!tagged && !legacy) {
            return false;
        }

        UUID entityId = entity.method_5667();
        TrackedHologram tracked = activeHolograms.get(entityId);
        boolean trackedPresent = tracked != null;
        // Both flags stay false when there is no tracking entry, so for an untracked stand the
        // decision rests on the tag alone.
        boolean worldMismatch = trackedPresent && !tracked.worldKey().equals(world.method_27983());
        boolean expired = trackedPresent && world.method_8510() >= tracked.expiresAtWorldTick();

        boolean shouldDiscard = legacy || shouldDiscardLoadedHologram(tagged, trackedPresent, worldMismatch, expired);
        if (shouldDiscard) {
            entity.method_31472();
            activeHolograms.remove(entityId);
            return true;
        }
        return false;
    }

    public static int getHologramLifetimeTicks() {
        return HOLOGRAM_LIFETIME_TICKS;
    }

    /**
     * Untagged gives false; tagged but untracked gives true; tracked gives true only on a world
     * mismatch or expiry. For example, tagged and tracked in the same world at tick spawn+30 gives
     * false.
     */
    static boolean shouldDiscardLoadedHologram(boolean tagged,
                                               boolean trackedPresent,
                                               boolean worldMismatch,
                                               boolean expired) {
        if (!tagged) {
            return false;
        }
        if (!trackedPresent) {
            // We tagged this entity on spawn, so missing tracking state means it should not persist.
            return true;
        }
        return worldMismatch || expired;
    }

    /**
     * Returns {@code true} if this entity is a GoCatch hologram, identified by
     * the {@link #HOLOGRAM_ENTITY_TAG} command tag set at spawn time.
     */
    private static boolean isGoCatchHologramEntity(class_1297 entity) {
        return entity.method_5752().contains(HOLOGRAM_ENTITY_TAG);
    }

    /**
     * Detects untagged holograms by the legacy heuristic of flags and label format,
     * so leftover entities get cleaned up.
     */
    private static boolean isLegacyGoCatchHologram(class_1531 stand) {
        // Tagged holograms are handled by the marker check.
        if (isGoCatchHologramEntity(stand)) return false;
        // All four flags must be true and the name non-null before the label text is checked.
        if (!stand.method_5807() || !stand.method_5767() || !stand.method_5740() || !stand.method_5655()) return false;
        if (stand.method_5797() == null) return false;
        return looksLikeLegacyGoCatchLabel(stand.method_5797().getString());
    }

    /**
     * Exact, case-sensitive match, so "Nice!" or "NICE! " does not count as legacy.
     */
    static boolean looksLikeLegacyGoCatchLabel(String label) {
        if (label == null) return false;
        return "NICE!".equals(label) || "GREAT!".equals(label) || "EXCELLENT!".equals(label) || "CURVE!".equals(label);
    }

    /**
     * For example, GREAT becomes "GREAT!".
     */
    static String formatHologramLabel(ThrowQuality quality) {
        return quality.name() + "!";
    }

    /**
     * Returns "" for a null or NONE quality or a null config. A null or blank configured message
     * falls back to the bare label, and enum constants outside the four cases give "" from the
     * switch and then the label.
     */
    static String resolveHologramMessageTemplate(ThrowQuality quality, GoCatchConfig config) {
        if (quality == null || quality == ThrowQuality.NONE || config == null) {
            return "";
        }

        String configured = switch (quality) {
            case NICE      -> config.getHologramNiceMessage();
            case GREAT     -> config.getHologramGreatMessage();
            case EXCELLENT -> config.getHologramExcellentMessage();
            case CURVE     -> config.getHologramCurveMessage();
            default        -> "";
        };
        if (configured != null && !configured.isBlank()) {
            return configured;
        }

        return formatHologramLabel(quality);
    }

    /**
     * When both are present the parts are joined by a bold white " + ", so GREAT with a curve and
     * default messages reads "GREAT! + CURVE!". If the combined string is blank, a fresh empty
     * literal is returned instead.
     */
    static class_2561 formatHologramText(ThrowQuality quality, boolean isCurveBall, GoCatchConfig config) {
        class_5250 combined = class_2561.method_43470("");
        boolean hasContent = false;

        if (quality != null && quality != ThrowQuality.NONE) {
            combined.method_10852(formatSingleHologramText(quality, config));
            hasContent = true;
        }

        if (isCurveBall) {
            if (hasContent) {
                combined.method_10852(createSeparatorText());
            }
            combined.method_10852(formatSingleHologramText(ThrowQuality.CURVE, config));
        }

        if (combined.getString().isBlank()) {
            return class_2561.method_43470("");
        }
        return combined;
    }

    private static class_2561 formatSingleHologramText(ThrowQuality quality, GoCatchConfig config) {
        // The quality's configured colour styles any text that comes before the first colour code
        // in the template.
        int fallbackColor = quality.getColor(config);
        String template = resolveHologramMessageTemplate(quality, config);
        if (template.isBlank()) {
            template = formatHologramLabel(quality);
        }

        return formatLegacyColorMessage(template, fallbackColor);
    }

    private static class_2561 createSeparatorText() {
        return class_2561.method_43470(" + ").method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFFFF)).method_10982(true));
    }

    /**
     * Low bits of the Pokémon UUID XOR the world tick, masked to 0–1023 and scaled to a full turn;
     * a masked value of 256 gives π/2. Labels for one Pokémon land at different angles on
     * different ticks.
     */
    private static double resolveSpawnAngle(PokemonEntity pokemonEntity, class_3218 world) {
        long seed = pokemonEntity.method_5667().getLeastSignificantBits() ^ world.method_8510();
        return ((seed & 1023L) / 1024.0) * (Math.PI * 2.0);
    }

    /**
     * Walks the text and splits it into styled segments: & or § followed by a code changes the
     * style of the text after it. For example, "&aNICE&r!" yields "NICE" in 0x55FF55 and "!" in
     * the fallback colour, both bold. An unknown code or a trailing lone & stays as literal text.
     */
    static class_2561 formatLegacyColorMessage(String rawMessage, int fallbackColor) {
        String source = rawMessage == null ? "" : rawMessage;
        class_2583 defaultStyle = class_2583.field_24360.method_27703(class_5251.method_27717(fallbackColor)).method_10982(true);
        class_2583 currentStyle = defaultStyle;

        class_5250 result = class_2561.method_43470("");
        StringBuilder currentSegment = new StringBuilder();

        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if ((c == '&' || c == '\u00a7') && i + 1 < source.length()) {
                char code = Character.toLowerCase(source.charAt(i + 1));

                // "i + 7 < length" guarantees six characters after "&#". The i += 7 here plus the
                // loop's i++ skips all eight characters. An invalid hex falls through, so '&' is
                // kept as literal text.
                if (code == '#' && i + 7 < source.length()) {
                    String hex = source.substring(i + 2, i + 8);
                    if (isHexColor(hex)) {
                        flushSegment(result, currentSegment, currentStyle);
                        int rgb = Integer.parseInt(hex, 16);
                        currentStyle = class_2583.field_24360.method_27703(class_5251.method_27717(rgb)).method_10982(true);
                        i += 7;
                        continue;
                    }
                }

                class_2583 updatedStyle = applyLegacyColorCode(code, currentStyle, defaultStyle);
                if (updatedStyle != null) {
                    // Flushes before switching style so that text already collected keeps the old
                    // style.
                    flushSegment(result, currentSegment, currentStyle);
                    currentStyle = updatedStyle;
                    i++;
                    continue;
                }
            }

            currentSegment.append(c);
        }

        flushSegment(result, currentSegment, currentStyle);
        return result;
    }

    private static void flushSegment(class_5250 result, StringBuilder segment, class_2583 style) {
        // Skipping empty segments avoids adding empty siblings when codes are back to back.
        if (segment.isEmpty()) {
            return;
        }
        result.method_10852(class_2561.method_43470(segment.toString()).method_10862(style));
        segment.setLength(0);
    }

    /**
     * 'r' restores the bold fallback style. A colour code builds a fresh bold style, dropping any
     * earlier k/l/m/n/o flags, while format codes add to the current style. Null means "not a
     * code", and the caller then keeps the characters.
     */
    private static class_2583 applyLegacyColorCode(char code, class_2583 currentStyle, class_2583 defaultStyle) {
        if (code == 'r') {
            return defaultStyle;
        }

        Integer rgb = legacyColorCodeToRgb(code);
        if (rgb != null) {
            return class_2583.field_24360.method_27703(class_5251.method_27717(rgb)).method_10982(true);
        }

        return switch (code) {
            case 'k' -> currentStyle.method_36141(true);
            case 'l' -> currentStyle.method_10982(true);
            case 'm' -> currentStyle.method_36140(true);
            case 'n' -> currentStyle.method_30938(true);
            case 'o' -> currentStyle.method_10978(true);
            default  -> null;
        };
    }

    /**
     * Maps the sixteen codes 0–9 and a–f to RGB. Uppercase input was already lowercased by the
     * caller, so "&A" works; any other character gives null.
     */
    private static Integer legacyColorCodeToRgb(char code) {
        return switch (code) {
            case '0' -> 0x000000;
            case '1' -> 0x0000AA;
            case '2' -> 0x00AA00;
            case '3' -> 0x00AAAA;
            case '4' -> 0xAA0000;
            case '5' -> 0xAA00AA;
            case '6' -> 0xFFAA00;
            case '7' -> 0xAAAAAA;
            case '8' -> 0x555555;
            case '9' -> 0x5555FF;
            case 'a' -> 0x55FF55;
            case 'b' -> 0x55FFFF;
            case 'c' -> 0xFF5555;
            case 'd' -> 0xFF55FF;
            case 'e' -> 0xFFFF55;
            case 'f' -> 0xFFFFFF;
            default  -> null;
        };
    }

    /**
     * Only exactly six characters from 0–9, a–f or A–F pass, so the Integer.parseInt(hex, 16) call
     * after this check can't throw.
     */
    private static boolean isHexColor(String value) {
        if (value == null || value.length() != 6) return false;

        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            boolean isDigit = c >= '0' && c <= '9';
            boolean isLowerHex = c >= 'a' && c <= 'f';
            boolean isUpperHex = c >= 'A' && c <= 'F';
            if (!isDigit && !isLowerHex && !isUpperHex) {
                return false;
            }
        }
        return true;
    }
}
