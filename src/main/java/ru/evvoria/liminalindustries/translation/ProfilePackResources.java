/*
 * Exposes one translation profile directory as a client-only resource pack, while the pack's root
 * files and metadata come from a separate metadata pack. Lookups, listings and namespace queries
 * first check the namespace pattern, the path rules from TranslationProfile, and that the resolved
 * file stays under the profile root after real-path resolution. Only then is the request passed to
 * the wrapped PathPackResources. Listing walks the directory itself and then fetches each found
 * location again through the checked lookup, so listed entries obey the same rules as direct
 * reads.
 */
package ru.evvoria.liminalindustries.translation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

final class ProfilePackResources implements PackResources {
	private final PathPackResources profile;
	private final PackResources metadata;
	private final Path root;

	ProfilePackResources(Path root, PackResources metadata) {
		this.root = root;
		this.profile = new PathPackResources("liminal_industries_ru_baseline", root, true);
		this.metadata = metadata;
	}

	@Override
	public IoSupplier<InputStream> m_8017_(String... path) {
		// Only a single-component pack.mcmeta or pack.png is served, and it comes from the
		// metadata pack rather than the profile directory. Any other root path, including nested
		// ones, yields null.
		return (path.length == 1 && ("pack.mcmeta".equals(path[0]) || "pack.png".equals(path[0]))) ? metadata.m_8017_(path) : null;
	}

	@Override
	public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
		// Data-pack requests always get null. The containment check resolves real paths, so a
		// location whose file does not exist also fails it and returns null before the wrapped
		// pack is asked.
		return type == PackType.CLIENT_RESOURCES && validNamespace(location.m_135827_()) && TranslationProfile.validPath(location.m_135815_())
				&& contained(root.resolve("assets").resolve(location.m_135827_()).resolve(location.m_135815_()))
				? profile.m_214146_(type, location) : null;
	}

	@Override
	public void m_8031_(PackType type, String namespace, String path, PackResources.ResourceOutput output) {
		// An empty path means the whole namespace and skips validPath, which would reject the
		// empty string. The containment check still runs on the namespace directory.
		if (type != PackType.CLIENT_RESOURCES || !validNamespace(namespace) || !(path.isEmpty() || TranslationProfile.validPath(path))
				|| !contained(root.resolve("assets").resolve(namespace).resolve(path)))
			return;
		PathPackResources.m_246914_(namespace, root.resolve("assets").resolve(namespace), path.isEmpty() ? List.of() : List.of(path.split("/")),
				(resourceLocation, supplier) -> {
					// The supplier found by the walk is discarded and the location is looked up
					// again through m_214146_, so each emitted entry passes the same namespace,
					// path and containment checks.
					IoSupplier<InputStream> resource = m_214146_(type, resourceLocation);
					if (resource != null) output.accept(resourceLocation, resource);
				});
	}

	@Override
	public Set<String> m_5698_(PackType type) {
		return type == PackType.CLIENT_RESOURCES ? profile.m_5698_(type).stream()
				.filter(namespace -> validNamespace(namespace) && contained(root.resolve("assets").resolve(namespace))).collect(Collectors.toUnmodifiableSet()) : Set.of();
	}

	private static boolean validNamespace(String namespace) {
		// Both checks are needed, because the pattern alone accepts names such as . or .., which
		// validPath rejects.
		return namespace.matches("[a-z0-9_.-]+") && TranslationProfile.validPath(namespace);
	}

	private boolean contained(Path path) {
		return TranslationProfile.contained(root, path);
	}

	@Override
	public <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException {
		return metadata.m_5550_(serializer);
	}

	@Override
	public String m_5542_() {
		return "liminal_industries_ru_baseline";
	}

	@Override
	public boolean m_246538_() {
		return true;
	}

	@Override
	public void close() {
		// Only the wrapped profile pack is closed here; the metadata pack passed to the
		// constructor is not closed.
		profile.close();
	}
}
