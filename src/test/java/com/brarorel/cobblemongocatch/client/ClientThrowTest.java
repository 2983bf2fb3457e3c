/*
 * Checks the client side of a throw in one booted Fabric game: a circling look before the throw
 * must be reported as a GREAT curve ball, recorded by ThrowHandler, and shown with sparkles, a
 * trail, a throw sound and curve-coloured particles on the hit, while a straight sweep must not
 * count as a curve. boot builds the game, the held balls and a Pidgey once for both tests.
 * clearRecords empties the shared particle, sound and server-bound records before each test.
 * throwBall depends on that order, because it takes the first delivery as the throw report.
 */
package com.brarorel.cobblemongocatch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblemongocatch.GoCatchParticles;
import com.brarorel.cobblemongocatch.GoCatchSounds;
import com.brarorel.cobblemongocatch.ThrowQuality;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;
import com.brarorel.cobblemongocatch.event.ThrowHandler;
import com.brarorel.cobblemongocatch.network.Networking;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokemon.Pokemon;

import example.FabricExample;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_243;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import standin.Network;

/** The throw report, curve gesture and trail, feedback particles and sound. */
class ClientThrowTest {
    /**
     * The tangent of this pitch is 0.72 over 5, about 8.19 degrees; 5 is the last coordinate given
     * to the Pidgey in boot, and both tests end their look on this pitch with yaw 0.
     */
    private static final float AIM_PITCH = (float) Math.toDegrees(Math.atan(0.72 / 5));
    @TempDir
    static Path gameDir;
    static Game game;
    static PokemonEntity pokemon;

    @BeforeAll
    static void boot() throws Exception {
        game = FabricExample.boot(gameDir, true);
        // Sixteen balls are enough for both tests, which share this one game and throw once each.
        game.hold(class_1268.field_5808, new PokeBallItem(), 16);
        pokemon = new PokemonEntity(game.overworld, new Pokemon("Pidgey", 10));
        pokemon.method_5814(0, 64, 5);
        game.overworld.method_8649(pokemon);
    }

    @BeforeEach
    void clearRecords() {
        // Both tests share the one game, so each starts from empty particle, sound and delivery
        // records; throwBall and the contains checks depend on this.
        game.client.field_1687.particles.clear();
        game.client.field_1687.sounds.clear();
        Network.toServer.delivered.clear();
    }

    private static List<class_2394> particles() {
        // Keeps only each record's effect, so tests can compare directly against the values
        // GoCatchParticles returns.
        return game.client.field_1687.particles.stream().map(class_1937.Particle::effect).toList();
    }

    /** Presses the use key for one tick, as a throw, and returns what reached the server. */
    private static Networking.ClientThrowQualityPayload throwBall() {
        // Turning back to yaw 0 and AIM_PITCH first makes the release point the same in every
        // test, whatever the gesture before it left.
        game.look(0, AIM_PITCH);
        game.client.field_1690.field_1904.method_23481(true);
        game.tick();
        game.client.field_1690.field_1904.method_23481(false);
        // This holds only while the throw's report is the first payload sent after clearRecords;
        // any other payload type fails the cast.
        return (Networking.ClientThrowQualityPayload) Network.toServer.delivered.get(0).payload();
    }

    @Test
    void circularLookMakesACurveThrowWithSparklesTrailSoundAndFeedback() throws InterruptedException {
        // Equal max and min hold the ring at 0.5, between the excellent (0.4) and great (0.7) thresholds.
        GoCatchConfig.getInstance().setRingMaxSize(0.5);
        GoCatchConfig.getInstance().setRingMinSize(0.5);
        // Each step turns π/4, so 24 steps make three full circles of radius 30 degrees around the
        // aim, one tick and 15 ms apart, about 360 ms in all.
        for (int step = 0; step < 24; step++) {
            double angle = step * Math.PI / 4;
            game.look((float) (30 * Math.cos(angle)), AIM_PITCH + (float) (30 * Math.sin(angle)));
            game.tick();
            Thread.sleep(15);
        }
        // The low sparkle must already show during the gesture, before any throw.
        assertTrue(particles().contains(GoCatchParticles.lowSparkle()));
        Networking.ClientThrowQualityPayload report = throwBall();
        assertEquals(pokemon.method_5667(), report.pokemonUuid());
        assertEquals("GREAT", report.quality());
        assertTrue(report.isCurveBall());
        // With null as the ball, the stored data must equal the report, showing the payload
        // reached ThrowHandler unchanged.
        ThrowHandler.ThrowData recorded = ThrowHandler.getInstance().getPlayerThrowData(game.player, pokemon, null);
        assertEquals(new ThrowHandler.ThrowData(ThrowQuality.fromName(report.quality()), true), recorded);
        assertTrue(game.client.field_1687.sounds.contains(GoCatchSounds.ballThrow()));

        EmptyPokeBallEntity ball = new EmptyPokeBallEntity(game.overworld);
        ball.method_7432(game.player);
        class_243 start = game.clientPlayer.method_33571().method_1019(game.clientPlayer.method_5828(1F));
        ball.method_5814(start.field_1352, start.field_1351, start.field_1350);
        ball.method_18799(game.clientPlayer.method_5828(1F));
        game.overworld.method_8649(ball);
        // Cleared first so only the tick after the ball appears is checked for the full sparkle
        // trail.
        game.client.field_1687.particles.clear();
        game.tick();
        assertTrue(particles().contains(GoCatchParticles.fullSparkle()));

        CobblemonEvents.THROWN_POKEBALL_HIT.post(new ThrownPokeballHitEvent(ball, pokemon));
        game.tick();
        // The colour is packed as 0xRRGGBB and each byte over 255 gives one component, so 0xFF8000
        // would give (1.0, 0.50196, 0.0); after the hit, one recorded class_2390 particle must
        // carry that vector.
        int curve = GoCatchConfig.getInstance().getCurveColor();
        assertTrue(particles().stream().anyMatch(p -> p instanceof class_2390 dust
                && dust.method_59843().equals(new Vector3f((curve >> 16 & 0xFF) / 255F, (curve >> 8 & 0xFF) / 255F, (curve & 0xFF) / 255F))));
    }

    @Test
    void straightLookThrowIsNoCurve() throws InterruptedException {
        for (int step = 0; step < 24; step++) {
            // One diagonal line ending on the aim, long enough to pass the gesture's travel limits.
            float along = step / 23F;
            // Step 0 starts at yaw -260 and pitch AIM_PITCH - 90, and step 23 gives along = 1,
            // landing exactly on the aim; each step moves about 11.3 degrees of yaw and 3.9 of
            // pitch.
            game.look(-260 + 260 * along, AIM_PITCH - 90 + 90 * along);
            game.tick();
            Thread.sleep(15);
        }
        Networking.ClientThrowQualityPayload report = throwBall();
        assertFalse(report.isCurveBall());
        // No curve gesture means no low sparkle either.
        assertFalse(particles().contains(GoCatchParticles.lowSparkle()));
    }
}
