/*
 * Boots the game through the Fabric example with Cobblemon active, once for the whole class, and
 * checks what the entrypoints leave behind. That covers the two registered berries, the tab
 * contents, the throw sound, payload receivers in both directions and a factory for each sparkle
 * particle. One test reads the bundled language, model, texture, particle and sound files from the
 * classpath. Another reloads recipe data before and after a silver-ingot tag exists. All tests
 * share the static game and its registries, so a tag added in one test stays for the rest of the
 * run.
 */
package com.brarorel.cobblemongocatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblemongocatch.network.Networking;

import example.FabricExample;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2400;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import standin.Network;

/** On Fabric the entrypoints register content, hooks, payloads and the condition. */
class FabricStartTest {
    @TempDir
    static Path gameDir;
    static Game game;

    @BeforeAll
    static void boot() throws Exception {
        game = FabricExample.boot(gameDir, true);
    }

    @Test
    void entrypointsRegisterContentTabPayloadsAndParticleFactories() {
        class_1792 golden = class_7923.field_41178.method_10223(GoCatchMod.id("golden_razz_berry"));
        class_1792 silver = class_7923.field_41178.method_10223(GoCatchMod.id("silver_pinap_berry"));
        // Order matters here: golden comes before silver in the first tab, and the mod adds
        // nothing to the second tab.
        assertEquals(List.of(golden, silver), game.creativeTab(class_7706.field_41061));
        assertTrue(game.creativeTab(class_7706.field_41062).isEmpty());
        // Looking up ball_throw in the sound registry and reading its id back shows the entry was
        // registered under that same id.
        assertEquals(GoCatchMod.id("ball_throw"), class_7923.field_41172.method_10223(GoCatchMod.id("ball_throw")).id());

        // Each payload is checked on the side that receives it: the client quality goes to the
        // server, while the quality and berry-feed payloads go to the client.
        assertTrue(Network.toServer.hasReceiver(Networking.CLIENT_THROW_QUALITY_ID.comp_2242()));
        assertTrue(Network.toClient.hasReceiver(Networking.THROW_QUALITY_ID.comp_2242()));
        assertTrue(Network.toClient.hasReceiver(Networking.BERRY_FEED_ID.comp_2242()));
        assertTrue(GoCatchMod.isCobblemonActive());

        for (String sparkle : List.of("low_sparkle", "medium_sparkle", "full_sparkle")) {
            class_2400 type = (class_2400) class_7923.field_41180.method_10223(GoCatchMod.id(sparkle));
            // Adding one particle of each type and reading the newest entry shows which class the
            // registered factory built for that type.
            game.client.field_1687.method_8406(type, 0, 65, 0, 0, 0, 0);
            assertEquals("SparkleParticle", game.client.field_1687.particles.get(game.client.field_1687.particles.size() - 1)
                    .created().getClass().getSimpleName());
        }
    }

    @Test
    void resourcesNameModelAndDefineTheContent() throws Exception {
        String lang = new String(FabricStartTest.class.getResourceAsStream("/assets/cobblemongocatch/lang/en_us.json").readAllBytes());
        assertTrue(lang.contains("\"item.cobblemongocatch.golden_razz_berry\": \"Golden Razz Berry\""));
        assertTrue(lang.contains("\"item.cobblemongocatch.silver_pinap_berry\": \"Silver Pinap Berry\""));
        for (String path : List.of("models/item/golden_razz_berry.json", "textures/item/silver_pinap_berry.png",
                "particles/low_sparkle.json", "particles/medium_sparkle.json", "particles/full_sparkle.json",
                "textures/particle/full_sparkle.png")) {
            assertTrue(FabricStartTest.class.getResource("/assets/cobblemongocatch/" + path) != null, path);
        }
        String sounds = new String(FabricStartTest.class.getResourceAsStream("/assets/cobblemongocatch/sounds.json").readAllBytes());
        assertTrue(sounds.contains("\"ball_throw\""));
    }

    @Test
    void silverPinapRecipeLoadsOnlyWithSilverIngots() {
        // Before the tag exists, only the golden razz recipe loads. The silver pinap recipe
        // appears only once some item is tagged c:ingots/silver.
        assertEquals(List.of(GoCatchMod.id("golden_razz_berry")), List.copyOf(game.loadData("recipe").keySet()));
        class_7923.field_41178.tags.put(net.minecraft.class_2960.method_60655("c", "ingots/silver"),
                List.of(new class_1792(new class_1792.class_1793())));
        assertTrue(game.loadData("recipe").containsKey(GoCatchMod.id("silver_pinap_berry")));
    }
}
