/*
 * Drives the server-side handlers of a booted Fabric game by posting Cobblemon events directly. A
 * throw reported through GoCatchClientNetworking and then a hit yields a battle log line, a tagged
 * hologram and two payloads back to the client; unreported or owned targets yield none. A failed
 * capture is rescued only when the player's seeded roll falls under the chance. Holograms expire
 * after 60 ticks, and stray or moved ones are discarded on being added. The game is shared, so
 * clearDeliveriesAndHolograms resets client deliveries and holograms before each test.
 */
package com.brarorel.cobblemongocatch.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblemongocatch.ThrowQuality;
import com.brarorel.cobblemongocatch.client.GoCatchClientNetworking;
import com.brarorel.cobblemongocatch.network.Networking;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent;
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent;
import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import example.FabricExample;

import java.nio.file.Path;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.LongStream;

import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import standin.Network;

/** Throw feedback, rescue and holograms through GoCatchMod's subscribed handlers on Fabric. */
class CatchFlowTest {
    @TempDir
    static Path gameDir;
    static Game game;

    @BeforeAll
    static void boot() throws Exception {
        game = FabricExample.boot(gameDir, true);
    }

    @BeforeEach
    void clearDeliveriesAndHolograms() {
        Network.toClient.delivered.clear();
        // holograms() returns a new list, so entities can be handed to method_31472 while
        // iterating, and no class_1531 from an earlier test is left over.
        holograms().forEach(class_1297::method_31472);
    }

    private static PokemonEntity spawnPokemon(class_3218 level) {
        PokemonEntity pokemon = new PokemonEntity(level, new Pokemon("Pidgey", 10));
        pokemon.method_5814(0, 64, 5);
        level.method_8649(pokemon);
        return pokemon;
    }

    private static EmptyPokeBallEntity throwAt(PokemonEntity pokemon) {
        EmptyPokeBallEntity ball = new EmptyPokeBallEntity(game.overworld);
        ball.method_7432(game.player);
        game.overworld.method_8649(ball);
        // The hit is posted right after the ball is added, with no flight, so the handlers act
        // within this call.
        CobblemonEvents.THROWN_POKEBALL_HIT.post(new ThrownPokeballHitEvent(ball, pokemon));
        return ball;
    }

    private static List<class_1297> holograms() {
        // Any class_1531 in the overworld counts, whether the mod made it or not.
        return game.overworld.entities().stream().filter(e -> e instanceof class_1531).toList();
    }

    @Test
    void reportedThrowHitsWithBattleChatHologramAndPayloads() {
        PokemonEntity pokemon = spawnPokemon(game.overworld);
        // A battle between the player and the wild Pidgey gives the hit's message a chat log to
        // land in; it is closed only after the throw.
        PokemonBattle battle = BattleRegistry.startBattle(new BattleActor(ActorType.PLAYER, game.player.method_5667()),
                new BattleActor(ActorType.WILD, UUID.randomUUID(), pokemon));
        // The report goes out before the hit, naming the Pokémon by UUID, as a real throw would
        // send it.
        GoCatchClientNetworking.sendClientThrowQuality(pokemon.method_5667(), ThrowQuality.EXCELLENT, true);
        throwAt(pokemon);
        BattleRegistry.closeBattle(battle);

        assertEquals("Excellent Throw! + Curve Ball!", battle.chatLog.get(0).getString());
        class_1297 hologram = holograms().get(0);
        assertTrue(hologram.method_5752().contains("gocatch_hologram"));
        assertEquals("EXCELLENT! + CURVE!", hologram.method_5797().getString());
        // Two payloads come back in order, quality first and curve second.
        Networking.ThrowQualityPayload quality = (Networking.ThrowQualityPayload) Network.toClient.delivered.get(0).payload();
        Networking.ThrowQualityPayload curve = (Networking.ThrowQualityPayload) Network.toClient.delivered.get(1).payload();
        assertEquals(List.of("EXCELLENT", "CURVE"), List.of(quality.quality(), curve.quality()));
        assertEquals(pokemon.method_5628(), quality.pokemonId());
        // The quality payload sits at 64.9 for a Pidgey placed at 64, and the curve payload 0.5
        // above it.
        assertEquals(64.9, quality.y(), 1.0E-6);
        assertEquals(quality.y() + 0.5, curve.y(), 1.0E-9);

        // An unreported throw and a report on an owned Pokémon must add nothing, so the totals
        // stay at the first throw's two payloads and one hologram.
        PokemonEntity plain = spawnPokemon(game.overworld);
        throwAt(plain);
        PokemonEntity owned = spawnPokemon(game.overworld);
        owned.getPokemon().setOwner(UUID.randomUUID(), false);
        GoCatchClientNetworking.sendClientThrowQuality(owned.method_5667(), ThrowQuality.GREAT, true);
        throwAt(owned);
        assertEquals(2, Network.toClient.delivered.size());
        assertEquals(1, holograms().size());
    }

