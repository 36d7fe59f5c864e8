package com.zennera.dmzsuper;

import com.zennera.dmzsuper.client.gui.UIMinigameScreen;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/** The minigame as a player at the screen sees it: what one frame draws, and the hidden effect. */
public final class MinigameView {
    private MinigameView() {
    }

    public static boolean open() {
        return Minecraft.m_91087_().f_91080_ instanceof UIMinigameScreen;
    }

    private static Matcher find(String regex) {
        GuiGraphics g = new GuiGraphics();
        Minecraft.m_91087_().f_91080_.m_88315_(g, 0, 0, 0);
        Matcher m = Pattern.compile(regex).matcher(String.join("\n", g.drawn()));
        return m.find() ? m : null;
    }

    /** The control shown as "N/M Control". */
    public static int progress() {
        return Integer.parseInt(find("\"(\\d+)/\\d+ Control\"").group(1));
    }

    /** The red hearts shown. */
    public static int lives() {
        Matcher m = find("#FF5555 \"(♥+)\"");
        return m == null ? 0 : m.group(1).length();
    }

    /** The prompt letter shown, or a space. */
    public static char prompt() {
        Matcher m = find("\"([AD])\" scale 2");
        return m == null ? ' ' : m.group(1).charAt(0);
    }

    /** The red window strip under the green zone is shown. */
    public static boolean window() {
        return find("#FFFF0000") != null;
    }

    /** One tick, pressing SPACE while the window strip shows, as a player watching the bar does. */
    public static String tick() {
        String out = TestGame.play("tick");
        if (open() && window()) out += TestGame.play("key space");
        return out;
    }

    /** Ticks (watching) until the condition holds or the screen closes; fails after 2000 ticks. */
    public static String tickUntil(BooleanSupplier condition) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            if (!open() || condition.getAsBoolean()) return out.toString();
            out.append(tick());
        }
        throw new AssertionError("the minigame never got there");
    }

    /** The hidden slowness the minigame puts on the client's player. */
    public static boolean slowed() {
        for (MobEffectInstance effect : Minecraft.m_91087_().f_91074_.m_21220_()) {
            if (effect.m_19544_() == MobEffects.f_19597_ && !effect.m_19572_() && !effect.m_19575_()) return true;
        }
        return false;
    }
}
