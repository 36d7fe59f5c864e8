// Stand-in for Minecraft 1.20.1 (com.mojang.blaze3d): a stack of 2D scale poses, enough to place what the GUI records.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose is {scaleX, scaleY}. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[]{1, 1});
    }

    /** pushPose */
    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    /** popPose */
    public void m_85849_() {
        poses.pop();
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] *= x;
        p[1] *= y;
    }

    public float scaleX() {
        return poses.peek()[0];
    }

    public float scaleY() {
        return poses.peek()[1];
    }
}
