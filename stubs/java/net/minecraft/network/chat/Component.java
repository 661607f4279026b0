// Stand-in for Minecraft's chat component (the host). Not part of the mod.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.util.FormattedCharSequence;

public interface Component {
	ComponentContents m_214077_();

	Style m_7383_();

	List<Component> m_7360_();

	static MutableComponent m_237113_(String text) {
		return MutableComponent.m_237204_(new LiteralContents(text));
	}

	/** The plain text of this component and its siblings. */
	default String getString() {
		StringBuilder text = new StringBuilder(m_214077_() instanceof LiteralContents literal ? literal.f_237368_() : "");
		m_7360_().forEach(sibling -> text.append(sibling.getString()));
		return text.toString();
	}

	default FormattedCharSequence m_7532_() {
		String text = getString();
		return sink -> {
			for (int index = 0; index < text.length(); index = text.offsetByCodePoints(index, 1))
				if (!sink.accept(index, m_7383_(), text.codePointAt(index)))
					return false;
			return true;
		};
	}
}
