/*
 * Boots a NeoForge game and opens the config screen the way the mod list's config button does,
 * through the container's IConfigScreenFactory, over a placeholder parent. The first four widgets
 * must be the tabs in order, with only General having field_22763 false. Pressing Cancel must make
 * the parent the current screen again.
 */
package com.brarorel.cobblemongocatch.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import example.NeoForgeExample;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** On NeoForge the mod list's config button opens the screen, and Cancel goes back. */
class ConfigScreenNeoForgeTest {
    @TempDir
    Path gameDir;

    @Test
    void configButtonOpensTabsAndCancelReturns() throws Exception {
        class_310 client = NeoForgeExample.boot(gameDir, true).client;
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {};
        // orElseThrow fails the test if the mod registered no IConfigScreenFactory on its
        // container.
        client.method_1507(NeoForgeExample.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(NeoForgeExample.container, parent));
        List<class_339> widgets = client.field_1755.method_25396();
        List<String> messages = widgets.stream().map(w -> w.method_25369().getString()).toList();
        assertEquals(List.of("General", "Ring", "Throws", "Berries"), messages.subList(0, 4));
        assertEquals(List.of(false, true, true, true), widgets.subList(0, 4).stream().map(w -> w.field_22763).toList());
        ((class_4185) widgets.get(messages.indexOf("Cancel"))).method_25306();
        assertSame(parent, client.field_1755);
    }
}
