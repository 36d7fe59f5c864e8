package com.zennera.dmzsuper;

import net.minecraftforge.fml.loading.MixinLoading;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Applies the mod's mixins before any test loads a target class, as the game's start does.
 */
public class MixinSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        MixinLoading.apply();
    }
}
