/*
 * Adds Ultra Instinct and Ultra Ego default forms to the default stack forms. It injects at the
 * tail of createDefaultStackForms and calls the factory's own creator methods, reached through
 * @Shadow, with the same path and forms map.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.config.DefaultFormsFactory;
import com.dragonminez.common.config.FormConfig;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DefaultFormsFactory.class, remap = false)
public abstract class DefaultFormsFactoryMixin {

    @Shadow
    public abstract void createDefaultUltraInstinctForms(Path formsPath, Map<String, FormConfig> forms) throws IOException;

    @Shadow
    public abstract void createDefaultUltraEgoForms(Path formsPath, Map<String, FormConfig> forms) throws IOException;

    /**
     * TAIL runs after the original body, so both groups land in the map the original already
     * filled; an IOException from either call propagates out of createDefaultStackForms.
     */
    @Inject(method = "createDefaultStackForms", at = @At("TAIL"))
    private void onCreateDefaultStackForms(Path formsPath, Map<String, FormConfig> forms, CallbackInfo ci) throws IOException {
        // Add our UI and UE forms to the default stack forms
        this.createDefaultUltraInstinctForms(formsPath, forms);
        // Runs second, so if the Ultra Instinct creator throws, no Ultra Ego defaults are created.
        this.createDefaultUltraEgoForms(formsPath, forms);
    }
}
