// Stand-in for Minecraft's mutable component (the host). Not part of the mod.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality here is by identity, unlike Minecraft, whose mutable component compares contents, style
 * and siblings.
 */
public class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.f_131099_;

	private MutableComponent(ComponentContents contents) {
		this.contents = contents;
	}

	public static MutableComponent m_237204_(ComponentContents contents) {
		return new MutableComponent(contents);
	}

	public MutableComponent m_6270_(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public ComponentContents m_214077_() {
		return contents;
	}

	@Override
	public Style m_7383_() {
		return style;
	}

	@Override
	public List<Component> m_7360_() {
		return siblings;
	}
}
