package com.zennera.dmzsuper.client.gui;

import com.zennera.dmzsuper.common.DMZSuperMinigameConfig;
import com.zennera.dmzsuper.network.C2S.WinMinigameC2S;
import com.zennera.dmzsuper.network.SuperNetworkHandler;

import java.util.Random;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.lwjgl.glfw.GLFW;

/**
 * Client screen running a timing minigame for Ultra Instinct or Ultra Ego, chosen by the skill
 * name. Each tick a cursor sweeps a 220-pixel bar. Reaching the green zone opens a timed window
 * that SPACE must answer. Separately, A/D prompts appear after random delays, and each correct
 * press adds one control point. Reaching maxProgress sends WinMinigameC2S to the server, while
 * running out of failures ends the game locally. All tuning is read from DMZSuperMinigameConfig on
 * first init. The camera mode saved there and the effect applied there are undone on close.
 */
public class UIMinigameScreen extends Screen {
    private final Random random = new Random();
    /**
     * Set only on the first init, and only when f_96541_ is present; non-null also tells later
     * init calls to keep the running game.
     */
    private CameraType previousCameraType;

    // Slider bar
    private int cursorX = 0;
    /**
     * +1 moves right and -1 moves left; the direction flips at either end of the bar.
     */
    private int cursorDir = 1;
    /**
     * Pixels moved per tick, taken from config.
     */
    private int cursorSpeed;
    /**
     * The cursor ranges over 0..220 inclusive, and zone starts are drawn below 220 minus the zone
     * width.
     */
    private final int barWidth = 220;

    // Green zone
    private int greenZoneStart = 0;
    /**
     * Must stay below barWidth, or the nextInt bound in spawnNewGreenZone is not positive and the
     * call throws.
     */
    private int greenZoneWidth;

    // Penalties / Lives
    private int failuresLeft;

    // Green zone mechanics (Click on time)
    private int greenZoneWindowTicksBase;
    /**
     * Ticks left in the open window; reaching zero costs a failure.
     */
    private int greenZoneTimeLeft = 0;
    /**
     * True from the tick the cursor first enters the zone until SPACE or the countdown closes it;
     * while true, the countdown is not restarted.
     */
    private boolean windowOpen = false;

    // Quick Key Prompts (QTE)
    private char targetKey = ' ';
    /**
     * Ticks left to answer the shown prompt.
     */
    private int keyTimer = 0;
    /**
     * Ticks until the next prompt appears while targetKey is a space.
     */
    private int keyDelay = 0;
    private int maxKeyTime;
    private int minKeyDelay;
    private int maxKeyDelay;

    // Skill type
    private final String skillName;
    
    // Control progress
    private int progress = 0;
    /**
     * Correct key presses needed to win.
     */
    private int maxProgress;

    public UIMinigameScreen() {
        // With no skill name given, the screen runs the Ultra Instinct variant.
        this("ultrainstinct");
    }

    public UIMinigameScreen(String skillName) {
        // Any name other than ultrainstinct is titled Ultra Ego; the same test picks the UI or UE
        // config values throughout.
        super(Component.m_237113_(("ultrainstinct".equals(skillName) ? "Ultra Instinct" : "Ultra Ego") + " Minigame"));
        this.skillName = skillName;
    }

