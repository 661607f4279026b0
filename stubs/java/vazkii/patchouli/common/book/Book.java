// Stand-in for Patchouli's book (not served here). Not part of the mod.
package vazkii.patchouli.common.book;

public class Book {
}
