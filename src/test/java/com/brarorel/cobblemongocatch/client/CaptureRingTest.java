/*
 * Boots the Fabric example with Cobblemon active and a Poké Ball in the main hand, then drives
 * targeting through ticks and the ring through render. Each test spawns a Pidgey on the aim line.
 * After each test, the config returns to defaults, all Pokémon are discarded, test blocks are
 * cleared and the view is re-aimed, so every test starts from the same state. The tests check the
 * ring size against RingTiming, the drawn geometry and colour, what excludes a Pokémon from
 * targeting, and how the visibility mode treats battles.
 */
package com.brarorel.cobblemongocatch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblemongocatch.RingTiming;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokemon.Pokemon;

import example.FabricExample;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_289;
import net.minecraft.class_9801;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Targeting, ring timing, the cursor test and the drawn ring, through the client tick and render hooks. */
class CaptureRingTest {
    /** Pitch that aims from the eye (64 + 1.62) at the middle of a 1.8-high Pokémon 5 blocks ahead. */
    private static final float AIM_PITCH = (float) Math.toDegrees(Math.atan(0.72 / 5));
    @TempDir
    static Path gameDir;
    static Game game;
    static GoCatchConfig config;

    @BeforeAll
    static void boot() throws Exception {
        game = FabricExample.boot(gameDir, true);
        game.hold(class_1268.field_5808, new PokeBallItem(), 1);
        config = GoCatchConfig.getInstance();
    }

    @AfterEach
    void reset() {
        config.resetToDefaults();
        // The entities are collected with toList before discarding, so they leave the world after
        // the stream has finished walking it.
        game.overworld.entities().stream().filter(e -> e instanceof PokemonEntity).toList().forEach(e -> e.method_31472());
        game.client.field_1687.solidBlocks.clear();
        game.look(0, AIM_PITCH);
    }

    private static PokemonEntity spawnAt(double z) {
        PokemonEntity pokemon = new PokemonEntity(game.overworld, new Pokemon("Pidgey", 10));
        pokemon.method_5814(0, 64, z);
        game.overworld.method_8649(pokemon);
        return pokemon;
    }

    /**
     * Re-aims before each tick, so a test that turned the view still measures the straight-ahead
     * target.
     */
    private static PokemonEntity targetAfterTick() {
        game.look(0, AIM_PITCH);
        game.tick();
        return TargetingTracker.getInstance().getTargetedPokemon();
    }

    @Test
    void aimedWildPokemonGetsAShrinkingRingDrawnAroundItsCenter() {
        // The shrink speed is set before the tick. The sampled size must then match RingTiming for
        // the current time within 0.001.
        config.setBaseShrinkSpeed(0.01);
        PokemonEntity pokemon = spawnAt(5);
        assertSame(pokemon, targetAfterTick());
        TargetingTracker tracker = TargetingTracker.getInstance();
        double size = tracker.getCurrentRingSize();
        assertEquals(RingTiming.calculateRingSize(pokemon.getPokemon(), config, System.currentTimeMillis()), size, 1.0E-3);
        assertTrue(tracker.isCursorInRing());

        game.client.render();
        // The first draw call holds the ring, and its odd-indexed vertices form the outer edge.
        List<class_9801.Vertex> vertices = class_289.method_1348().drawn.get(0).buffer().vertices();
        // The ring centre is taken relative to the player's eye position, and every outer vertex
        // must lie exactly the ring size away from it.
        class_243 center = tracker.getCurrentRingCenter().method_1020(game.clientPlayer.method_33571());
        for (int i = 1; i < vertices.size(); i += 2) {
            Vector3f outer = vertices.get(i).position();
            assertEquals(size, new class_243(outer.x, outer.y, outer.z).method_1022(center), 1.0E-4);
        }
        // The first vertex's colour is the quality colour made fully opaque.
        assertEquals(0xFF000000 | tracker.getCurrentThrowQuality().getColor(config), vertices.get(0).argb());

        // Turning 30 degrees away moves the cursor outside the ring.
        game.look(30, AIM_PITCH);
        game.tick();
        assertFalse(tracker.isCursorInRing());
    }

    @Test
    void hiddenDistantOwnedOrExcludedPokemonIsNotTargeted() {
        PokemonEntity pokemon = spawnAt(5);
        // A solid box from z 2 to z 3 sits between the eye and the Pidgey at z 5, blocking the
        // line of sight.
        game.client.field_1687.solidBlocks.add(new class_238(-2, 63, 2, 2, 67, 3));
        assertNull(targetAfterTick());
        game.client.field_1687.solidBlocks.clear();

        // A range of 3 is shorter than the 5-block distance to the Pidgey.
        config.setTargetingRange(3);
        assertNull(targetAfterTick());
        config.setTargetingRange(32);

        // A whitelist naming only the nether excludes the overworld. In blacklist mode the same
        // list allows it, and an empty list allows it in both modes.
        config.setRingDimensionWhitelist(List.of("minecraft:the_nether"));
        assertNull(targetAfterTick());
        config.setRingDimensionBlacklistMode(true);
        assertSame(pokemon, targetAfterTick());
        config.setRingDimensionWhitelist(List.of());
        assertSame(pokemon, targetAfterTick());
        config.setRingDimensionBlacklistMode(false);
        assertSame(pokemon, targetAfterTick());

        // Giving the Pokémon any owner removes it from targeting.
        pokemon.getPokemon().setOwner(UUID.randomUUID(), false);
        assertNull(targetAfterTick());
    }

    @Test
    void visibilityModeDecidesBetweenWildAndBattleTargets() {
        PokemonEntity pokemon = spawnAt(5);
        // BATTLE_ONLY targets the Pidgey only while it is in a battle with the player. WILD_ONLY
        // ignores it during that battle and targets it again once the battle closes.
        config.setRingVisibilityMode(GoCatchConfig.RingVisibilityMode.BATTLE_ONLY);
        assertNull(targetAfterTick());
        PokemonBattle battle = BattleRegistry.startBattle(new BattleActor(ActorType.PLAYER, game.player.method_5667()),
                new BattleActor(ActorType.WILD, UUID.randomUUID(), pokemon));
        assertSame(pokemon, targetAfterTick());
        config.setRingVisibilityMode(GoCatchConfig.RingVisibilityMode.WILD_ONLY);
        assertNull(targetAfterTick());
        BattleRegistry.closeBattle(battle);
        assertSame(pokemon, targetAfterTick());
    }
}
