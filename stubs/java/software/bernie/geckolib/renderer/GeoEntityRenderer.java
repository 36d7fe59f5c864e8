// Stand-in for GeckoLib 4: an entity renderer driven by a GeoModel; draws nothing, but tells the host which resources, render type and animations it would use.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    /**
     * Host: for this entity, the model, texture and animation resources (and whether each is on
     * the class path under assets/), the render type, the shadow radius, and the animation each
     * controller picks now.
     */
    @SuppressWarnings("unchecked")
    public List<String> describe(Entity entity) {
        T animatable = (T) entity;
        ResourceLocation texture = model.getTextureResource(animatable);
        List<String> lines = new ArrayList<>();
        lines.add("model " + onClassPath(model.getModelResource(animatable)));
        lines.add("texture " + onClassPath(texture));
        lines.add("animations " + onClassPath(model.getAnimationResource(animatable)));
        lines.add("render type " + getRenderType(animatable, texture, null, 0));
        lines.add("shadow radius " + f_114477_);
        for (AnimationController<T> controller : new AnimatableManager<T>(animatable).getAnimationControllers().values()) {
            String state = controller.process().name().toLowerCase();
            lines.add("controller " + controller.getName() + " (transition " + controller.getTransitionLength() + " ticks) "
                    + state + ": " + controller.getCurrentRawAnimation());
        }
        return lines;
    }

    private static String onClassPath(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        boolean found = GeoEntityRenderer.class.getClassLoader().getResource(path) != null;
        return location + (found ? " (found)" : " (missing)");
    }
}
