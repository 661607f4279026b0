// Stand-in for Minecraft's key mapping with Forge's conflict context (the host). Not part of the mod.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
	private final String name;
	private final String category;
	private final KeyConflictContext context;
	private final InputConstants.Key key;

	public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.context = context;
		this.key = type.getOrCreate(keyCode);
		this.category = category;
	}

	public boolean isActiveAndMatches(InputConstants.Key pressed) {
		return key.equals(pressed) && context.isActive();
	}

	/** The stand-in has no keyboard handler that clicks mappings: presses arrive as InputEvent.Key. */
	public boolean m_90859_() {
		return false;
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public InputConstants.Key getKey() {
		return key;
	}
}
