/*
 * Boots the NeoForge example with Cobblemon active and checks both event buses. The mod-bus test
 * mirrors the Fabric checks for the berries, the tab, the throw sound and the full sparkle
 * particle. The game-bus test walks one throw from start to end. It aims at a Pidgey with a ball
 * in hand, ticks and renders so a ring is drawn, and sends a GREAT quality from the client. It
 * then posts a ball hit, reads what the server sent back and waits for the hologram to expire.
 * Finally it checks that an old-style hologram entity is refused on join, and that feeding a Razz
 * Berry succeeds and uses one berry.
 */
package com.brarorel.cobblemongocatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblemongocatch.client.GoCatchClientNetworking;
import com.brarorel.cobblemongocatch.network.Networking;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokemon.Pokemon;

import example.NeoForgeExample;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2561;
import net.minecraft.class_289;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import standin.Network;

/** The NeoForge start, with the game-bus hooks the mod listens to (the ring is drawn once a frame). */
class NeoForgeStartTest {
    @TempDir
    static Path gameDir;
    static Game game;

    @BeforeAll
    static void boot() throws Exception {
        game = NeoForgeExample.boot(gameDir, true);
    }

    @Test
    void modBusRegistersContentTabAndParticleProviders() {
        class_1792 golden = class_7923.field_41178.method_10223(GoCatchMod.id("golden_razz_berry"));
        class_1792 silver = class_7923.field_41178.method_10223(GoCatchMod.id("silver_pinap_berry"));
        assertEquals(List.of(golden, silver), game.creativeTab(class_7706.field_41061));
        assertTrue(game.creativeTab(class_7706.field_41062).isEmpty());
        assertNotNull(class_7923.field_41172.method_10223(GoCatchMod.id("ball_throw")));
        assertTrue(GoCatchMod.isCobblemonActive());
        class_2400 full = (class_2400) class_7923.field_41180.method_10223(GoCatchMod.id("full_sparkle"));
        game.client.field_1687.method_8406(full, 0, 65, 0, 0, 0, 0);
        List<net.minecraft.class_1937.Particle> particles = game.client.field_1687.particles;
        assertEquals("SparkleParticle", particles.get(particles.size() - 1).created().getClass().getSimpleName());
    }

    @Test
    void gameBusCarriesPayloadsTicksJoinsAndInteractions() {
        PokemonEntity pokemon = new PokemonEntity(game.overworld, new Pokemon("Pidgey", 10));
        pokemon.method_5814(0, 64, 5);
        game.overworld.method_8649(pokemon);
        game.hold(class_1268.field_5808, new PokeBallItem(), 1);
        // The pitch aims from eye height at the middle of the Pidgey five blocks ahead, so this
        // tick targets it.
        game.look(0, (float) Math.toDegrees(Math.atan(0.72 / 5)));
        game.tick();
        game.client.render();
        assertEquals(1, class_289.method_1348().drawn.size());
        // The client's GREAT claim is keyed by the Pokémon's UUID. The hit event posted below is
        // what makes the server answer.
        GoCatchClientNetworking.sendClientThrowQuality(pokemon.method_5667(), ThrowQuality.GREAT);
        EmptyPokeBallEntity ball = new EmptyPokeBallEntity(game.overworld);
        ball.method_7432(game.player);
        game.overworld.method_8649(ball);
        CobblemonEvents.THROWN_POKEBALL_HIT.post(new ThrownPokeballHitEvent(ball, pokemon));
        // The first delivered client payload is the server's reply, which carries the quality as
        // text.
        Networking.ThrowQualityPayload received = (Networking.ThrowQualityPayload) Network.toClient.delivered.get(0).payload();
        assertEquals("GREAT", received.quality());
        class_1297 hologram = game.overworld.entities().stream().filter(e -> e instanceof class_1531).findFirst().orElseThrow();
        // After 60 ticks, the hologram spawned by the hit must report method_31481 as true.
        for (int i = 0; i < 60; i++) game.tick();
        assertTrue(hologram.method_31481());

        class_1531 legacy = new class_1531(game.overworld, 0, 65, 0);
        legacy.method_5665(class_2561.method_43470("NICE!"));
        legacy.method_5880(true);
        legacy.method_5648(true);
        legacy.method_5875(true);
        legacy.method_5684(true);
        // Named NICE! and with these four flags set, the entity has the old hologram shape, and
        // adding it to the world returns false.
        assertFalse(game.overworld.method_8649(legacy));

        class_1792 razz = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "razz_berry"),
                new class_1792(new class_1792.class_1793()));
        game.hold(class_1268.field_5808, razz, 3);
        // With three berries held, the interaction returns field_5812 and leaves two.
        assertEquals(class_1269.field_5812, game.player.method_7287(pokemon, class_1268.field_5808));
        assertEquals(2, game.player.method_6047().method_7947());
    }
}
