/*
 * Boots the Fabric example with Cobblemon reported absent. The berries still register and the
 * config file is written, while the gameplay hooks do nothing.
 */
package com.brarorel.cobblemongocatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblemongocatch.client.TargetingTracker;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokemon.Pokemon;

import example.FabricExample;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1531;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Without Cobblemon the content registers and every hook stays idle. */
class WithoutCobblemonTest {
    @TempDir
    Path gameDir;

    @Test
    void contentRegistersAndHooksStayIdle() throws Exception {
        Game game = FabricExample.boot(gameDir, false);
        assertFalse(GoCatchMod.isCobblemonActive());
        assertNotNull(class_7923.field_41178.method_10223(GoCatchMod.id("golden_razz_berry")));
        assertTrue(Files.exists(gameDir.resolve("config/cobblemongocatch.properties")));

        class_1531 stand = new class_1531(game.overworld, 0, 65, 0);
        // A stand carrying the hologram tag is still present after a tick, so the handling of
        // tagged holograms does not run here.
        stand.method_5780("gocatch_hologram");
        assertTrue(game.overworld.method_8649(stand));
        PokemonEntity pokemon = new PokemonEntity(game.overworld, new Pokemon("Pidgey", 10));
        pokemon.method_5814(0, 64, 3);
        game.overworld.method_8649(pokemon);
        class_1792 razz = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "razz_berry"),
                new class_1792(new class_1792.class_1793()));
        game.hold(class_1268.field_5808, razz, 2);
        // Feeding returns field_5811 here, unlike the field_5812 a feed returns when Cobblemon is
        // active.
        assertEquals(class_1269.field_5811, game.player.method_7287(pokemon, class_1268.field_5808));
        game.hold(class_1268.field_5808, new PokeBallItem(), 1);
        game.tick();
        assertFalse(stand.method_31481());
        // With a ball in hand and a Pidgey three blocks ahead, the tick still targets nothing.
        assertEquals(null, TargetingTracker.getInstance().getTargetedPokemon());
    }
}
