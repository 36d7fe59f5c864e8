// Stand-in for Minecraft 1.20.1 (net.minecraft.util): a random source backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    /** create */
    public static RandomSource m_216327_() {
        return new RandomSource(new Random());
    }

    /** nextDouble */
    public double m_188500_() {
        return random.nextDouble();
    }

    /** nextInt(bound) */
    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

}
