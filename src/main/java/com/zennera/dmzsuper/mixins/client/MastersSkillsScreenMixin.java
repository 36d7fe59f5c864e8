/*
 * Adds the "ultrainstinct" and "ultraego" skills to the masters' skill screen. Both are removed
 * from the FORMS list and appended to the SKILLS list, but only for the master they belong to:
 * Whis for "ultrainstinct" and Beerus for "ultraego". When one of them is selected under either
 * master, this code builds the purchase button in place of the original. The button shows "Max
 * Level", a zero-cost start or a configured TP cost. The three injections share the shadowed
 * selectedSkill, statsData and purchaseButton fields. The tick handler rereads the skill level
 * every tick and relabels or re-enables the button after a purchase lands.
 */
package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.gui.MastersSkillsScreen;
import com.dragonminez.client.gui.buttons.TexturedTextButton;
import com.dragonminez.common.network.C2S.UpdateSkillC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.skills.Skill;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.entity.masters.MasterBeerusEntity;
import com.zennera.dmzsuper.common.entity.masters.MasterWhisEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MastersSkillsScreen.class, remap = false)
public class MastersSkillsScreenMixin {

    @Shadow @Final private String masterName;
    @Shadow @Final private LivingEntity masterEntity;

    @Shadow private String selectedSkill;
    @Shadow private StatsData statsData;
    @Shadow private TexturedTextButton purchaseButton;

    // Helpers para identificar al Maestro
    private boolean isWhisMaster() {
        // Matches on the entity class or on a case-insensitive substring of the name. A master
        // named "Lord Whis" counts even when its entity is another type. A null name leaves only
        // the instanceof test.
        return this.masterEntity instanceof MasterWhisEntity || (this.masterName != null && this.masterName.toLowerCase().contains("whis"));
    }

    private boolean isBeerusMaster() {
        return this.masterEntity instanceof MasterBeerusEntity || (this.masterName != null && this.masterName.toLowerCase().contains("beerus"));
    }

    // Reflexión para métodos de ancho/alto, buscando en la clase y en sus dos superclases
    private int invokeIntMethod(Object obj, String methodName) {
        try {
            // First try: getMethod, which sees public methods, including inherited ones. If it
            // throws, the search moves to methods declared on the superclass, then on the
            // superclass of that. If all three lookups fail, the stack trace is printed and 0 is
            // returned, which the caller treats as "not found". A method that really returns 0
            // looks the same as a failed lookup.
            Method m = obj.getClass().getMethod(methodName);
            m.setAccessible(true);
            return (int) m.invoke(obj);
        } catch (Exception e) {
            try {
                // getDeclaredMethod also finds private and protected methods, which is why
                // setAccessible is called before invoking.
                Method m = obj.getClass().getSuperclass().getDeclaredMethod(methodName);
                m.setAccessible(true);
                return (int) m.invoke(obj);
            } catch (Exception ex) {
                try {
                    Method m = obj.getClass().getSuperclass().getSuperclass().getDeclaredMethod(methodName);
                    m.setAccessible(true);
                    return (int) m.invoke(obj);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    return 0;
                }
            }
        }
    }

