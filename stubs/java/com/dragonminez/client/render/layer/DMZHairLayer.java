// Stand-in for DragonMineZ (render layers): the player's hair: the base hair, or the active stack form's hair and colour; records the style and colour instead of drawing.
package com.dragonminez.client.render.layer;

import com.dragonminez.client.util.ColorUtils;
import com.dragonminez.common.hair.CustomHair;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.character.Character;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DMZHairLayer<T extends AbstractClientPlayer & GeoAnimatable> {
    private final List<String> drawn = new ArrayList<>();

    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, MultiBufferSource bufferSource,
                       float partialTick, int packedLight, int packedOverlay) {
        StatsData data = StatsProvider.get(StatsCapability.INSTANCE, animatable).orElse(null);
        if (data == null || !data.getStatus().isHasCreatedCharacter()) return;
        Character character = data.getCharacter();
        CustomHair hair = character.getHairBase();
        float[] rgb = ColorUtils.hexToRgb(hair.getColor());
        if (character.hasActiveStackForm()) {
            String group = character.getActiveStackFormGroup();
            String form = character.getActiveStackForm();
            rgb = getRgbForStackForm(group, form, rgb);
            hair = getHairForStackForm(character, group, form, new CustomHair(group + "_" + form, hair.getColor()));
        }
        drawn.add("hair " + hair.getStyle() + " " + String.format(Locale.ROOT, "#%02X%02X%02X",
                Math.round(rgb[0] * 255), Math.round(rgb[1] * 255), Math.round(rgb[2] * 255)));
    }

    /** The stack form's hair colour; DMZ's stack forms name none, so the fallback. */
    private float[] getRgbForStackForm(String group, String formName, float[] fallback) {
        return fallback;
    }

    /** The hair a stack form gives: its own style (the fallback handed in). */
    private CustomHair getHairForStackForm(Character character, String group, String formName, CustomHair fallback) {
        return fallback;
    }

    /** What was rendered, one line a call. */
    public List<String> drawn() {
        return drawn;
    }
}
