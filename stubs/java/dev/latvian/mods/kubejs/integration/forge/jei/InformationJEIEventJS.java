// Stand-in for KubeJS's JEI information event (not served here): keeps the lines it is given. Not part of the mod.
package dev.latvian.mods.kubejs.integration.forge.jei;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class InformationJEIEventJS {
	public final List<Component[]> added = new ArrayList<>();

	public void addItem(Object ingredient, Component[] lines) {
		added.add(lines);
	}

	public void addFluid(Object fluid, Component[] lines) {
		added.add(lines);
	}

	public void addForType(Object type, Object id, Component[] lines) {
		added.add(lines);
	}
}
