// Stand-in for Minecraft 1.20.1 (com.mojang.blaze3d): key constants and a key-state set the host sets, read in place of GLFW polling.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    private static final Set<Integer> KEYS_DOWN = new HashSet<>();

    /** Host side: marks a GLFW key code as held or released. */
    public static void setKeyDown(int key, boolean down) {
        if (down) {
            KEYS_DOWN.add(key);
        } else {
            KEYS_DOWN.remove(key);
        }
    }

    /** isKeyDown: the window handle is ignored, there is one window. */
    public static boolean m_84830_(long window, int key) {
        return KEYS_DOWN.contains(key);
    }

    public enum Type {
        KEYSYM
    }

    public static final class Key {
        private final int value;

        public Key(int value) {
            this.value = value;
        }

        /** getValue: the key code. */
        public int m_84873_() {
            return value;
        }
    }
}
