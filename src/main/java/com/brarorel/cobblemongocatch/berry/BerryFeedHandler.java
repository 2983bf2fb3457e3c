/*
 * Tracks the berry feeding flow for a catch: a server player feeds a berry to a wild Pokémon, the
 * berry waits as a pending entry for that player, and it then moves onto the next poke ball entity
 * that player owns when that ball loads. A capture reward may later be queued against the same
 * ball and is paid out by the capture event. Three maps hold these stages, keyed by player UUID,
 * ball UUID and ball UUID. A single shared instance holds all the state, tick expires stale
 * entries by age, and clear empties every stage at once.
 */
package com.brarorel.cobblemongocatch.berry;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.pokemon.experience.SidemodExperienceSource;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.AddExperienceResult;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.brarorel.cobblemongocatch.PokemonDifficulty;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;
import com.brarorel.cobblemongocatch.network.Networking;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

public final class BerryFeedHandler {
    /**
     * Age limits in milliseconds, compared against each entry's createdAt in tick: a fed berry
     * waits up to two minutes for a throw, while a ball attempt and a queued reward each last
     * thirty seconds.
     */
    private static final long PENDING_MAX_AGE_MS = 120000L;
    private static final long ATTEMPT_MAX_AGE_MS = 30000L;
    private static final long REWARD_MAX_AGE_MS = 30000L;
    /**
     * One experience source used for both the level-up reward and the experience reward.
     */
    private static final SidemodExperienceSource EXPERIENCE_SOURCE = new SidemodExperienceSource("cobblemongocatch");
    private static final BerryFeedHandler INSTANCE = new BerryFeedHandler();

    /**
     * At most one pending berry per player: fed, but not yet bound to a thrown ball.
     */
    private final Map<UUID, PendingBerry> pendingByPlayer = new HashMap<>();
    /**
     * Berry attempts keyed by the UUID of the poke ball entity that carries them.
     */
    private final Map<UUID, BerryAttempt> attemptsByBall = new HashMap<>();
    /**
     * Rewards waiting for the capture event of the ball whose UUID is the key; only berries whose
     * reward is not NONE ever get an entry.
     */
    private final Map<UUID, CaptureReward> rewardsByBall = new HashMap<>();

    private BerryFeedHandler() {
    }

    public static BerryFeedHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Returns field_5811 in every case where no berry is handled, and field_5812 both when a berry
     * is fed and when feeding is refused.
     */
    public class_1269 interact(class_1657 playerEntity, class_1937 level, class_1268 hand, class_1297 entity) {
        // Only a server-side player in a server level targeting a Pokémon entity goes further; any
        // other call falls through.
        if (!(playerEntity instanceof class_3222 player) || !(level instanceof class_3218 serverLevel) || !(entity instanceof PokemonEntity pokemonEntity)) {
            return class_1269.field_5811;
        } else {
            GoCatchConfig config = GoCatchConfig.getInstance();
            if (config.isEnabled() && config.areBerriesEnabled()) {
                // Only Pokémon that PokemonDifficulty reports as wild can be fed.
                if (!PokemonDifficulty.isWild(pokemonEntity.getPokemon())) {
                    return class_1269.field_5811;
                } else {
                    class_1799 stack = player.method_5998(hand);
                    // The berry kind comes from the stack in the hand used; any item other than
                    // the four known berries gives null and is passed on.
                    BerryType berry = BerryType.fromStack(stack);
                    if (berry == null) {
                        return class_1269.field_5811;
                    } else {
                        // The item id is read before the stack is shrunk, so the effect packet
                        // still names the berry when the last one in the stack is eaten.
                        class_2960 berryItemId = class_7923.field_41178.method_10221(stack.method_7909());
                        UUID playerUuid = player.method_5667();
                        // A player may have only one berry in flight: feeding is refused while a
                        // pending berry exists or while any ball attempt still carries this
                        // player's UUID.
                        if (!this.pendingByPlayer.containsKey(playerUuid) && !this.hasActiveAttempt(playerUuid)) {
                            this.pendingByPlayer.put(playerUuid, new PendingBerry(pokemonEntity.method_5667(), berry, System.currentTimeMillis()));
                            // The berry is taken from the stack only when the abilities flag
                            // field_7477 is unset; otherwise the stack is left as it is.
                            if (!player.method_31549().field_7477) {
                                stack.method_7934(1);
                            }

                            this.showFeedFeedback(player, pokemonEntity, berry, config);
                            if (config.showBerryFeedEffects()) {
                                Networking.sendBerryFeedEffect(player, pokemonEntity, berryItemId);
                                // The sound plays at the Pokémon's block position with no excluded
                                // player.
                                serverLevel.method_8396(null, pokemonEntity.method_24515(), class_3417.field_20614, class_3419.field_15254, 0.7F, 1.15F);
                            }

                            return class_1269.field_5812;
                        } else {
                            player.method_7353(class_2561.method_43470("A berry is already active for your next throw."), true);
                            return class_1269.field_5812;
                        }
                    }
                }
            } else {
                return class_1269.field_5811;
            }
        }
    }

