/*
 * Reads and toggles Ultra Instinct and Ultra Ego state on the stats object, each with a form name
 * that the instant-transform guard compares against "mastered".
 */
package com.zennera.dmzsuper.common.stats;

public interface IStatsDataExtras {
    double dmzsuper$getUltraInstinctDodgeChance();
    double dmzsuper$getPhysicalExhaustionRate();
    void dmzsuper$setUltraInstinctActive(boolean active, String form);
    void dmzsuper$setUltraEgoActive(boolean active, String form);
    boolean dmzsuper$isUltraInstinctActive();
    boolean dmzsuper$isUltraEgoActive();
    String dmzsuper$getUltraInstinctForm();
    String dmzsuper$getUltraEgoForm();
}
