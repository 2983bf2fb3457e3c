// Stand-in for Minecraft 1.21.1's BlockPos (intermediary class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public static class_2338 of(class_243 pos) {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }
}
