// Stand-in for Forge's mod info (the host). Not part of the mod.
package net.minecraftforge.fml.loading.moddiscovery;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class ModInfo {
	private final String modId;
	private final ArtifactVersion version;

	public ModInfo(String modId, String version) {
		this.modId = modId;
		this.version = new DefaultArtifactVersion(version);
	}

	public String getModId() {
		return modId;
	}

	public ArtifactVersion getVersion() {
		return version;
	}
}
