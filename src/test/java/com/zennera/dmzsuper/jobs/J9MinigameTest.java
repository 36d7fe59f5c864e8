package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.MinigameView;
import com.zennera.dmzsuper.TestGame;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** J9: the minigame, played to a win, unlocks Ultra Instinct at level 2 and gives camera and speed back. */
class J9MinigameTest {
    @Test
    void winningUnlocksTheSkill() {
        Minecraft mc = Minecraft.m_91087_();
        TestGame.play("/dmzskill set Dev ultrainstinct 0", "/dmzminigame Dev");
        assertEquals(CameraType.THIRD_PERSON_FRONT, mc.f_91066_.m_92176_());
        assertTrue(MinigameView.slowed());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 100 && MinigameView.open(); i++) {
            out.append(MinigameView.tickUntil(() -> MinigameView.prompt() != ' '));
            if (MinigameView.open()) out.append(TestGame.play("key " + MinigameView.prompt()));
        }
        assertTrue(out.toString().contains("[actionbar Dev] You unlocked Ultra Instinct!"), out.toString());
        assertEquals(2, TestGame.stats().getSkills().getSkillLevel("ultrainstinct"));
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());
        assertFalse(MinigameView.slowed());
    }
}
