package ru.evvoria.liminalindustries.translation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Translated book files of the selected profile, each with the original it was made from. */
final class BookTranslationIndex {
	record Book(String source, String sha256) {
	}

	private final Map<String, Book> books;

	private BookTranslationIndex(Map<String, Book> books) {
		this.books = books;
	}

	/**
	 * The entry of a resource such as "assets/patchouli/books/x.json", or null when it is not
	 * listed.
	 */
	Book book(String resource) {
		return books.get(resource);
	}

	/**
	 * Requires schema 1. An invalid resource or source path, or one resource given twice with other
	 * values, rejects the whole file; an exact repeat is accepted. JSON runtime errors become
	 * IOException.
	 */
	static BookTranslationIndex parse(InputStream stream) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			if (root.get("schema").getAsInt() != 1) //$NON-NLS-1$
				throw new IOException("Unsupported book translation index"); //$NON-NLS-1$
			Map<String, Book> result = new LinkedHashMap<>();
			for (JsonElement element : root.getAsJsonArray("books")) { //$NON-NLS-1$
				JsonObject entry = element.getAsJsonObject();
				String resource = entry.get("resource").getAsString(); //$NON-NLS-1$
				Book book = new Book(entry.get("source").getAsString(), entry.get("sha256").getAsString()); //$NON-NLS-1$ //$NON-NLS-2$
				if (!TranslationProfile.validPath(resource) || !TranslationProfile.validPath(book.source()))
					throw new IOException("Invalid book translation path for " + resource); //$NON-NLS-1$
				Book previous = result.putIfAbsent(resource, book);
				if (previous != null && !previous.equals(book))
					throw new IOException("Conflicting book translation for " + resource); //$NON-NLS-1$
			}
			return new BookTranslationIndex(Map.copyOf(result));
		} catch (RuntimeException exception) {
			throw new IOException("Invalid book translation index", exception); //$NON-NLS-1$
		}
	}
}
