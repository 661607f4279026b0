/*
 * Stateless layout helpers for fitting longer translated text onto book pages drawn with the
 * Mantle book renderer. parts picks the description, heading and property text elements from a
 * page's element list. renderedBottom measures where a text element actually ends when wrapped
 * with a given font. The remaining methods turn such measurements into new y positions, image
 * sizes and small lifts or shifts, and a few predicates match specific page names for
 * page-specific adjustments. The methods only read the elements they are given.
 */
package ru.evvoria.liminalindustries.translation;

import java.util.List;

import net.minecraft.client.gui.Font;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.element.TextData;
import slimeknights.mantle.client.screen.book.TextDataRenderer;
import slimeknights.mantle.client.screen.book.element.BookElement;
import slimeknights.mantle.client.screen.book.element.TextElement;

public final class TConstructPageFit {
	private TConstructPageFit() {
	}

	public record Parts(TextElement description, TextElement heading, TextElement properties) {
	}

	public record Positions(int headingY, int propertyY) {
	}

	public static Font font(BookData book, Font fallback) {
		return book.fontRenderer == null ? fallback : book.fontRenderer;
	}

	/**
	 * The description is the first text element at x 5, with y at least 16 and width 172. The
	 * heading and properties are simply the next two text elements after it. A part that is not
	 * found stays null, and no heading is picked before a description is found.
	 */
	public static Parts parts(List<BookElement> elements) {
		TextElement description = null;
		TextElement heading = null;
		TextElement properties = null;
		for (BookElement element : elements) {
			if (!(element instanceof TextElement text))
				continue;
			if (description == null) {
				if (text.x == 5 && text.y >= 16 && text.width == 172)
					description = text;
			} else if (heading == null) {
				heading = text;
			} else if (properties == null) {
				properties = text;
				break;
			}
		}
		return new Parts(description, heading, properties);
	}

	public static int propertyOverflow(int propertiesBottom, int footerTop) {
		return Math.max(0, propertiesBottom - footerTop);
	}

	/**
	 * Pushes the heading down to sit a margin below the description while keeping the original
	 * heading-to-properties gap, and never moves either one up. Example: description bottom 90,
	 * heading 86 and properties 100 give margin 17 and gap 14, so the heading moves to 107 and the
	 * properties to 121.
	 */
	public static Positions positions(int descriptionBottom, int headingY, int propertyY) {
		int margin = headingY == 86 ? 17 : 9;
		int gap = propertyY - headingY;
		int nextHeading = Math.max(headingY, descriptionBottom + margin);
		return new Positions(nextHeading, Math.max(propertyY, nextHeading + gap));
	}

	public static Positions compactPositions(int descriptionBottom, int headingY, int overflow) {
		// Raises the heading by whatever overflow exceeds 4 pixels, but never above 2 pixels below
		// the description; the properties then sit 10 pixels below the heading. Example: bottom
		// 60, heading 80 and overflow 10 give heading 74 and properties 84.
		int heading = Math.max(descriptionBottom + 2, headingY - Math.max(0, overflow - 4));
		return new Positions(heading, heading + 10);
	}

	public record ImageFit(int width, int height, int xOffset) {
	}

	public static ImageFit imageFit(int width, int height, int overflow) {
		// Reduces the height by the overflow but not below 32, scales the width by the same ratio,
		// and centres the narrower image through the offset. Example: 100 by 80 with overflow 20
		// gives 75 by 60 at offset 12.
		int nextHeight = Math.max(32, height - overflow);
		int nextWidth = Math.round(width * (float) nextHeight / height);
		return new ImageFit(nextWidth, nextHeight, (width - nextWidth) / 2);
	}

	public static int noteLift(int renderedBottom, int safeBottom) {
		// The result is clamped to between 0 and 5 pixels.
		return Math.min(5, Math.max(0, renderedBottom - safeBottom));
	}

	public static boolean isGoldArmorPage(String pageName) {
		return pageName.equals("tconstruct:gold");
	}

	public static boolean isWarPickPage(String pageName) {
		return pageName.equals("tconstruct:war_pick") || pageName.equals("tconstruct.war_pick")
				|| pageName.equals("tconstruct_war_pick");
	}

	/**
	 * Returns the index of the fifth element whose text is exactly a newline, or -1 when there are
	 * fewer than five.
	 */
	public static int fifthLineBreak(TextData[] data) {
		int count = 0;
		for (int i = 0; i < data.length; i++) {
			if (data[i] != null && "\n".equals(data[i].text) && ++count == 5)
				return i;
		}
		return -1;
	}

	public static boolean isCrystalboundMaterialPage(String pageName) {
		return pageName.equals("tconstruct:amethyst_bronze");
	}

	public static int crystalboundNoteShift(int y) {
		return y < 120 ? 10 : 0;
	}

	public static int renderedBottom(TextElement element, Font font) {
		int x = element.x;
		int y = element.y;
		int bottom = y;
		float previousScale = 1.0f;
		// Replays the wrapping of each text run to track the pen position. bottom records the
		// lowest line edge reached and stays at the element's own y when no text is drawn.
		for (TextData item : element.text) {
			if (item == null || item.text == null || item.text.isEmpty())
				continue;
			if (item.text.equals("\n")) {
				x = element.x;
				y += font.f_92710_;
				continue;
			}
			if (item.paragraph) {
				x = element.x;
				// A paragraph break moves down two line heights scaled by the previous run's
				// scale, not by the current one.
				y = (int) (y + font.f_92710_ * 2 * previousScale);
			}
			previousScale = item.scale;
			String[] lines = TextDataRenderer.cropStringBySize(TextDataRenderer.translateString(item.text),
					"", element.width, Short.MAX_VALUE, element.width - (x - element.x), font, item.scale);
			for (int i = 0; i < lines.length; i++) {
				bottom = Math.max(bottom, y + (int) Math.ceil(font.f_92710_ * item.scale));
				if (i < lines.length - 1) {
					y += font.f_92710_;
					x = element.x;
				}
			}
			// After the last line, the pen advances by that line's scaled width and wraps to a new
			// line once it reaches the element width.
			x = (int) (x + font.m_92895_(lines[lines.length - 1]) * item.scale);
			if (x - element.x >= element.width) {
				x = element.x;
				y += font.f_92710_ * item.scale;
			}
		}
		return bottom;
	}
}
