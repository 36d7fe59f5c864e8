/*
 * Extra per-player resources: physical exhaustion, Ultra Ego rage, a zero-rage tick count and an
 * Ultra Ego cooldown in ticks, reached by casting the resources object to this type.
 */
package com.zennera.dmzsuper.common.stats;

public interface IResourcesExtras {
    double dmzsuper$getCurrentPhysicalExhaustion();
    void dmzsuper$setCurrentPhysicalExhaustion(double val);
    void dmzsuper$addPhysicalExhaustion(double amount);
    void dmzsuper$removePhysicalExhaustion(double amount);
    double dmzsuper$getUltraEgoRage();
    void dmzsuper$setUltraEgoRage(double val);
    int dmzsuper$getZeroRageTicks();
    void dmzsuper$setZeroRageTicks(int ticks);
    int dmzsuper$getUltraEgoCooldown();
    void dmzsuper$setUltraEgoCooldown(int ticks);
}
