/*
 * Re-lays book lines into numbered slots, 28 per page and 14 per column, with x 200 marking the
 * right column. Each line is word-wrapped to maxWidth using the caller's width function. Each
 * chunk is pushed to later slots until its box misses every obstacle on that page. Slots only move
 * forward, so the output keeps the input order.
 */
package ru.evvoria.liminalindustries.translation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

/** Reflows Citadel book text lines around fixed obstacles on the pages. */
public final class CitadelTextReflow {
    private CitadelTextReflow() {}

    public record Line(int x, int y, String text, int page) {}

    public record Obstacle(int x, int y, int width, int height, int page) {}

    public static List<Line> reflow(List<Line> lines, List<Obstacle> obstacles,
            ToIntFunction<String> width, int maxWidth) {
        List<Line> result = new ArrayList<>();
        int slot = 0;
        for (Line line : lines) {
            // Example: page 1, x 210, y 3 gives 28 + 14 + 3 = 45, and placement maps slot 45 back
            // to x 200, y 3, page 1. The max keeps a line from landing before text already placed.
            slot = Math.max(slot, line.page() * 28 + (line.x() >= 200 ? 14 : 0) + line.y());
            String remaining = line.text().strip();
            if (remaining.isEmpty()) {
                slot++;
                continue;
            }

            while (!remaining.isEmpty()) {
                int end = prefixEnd(remaining, width, maxWidth);
                String chunk = remaining.substring(0, end).stripTrailing();
                while (intersects(slot, chunk, width.applyAsInt(chunk), obstacles)) slot++;
                result.add(new Line(slot % 28 >= 14 ? 200 : 0, slot % 14, chunk, slot / 28));
                remaining = remaining.substring(end).stripLeading();
                slot++;
            }
        }
        return List.copyOf(result);
    }

    private static int prefixEnd(String text, ToIntFunction<String> width, int maxWidth) {
        int end = 0;
        while (end < text.length()) {
            int next = text.indexOf(' ', end);
            if (next < 0) next = text.length();
            if (width.applyAsInt(text.substring(0, next)) > maxWidth) break;
            end = next;
            if (end < text.length()) end++;
        }
        // A first word wider than maxWidth leaves end at 0, so the text is cut by code points
        // instead, always keeping at least one so the caller advances.
        if (end > 0) return end;

        int codePointEnd = text.offsetByCodePoints(0, 1);
        while (codePointEnd < text.length()) {
            int next = text.offsetByCodePoints(codePointEnd, 1);
            if (width.applyAsInt(text.substring(0, next)) > maxWidth) break;
            codePointEnd = next;
        }
        return codePointEnd;
    }

    private static boolean intersects(int slot, String text, int width, List<Obstacle> obstacles) {
        int page = slot / 28;
        int x = (slot % 28 >= 14 ? 200 : 0) + 10;
        // Rows are 12 pixels apart after a 10-pixel margin and the box is 9 tall, so slot 3 covers
        // y 46 to 55.
        int y = slot % 14 * 12 + 10;
        for (Obstacle obstacle : obstacles) {
            if (obstacle.page() != page) continue;
            if (x < obstacle.x() + obstacle.width() && x + width > obstacle.x()
                    && y < obstacle.y() + obstacle.height() && y + 9 > obstacle.y()) return true;
        }
        return false;
    }
}
