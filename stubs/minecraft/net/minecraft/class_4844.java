// Stand-in for Minecraft 1.21.1's Uuids (intermediary class_4844).
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public final class class_4844 {
    /** PACKET_CODEC */
    public static final class_9139<ByteBuf, UUID> field_48453 = class_9139.of((buf, uuid) -> {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
    }, buf -> new UUID(buf.readLong(), buf.readLong()));

    private class_4844() {
    }
}