    // =========================================================================
    // 1. INYECCIÓN DE LISTA DE HABILIDADES
    // =========================================================================
    @Inject(method = "getSkillsForCategory", at = @At("RETURN"), cancellable = true)
    private void onGetSkillsForCategory(Enum<?> category, CallbackInfoReturnable<List<String>> cir) {
        // The category is compared by its enum constant name, so no enum type is needed here.
        String catName = category.name();

        if ("FORMS".equals(catName)) {
            // The list is copied so that removals never touch the list the original method
            // returned. It is only swapped in when something was actually removed.
            List<String> list = new ArrayList<>(cir.getReturnValue());

            // Removemos las formas para que no aparezcan a la venta en el menú de formas
            boolean changed = false;
            if (list.remove("ultrainstinct")) changed = true;
            if (list.remove("ultraego")) changed = true;

            if (changed) {
                cir.setReturnValue(list);
            }
        }
        else if ("SKILLS".equals(catName)) {
            // For a Whis master, for example, the SKILLS list gains "ultrainstinct" at its end. A
            // name containing both "whis" and "beerus" gains both. The contains checks stop
            // duplicates.
            List<String> list = new ArrayList<>(cir.getReturnValue());

            // Agregamos las habilidades solo al maestro correspondiente
            if (isWhisMaster() && !list.contains("ultrainstinct")) {
                list.add("ultrainstinct");
            }
            if (isBeerusMaster() && !list.contains("ultraego")) {
                list.add("ultraego");
            }

            cir.setReturnValue(list);
        }
    }

