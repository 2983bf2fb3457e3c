// Stand-in for Minecraft 1.21.1's ServerChunkLoadingManager (intermediary class_3898): which players
// watch a chunk, by a view distance of 10 chunks.
package net.minecraft;

import java.util.List;

public class class_3898 {
    private static final int VIEW_DISTANCE = 10;
    private final class_3218 level;

    public class_3898(class_3218 level) {
        this.level = level;
    }

    /** getPlayersWatchingChunk(pos, onlyOnWatchDistanceEdge) */
    public List<class_3222> method_17210(class_1923 pos, boolean onlyOnEdge) {
        return level.players().stream().filter(player -> {
            class_1923 at = player.method_31476();
            int distance = Math.max(Math.abs(at.x() - pos.x()), Math.abs(at.z() - pos.z()));
            return onlyOnEdge ? distance == VIEW_DISTANCE : distance <= VIEW_DISTANCE;
        }).toList();
    }
}
