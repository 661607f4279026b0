/*
 * Holds a per-thread layout context between begin() and end(). scale() shrinks three exact titles,
 * each only in its own context, to a fixed pixel width; everything else, including a null context,
 * gets 1.0.
 */
package ru.evvoria.liminalindustries.translation;

/** Scales specific Eidolon titles down to fit their layout context. */
public final class EidolonTitleFit {
    private static final ThreadLocal<String> CONTEXT = new ThreadLocal<>();

    private EidolonTitleFit() {}

    public static void begin(String context) {
        CONTEXT.set(context);
    }

    public static void end() {
        CONTEXT.remove();
    }

    public static String context() {
        return CONTEXT.get();
    }

    public static double scale(String context, String text, int width) {
        int threshold = switch (context == null ? "" : context) {
            case "title" -> "Останки костяного паладина".equals(text) ? 136 : 0;
            case "index" -> "Жезл хладного пламени".equals(text) ? 114 : 0;
            case "ritual" -> "Призыв скелета-иссушителя".equals(text) ? 136 : 0;
            default -> 0;
        };
        // Example: the matching title 170 pixels wide in the "title" context gives 136 / 170 =
        // 0.8.
        return threshold > 0 && width > threshold ? (double) threshold / width : 1.0;
    }
}