    /**
     * The pending entry is removed here, so a fed berry binds to exactly one ball, the first one
     * owned by that player that loads after feeding. A throw with no pending berry leaves the maps
     * unchanged.
     */
    public void onEntityLoad(class_1297 entity) {
        if (entity instanceof EmptyPokeBallEntity pokeBall && pokeBall.method_24921() instanceof class_3222 player) {
            PendingBerry pending = this.pendingByPlayer.remove(player.method_5667());
            if (pending == null) {
                return;
            }

            this.attemptsByBall.put(pokeBall.method_5667(), new BerryAttempt(player.method_5667(), pending.pokemonUuid(), pending.berry(), System.currentTimeMillis()));
        }
    }

    /**
     * Only the attempt is dropped when its ball unloads; rewardsByBall is not touched, so a queued
     * reward outlives the ball until the capture event or expiry.
     */
    public void onEntityUnload(class_1297 entity) {
        if (entity instanceof EmptyPokeBallEntity) {
            this.attemptsByBall.remove(entity.method_5667());
        }
    }

    /**
     * Returns null when the ball carries no berry, or when its attempt has expired or been
     * finished.
     */
    public BerryAttempt getAttempt(UUID ballUuid) {
        return this.attemptsByBall.get(ballUuid);
    }

    public void finishAttempt(UUID ballUuid) {
        this.attemptsByBall.remove(ballUuid);
    }

    /**
     * Berries whose reward is NONE queue nothing, so capturing with them sends no reward message.
     */
    public void queueCaptureReward(UUID ballUuid, UUID playerUuid, BerryType berry) {
        if (berry.getReward() != BerryType.Reward.NONE) {
            this.rewardsByBall.put(ballUuid, new CaptureReward(playerUuid, berry, System.currentTimeMillis()));
        }
    }

    public void onPokemonCaptured(PokemonCapturedEvent event) {
        // The reward is removed by ball UUID before any check, so it is used up even when the
        // capturing player is not the feeder, who then gets nothing. A Pokémon at level 99 or
        // above gets only a notice.
        CaptureReward reward = this.rewardsByBall.remove(event.getPokeBallEntity().method_5667());
        if (reward != null) {
            if (reward.playerUuid().equals(event.getPlayer().method_5667())) {
                Pokemon pokemon = event.getPokemon();
                if (pokemon.getLevel() >= 99) {
                    event.getPlayer().method_7353(class_2561.method_43470(pokemon.getDisplayName(false).getString() + " is already level 99 or higher."), false);
                } else {
                    GoCatchConfig config = GoCatchConfig.getInstance();
                    AddExperienceResult result = null;
                    if (reward.berry().getReward() == BerryType.Reward.LEVEL) {
                        // Grants whole levels, capped so the Pokémon stops at 99: at level 97 with
                        // 3 configured levels, min(3, 2) gives 2 level-ups. A configured value of
                        // zero or less grants none, and result keeps only the last level-up's
                        // outcome.
                        int levelsToGrant = Math.min(config.getSilverPinapBerryLevels(), 99 - pokemon.getLevel());

                        for(int i = 0; i < levelsToGrant; ++i) {
                            result = pokemon.levelUp(EXPERIENCE_SOURCE);
                        }
                    } else {
                        // The experience is a configured percentage of what the next level needs,
                        // rounded: 200 needed at 25 percent gives 50. It is then capped at the
                        // experience left to level 99, clamped at zero, and nothing is added when
                        // the amount is zero.
                        int requestedExperience = (int)Math.round(pokemon.getExperienceToNextLevel() * config.getPinapBerryExperiencePercent() / 100.0);
                        int experienceToLevel99 = Math.max(0, pokemon.getExperienceToLevel(99));
                        int experience = Math.min(requestedExperience, experienceToLevel99);
                        if (experience > 0) {
                            result = pokemon.addExperienceWithPlayer(event.getPlayer(), EXPERIENCE_SOURCE, experience);
                        }
                    }

                    class_5250 message = class_2561.method_43473().method_10852(pokemon.getDisplayName(false));
                    if (reward.berry().getReward() == BerryType.Reward.LEVEL) {
                        // The level is read after the level-ups, so the message shows the new
                        // level.
                        message.method_10852(class_2561.method_43470(" grew to level " + pokemon.getLevel() + " thanks to the "));
                    } else {
                        // Shows zero when no experience was added and result stayed null.
                        int experienceAdded = result == null ? 0 : result.getExperienceAdded();
                        message.method_10852(class_2561.method_43470(" received " + experienceAdded + " bonus EXP from the "));
                    }

                    message.method_10852(coloredBerryName(reward.berry())).method_10852(class_2561.method_43470("!"));
                    event.getPlayer().method_7353(message, false);
                }
            }
        }
    }

