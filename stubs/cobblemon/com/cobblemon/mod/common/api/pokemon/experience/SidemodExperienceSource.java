// Stand-in for Cobblemon 1.6's SidemodExperienceSource: experience granted by a side mod, by its id.
package com.cobblemon.mod.common.api.pokemon.experience;

public record SidemodExperienceSource(String sidemodId) {
}
