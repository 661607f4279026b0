// Stand-in for Patchouli's loader of external books from <game>/patchouli_books (not served here). Not part of the mod.
package vazkii.patchouli.client.book;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLLoader;
import vazkii.patchouli.common.book.Book;

public class BookContentExternalLoader implements BookContentLoader {
	public static final BookContentExternalLoader INSTANCE = new BookContentExternalLoader();

	@Override
	public LoadResult loadJson(Book book, ResourceLocation file) {
		Path path = FMLLoader.getGamePath().resolve("patchouli_books").resolve(file.m_135815_());
		if (!Files.isRegularFile(path))
			return null;
		try (Reader reader = Files.newBufferedReader(path)) {
			return new LoadResult(JsonParser.parseReader(reader));
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
