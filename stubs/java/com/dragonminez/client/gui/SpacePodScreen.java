// Stand-in for DragonMineZ (gui): the space pod screen: DMZ's destinations, each a button; an unlocked one sends the travel request and closes the screen.
package com.dragonminez.client.gui;

import com.dragonminez.client.gui.buttons.TexturedTextButton;
import com.dragonminez.common.network.C2S.TravelToPlanetC2S;
import com.dragonminez.common.network.NetworkHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SpacePodScreen extends Screen {
    private static final ResourceLocation BUTTONS = ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/buttons/characterbuttons.png");

    private List<Destination> destinations = new ArrayList<>();

    public SpacePodScreen() {
        super(Component.m_237115_("gui.dragonminez.spacepod.title"));
    }

    /** One planet the pod can fly to. */
    private static class Destination {
        private final String id;
        private boolean unlocked;

        Destination(String id, boolean unlocked) {
            this.id = id;
            this.unlocked = unlocked;
        }
    }

    /** DMZ's planets: Earth and Namek open, Beerus's planet locked. */
    private void loadDestinations() {
        destinations = new ArrayList<>();
        destinations.add(new Destination("earth", true));
        destinations.add(new Destination("namek", true));
        destinations.add(new Destination("beerus", false));
    }

    @Override
    protected void m_7856_() {
        loadDestinations();
        int y = 40;
        for (Destination destination : destinations) {
            TexturedTextButton button = new TexturedTextButton.Builder().position(f_96543_ / 2 - 37, y).size(74, 20)
                    .texture(BUTTONS).textureCoords(0, 28, 0, 48).textureSize(74, 20)
                    .message(Component.m_237115_("gui.dragonminez.spacepod." + destination.id))
                    .onPress(btn -> travel(destination))
                    .build();
            button.f_93623_ = destination.unlocked;
            m_142416_(button);
            y += 24;
        }
    }

    private void travel(Destination destination) {
        if (!destination.unlocked) return;
        NetworkHandler.sendToServer(new TravelToPlanetC2S(destination.id));
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 15, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
