/*
 * Checks the settings file from boot through reload. A file under the legacy name is moved to
 * cobblemongocatch.properties with every schema key written out, and an unparsable value is logged
 * and written back as 1.2. The reload command then changes values only for the level-2 source. A
 * second test calls the editor validation directly, with no game.
 */
package com.brarorel.cobblemongocatch.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.FabricExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.class_2168;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The settings file from the entrypoint on, and /cobblemongo reload. */
class ConfigFileAndReloadTest {
    @TempDir
    Path gameDir;

    @Test
    void legacyFileMigratesBadValuesFallBackAndReloadNeedsLevelTwo() throws Exception {
        Path configDir = Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(configDir.resolve("cobblemon-gocatch.properties"), "razzBerryCatchBonus=2.0\ngreatCatchBonus=abc\n");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Only boot's stderr is captured, and finally restores the stream even if boot throws, so
        // later output goes back to the console.
        System.setErr(new PrintStream(log, true));
        Game game;
        try {
            game = FabricExample.boot(gameDir, true);
        } finally {
            System.setErr(stderr);
        }
        Path file = configDir.resolve("cobblemongocatch.properties");
        assertFalse(Files.exists(configDir.resolve("cobblemon-gocatch.properties")));
        String written = Files.readString(file);
        // Each schema key must begin a line, after a newline or at the very start, so a key found
        // only inside another line does not count.
        for (GoCatchConfigSchema.Field<?> field : GoCatchConfigSchema.fields()) {
            assertTrue(written.contains("\n" + field.getKey() + "=") || written.startsWith(field.getKey() + "="), field.getKey());
        }
        GoCatchConfig config = GoCatchConfig.getInstance();
        // The legacy file's razz value 2.0 survives the move, while greatCatchBonus=abc falls back
        // to 1.2.
        assertEquals(2.0, config.getRazzBerryCatchBonus());
        assertTrue(written.contains("greatCatchBonus=1.2"));
        assertTrue(log.toString().contains("Invalid value 'abc' for greatCatchBonus"));

        Files.writeString(file, written.replace("razzBerryCatchBonus=2.0", "razzBerryCatchBonus=3.0"));
        // For the source built with 0 the command is refused: the value stays 2.0, no feedback is
        // sent and an error is recorded.
        class_2168 player = new class_2168(0);
        game.server.method_3734().method_44252(player, "cobblemongo reload");
        assertEquals(2.0, config.getRazzBerryCatchBonus());
        assertTrue(player.feedback.isEmpty());
        assertFalse(player.errors.isEmpty());

        class_2168 operator = new class_2168(2);
        // The source built with 2 may reload, even with a leading slash, and the 3.0 written
        // earlier then applies.
        game.server.method_3734().method_44252(operator, "/cobblemongo reload");
        assertEquals(3.0, config.getRazzBerryCatchBonus());
        assertEquals("Cobblemon Go Catch configuration reloaded.", operator.feedback.get(0).getString());
    }

    @Test
    void validationReportsUnparsableValuesAndUnorderedThresholds() {
        // #12345G has a non-hex digit, 2.5 is refused for the berry levels, and the thresholds are
        // out of order with excellent 0.8 above great 0.7; only some threshold key has to carry
        // the error.
        GoCatchConfigSchema.EditorValidation result = GoCatchConfigSchema.validateEditorValues(
                Map.of("curveColor", "#12345G", "excellentThreshold", "0.8", "greatThreshold", "0.7", "niceThreshold", "1.0",
                        "silverPinapBerryLevels", "2.5"),
                Map.of());
        assertTrue(result.errors().containsKey("curveColor"));
        assertTrue(result.errors().containsKey("silverPinapBerryLevels"));
        assertTrue(result.errors().keySet().stream().anyMatch(key -> key.endsWith("Threshold")));
        assertTrue(GoCatchConfigSchema.validateEditorValues(Map.of(), Map.of()).errors().isEmpty());
    }
}
