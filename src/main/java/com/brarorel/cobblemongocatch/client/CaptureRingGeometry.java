package com.brarorel.cobblemongocatch.client;

import net.minecraft.class_238;
import net.minecraft.class_243;

/**
 * Pure vector maths for the capture ring: where it stands, which way it faces, and whether the
 * look ray passes through it. The ring size is its radius in blocks.
 */
public final class CaptureRingGeometry {
    /**
     * Keeps the ring this far off the front of the bounding box, so it never touches the model.
     */
    private static final double RING_CLEARANCE = 0.05;

    private CaptureRingGeometry() {
    }

    /**
     * Half the height above the position: the same point TargetingTracker aims at and scores.
     */
    public static class_243 getPokemonCenter(class_243 position, float height) {
        return position.method_1031(0.0, height * 0.5, 0.0);
    }

    /**
     * Moves the center towards the eye until the ring's plane lies in front of the whole bounding
     * box, but never more than halfway to the eye.
     */
    public static class_243 computeRingCenter(class_243 pokemonCenter, class_238 boundingBox, class_243 eyePos) {
        class_243 toEye = eyePos.method_1020(pokemonCenter);
        double distance = toEye.method_1033();
        if (distance < 1.0E-6) {
            return pokemonCenter;
        }

        class_243 direction = toEye.method_1021(1.0 / distance);
        // How far the box reaches from the center along the direction: on each axis the corner
        // on the viewer's side counts.
        double reach = Math.max((boundingBox.field_1323 - pokemonCenter.field_1352) * direction.field_1352,
                (boundingBox.field_1320 - pokemonCenter.field_1352) * direction.field_1352)
                + Math.max((boundingBox.field_1322 - pokemonCenter.field_1351) * direction.field_1351,
                (boundingBox.field_1325 - pokemonCenter.field_1351) * direction.field_1351)
                + Math.max((boundingBox.field_1321 - pokemonCenter.field_1350) * direction.field_1350,
                (boundingBox.field_1324 - pokemonCenter.field_1350) * direction.field_1350);
        double offset = Math.min(Math.max(0.0, reach) + RING_CLEARANCE, distance * 0.5);
        return pokemonCenter.method_1019(direction.method_1021(offset));
    }

    /**
     * The unit vector from the ring center towards the eye.
     */
    public static class_243 computeRingNormal(class_243 ringCenter, class_243 eyePos) {
        return eyePos.method_1020(ringCenter).method_1029();
    }

    /**
     * True when the look ray meets the ring's plane in front of the eye, within ringSize of the
     * center. A ray parallel to the plane never meets it.
     */
    public static boolean isCursorInsideRing(
            class_243 eyePos,
            class_243 lookVec,
            class_243 ringCenter,
            class_243 ringNormal,
            double ringSize
    ) {
        double facing = lookVec.method_1026(ringNormal);
        if (Math.abs(facing) < 1.0E-6) {
            return false;
        }

        double along = ringCenter.method_1020(eyePos).method_1026(ringNormal) / facing;
        if (along <= 0.0) {
            return false;
        }

        class_243 hit = eyePos.method_1019(lookVec.method_1021(along));
        return hit.method_1025(ringCenter) <= ringSize * ringSize;
    }
}
