// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui.components.events): receives mouse and key input; ignores it unless overridden.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    /** mouseClicked: true when the click was taken. */
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** keyPressed: true when the key was taken. */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
