/*
 * Boots the Fabric example with Cobblemon active, once per class, and registers plain items under
 * Cobblemon's razz_berry and pinap_berry ids. Feeding runs through the player's entity
 * interaction. Rewards run through Cobblemon's catch-rate, capture-calculated and captured events,
 * which the tests post by hand. The helpers spawn a Pidgey at a fixed spot, throw an empty ball
 * owned by a player, post a catch-rate event that starts at 45, and run a whole feed-then-capture
 * sequence. The player's chat and the delivered payload list belong to the shared game, so they
 * carry across tests.
 */
package com.brarorel.cobblemongocatch.berry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblemongocatch.GoCatchItems;
import com.brarorel.cobblemongocatch.network.Networking;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent;
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import example.FabricExample;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2378;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import standin.Network;

/** Berry feeding and rewards through the use-entity hook, entity load and Cobblemon's events on Fabric. */
class BerryTest {
    @TempDir
    static Path gameDir;
    static Game game;
    static class_1792 razz;
    static class_1792 pinap;

    @BeforeAll
    static void boot() throws Exception {
        game = FabricExample.boot(gameDir, true);
        // These ids are Cobblemon's own berries. The mod's golden and silver berries come from
        // GoCatchItems instead.
        razz = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "razz_berry"), new class_1792(new class_1792.class_1793()));
        pinap = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "pinap_berry"), new class_1792(new class_1792.class_1793()));
    }

    private static PokemonEntity spawnPokemon(int level) {
        PokemonEntity pokemon = new PokemonEntity(game.overworld, new Pokemon("Pidgey", level));
        pokemon.method_5814(0, 64, 3);
        game.overworld.method_8649(pokemon);
        return pokemon;
    }

    private static EmptyPokeBallEntity throwBall(class_3222 thrower) {
        EmptyPokeBallEntity ball = new EmptyPokeBallEntity(game.overworld);
        ball.method_7432(thrower);
        game.overworld.method_8649(ball);
        return ball;
    }

    /**
     * Posts a catch-rate event with a base rate of 45 and returns whatever rate the listeners set.
     */
    private static float catchRate(class_3222 thrower, EmptyPokeBallEntity ball, PokemonEntity pokemon) {
        PokemonCatchRateEvent event = new PokemonCatchRateEvent(thrower, ball, pokemon, 45F);
        CobblemonEvents.POKEMON_CATCH_RATE.post(event);
        return event.getCatchRate();
    }

    /**
     * Feeds one berry, throws a ball, and posts the capture-calculated and captured events, so the
     * reward lands in the player's chat. The chat accumulates across calls, so callers read only
     * the last line.
     */
    private static List<class_2561> feedAndCapture(class_1792 berry, int level) {
        PokemonEntity pokemon = spawnPokemon(level);
        game.hold(class_1268.field_5808, berry, 1);
        game.player.method_7287(pokemon, class_1268.field_5808);
        EmptyPokeBallEntity ball = throwBall(game.player);
        CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.post(new PokeBallCaptureCalculatedEvent(game.player, pokemon, ball, new CaptureContext(3, true, false)));
        CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(pokemon.getPokemon(), game.player, ball));
        return game.player.chat;
    }

    @Test
    void feedingTakesOneBerryAnimatesAndRaisesTheNextBallsCatchRate() {
        PokemonEntity pokemon = spawnPokemon(10);
        // A battle is started first, so the feed message is read from the battle's chat log.
        PokemonBattle battle = BattleRegistry.startBattle(new BattleActor(ActorType.PLAYER, game.player.method_5667()),
                new BattleActor(ActorType.WILD, UUID.randomUUID(), pokemon));
        game.hold(class_1268.field_5808, razz, 5);
        game.player.method_7287(pokemon, class_1268.field_5808);
        BattleRegistry.closeBattle(battle);
        assertEquals(4, game.player.method_6047().method_7947());
        assertEquals("Pidgey ate a Razz Berry!", battle.chatLog.get(0).getString());
        assertTrue(game.overworld.sounds.contains(class_3417.field_20614));
        assertTrue(Network.toClient.delivered.get(0).payload() instanceof Networking.BerryFeedPayload);
        // The feed animation plays out over ticks. After 13 ticks, the particle list holds a
        // class_2392 effect and ends with class_2398.field_11201.
        for (int i = 0; i < 13; i++) game.tick();
        List<class_1937.Particle> particles = game.client.field_1687.particles;
        assertTrue(particles.stream().anyMatch(p -> p.effect() instanceof class_2392));
        assertEquals(class_2398.field_11201, particles.get(particles.size() - 1).effect());

        // A second feed while a berry is waiting for the next throw is refused and costs no berry.
        game.player.method_7287(pokemon, class_1268.field_5808);
        assertEquals(4, game.player.method_6047().method_7947());
        assertEquals("A berry is already active for your next throw.", last(game.player.actionBar));
        // Runs the mod's reload command at permission level 2. The golden razz is then fed with
        // the player's field_7477 flag set only around that one interaction, and the stack still
        // reads 4.
        game.server.method_3734().method_44252(new class_2168(2), "cobblemongo reload");
        game.hold(class_1268.field_5808, GoCatchItems.goldenRazzBerry(), 4);
        game.player.method_31549().field_7477 = true;
        game.player.method_7287(pokemon, class_1268.field_5808);
        game.player.method_31549().field_7477 = false;
        assertEquals(4, game.player.method_6047().method_7947());

        class_3222 other = new class_3222(game.server, game.overworld);
        // Another player's throw at the fed Pidgey keeps the base 45, and so does this player's
        // ball at an unfed Pidgey. Only this player's ball at the fed Pidgey gets 112.5, which is
        // 45 × 2.5. The unfed lookup comes first and does not use up the bonus.
        assertEquals(45F, catchRate(other, throwBall(other), pokemon));
        EmptyPokeBallEntity ball = throwBall(game.player);
        assertEquals(45F, catchRate(game.player, ball, spawnPokemon(10)));
        assertEquals(112.5F, catchRate(game.player, ball, pokemon));
    }

    @Test
    void pinapGrantsExperienceAndSilverPinapLevelsStoppingAtNinetyNine() {
        // Level 80 on the n^3 curve: 25 % of the 19441 points to level 81.
        assertEquals("Pidgey received 4860 bonus EXP from the Pinap Berry!", last(feedAndCapture(pinap, 80)));
        // A silver pinap at level 98 lifts the Pidgey to 99, and at 99 it is refused with its own
        // message.
        assertEquals("Pidgey grew to level 99 thanks to the Silver Pinap Berry!", last(feedAndCapture(GoCatchItems.silverPinapBerry(), 98)));
        assertEquals("Pidgey is already level 99 or higher.", last(feedAndCapture(GoCatchItems.silverPinapBerry(), 99)));
    }

    private static String last(List<class_2561> messages) {
        return messages.get(messages.size() - 1).getString();
    }
}
