// Stand-in for DragonMineZ (client util): converts "#RRGGBB" colour strings to RGB float triples.
package com.dragonminez.client.util;

public class ColorUtils {

    /** "#RRGGBB" or "RRGGBB" to {r, g, b} in 0..1. */
    public static float[] hexToRgb(String hex) {
        int value = Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
        return new float[]{((value >> 16) & 0xFF) / 255.0F, ((value >> 8) & 0xFF) / 255.0F, (value & 0xFF) / 255.0F};
    }
}
