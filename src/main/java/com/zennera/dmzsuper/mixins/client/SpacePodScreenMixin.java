/*
 * Forces the "beerus" space-pod destination to be unlocked. After the screen loads its destination
 * list, each entry's "id" and "unlocked" fields are read by reflection, and "unlocked" is set to
 * true only when the id equals "beerus".
 */
package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.gui.SpacePodScreen;

import java.lang.reflect.Field;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SpacePodScreen.class, remap = false)
public abstract class SpacePodScreenMixin {

    @Shadow(remap = false) private List<?> destinations;

    @Inject(method = "loadDestinations", at = @At("TAIL"))
    private void onLoadDestinations(CallbackInfo ci) {
        if (destinations == null) return;

        for (Object obj : destinations) {
            try {
                // getDeclaredField looks only at the entry's own class. A field declared on a
                // superclass throws, and the catch below handles it. Because the catch is per
                // entry, the remaining destinations are still processed.
                Field unlockedField = obj.getClass().getDeclaredField("unlocked");
                unlockedField.setAccessible(true);

                Field idField = obj.getClass().getDeclaredField("id");
                idField.setAccessible(true);
                // A non-String id throws a ClassCastException, which is caught the same way.
                String id = (String) idField.get(obj);

                // Si el destino tiene id "beerus", forzamos que esté desbloqueado
                if ("beerus".equals(id)) {
                    unlockedField.set(obj, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
