/*
 * Drives the Mod Menu config screen in a booted Fabric game, finding each widget by its exact
 * message text. An invalid number must tint its field and disable Apply, and the typed text and
 * tint must survive the call with 427 and 300. Apply writes the file and the live config, while
 * Reload File and Reset Defaults only replace field text. The test then checks scroll limits on
 * the General tab and the ring visibility cycle, and that Cancel returns to the parent. The screen
 * field is what widget, press and drawn all read.
 */
package com.brarorel.cobblemongocatch.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.FabricExample;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The config screen Mod Menu opens, from tabs and typing to Apply and Cancel. */
class ConfigScreenFabricTest {
    @TempDir
    Path gameDir;
    class_437 screen;

    @Test
    void editValidateApplyReloadResetScrollAndCancel() throws Exception {
        class_310 client = FabricExample.boot(gameDir, true).client;
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {};
        screen = FabricExample.modMenu.getModConfigScreenFactory().create(parent);
        client.method_1507(screen);
        for (String tab : List.of("General", "Ring", "Throws", "Berries")) {
            // Only the General tab starts with field_22763 false; the other three are true.
            assertEquals(!tab.equals("General"), widget(tab).field_22763, tab);
        }
        assertTrue(drawn().containsAll(List.of("Enabled", "Battle log messages")));

        press("Ring");
        assertFalse(widget("Ring").field_22763);
        ((class_342) widget("Base shrink speed")).method_1852("fast");
        // Typing fast tints the field with 0xFFFFA0A0, disables Apply and draws an Expected a
        // number message.
        assertEquals(0xFFFFA0A0, ((class_342) widget("Base shrink speed")).editableColor);
        assertFalse(widget("Apply").field_22763);
        assertTrue(drawn().contains("Expected a number"));
        screen.method_25423(client, 427, 300);
        assertEquals("fast", ((class_342) widget("Base shrink speed")).method_1882());
        assertEquals(0xFFFFA0A0, ((class_342) widget("Base shrink speed")).editableColor);
        assertFalse(widget("Apply").field_22763);

        ((class_342) widget("Base shrink speed")).method_1852("2.5");
        // A valid number alone turns Apply back on.
        assertTrue(widget("Apply").field_22763);
        press("Apply");
        Path file = gameDir.resolve("config/cobblemongocatch.properties");
        // The newlines on both sides match the whole line, not a longer value that starts with
        // 2.5.
        assertTrue(Files.readString(file).contains("\nbaseShrinkSpeed=2.5\n"));
        assertEquals(2.5, GoCatchConfig.getInstance().getBaseShrinkSpeed());
        assertTrue(drawn().contains("Applied to cobblemongocatch.properties."));

        ((class_342) widget("Base shrink speed")).method_1852("3.0");
        // The field holds an unapplied 3.0 while the file changes outside the screen; Reload File
        // must drop the 3.0 and show the file's values, 2.5 and the new 0.05.
        Files.writeString(file, Files.readString(file).replace("levelSpeedScaling=0.02", "levelSpeedScaling=0.05"));
        press("Reload File");
        assertEquals("2.5", ((class_342) widget("Base shrink speed")).method_1882());
        assertEquals("0.05", ((class_342) widget("Level speed scaling")).method_1882());

        // Reset Defaults changes only the fields: the file and the live config keep 2.5 until
        // Apply.
        press("Reset Defaults");
        assertEquals("1.0", ((class_342) widget("Base shrink speed")).method_1882());
        assertTrue(Files.readString(file).contains("\nbaseShrinkSpeed=2.5\n"));
        assertEquals(2.5, GoCatchConfig.getInstance().getBaseShrinkSpeed());

        press("General");
        // Scrolling answers true only when it moves: at the top +1 does nothing, -100 goes down,
        // and a further -1 finds no room.
        assertFalse(screen.method_25401(100, 100, 0, 1));
        assertTrue(screen.method_25401(100, 100, 0, -100));
        assertFalse(screen.method_25401(100, 100, 0, -1));
        // Used only as a presence check, since widget throws when nothing matches.
        widget("Dimensions");
        class_339 mode = widget("Ring visibility: WILD + BATTLE");
        // The cycle runs WILD ONLY, BATTLE ONLY, WILD + BATTLE and wraps, so four presses end on
        // WILD ONLY, which Apply saves as wild_only.
        for (String next : List.of("WILD ONLY", "BATTLE ONLY", "WILD + BATTLE", "WILD ONLY")) {
            ((class_4185) mode).method_25306();
            assertEquals("Ring visibility: " + next, mode.method_25369().getString());
        }
        press("Apply");
        assertTrue(Files.readString(file).contains("\nringVisibilityMode=wild_only\n"));
        // After scrolling back up, the Enabled toggle must be found again.
        assertTrue(screen.method_25401(100, 100, 0, 100));
        widget("Enabled: ON");

        press("Cancel");
        assertSame(parent, client.field_1755);
    }

    /**
     * Takes the first widget whose message matches exactly, or fails with the message it looked
     * for.
     */
    private class_339 widget(String message) {
        return screen.method_25396().stream().filter(w -> w.method_25369().getString().equals(message)).findFirst()
                .orElseThrow(() -> new AssertionError("no widget " + message));
    }

    private void press(String message) {
        ((class_4185) widget(message)).method_25306();
    }

    private List<String> drawn() {
        // Renders into a fresh context each time, so only the current frame's text is returned.
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        return context.drawn.stream().map(class_332.Drawn::text).toList();
    }
}
