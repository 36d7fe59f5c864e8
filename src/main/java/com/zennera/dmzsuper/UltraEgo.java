/*
 * Immutable pair of flags for an Ultra Ego state. isMastered and isSign both require active, so
 * NONE and every inactive value report false for both.
 */
package com.zennera.dmzsuper;

public class UltraEgo {
    public final boolean active;
    public final boolean mastered;

    public UltraEgo(boolean active, boolean mastered) {
        this.active = active;
        this.mastered = mastered;
    }

    public boolean isActive() { return active; }
    public boolean isMastered() { return active && mastered; }
    public boolean isSign() { return active && !mastered; }

    public static final UltraEgo NONE = new UltraEgo(false, false);
}
