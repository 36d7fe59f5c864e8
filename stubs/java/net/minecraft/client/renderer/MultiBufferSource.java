// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer): the source of vertex buffers handed to renderers; nothing is drawn here, so it offers none.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
