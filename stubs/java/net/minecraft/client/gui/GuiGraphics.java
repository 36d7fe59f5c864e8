// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui): records every fill, text and blit in screen coordinates instead of drawing; can print them as lines.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** Colours of the section-sign codes 0-9 and a-f. */
    private static final int[] CODE_COLORS = {
            0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };

    private final PoseStack pose = new PoseStack();
    private final List<Op> ops = new ArrayList<>();

    /** One recorded draw call; x, y, w, h on screen, text keeps its formatting codes. */
    private record Op(String kind, float x, float y, float w, float h, int color, String text, boolean shadow, float scale) {
    }

    /** One stretch of text in one colour. */
    private record Run(String text, int color) {
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill: the rectangle between the two corners, colour ARGB. An empty rectangle draws nothing. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        float sx1 = Math.min(x1, x2) * pose.scaleX();
        float sy1 = Math.min(y1, y2) * pose.scaleY();
        float sx2 = Math.max(x1, x2) * pose.scaleX();
        float sy2 = Math.max(y1, y2) * pose.scaleY();
        if (sx2 > sx1 && sy2 > sy1) {
            ops.add(new Op("fill", sx1, sy1, sx2 - sx1, sy2 - sy1, color, null, false, 1));
        }
    }

    /** drawString: returns the x just past the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        addText(font, text, x, y, color, shadow);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    /** drawCenteredString: the text resolved through the language, styles kept as codes, centred on x, with shadow. */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        String s = text.getStyledString();
        addText(font, s, x - font.m_92895_(s) / 2, y, color, true);
    }

    /** blit: a region of a texture drawn at x, y. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        ops.add(new Op("blit", x * pose.scaleX(), y * pose.scaleY(), width * pose.scaleX(), height * pose.scaleY(), 0,
                texture + " uv " + u + "," + v, false, 1));
    }

    private void addText(Font font, String text, int x, int y, int color, boolean shadow) {
        float scale = pose.scaleX();
        ops.add(new Op("text", x * pose.scaleX(), y * pose.scaleY(), font.m_92895_(text) * scale, font.f_92710_ * pose.scaleY(),
                color, text, shadow, scale));
    }

    /** What was drawn, one line a call, in drawing order. */
    public List<String> drawn() {
        List<String> lines = new ArrayList<>();
        for (Op op : ops) {
            String at = num(op.x) + "," + num(op.y) + " " + num(op.w) + "x" + num(op.h);
            switch (op.kind) {
                case "fill" -> lines.add("fill " + at + " " + String.format("#%08X", op.color));
                case "blit" -> lines.add("blit " + at + " " + op.text);
                default -> {
                    StringBuilder sb = new StringBuilder("text " + at + " " + String.format("#%06X", op.color & 0xFFFFFF)
                            + " \"" + ChatFormatting.m_126649_(op.text) + "\"");
                    if (op.scale != 1) sb.append(" scale ").append(num(op.scale));
                    if (op.shadow) sb.append(" shadow");
                    if (op.text.indexOf('\u00a7') >= 0) {
                        sb.append(" colours");
                        for (Run run : runs(op.text, op.color)) {
                            sb.append(' ').append(String.format("#%06X", run.color)).append(" \"").append(run.text).append('"');
                        }
                    }
                    lines.add(sb.toString());
                }
            }
        }
        return lines;
    }

    /** Splits text at its colour codes; r resets to the base colour, style codes keep the colour. */
    private static List<Run> runs(String text, int baseColor) {
        List<Run> runs = new ArrayList<>();
        int color = baseColor & 0xFFFFFF;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length() && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(text.charAt(i + 1))) >= 0) {
                char code = Character.toLowerCase(text.charAt(++i));
                int index = "0123456789abcdef".indexOf(code);
                int next = index >= 0 ? CODE_COLORS[index] : code == 'r' ? baseColor & 0xFFFFFF : color;
                if (next != color && sb.length() > 0) {
                    runs.add(new Run(sb.toString(), color));
                    sb.setLength(0);
                }
                color = next;
            } else {
                sb.append(c);
            }
        }
        if (sb.length() > 0) runs.add(new Run(sb.toString(), color));
        return runs;
    }

    private static String num(float f) {
        return f == Math.round(f) ? Integer.toString(Math.round(f)) : String.format(Locale.ROOT, "%.1f", f);
    }
}