    // =========================================================================
    // 2. INTERCEPTOR DE BOTÓN DE COMPRA PARA UI Y UE
    // =========================================================================
    @Inject(method = "initPurchaseButton", at = @At("HEAD"), cancellable = true)
    private void onInitPurchaseButton(CallbackInfo ci) {
        // Each early return leaves ci uncancelled, so the original initPurchaseButton runs
        // unchanged.
        if (selectedSkill == null || statsData == null) return;

        // Solo reemplazamos el comportamiento si es Ultra Instinto o Ultra Ego
        if (!"ultrainstinct".equals(selectedSkill) && !"ultraego".equals(selectedSkill)) return;

        // Si no es Whis ni Beerus, dejamos el comportamiento original
        if (!isWhisMaster() && !isBeerusMaster()) return;

        // Once cancelled at HEAD, the original builder never runs. Everything after this line must
        // therefore build and register purchaseButton itself.
        ci.cancel(); // Cancelamos el método original

        Skill skill = statsData.getSkills().getSkill(selectedSkill);
        // Level is -1 when the skill is absent. The states are: absent goes to the cost branch,
        // level 0 gives "0 TPs - Start", and level 1 or more gives "Max Level".
        int currentLevel = skill != null ? skill.getLevel() : -1;
        boolean alreadyOwnedAtLvl0 = skill != null && skill.getLevel() == 0;
        boolean alreadyAtMaxFromMaster = currentLevel >= 1;

        Screen self = (Screen) (Object) this;
        // A reflective lookup that fails yields 0, and the screen's own fields are used instead.
        int uiWidth = invokeIntMethod(this, "getUiWidth");
        int uiHeight = invokeIntMethod(this, "getUiHeight");

        if (uiWidth == 0) uiWidth = self.f_96543_;
        if (uiHeight == 0) uiHeight = self.f_96544_;

        // Worked layout: uiWidth 400 and uiHeight 300 give rightPanelX 242, centerY 150 and
        // rightPanelY 45. That places the button at (277, 241).
        int rightPanelX = uiWidth - 158;
        int centerY = uiHeight / 2;
        int rightPanelY = centerY - 105;

        ResourceLocation btnsTexture = ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/buttons/characterbuttons.png");

        if (alreadyAtMaxFromMaster) {
            purchaseButton = new TexturedTextButton.Builder()
                    .position(rightPanelX + 35, rightPanelY + 196)
                    .size(74, 20)
                    .texture(btnsTexture)
                    .textureCoords(0, 28, 0, 48)
                    .textureSize(74, 20)
                    .message(Component.m_237113_("Max Level"))
                    .onPress(btn -> {})
                    .build();
            // The press handler is empty and the button is inactive, as the tick handler also sets
            // for level 1 or more.
            purchaseButton.f_93623_ = false; // grisado
        } else if (alreadyOwnedAtLvl0) {
            purchaseButton = new TexturedTextButton.Builder()
                    .position(rightPanelX + 35, rightPanelY + 196)
                    .size(74, 20)
                    .texture(btnsTexture)
                    .textureCoords(0, 28, 0, 48)
                    .textureSize(74, 20)
                    .message(Component.m_237113_("0 TPs - Start"))
                    .onPress(btn -> NetworkHandler.INSTANCE.sendToServer(new UpdateSkillC2S(UpdateSkillC2S.SkillAction.PURCHASE, selectedSkill, 0)))
                    .build();
            purchaseButton.f_93623_ = true;
        } else {
            // Costo en TPs leído de la configuración
            int purchaseCost;
            // Any selection other than "ultrainstinct" reaches this point only as "ultraego",
            // because of the earlier return. It therefore reads the Ultra Ego cost key.
            if ("ultrainstinct".equals(selectedSkill)) {
                purchaseCost = DMZSuperConfig.getInt(
                        DMZSuperConfig.COMMON.uiPurchaseCost,
                        "uiPurchaseCost"
                );
            } else {
                purchaseCost = DMZSuperConfig.getInt(
                        DMZSuperConfig.COMMON.uePurchaseCost,
                        "uePurchaseCost"
                );
            }

            // Affordability is computed once, when the button is built. The press handler uses
            // that captured value until the button is rebuilt, unless the tick below has since
            // relabelled it "0 TPs - Start" for a skill now owned at level 0.
            float currentTPS = statsData.getResources().getTrainingPoints();
            // The float TP total is compared with the int cost. For example, 999.5 TPs against a
            // cost of 1000 is false, so the button is disabled.
            boolean canAfford = currentTPS >= purchaseCost;

            purchaseButton = new TexturedTextButton.Builder()
                    .position(rightPanelX + 35, rightPanelY + 196)
                    .size(74, 20)
                    .texture(btnsTexture)
                    .textureCoords(0, 28, 0, 48)
                    .textureSize(74, 20)
                    .message(Component.m_237113_(purchaseCost + " TPs"))
                    .onPress(btn -> {
                        // The skill is reread at press time. If the server has since granted it at
                        // level 0, the press sends a free start instead of the captured cost.
                        Skill owned = statsData.getSkills().getSkill(selectedSkill);
                        if (owned != null && owned.getLevel() == 0) {
                            NetworkHandler.INSTANCE.sendToServer(new UpdateSkillC2S(UpdateSkillC2S.SkillAction.PURCHASE, selectedSkill, 0));
                        } else if (canAfford) {
                            NetworkHandler.INSTANCE.sendToServer(new UpdateSkillC2S(UpdateSkillC2S.SkillAction.PURCHASE, selectedSkill, purchaseCost));
                        }
                    })
                    .build();
            // The button is active only when the player could afford it at build time.
            purchaseButton.f_93623_ = canAfford;
        }

        // Registramos el botón en la pantalla mediante ScreenAccessor
        ScreenAccessor accessor = (ScreenAccessor) (Object) this;
        // The rebuilt button is added through the accessor, because the cancelled original no
        // longer adds one.
        accessor.invokeAddRenderableWidget(purchaseButton);
    }

    // =========================================================================
    // 3. ACTUALIZACIÓN DEL BOTÓN (muestra Max Level tras la compra)
    // =========================================================================
    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        // Runs for any master while either skill is selected, not just Whis or Beerus.
        if (!"ultrainstinct".equals(selectedSkill) && !"ultraego".equals(selectedSkill)) return;

        if (statsData == null || statsData.getSkills() == null) return;
        Skill skill = statsData.getSkills().getSkill(selectedSkill);

        // The button is left as built when the skill is absent or no button exists yet.
        if (skill != null && purchaseButton != null) {
            if (skill.getLevel() >= 1) {
                purchaseButton.m_93666_(Component.m_237113_("Max Level"));
                purchaseButton.f_93623_ = false;
            } else if (skill.getLevel() == 0) {
                purchaseButton.m_93666_(Component.m_237113_("0 TPs - Start"));
                purchaseButton.f_93623_ = true;
            }
        }
    }
}
