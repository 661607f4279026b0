// Stand-in for Minecraft's pack entry (the host): refused when its pack has no metadata. Not part of the mod.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public class Pack {
	private final String id;
	private final ResourcesSupplier resources;
	private final Position position;

	private Pack(String id, ResourcesSupplier resources, Position position) {
		this.id = id;
		this.resources = resources;
		this.position = position;
	}

	/**
	 * Title, required, type and source are ignored here, while Minecraft's pack keeps them.
	 */
	public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position,
			PackSource source) {
		try (PackResources pack = resources.open(id)) {
			if (pack.m_5550_(PackMetadataSection.TYPE) == null)
				return null;
		} catch (Exception exception) {
			return null;
		}
		return new Pack(id, resources, position);
	}

	public PackResources open() {
		return resources.open(id);
	}

	public Position getDefaultPosition() {
		return position;
	}

	public enum Position {
		TOP, BOTTOM
	}

	@FunctionalInterface
	public interface ResourcesSupplier {
		PackResources open(String id);
	}
}
