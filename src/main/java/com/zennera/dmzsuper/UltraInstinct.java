/*
 * Immutable active/mastered flags for Ultra Instinct. new UltraInstinct(false, true) still reports
 * isMastered as false, because both derived checks require active.
 */
package com.zennera.dmzsuper;

public class UltraInstinct {
    public final boolean active;
    public final boolean mastered;

    public UltraInstinct(boolean active, boolean mastered) {
        this.active = active;
        this.mastered = mastered;
    }

    public boolean isActive() { return active; }
    public boolean isMastered() { return active && mastered; }
    public boolean isSign() { return active && !mastered; }

    public static final UltraInstinct NONE = new UltraInstinct(false, false);
}
