/*
 * Replaces Patchouli's centered no-shadow draw for book entry text, handling only text centered at
 * x 58. That text is measured and counted for the screen, then drawn normally at 116 pixels or
 * less, or otherwise scaled by 116 / width. beginFrame gives a screen a fresh count map, and
 * record adds one per header draw. consumeScale later takes one back and returns the scale only
 * for a title and width drawn since that frame began. Access to the shared map is synchronized.
 */
package ru.evvoria.liminalindustries.translation;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.FormattedCharSequence;

import vazkii.patchouli.client.book.gui.GuiBookEntry;

/**
 * Patchouli centers the left header at {@code x = 58} on a 116-pixel page.
 * Titles wider than the page are scaled down to fit; other text is drawn
 * unchanged.
 */
public final class PatchouliTitleFit {
    private static final int PAGE_WIDTH = 116;
    /**
     * Keyed weakly by screen, so a screen's counts go once nothing else refers to it; the inner
     * keys pair the text with its measured width.
     */
    private static final Map<Object, Map<TitleKey, Integer>> RENDERED_TITLES = new WeakHashMap<>();

    private PatchouliTitleFit() {}

    public static double scale(int width) {
        // Example: width 145 gives 116 / 145 = 0.8, bringing it to 116 pixels; 116 or less stays
        // at 1.0.
        return width <= PAGE_WIDTH ? 1.0 : (double) PAGE_WIDTH / width;
    }

    public static double left(int width) {
        // For a scaled title the drawn width is 116, so this is about 0; an unscaled width of 100
        // gives 8.
        return ((double) PAGE_WIDTH - width * scale(width)) / 2.0;
    }

    public static void beginFrame(Object screen) {
        synchronized (RENDERED_TITLES) {
            RENDERED_TITLES.put(screen, new HashMap<>());
        }
    }

    /** Consumes the matching scale recorded while the current frame was drawn. */
    public static double consumeScale(Object screen, String title, int width) {
        synchronized (RENDERED_TITLES) {
            Map<TitleKey, Integer> rendered = RENDERED_TITLES.get(screen);
            TitleKey key = new TitleKey(title, width);
            // NaN means no match: either no frame was started for this screen, or every draw of
            // this exact title and width is already consumed. A count of 1 is removed rather than
            // left at zero.
            if (rendered == null || rendered.getOrDefault(key, 0) == 0) return Double.NaN;
            rendered.computeIfPresent(key, (ignored, count) -> count == 1 ? null : count - 1);
            return scale(width);
        }
    }

    static void record(Object screen, String title, int width) {
        synchronized (RENDERED_TITLES) {
            Map<TitleKey, Integer> rendered = RENDERED_TITLES.get(screen);
            if (rendered != null) rendered.merge(new TitleKey(title, width), 1, Integer::sum);
        }
    }

    private static String plainText(FormattedCharSequence text) {
        StringBuilder result = new StringBuilder();
        // Only code points are kept, so a styled sequence is counted under the same plain key the
        // String overload uses for equal text.
        text.m_13731_((index, style, codepoint) -> {
            result.appendCodePoint(codepoint);
            return true;
        });
        return result.toString();
    }

    public static void draw(GuiBookEntry screen, GuiGraphics graphics, FormattedCharSequence text, int x, int y, int color) {
        if (x != 58) {
            screen.drawCenteredStringNoShadow(graphics, text, x, y, color);
            return;
        }

        Font font = screen.getMinecraft().f_91062_;
        int width = font.m_92724_(text);
        // Recording comes before the width check, so unscaled headers are counted too and
        // consumeScale returns 1.0 for them.
        record(screen, plainText(text), width);
        if (width <= PAGE_WIDTH) {
            screen.drawCenteredStringNoShadow(graphics, text, x, y, color);
            return;
        }
        drawScaled(graphics, font, text, x, y, color, width);
    }

    public static void draw(GuiBookEntry screen, GuiGraphics graphics, String text, int x, int y, int color) {
        if (x != 58) {
            screen.drawCenteredStringNoShadow(graphics, text, x, y, color);
            return;
        }

        Font font = screen.getMinecraft().f_91062_;
        int width = font.m_92895_(text);
        record(screen, text, width);
        if (width <= PAGE_WIDTH) {
            screen.drawCenteredStringNoShadow(graphics, text, x, y, color);
            return;
        }

        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        // With x fixed at 58, this translation is just left(width); the push and pop confine it
        // and the scale to this one draw.
        pose.m_85837_(x - 58.0 + left(width), y, 0.0);
        float factor = (float) scale(width);
        pose.m_85841_(factor, factor, 1.0f);
        graphics.m_280056_(font, text, 0, 0, color, false);
        pose.m_85849_();
    }

    private static void drawScaled(GuiGraphics graphics, Font font, FormattedCharSequence text, int x, int y, int color, int width) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_85837_(x - 58.0 + left(width), y, 0.0);
        float factor = (float) scale(width);
        pose.m_85841_(factor, factor, 1.0f);
        graphics.m_280649_(font, text, 0, 0, color, false);
        pose.m_85849_();
    }

    private record TitleKey(String text, int width) {}
}
