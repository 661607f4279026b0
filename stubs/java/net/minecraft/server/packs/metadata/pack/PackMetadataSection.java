// Stand-in for Minecraft's "pack" metadata section (the host). Not part of the mod.
package net.minecraft.server.packs.metadata.pack;

import com.google.gson.JsonObject;

import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public record PackMetadataSection(String description, int packFormat) {
	public static final MetadataSectionSerializer<PackMetadataSection> TYPE = new MetadataSectionSerializer<>() {
		@Override
		public String m_7991_() {
			return "pack";
		}

		@Override
		public PackMetadataSection m_6322_(JsonObject json) {
			return new PackMetadataSection(json.get("description").getAsString(), json.get("pack_format").getAsInt());
		}
	};
}
