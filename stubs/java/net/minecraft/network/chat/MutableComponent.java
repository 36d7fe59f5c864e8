// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat): a component that can be styled and appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    /** This component's own text, without siblings. */
    private String contents() {
        if (key == null) {
            return text;
        }
        String pattern = Language.m_128107_().m_6834_(key);
        if (args.length == 0) {
            return pattern;
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // Component arguments are flattened to plain text, so their styles are lost; Minecraft
            // keeps them as styled parts.
            values[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        try {
            // Any Formatter syntax such as %d works here, while Minecraft's translation parser
            // accepts only %s, %n$s and %%.
            return String.format(pattern, values);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(contents());
        for (Component sibling : siblings) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    @Override
    public String getStyledString() {
        StringBuilder sb = new StringBuilder();
        appendStyled(sb, "");
        return sb.toString();
    }

    private void appendStyled(StringBuilder sb, String inherited) {
        StringBuilder codes = new StringBuilder(inherited);
        style.forEach(codes::append);
        String own = contents();
        if (!own.isEmpty()) {
            sb.append(codes.length() == 0 ? own : codes + own + ChatFormatting.RESET);
        }
        for (Component sibling : siblings) {
            if (sibling instanceof MutableComponent m) {
                m.appendStyled(sb, codes.toString());
            } else {
                sb.append(sibling.getStyledString());
            }
        }
    }
}
