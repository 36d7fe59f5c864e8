/*
 * Immutable selected/mastered flags for an Ultra Instinct choice. isSign means selected but not
 * mastered, isMastered means both, and NONE answers false to all three checks.
 */
package com.zennera.dmzsuper;

public class UltraInstinctSelected {
    public final boolean selected;
    public final boolean mastered;

    public UltraInstinctSelected(boolean selected, boolean mastered) {
        this.selected = selected;
        this.mastered = mastered;
    }

    public boolean isSelected() { return selected; }
    public boolean isMastered() { return selected && mastered; }
    public boolean isSign() { return selected && !mastered; }

    public static final UltraInstinctSelected NONE = new UltraInstinctSelected(false, false);
}