    @Test
    void failedCaptureIsRescuedOnlyWhenTheRollFallsUnderTheChance() {
        // Excellent (1.3) times the curve bonus (1.2) gives a 0.56 chance.
        long under = LongStream.range(0, 100).map(n -> n << 32).filter(seed -> new Random(seed).nextDouble() < 0.56).findFirst().getAsLong();
        // Candidates are 0, 2^32, 2·2^32 and so on; getAsLong throws NoSuchElementException if
        // none of the hundred seeds fits.
        long over = LongStream.range(0, 100).map(n -> n << 32).filter(seed -> new Random(seed).nextDouble() >= 0.56).findFirst().getAsLong();
        for (long seed : new long[] {under, over}) {
            PokemonEntity pokemon = spawnPokemon(game.overworld);
            GoCatchClientNetworking.sendClientThrowQuality(pokemon.method_5667(), ThrowQuality.EXCELLENT, true);
            EmptyPokeBallEntity ball = throwAt(pokemon);
            // Seeding after the throw and just before the event makes the handler's roll the
            // chosen seed's first nextDouble, as in the filters above.
            game.player.method_59922().method_43052(seed);
            // The incoming result has 2 shakes, no success and the critical flag; only success may
            // change.
            PokeBallCaptureCalculatedEvent event = new PokeBallCaptureCalculatedEvent(game.player, pokemon, ball, new CaptureContext(2, false, true));
            CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.post(event);

            assertEquals(seed == under, event.getCaptureResult().isSuccessfulCapture());
            assertEquals(2, event.getCaptureResult().getNumberOfShakes());
            assertTrue(event.getCaptureResult().isCriticalCapture());
            // The stored quality is NONE afterwards, so one report cannot rescue a second capture.
            assertEquals(ThrowQuality.NONE, ThrowHandler.getInstance().getPlayerThrowQuality(game.player, pokemon, ball));
        }
    }

    @Test
    void hologramsExpireAfterSixtyTicksAndStaleOnesAreDiscarded() {
        PokemonEntity pokemon = spawnPokemon(game.overworld);
        GoCatchClientNetworking.sendClientThrowQuality(pokemon.method_5667(), ThrowQuality.NICE);
        throwAt(pokemon);
        class_1297 hologram = holograms().get(holograms().size() - 1);
        // 59 ticks leave it in place and the 60th removes it.
        for (int i = 0; i < 59; i++) game.tick();
        assertFalse(hologram.method_31481());
        game.tick();
        assertTrue(hologram.method_31481());

        GoCatchClientNetworking.sendClientThrowQuality(pokemon.method_5667(), ThrowQuality.GREAT);
        throwAt(pokemon);
        class_1297 moved = holograms().get(holograms().size() - 1);
        // A hologram moved into another level is discarded as soon as it is added there.
        game.overworld.removeEntity(moved);
        game.nether.method_8649(moved);
        assertTrue(moved.method_31481());

        // A tagged class_1531 the manager did not create is discarded on entry, as is one with
        // only a name like GREAT! and these four flags; an untagged, unnamed one stays.
        class_1531 untracked = new class_1531(game.overworld, 0, 65, 0);
        untracked.method_5780("gocatch_hologram");
        game.overworld.method_8649(untracked);
        assertTrue(untracked.method_31481());
        class_1531 legacy = new class_1531(game.overworld, 0, 65, 0);
        legacy.method_5665(net.minecraft.class_2561.method_43470("GREAT!"));
        legacy.method_5880(true);
        legacy.method_5648(true);
        legacy.method_5875(true);
        legacy.method_5684(true);
        game.overworld.method_8649(legacy);
        assertTrue(legacy.method_31481());
        class_1531 plain = new class_1531(game.overworld, 0, 65, 0);
        game.overworld.method_8649(plain);
        assertFalse(plain.method_31481());
    }

    @Test
    void hologramMessagesTakeLegacyAndHexColourCodes() {
        // Each colour code starts a new part and is removed from the text: &c gives 0xFF5555, &r
        // returns to the given 0x123456, and &#00FF00 sets that hex colour, which also comes out
        // bold.
        net.minecraft.class_2561 text = ThrowHologramManager.formatLegacyColorMessage("&cRED&r plain &#00FF00green", 0x123456);
        List<net.minecraft.class_2561> parts = text.method_10855();
        assertEquals("RED plain green", text.getString());
        assertEquals(0xFF5555, parts.get(0).method_10866().color().rgb());
        assertEquals(0x123456, parts.get(1).method_10866().color().rgb());
        assertEquals(0x00FF00, parts.get(2).method_10866().color().rgb());
        assertTrue(parts.get(2).method_10866().bold());
    }
}
