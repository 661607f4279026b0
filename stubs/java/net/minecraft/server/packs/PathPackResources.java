// Stand-in for Minecraft's folder pack (the host): reads the files under its root. Not part of the mod.
package net.minecraft.server.packs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
	private final String name;
	private final Path root;
	private final boolean builtin;

	public PathPackResources(String name, Path root, boolean builtin) {
		this.name = name;
		this.root = root;
		this.builtin = builtin;
	}

	private static IoSupplier<InputStream> file(Path path) {
		return Files.isRegularFile(path) ? () -> Files.newInputStream(path) : null;
	}

	@Override
	public IoSupplier<InputStream> m_8017_(String... path) {
		// Joins the parts without checking them, unlike Minecraft, which validates each path part
		// first.
		return file(root.resolve(String.join("/", path)));
	}

	@Override
	public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
		return file(root.resolve(type.getDirectory()).resolve(location.m_135827_()).resolve(location.m_135815_()));
	}

	@Override
	public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
		m_246914_(namespace, root.resolve(type.getDirectory()).resolve(namespace), List.of(path.split("/")), output);
	}

	/** Every file below the path, named by its path relative to the namespace root. */
	public static void m_246914_(String namespace, Path namespaceRoot, List<String> path, BiConsumer<ResourceLocation, IoSupplier<InputStream>> output) {
		Path start = namespaceRoot;
		for (String part : path)
			start = start.resolve(part);
		if (!Files.isDirectory(start))
			return;
		try (Stream<Path> files = Files.walk(start)) {
			files.filter(Files::isRegularFile).sorted().forEach(file -> output.accept(
					new ResourceLocation(namespace, namespaceRoot.relativize(file).toString().replace('\\', '/')), file(file)));
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	@Override
	public Set<String> m_5698_(PackType type) {
		try (Stream<Path> namespaces = Files.list(root.resolve(type.getDirectory()))) {
			// Every folder name counts as a namespace here, unlike Minecraft, which skips names
			// that are not valid namespaces.
			return namespaces.filter(Files::isDirectory).map(path -> path.getFileName().toString()).collect(Collectors.toSet());
		} catch (IOException exception) {
			return Set.of();
		}
	}

	/** A section of the root pack.mcmeta, or null when the file or the section is absent. */
	@Override
	public <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException {
		IoSupplier<InputStream> metadata = m_8017_("pack.mcmeta");
		if (metadata == null)
			return null;
		try (InputStream stream = metadata.get()) {
			JsonObject root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
			return root.has(serializer.m_7991_()) ? serializer.m_6322_(root.getAsJsonObject(serializer.m_7991_())) : null;
		}
	}

	@Override
	public String m_5542_() {
		return name;
	}

	@Override
	public boolean m_246538_() {
		return builtin;
	}

	@Override
	public void close() {
	}
}
