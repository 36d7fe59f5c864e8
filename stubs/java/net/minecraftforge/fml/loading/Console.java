// Stand-in for the player at Minecraft's keyboard: reads console lines and acts them out in the game.
package net.minecraftforge.fml.loading;

import com.dragonminez.client.gui.UtilityMenuScreen;
import com.dragonminez.client.init.DMZClientStart;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.glfw.GLFW;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Verbs: /command, tick [n], key name [alt], open screen [arg], click|rclick|dclick label,
 * hit damage [by mob-or-player], join name, relog, respawn, show, status.
 */
public final class Console {
    private final Game game;

    public Console(Game game) {
        this.game = game;
    }

    public void run(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            MinecraftServer.LOG.accept("> " + line);
            // A RuntimeException from one input line is logged and reading goes on with the next
            // line; an Error still ends the run.
            try {
                execute(line);
            } catch (RuntimeException e) {
                MinecraftServer.LOG.accept("error: " + e);
            }
        }
    }

    public void execute(String line) {
        if (line.startsWith("/")) {
            game.server.m_129892_().performCommand(game.player.m_20203_(), line.substring(1));
            return;
        }
        String[] words = line.split("\\s+");
        // rest keeps the spaces inside the text after the verb, so "click Save and quit" passes
        // the label "Save and quit" whole.
        String rest = line.substring(words[0].length()).strip();
        switch (words[0]) {
            case "tick" -> {
                int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < n; i++) game.tick();
            }
            case "key" -> key(words[1], words.length > 2 && words[2].equals("alt"));
            case "open" -> {
                if (DMZClientStart.open(words[1], words.length > 2 ? words[2] : null) == null) {
                    MinecraftServer.LOG.accept("cannot open " + rest);
                }
            }
            case "click" -> click(rest, 0, false);
            case "rclick" -> click(rest, 1, false);
            case "dclick" -> click(rest, 0, true);
            case "hit" -> hit(words);
            case "join" -> game.server.m_6846_().login(words[1], false);
            case "relog" -> game.relog();
            case "respawn" -> game.respawn();
            case "show" -> show();
            case "status" -> Status.print(game.player);
            default -> MinecraftServer.LOG.accept("unknown input: " + words[0]);
        }
    }

    private void key(String name, boolean alt) {
        int key = keyCode(name);
        Minecraft mc = Minecraft.m_91087_();
        int mods = alt ? GLFW.GLFW_MOD_ALT : 0;
        // With a screen open, the key goes only to that screen; otherwise the key is marked down
        // around the press event and up before the release event.
        if (alt) InputConstants.setKeyDown(GLFW.GLFW_KEY_LEFT_ALT, true);
        if (mc.f_91080_ != null) {
            mc.f_91080_.m_7933_(key, 0, mods);
        } else {
            InputConstants.setKeyDown(key, true);
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, GLFW.GLFW_PRESS, mods));
            InputConstants.setKeyDown(key, false);
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, GLFW.GLFW_RELEASE, mods));
        }
        if (alt) InputConstants.setKeyDown(GLFW.GLFW_KEY_LEFT_ALT, false);
    }

    /** GLFW's codes for the named keys (read as constants: GLFW's class would load its native library). */
    private static final Map<String, Integer> KEYS = Map.of("space", GLFW.GLFW_KEY_SPACE, "escape", GLFW.GLFW_KEY_ESCAPE,
            "enter", GLFW.GLFW_KEY_ENTER, "tab", GLFW.GLFW_KEY_TAB, "left_alt", GLFW.GLFW_KEY_LEFT_ALT,
            "right_alt", GLFW.GLFW_KEY_RIGHT_ALT, "left_shift", GLFW.GLFW_KEY_LEFT_SHIFT, "backspace", GLFW.GLFW_KEY_BACKSPACE);

    /** A key mapping's name (its key), a letter or digit, or a key name such as space or escape. */
    private static int keyCode(String name) {
        for (KeyMapping mapping : Minecraft.m_91087_().f_91066_.f_92059_) {
            if (mapping.m_90860_().equals(name)) return mapping.getKey().m_84873_();
        }
        // Mapping names are tried first; after that a single character is upper-cased, so "g"
        // gives 71, GLFW's code for G, and "5" gives 53.
        if (name.length() == 1) return Character.toUpperCase(name.charAt(0));
        Integer key = KEYS.get(name.toLowerCase(Locale.ROOT));
        if (key == null) throw new IllegalArgumentException("unknown key " + name);
        return key;
    }

    private void click(String label, int button, boolean doubleClick) {
        Minecraft mc = Minecraft.m_91087_();
        Screen screen = mc.f_91080_;
        if (screen == null) {
            MinecraftServer.LOG.accept("no screen is open");
            return;
        }
        boolean clicked = false;
        if (screen instanceof UtilityMenuScreen menu) {
            clicked = menu.clickNode(label, button, doubleClick);
        } else {
            for (GuiEventListener child : List.copyOf(screen.m_6702_())) {
                if (child instanceof AbstractWidget widget && widget.f_93624_ && widget.m_6035_().getString().strip().equals(label)) {
                    double x = widget.m_252754_() + widget.m_5711_() / 2.0;
                    double y = widget.m_252907_() + widget.m_93694_() / 2.0;
                    for (int i = doubleClick ? 2 : 1; i > 0; i--) screen.m_6375_(x, y, button);
                    clicked = true;
                    break;
                }
            }
        }
        if (!clicked) MinecraftServer.LOG.accept("nothing labelled \"" + label + "\"");
    }

    private void hit(String[] words) {
        float damage = Float.parseFloat(words[1]);
        Entity attacker = null;
        if (words.length > 3 && words[2].equals("by")) {
            attacker = game.server.m_6846_().m_11255_(words[3]);
            // The name is looked up as a player first and then as a mob; without "by name" the
            // damage source has no attacker.
            if (attacker == null) attacker = Status.mob(words[3], game.player);
        }
        boolean hurt = game.player.m_6469_(new DamageSource(attacker), damage);
        MinecraftServer.LOG.accept(hurt ? "Dev took " + damage + " damage, health " + game.player.m_21223_() : "the attack did no damage");
    }

    /** What one frame draws: the open screen, then the HUD overlays, then particles, the player's layers and the GeckoLib entities in Dev's level. */
    private void show() {
        Minecraft mc = Minecraft.m_91087_();
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();
        if (mc.f_91080_ != null) {
            GuiGraphics g = new GuiGraphics();
            mc.f_91080_.m_88315_(g, 0, 0, 0);
            print("[screen " + mc.f_91080_.getClass().getSimpleName() + "]", g.drawn());
        }
        for (GuiOverlayManager.NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
            GuiGraphics g = new GuiGraphics();
            overlay.overlay().render(new ForgeGui(), g, 0, width, height);
            print("[hud " + overlay.id() + "]", g.drawn());
        }
        print("[particles]", mc.f_91061_.recorded());
        // Clearing the list after printing it makes the next show list only the particles recorded
        // since this one.
        mc.f_91061_.recorded().clear();
        if (mc.f_91074_ != null) print("[layers]", DMZClientStart.renderPlayer(mc.f_91074_));
        Map<EntityType<?>, EntityRenderer<?>> renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context());
        for (Entity entity : game.player.m_9236_().getEntities()) {
            if (renderers.get(entity.m_6095_()) instanceof GeoEntityRenderer<?> geo) print("[entity " + entity + "]", geo.describe(entity));
        }
    }

    private static void print(String title, List<String> lines) {
        MinecraftServer.LOG.accept(title);
        for (String line : lines) MinecraftServer.LOG.accept("  " + line);
    }
}
