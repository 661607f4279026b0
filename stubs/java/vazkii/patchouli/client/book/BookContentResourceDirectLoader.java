// Stand-in for Patchouli's loader of book files from the client resources (not served here). Not part of the mod.
package vazkii.patchouli.client.book;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import vazkii.patchouli.common.book.Book;

public class BookContentResourceDirectLoader implements BookContentLoader {
	public static final BookContentResourceDirectLoader INSTANCE = new BookContentResourceDirectLoader();

	/** Null when no pack has the file. */
	@Override
	public LoadResult loadJson(Book book, ResourceLocation file) {
		Optional<Resource> resource = Minecraft.m_91087_().m_91098_().m_213713_(file);
		if (resource.isEmpty())
			return null;
		try (InputStream stream = resource.get().m_215507_()) {
			return new LoadResult(JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)));
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
