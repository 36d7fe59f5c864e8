// Stand-in for DragonMineZ (render layers): the player's coloured skin layers (both eye textures and the hair) drawn in their colours; records each layer's texture and colour instead of drawing.
package com.dragonminez.client.render.layer;

import com.dragonminez.client.util.ColorUtils;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DMZSkinLayer<T extends AbstractClientPlayer & GeoAnimatable> {
    private final List<String> drawn = new ArrayList<>();

    /** Eyes keep their texture's colour (white tint); the hair takes the character's hair colour. */
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, MultiBufferSource bufferSource,
                       float partialTick, int packedLight, int packedOverlay) {
        StatsData data = StatsProvider.get(StatsCapability.INSTANCE, animatable).orElse(null);
        if (data == null || !data.getStatus().isHasCreatedCharacter()) return;
        String race = data.getCharacter().getRaceName().isEmpty() ? "human" : data.getCharacter().getRaceName();
        String dir = "textures/entity/races/" + race + "/";
        float[] eyeRgb = {1.0F, 1.0F, 1.0F};
        renderColoredLayer(bakedModel, poseStack, animatable, bufferSource, dir + "eye_1.png", eyeRgb, partialTick, packedLight, packedOverlay, 1.0F);
        renderColoredLayer(bakedModel, poseStack, animatable, bufferSource, dir + "eye_2.png", eyeRgb, partialTick, packedLight, packedOverlay, 1.0F);
        float[] hairRgb = ColorUtils.hexToRgb(data.getCharacter().getHairBase().getColor());
        renderColoredLayer(bakedModel, poseStack, animatable, bufferSource, dir + "hair_base.png", hairRgb, partialTick, packedLight, packedOverlay, 1.0F);
    }

    /** One texture layer tinted with rgb; recorded as "layer <path> #RRGGBB". */
    private void renderColoredLayer(BakedGeoModel model, PoseStack poseStack, T animatable, MultiBufferSource bufferSource,
                                    String path, float[] rgb, float partialTick, int packedLight, int packedOverlay, float alpha) {
        drawn.add("layer dragonminez:" + path + " " + String.format(Locale.ROOT, "#%02X%02X%02X",
                Math.round(rgb[0] * 255), Math.round(rgb[1] * 255), Math.round(rgb[2] * 255)));
    }

    /** What was rendered, one line a layer. */
    public List<String> drawn() {
        return drawn;
    }
}
