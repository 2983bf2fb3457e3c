/*
 * Lets Mod Menu open the mod's config screen by giving it GoCatchConfigScreen.createConfigScreen
 * as the screen factory.
 */
package com.brarorel.cobblemongocatch.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.brarorel.cobblemongocatch.config.GoCatchConfigScreen;

public class GoCatchModMenuPlugin implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return GoCatchConfigScreen::createConfigScreen;
    }
}
