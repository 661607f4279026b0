// Stand-in for Minecraft's pose stack (the renderer): keeps translation and scale. Not part of the mod.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	/** x, y translation and x, y scale of the current pose. */
	private final Deque<double[]> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new double[] { 0, 0, 1, 1 });
	}

	public void m_85836_() {
		poses.push(poses.peek().clone());
	}

	public void m_85849_() {
		poses.pop();
	}

	public void m_85837_(double x, double y, double z) {
		double[] pose = poses.peek();
		pose[0] += pose[2] * x;
		pose[1] += pose[3] * y;
	}

	public void m_252880_(float x, float y, float z) {
		m_85837_(x, y, z);
	}

	public void m_85841_(float x, float y, float z) {
		double[] pose = poses.peek();
		pose[2] *= x;
		pose[3] *= y;
	}

	/** The current pose: x, y translation and x, y scale. */
	public double[] last() {
		return poses.peek().clone();
	}
}
