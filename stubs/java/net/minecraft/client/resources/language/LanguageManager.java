// Stand-in for Minecraft's language manager (the host): the selected language code. Not part of the mod.
package net.minecraft.client.resources.language;

public class LanguageManager {
	private String selected = "en_us";

	public String m_264236_() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}
}
