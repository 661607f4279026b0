/*
 * Caps a requested GUI scale so a 400 by 232 area fits within the given width and height, but only
 * between enter() and exit(). Otherwise, or with a null instance in fitOrOriginal, the request
 * passes through.
 */
package ru.evvoria.liminalindustries.translation;

/** Keeps one open Citadel book inside the available GUI resolution. */
public final class CitadelGuiScale {
    private static final int BOOK_WIDTH_WITH_MARGIN = 400;
    private static final int BOOK_HEIGHT_WITH_MARGIN = 208 + 24;

    private boolean active;

    public static int fitOrOriginal(CitadelGuiScale fit, int requested, int width, int height) {
        return fit == null ? requested : fit.fit(requested, width, height);
    }

    public void enter() {
        active = true;
    }

    public void exit() {
        active = false;
    }

    public boolean active() {
        return active;
    }

    public int fit(int requested, int width, int height) {
        if (!active) return requested;
        // Example: 1920 by 1080 gives min(4, 4) = 4, so a request of 6 becomes 4; the floor of 1
        // holds even when the screen is smaller than the book.
        int maximum = Math.max(1, Math.min(width / BOOK_WIDTH_WITH_MARGIN, height / BOOK_HEIGHT_WITH_MARGIN));
        return Math.min(requested, maximum);
    }
}
