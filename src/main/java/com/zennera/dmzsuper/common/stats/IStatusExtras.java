/*
 * Status-level state for whether Ultra Instinct or Ultra Ego is active or selected, with each
 * setter taking an auto-transform flag alongside the state.
 */
package com.zennera.dmzsuper.common.stats;

import com.zennera.dmzsuper.UltraEgo;
import com.zennera.dmzsuper.UltraEgoSelected;
import com.zennera.dmzsuper.UltraInstinct;
import com.zennera.dmzsuper.UltraInstinctSelected;

public interface IStatusExtras {
    /**
     * The is getters return the mod's own UltraInstinct, UltraEgo and Selected types rather than
     * booleans, so callers read the state through those objects.
     */
    UltraInstinct dmzsuper$isUltraInstinctActive();
    void dmzsuper$setUltraInstinctActive(boolean active, boolean autoTransform);
    UltraEgo dmzsuper$isUltraEgoActive();
    void dmzsuper$setUltraEgoActive(boolean active, boolean autoTransform);
    UltraInstinctSelected dmzsuper$isUltraInstinctSelected();
    void dmzsuper$setUltraInstinctSelected(boolean active, boolean autoTransform);
    UltraEgoSelected dmzsuper$isUltraEgoSelected();
    void dmzsuper$setUltraEgoSelected(boolean active, boolean autoTransform);
}
