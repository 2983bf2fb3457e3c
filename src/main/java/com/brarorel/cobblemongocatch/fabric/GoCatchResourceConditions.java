/*
 * Defines a Fabric resource condition, silver_ingots_available, and registers it when register is
 * called, as GoCatchFabric.onInitialize does. Data files that name this condition load only when
 * the tag of class_1792 entries built from "c" and "ingots/silver" is present and method_40247
 * reports more than zero. The condition has no fields, so its codec is a unit codec that always
 * decodes to the one shared INSTANCE.
 */
package com.brarorel.cobblemongocatch.fabric;

import com.mojang.serialization.MapCodec;
import com.brarorel.cobblemongocatch.GoCatchMod;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceCondition;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditionType;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public final class GoCatchResourceConditions {
    /**
     * Tag key in the class_7924.field_41197 registry, built from namespace "c" and path
     * "ingots/silver".
     */
    private static final class_6862<class_1792> SILVER_INGOTS = class_6862.method_40092(class_7924.field_41197,
            class_2960.method_60655("c", "ingots/silver"));
    private static final ResourceConditionType<SilverIngotsAvailable> SILVER_INGOTS_AVAILABLE =
            ResourceConditionType.create(GoCatchMod.id("silver_ingots_available"),
                    MapCodec.unit(SilverIngotsAvailable.INSTANCE));

    private GoCatchResourceConditions() {
    }

    public static void register() {
        ResourceConditions.register(SILVER_INGOTS_AVAILABLE);
    }

    private static final class SilverIngotsAvailable implements ResourceCondition {
        private static final SilverIngotsAvailable INSTANCE = new SilverIngotsAvailable();

        @Override
        public ResourceConditionType<?> getType() {
            return SILVER_INGOTS_AVAILABLE;
        }

        @Override
        public boolean test(class_7225.class_7874 registryLookup) {
            // With no lookup there is nothing to check, so the condition fails.
            if (registryLookup == null) return false;
            // If the registry or the tag is missing, the result is false; if the tag exists but
            // method_40247 returns 0, the result is also false.
            return registryLookup.method_46759(class_7924.field_41197)
                    .flatMap(items -> items.method_46733(SILVER_INGOTS))
                    .map(tag -> tag.method_40247() > 0)
                    .orElse(false);
        }
    }
}