    @Override
    protected void m_7856_() {
        // Config is read when the screen opens, so values loaded before opening apply.
        super.m_7856_();
        // A resize runs init again: the game under way and the camera saved at opening stay.
        if (previousCameraType != null) return;
        boolean isUI = "ultrainstinct".equals(skillName);

        var config = DMZSuperMinigameConfig.COMMON;
        cursorSpeed = isUI ? config.uiCursorSpeed.get() : config.ueCursorSpeed.get();
        greenZoneWidth = isUI ? config.uiGreenZoneWidth.get() : config.ueGreenZoneWidth.get();
        greenZoneWindowTicksBase = isUI ? config.uiGreenZoneWindowTicks.get() : config.ueGreenZoneWindowTicks.get();
        maxKeyTime = isUI ? config.uiMaxKeyTime.get() : config.ueMaxKeyTime.get();
        minKeyDelay = isUI ? config.uiMinKeyDelay.get() : config.ueMinKeyDelay.get();
        maxKeyDelay = isUI ? config.uiMaxKeyDelay.get() : config.ueMaxKeyDelay.get();
        maxProgress = isUI ? config.uiMaxProgress.get() : config.ueMaxProgress.get();
        failuresLeft = isUI ? config.uiMaxFailures.get() : config.ueMaxFailures.get();

        // The zone spawns after the config reads because it needs greenZoneWidth.
        spawnNewGreenZone();
        
        // Schedule first key prompt
        keyDelay = minKeyDelay + random.nextInt(Math.max(1, maxKeyDelay - minKeyDelay));
        targetKey = ' ';

        // The current camera is saved before switching to third-person front so closing can
        // restore it.
        if (this.f_96541_ != null) {
            this.previousCameraType = this.f_96541_.f_91066_.m_92176_();
            this.f_96541_.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
        }
        triggerMeditationAnimation();
        
        // Apply a hidden status effect for the duration of the minigame
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            // The effect lasts 999999 ticks at amplifier 2, with its ambient, visible and icon
            // flags all false; closeScreen and m_7861_ remove it.
            this.f_96541_.f_91074_.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 999999, 2, false, false, false));
        }
    }

    private void triggerMeditationAnimation() {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
    }

    /**
     * Picks a start in [0, barWidth - greenZoneWidth) so the zone fits on the bar, rerolling while
     * the start lies within 40 pixels of the cursor. With the cursor at 100, starts 61..139 are
     * rejected.
     */
    private void spawnNewGreenZone() {
        do {
            greenZoneStart = random.nextInt(barWidth - greenZoneWidth);
        } while (Math.abs(greenZoneStart - cursorX) < 40);
    }

    /**
     * Clears the prompt and sets a delay in [minKeyDelay, maxKeyDelay); Math.max keeps the bound
     * at least 1, so equal or reversed config values give exactly minKeyDelay.
     */
    private void scheduleNextKeyPrompt() {
        targetKey = ' ';
        keyDelay = minKeyDelay + random.nextInt(Math.max(1, maxKeyDelay - minKeyDelay));
    }

    /**
     * A and D are equally likely, and the player gets maxKeyTime ticks to respond.
     */
    private void spawnNewKeyTarget() {
        targetKey = random.nextBoolean() ? 'A' : 'D';
        keyTimer = maxKeyTime;
    }

    @Override
    public void m_86600_() {
        // Slider bar movement
        cursorX += cursorDir * cursorSpeed;
        // Clamping and reversing gives a bounce: at speed 7 from 217, the cursor reaches 224,
        // clamps to 220 and turns back.
        if (cursorX <= 0) {
            cursorX = 0;
            cursorDir = 1;
        } else if (cursorX >= barWidth) {
            cursorX = barWidth;
            cursorDir = -1;
        }

        // Green zone checks
        boolean overZone = cursorX >= greenZoneStart && cursorX <= (greenZoneStart + greenZoneWidth);
        // Both zone edges count as inside. The window opens once per entry and stays open until
        // answered or expired.
        if (overZone && !windowOpen) {
            greenZoneTimeLeft = greenZoneWindowTicksBase;
            windowOpen = true;
        }
        
        // An unanswered window costs a failure and a progress point, then moves the zone. With 20
        // window ticks, the loss lands on the 20th tick counting the entry tick, because the first
        // decrement happens on the tick the window opens.
        if (windowOpen) {
            greenZoneTimeLeft--;
            if (greenZoneTimeLeft <= 0) {
                windowOpen = false;
                failuresLeft--;
                progress = Math.max(0, progress - 1);
                // After the last failure, loseMinigame closes the screen, so no new zone is
                // spawned.
                if (failuresLeft <= 0) {
                    loseMinigame();
                } else {
                    spawnNewGreenZone();
                }
            }
        }

        // Key prompt logic
        if (targetKey == ' ') {
            // A delay of 3 counts down over three ticks, and the prompt appears on the fourth.
            if (keyDelay > 0) {
                keyDelay--;
            } else {
                spawnNewKeyTarget();
            }
        } else {
            // A missed prompt costs one progress point, never going below zero, but no failure;
            // then a new delay starts.
            keyTimer--;
            if (keyTimer <= 0) {
                progress = Math.max(0, progress - 1);
                scheduleNextKeyPrompt();
            }
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape goes through closeScreen, so the effect and camera are restored before the screen
        // is cleared.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            closeScreen();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_SPACE) {
            // Slider bar click
            boolean currentlyOver = cursorX >= greenZoneStart && cursorX <= (greenZoneStart + greenZoneWidth);
            // This also counts a cursor inside a zone whose window has not opened yet. A hit only
            // moves the zone and adds no progress.
            if (windowOpen || currentlyOver) {
                windowOpen = false;
                spawnNewGreenZone();
            } else {
                // A miss costs a failure and a progress point; unlike a timeout, the zone stays
                // where it is.
                failuresLeft--;
                progress = Math.max(0, progress - 1);
                if (failuresLeft <= 0) {
                    loseMinigame();
                }
            }
            return true;
        }

        // Check A or D keys for QTE prompt
        if (keyCode == GLFW.GLFW_KEY_A || keyCode == GLFW.GLFW_KEY_D) {
            // A and D are consumed even when no prompt is shown, so they never reach
            // super.m_7933_. A wrong key takes a point away and schedules a new prompt.
            if (targetKey != ' ') {
                char pressed = (keyCode == GLFW.GLFW_KEY_A) ? 'A' : 'D';
                if (pressed == targetKey) {
                    progress++;
                    // With maxProgress 5, the fifth net correct press wins; timeouts and wrong
                    // keys can pull progress back down first.
                    if (progress >= maxProgress) {
                        winMinigame();
                    } else {
                        scheduleNextKeyPrompt();
                    }
                } else {
                    progress = Math.max(0, progress - 1);
                    scheduleNextKeyPrompt();
                }
            }
            return true;
        }

        // All other keys go to the default Screen handling.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void winMinigame() {
        // The server is notified with the skill name before the screen closes; the message after
        // it is shown only on this client.
        SuperNetworkHandler.INSTANCE.sendToServer(new WinMinigameC2S(skillName));
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            String name = "ultrainstinct".equals(skillName) ? "Ultra Instinct" : "Ultra Ego";
            this.f_96541_.f_91074_.m_5661_(Component.m_237113_("§bYou unlocked " + name + "!"), true);
        }
        closeScreen();
    }

    private void loseMinigame() {
        // A loss sends nothing to the server; only a local message is shown before closing.
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            String name = "ultrainstinct".equals(skillName) ? "UI" : "UE";
            this.f_96541_.f_91074_.m_5661_(Component.m_237113_("§cYou failed the " + name + " minigame."), true);
        }
        closeScreen();
    }

    /**
     * Removes the effect added in init and restores the saved camera, then passes null to
     * m_91152_.
     */
    private void closeScreen() {
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_21195_(MobEffects.f_19597_);
        }
        if (this.f_96541_ != null && previousCameraType != null) {
            this.f_96541_.f_91066_.m_92157_(previousCameraType);
        }
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(null);
        }
    }

    @Override
    public void m_7861_() {
        // Runs the same effect removal and camera restore as closeScreen, without clearing the
        // screen; if init never saved a camera, the camera is left alone.
        super.m_7861_();
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_21195_(MobEffects.f_19597_);
        }
        if (this.f_96541_ != null && previousCameraType != null) {
            this.f_96541_.f_91066_.m_92157_(previousCameraType);
        }
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(gui, mouseX, mouseY, partialTick);

        int screenW = this.f_96543_;
        int screenH = this.f_96544_;

        // Click Bar at bottom center
        int barX = (screenW / 2) - (barWidth / 2);
        int barY = screenH - 60;

        // Rectangle background
        gui.m_280509_(barX - 2, barY - 2, barX + barWidth + 2, barY + 12, 0xAA111111);

        // Green zone
        gui.m_280509_(barX + greenZoneStart, barY, barX + greenZoneStart + greenZoneWidth, barY + 10, 0xFF00DD00);

        // Cursor
        float iCursorX = cursorX + (cursorDir * cursorSpeed * partialTick);
        // The cursor is extrapolated by partialTick along its current direction and clamped to the
        // bar: cursorX 100, speed 6 and partialTick 0.5 draw at 103.
        iCursorX = Math.max(0, Math.min(barWidth, iCursorX));
        int cx = barX + (int) iCursorX;
        gui.m_280509_(cx - 2, barY - 3, cx + 2, barY + 13, 0xFFFFFFFF);

        // Space bar key hint to the right of the bar
        gui.m_280056_(this.f_96547_, "[ SPACE ]", barX + barWidth + 5, barY + 1, 0xAAAAAA, false);

        // Green zone window closing timer
        if (windowOpen) {
            // The red strip shrinks with the window: 10 of 20 ticks left on a 40-wide zone draws
            // 20 pixels.
            int tw = (int) (((float) greenZoneTimeLeft / greenZoneWindowTicksBase) * greenZoneWidth);
            gui.m_280509_(barX + greenZoneStart, barY + 10, barX + greenZoneStart + tw, barY + 13, 0xFFFF0000);
        }

        // Live/penalty indicator text
        int maxFailures = "ultrainstinct".equals(skillName) ? DMZSuperMinigameConfig.COMMON.uiMaxFailures.get() : DMZSuperMinigameConfig.COMMON.ueMaxFailures.get();
        // Red hearts show the failures left and darker hearts the spent ones; the total is read
        // from config again on each render.
        String livesStr = "§c♥".repeat(failuresLeft) + "§8♥".repeat(Math.max(0, maxFailures - failuresLeft));
        gui.m_280056_(this.f_96547_, livesStr, barX, barY + 14, 0xFFFFFF, false);

        // Draw progress bar
        int progBarW = barWidth;
        int progBarX = barX;
        int progBarY = barY - 18;
        gui.m_280509_(progBarX, progBarY, progBarX + progBarW, progBarY + 6, 0xAA111111);
        // The fill is progress over maxProgress of the 220-pixel bar, so 3 of 10 fills 66 pixels.
        int filled = (int)(((float) progress / maxProgress) * progBarW);
        gui.m_280509_(progBarX, progBarY, progBarX + filled, progBarY + 6, 0xFF00AAFF);
        gui.m_280056_(this.f_96547_, "§b" + progress + "/" + maxProgress + " Control", progBarX, progBarY - 10, 0xFFFFFF, true);

        // Draw key prompt UI if active
        if (targetKey != ' ') {
            String letter = String.valueOf(targetKey);
            // The width is doubled to match the 2.0F scale used below, so the bubble stays
            // centered around the letter.
            int lw = this.f_96547_.m_92895_(letter) * 2;
            int lx = (screenW / 2) - (lw / 2);
            int ly = progBarY - 32;
            
            // Draw a highlighted bubble
            gui.m_280509_(lx - 4, ly - 2, lx + lw + 4, ly + 14, 0xAA000000);

            gui.m_280168_().m_85836_();
            gui.m_280168_().m_85841_(2.0F, 2.0F, 1.0F);
            // lx and ly are halved because x and y were just scaled by 2.0F, so the letter lands
            // at lx, ly on screen; A is drawn green and D red.
            gui.m_280056_(this.f_96547_, letter, (int)(lx / 2.0F), (int)(ly / 2.0F), targetKey == 'A' ? 0x55FF55 : 0xFF5555, true);
            gui.m_280168_().m_85849_();
            
            // Draw countdown bar under the key prompt bubble
            int timerW = 40;
            int tx = (screenW / 2) - (timerW / 2);
            int ty = ly + 18;
            gui.m_280509_(tx, ty, tx + timerW, ty + 3, 0xAA111111);
            // The fill is keyTimer over maxKeyTime of 40 pixels and turns orange once half or less
            // remains: with maxKeyTime 30, 15 ticks left draws 20 orange pixels.
            int timerFill = (int)(((float) keyTimer / maxKeyTime) * timerW);
            int timerColor = keyTimer > maxKeyTime / 2 ? 0xFF00DD00 : 0xFFFF5500;
            gui.m_280509_(tx, ty, tx + timerFill, ty + 3, timerColor);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
