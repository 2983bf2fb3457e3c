// Part of the stand-in game: the places where the game runs the loaders' hooks (Fabric API's
// mixins and NeoForge's patches in the real game). Each loader stand-in adds its hooks here.
package standin;

import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public final class Hooks {
    public interface UseEntity {
        class_1269 use(class_1657 player, class_1937 level, class_1268 hand, class_1297 entity);
    }

    public static final List<Consumer<MinecraftServer>> serverTickStart = new ArrayList<>();
    public static final List<Consumer<MinecraftServer>> serverTickEnd = new ArrayList<>();
    /** An entity joining a server level; a hook answering true cancels the join. */
    public static final List<BiPredicate<class_1297, class_3218>> entityJoin = new ArrayList<>();
    public static final List<BiConsumer<class_1297, class_3218>> entityLeave = new ArrayList<>();
    public static final List<UseEntity> useEntity = new ArrayList<>();
    public static final List<Consumer<CommandDispatcher<class_2168>>> commands = new ArrayList<>();
    public static final List<Consumer<class_310>> clientTickStart = new ArrayList<>();
    public static final List<Consumer<class_310>> clientTickEnd = new ArrayList<>();
    /** A world frame: the pose stack and camera of the frame. */
    public static final List<BiConsumer<class_4587, class_4184>> worldRender = new ArrayList<>();
    /** Building a creative tab's contents: the tab and where its entries go. */
    public static final List<BiConsumer<class_5321<class_1761>, Consumer<class_1792>>> creativeTab = new ArrayList<>();

    /** Loading a data file: it loads only if every hook passes it. */
    public static final List<BiPredicate<JsonObject, class_7225.class_7874>> resourceConditions = new ArrayList<>();

    private Hooks() {
    }
}
