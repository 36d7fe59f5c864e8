package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.MinigameView;
import com.zennera.dmzsuper.TestGame;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** The minigame, played to a win, unlocks Ultra Instinct at level 2 and gives camera and speed back;
 * won for a skill with more levels, it keeps them. */
class MinigameTest {
    @Test
    void winningUnlocksTheSkill() {
        Minecraft mc = Minecraft.m_91087_();
        TestGame.play("/dmzskill set Dev ultrainstinct 0", "/dmzminigame Dev");
        assertEquals(CameraType.THIRD_PERSON_FRONT, mc.f_91066_.m_92176_());
        assertTrue(MinigameView.slowed());
        String out = play();
        assertTrue(out.contains("[actionbar Dev] You unlocked Ultra Instinct!"), out);
        assertEquals(2, TestGame.stats().getSkills().getSkillLevel("ultrainstinct"));
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());
        assertFalse(MinigameView.slowed());

        TestGame.play("/dmzskill set Dev fly 5", "/dmzminigame Dev fly");
        assertTrue(play().contains("You unlocked Ultra Ego!"));
        assertEquals(5, TestGame.stats().getSkills().getSkill("fly").getMaxLevel());
    }

    /** Answers every prompt and hits the zone until the minigame closes; returns what it printed. */
    private static String play() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 100 && MinigameView.open(); i++) {
            out.append(MinigameView.tickUntil(() -> MinigameView.prompt() != ' '));
            if (MinigameView.open()) out.append(TestGame.play("key " + MinigameView.prompt()));
        }
        return out.toString();
    }
}