    /**
     * Expires each stage by age on every call; when a pending berry expires, the berry already
     * taken from the stack is not given back.
     */
    public void tick() {
        long now = System.currentTimeMillis();
        this.pendingByPlayer.values().removeIf((pending) -> now - pending.createdAt() > PENDING_MAX_AGE_MS);
        this.attemptsByBall.values().removeIf((attempt) -> now - attempt.createdAt() > ATTEMPT_MAX_AGE_MS);
        this.rewardsByBall.values().removeIf((reward) -> now - reward.createdAt() > REWARD_MAX_AGE_MS);
    }

    public void clear() {
        this.pendingByPlayer.clear();
        this.attemptsByBall.clear();
        this.rewardsByBall.clear();
    }

    /**
     * Linear scan that returns true at the first attempt belonging to the player, and false once
     * the iterator runs out, including when there are no attempts.
     */
    private boolean hasActiveAttempt(UUID playerUuid) {
        Iterator<BerryAttempt> iterator = this.attemptsByBall.values().iterator();

        BerryAttempt attempt;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            attempt = iterator.next();
        } while(!attempt.playerUuid().equals(playerUuid));

        return true;
    }

    /**
     * The feed message goes only to a battle chat: the Pokémon's own battle, otherwise the battle
     * the player takes part in. With battle log messages turned off, or with no battle found,
     * nothing is sent.
     */
    private void showFeedFeedback(class_3222 player, PokemonEntity pokemonEntity, BerryType berry, GoCatchConfig config) {
        class_5250 message = class_2561.method_43473().method_10852(pokemonEntity.getPokemon().getDisplayName(false)).method_10852(class_2561.method_43470(" ate a ")).method_10852(coloredBerryName(berry)).method_10852(class_2561.method_43470("!"));
        if (!config.showBattleLogMessages()) {
            return;
        }
        PokemonBattle battle = pokemonEntity.getBattle();
        if (battle == null) {
            battle = BattleRegistry.getBattleByParticipatingPlayer(player);
        }

        if (battle != null) {
            battle.broadcastChatMessage(message);
        }
    }

    /**
     * The berry's name as text, styled with the berry's colour value.
     */
    private static class_5250 coloredBerryName(BerryType berry) {
        return class_2561.method_43470(berry.getDisplayName()).method_27694((style) -> style.method_36139(berry.getColor()));
    }

    private record PendingBerry(UUID pokemonUuid, BerryType berry, long createdAt) {
    }

    /**
     * Public because getAttempt hands it to callers; it keeps the feeder, the fed Pokémon and the
     * berry for the ball it is keyed under.
     */
    public record BerryAttempt(UUID playerUuid, UUID pokemonUuid, BerryType berry, long createdAt) {
    }

    private record CaptureReward(UUID playerUuid, BerryType berry, long createdAt) {
    }
}
