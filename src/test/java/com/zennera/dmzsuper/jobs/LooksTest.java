/*
 * Writes mastered Ultra Instinct colours into the common config before the start, then enters the
 * form with the ki charge running. It checks the client character's aura colour and that the shown
 * frame draws each configured colour. Finally it calls the skin layer's coloured-layer method by
 * reflection and checks that the colour array passed in comes back unchanged.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.client.render.layer.DMZSkinLayer;
import com.dragonminez.client.util.ColorUtils;
import com.dragonminez.common.network.C2S.ExecuteActionC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.character.Character;
import com.mojang.blaze3d.vertex.PoseStack;
import com.zennera.dmzsuper.TestGame;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.BakedGeoModel;

/** Mastered Ultra Instinct's aura, particles, eyes and hair take the configured looks. */
class LooksTest {
    @Test
    void masteredUltraInstinctLooks() throws Exception {
        // The four colours are distinct, so each check below can tell which setting a drawn colour
        // came from.
        TestGame.writeCommonConfig("[\"Ultra Instinct Settings\".\"Ultra Instinct Customization\".\"UI Mastered Visuals\"]\n"
                + "uiMasteredAuraColor = \"#112233\"\nuiMasteredDivineParticleColor = \"#445566\"\n"
                + "uiMasteredCalmParticleColor = \"#778899\"\nuiMasteredHairColor = \"#ABCDEF\"\n");
        TestGame.play("/dmzskill set Dev ultrainstinct 2", "open utility", "click Ultra Forms", "click Sign",
                "dclick Ultra Instinct", "key escape", "key key.dragonminez.action_charge");
        // A ki-charge start is sent straight to the server as a packet, as well as the charge key,
        // before the ten ticks whose frame is shown.
        NetworkHandler.sendToServer(new ExecuteActionC2S(ExecuteActionC2S.ActionType.START_KI_CHARGE));
        String shown = TestGame.play("tick 10", "show");

        Minecraft mc = Minecraft.m_91087_();
        Character character = StatsProvider.get(StatsCapability.INSTANCE, mc.f_91074_).orElse(null).getCharacter();
        assertEquals("#112233", character.getAuraColor());
        // The RGB form must match the same hex value, so the two getters agree.
        assertArrayEquals(ColorUtils.hexToRgb("#112233"), character.getRgbAuraColor());
        // The eye textures must show fixed grey values rather than a config colour. The particles,
        // hair and aura must show the written colours: the aura once with the calm particle colour
        // and once with the aura colour.
        for (String drawn : new String[]{"divine at .* colour #445566", "aura at .* colour #778899", "aura at .* colour #112233",
                "eye_1.png #C0C0C0", "eye_2.png #E8E8E8", "hair_base.png #ABCDEF", "hair base #ABCDEF"}) {
            assertTrue(shown.matches("(?s).*" + drawn + ".*"), drawn + "\n" + shown);
        }

        // The method is looked up with its full parameter list, and setAccessible lets the code
        // call it even when it isn't public.
        Method layer = DMZSkinLayer.class.getDeclaredMethod("renderColoredLayer", BakedGeoModel.class, PoseStack.class,
                AbstractClientPlayer.class, MultiBufferSource.class, String.class, float[].class, float.class, int.class, int.class, float.class);
        layer.setAccessible(true);
        float[] rgb = {0.5F, 0.5F, 0.5F};
        // The model and buffer source are null, so this call passes only if the method does not
        // use either on the eye_1.png path.
        layer.invoke(new DMZSkinLayer<>(), null, new PoseStack(), mc.f_91074_, null, "eye_1.png", rgb, 1F, 0, 0, 1F);
        // The array is compared after the call because the method could write into it; for
        // eye_1.png it must not.
        assertArrayEquals(new float[]{0.5F, 0.5F, 0.5F}, rgb);
    }
}
