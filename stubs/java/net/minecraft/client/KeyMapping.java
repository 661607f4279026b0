// Stand-in for Minecraft's key mapping with Forge's conflict context (the host). Not part of the mod.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();
	private final String name;
	private final String category;
	private final KeyConflictContext context;
	private final InputConstants.Key key;
	private int clickCount;

	public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.context = context;
		this.key = type.getOrCreate(keyCode);
		this.category = category;
		ALL.add(this);
	}

	/** A press of this key counts for every mapping bound to it. */
	public static void click(InputConstants.Key pressed) {
		for (KeyMapping mapping : ALL)
			if (mapping.key.equals(pressed))
				mapping.clickCount++;
	}

	public boolean isActiveAndMatches(InputConstants.Key pressed) {
		return key.equals(pressed) && context.isActive();
	}

	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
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
