// Stand-in for Patchouli's book content loader (not served here). Not part of the mod.
package vazkii.patchouli.client.book;

import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;
import vazkii.patchouli.common.book.Book;

public interface BookContentLoader {
	LoadResult loadJson(Book book, ResourceLocation file);

	record LoadResult(JsonElement json) {
	}
}
