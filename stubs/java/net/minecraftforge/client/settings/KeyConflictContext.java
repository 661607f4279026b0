// Stand-in for Forge's key conflict context (the host). Not part of the mod.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
	/** Active while no screen is open. */
	IN_GAME;

	public boolean isActive() {
		return Minecraft.m_91087_().f_91080_ == null;
	}
}
