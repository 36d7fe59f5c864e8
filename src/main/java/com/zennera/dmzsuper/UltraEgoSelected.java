/*
 * Immutable selected/mastered flag pair for an Ultra Ego choice. isMastered and isSign both
 * require selected, and for a selected value exactly one of them is true.
 */
package com.zennera.dmzsuper;

public class UltraEgoSelected {
    public final boolean selected;
    public final boolean mastered;

    public UltraEgoSelected(boolean selected, boolean mastered) {
        this.selected = selected;
        this.mastered = mastered;
    }

    public boolean isSelected() { return selected; }
    public boolean isMastered() { return selected && mastered; }
    public boolean isSign() { return selected && !mastered; }

    public static final UltraEgoSelected NONE = new UltraEgoSelected(false, false);
}
