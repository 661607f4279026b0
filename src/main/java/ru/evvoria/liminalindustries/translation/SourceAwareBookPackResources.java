package ru.evvoria.liminalindustries.translation;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * Serves a translated book file only while its original still has the hash the translation was
 * made from; otherwise the file is absent and the game falls back to the original. Everything else
 * passes to the wrapped pack.
 */
final class SourceAwareBookPackResources implements PackResources {
	private final PackResources pack;
	private final BookTranslationIndex index;
	private final BookSourceResolver resolver;

	SourceAwareBookPackResources(PackResources pack, BookTranslationIndex index, BookSourceResolver resolver) {
		this.pack = pack;
		this.index = index;
		this.resolver = resolver;
	}

	private boolean served(ResourceLocation location) {
		BookTranslationIndex.Book book = index.book("assets/" + location.m_135827_() + "/" + location.m_135815_()); //$NON-NLS-1$ //$NON-NLS-2$
		return book == null || book.sha256().equals(resolver.sha256(book.source()));
	}

	@Override
	public IoSupplier<InputStream> m_8017_(String... path) {
		return pack.m_8017_(path);
	}

	@Override
	public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
		return served(location) ? pack.m_214146_(type, location) : null;
	}

	@Override
	public void m_8031_(PackType type, String namespace, String path, PackResources.ResourceOutput output) {
		// Listing applies the same rule as lookup.
		pack.m_8031_(type, namespace, path, (location, supplier) -> {
			if (served(location))
				output.accept(location, supplier);
		});
	}

	@Override
	public Set<String> m_5698_(PackType type) {
		return pack.m_5698_(type);
	}

	@Override
	public <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException {
		return pack.m_5550_(serializer);
	}

	@Override
	public String m_5542_() {
		return pack.m_5542_();
	}

	@Override
	public boolean m_246538_() {
		return pack.m_246538_();
	}

	@Override
	public void close() {
		pack.close();
	}
}
