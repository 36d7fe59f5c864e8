/*
 * Builds DMZ's Status, Resources and Skills objects directly, with no running game, sets the mod's
 * extra fields through the IStatusExtras and IResourcesExtras views cast onto them, round-trips
 * them through save and load, copies them with copyFrom, and compares the results as joined
 * strings.
 */
package com.zennera.dmzsuper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.stats.character.Resources;
import com.dragonminez.common.stats.character.Status;
import com.dragonminez.common.stats.skills.Skill;
import com.dragonminez.common.stats.skills.Skills;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;
import com.zennera.dmzsuper.common.stats.IStatusExtras;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

/** Save, load and copy of the mod's fields on DMZ's Status, Resources and Skills. */
class KeepStateRulesTest {
    private static String flags(Status status) {
        IStatusExtras s = (IStatusExtras) status;
        // Joins the four flag pairs in a fixed order, UI active, UE active, UI selected, UE
        // selected, each as its two booleans, so one comparison covers all eight.
        return "" + s.dmzsuper$isUltraInstinctActive().active + s.dmzsuper$isUltraInstinctActive().mastered
                + s.dmzsuper$isUltraEgoActive().active + s.dmzsuper$isUltraEgoActive().mastered
                + s.dmzsuper$isUltraInstinctSelected().selected + s.dmzsuper$isUltraInstinctSelected().mastered
                + s.dmzsuper$isUltraEgoSelected().selected + s.dmzsuper$isUltraEgoSelected().mastered;
    }

    private static String values(Resources resources) {
        IResourcesExtras r = (IResourcesExtras) resources;
        // Exhaustion, rage, zero-rage ticks and cooldown joined with spaces, so 42.5 prints as
        // 42.5 and the int 12 as 12.
        return r.dmzsuper$getCurrentPhysicalExhaustion() + " " + r.dmzsuper$getUltraEgoRage() + " "
                + r.dmzsuper$getZeroRageTicks() + " " + r.dmzsuper$getUltraEgoCooldown();
    }

    @Test
    void statusFlagsAreSavedLoadedAndCopied() {
        // Three of the four pairs are set on the source; UI selected stays at false, false.
        Status status = new Status();
        ((IStatusExtras) status).dmzsuper$setUltraInstinctActive(true, false);
        ((IStatusExtras) status).dmzsuper$setUltraEgoActive(false, true);
        ((IStatusExtras) status).dmzsuper$setUltraEgoSelected(true, true);
        Status loaded = new Status();
        loaded.load(status.save());
        Status copy = new Status();
        ((IStatusExtras) copy).dmzsuper$setUltraInstinctSelected(true, true);
        copy.copyFrom(status);
        // Expected: UI active true,false; UE active false,true; UI selected false,false; UE
        // selected true,true.
        assertEquals("truefalsefalsetruefalsefalsetruetrue", flags(loaded));
        assertEquals(flags(loaded), flags(copy));
    }

    @Test
    void resourcesAreSavedLoadedAndCopiedAndAbsentKeysKeepTheirDefaults() {
        Resources resources = new Resources();
        IResourcesExtras extras = (IResourcesExtras) resources;
        extras.dmzsuper$setCurrentPhysicalExhaustion(42.5);
        extras.dmzsuper$setUltraEgoRage(2.25);
        extras.dmzsuper$setZeroRageTicks(12);
        extras.dmzsuper$setUltraEgoCooldown(300);
        Resources loaded = new Resources();
        loaded.load(resources.save());
        Resources copy = new Resources();
        copy.copyFrom(resources);
        assertEquals("42.5 2.25 12 300", values(loaded));
        assertEquals("42.5 2.25 12 300", values(copy));
        // Loading an empty tag gives exhaustion 0.0, rage 1.0 and zero-rage ticks 0, while the
        // cooldown reads 300.
        resources.load(new CompoundTag());
        assertEquals("0.0 1.0 0 300", values(resources));
    }

    @Test
    void levelZeroSkillsAreSavedAndCopiesGetMaxLevelTwo() {
        Skills skills = new Skills();
        // A level-0 skill with max level 2 and a level-1 ultraego with max level 5.
        skills.getAllSkills().put("ultrainstinct", new Skill("ultrainstinct", 0, false, 2));
        skills.getAllSkills().put("ultraego", new Skill("ultraego", 1, false, 5));
        Skills loaded = new Skills();
        loaded.load(skills.save());
        // The level-0 skill survives the save and load round trip.
        assertTrue(loaded.hasSkill("ultrainstinct"));
        Skills copy = new Skills();
        copy.copyFrom(skills);
        // copyFrom gives ultraego a max level of 2 although the source has 5.
        assertEquals(2, copy.getSkill("ultraego").getMaxLevel());
    }
}
