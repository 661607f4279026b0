// Stand-in for Forge's loading: the program's start. It finds this mod's files and the other mods, as
// Forge's discovery does, then hands on to Game, the client. Run it through MixinHost so the mixins
// apply. It touches no game class, so no mixin is prepared before the mods are known. Not part of the mod.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public final class Client {
	private Client() {
	}

	/**
	 * Arguments: the game directory, then id=version of each other loaded mod. This mod's file is
	 * the folder its classes come from, or the folder the system property standin.modFile names.
	 */
	public static void main(String[] args) throws Exception {
		String modFile = System.getProperty("standin.modFile");
		start(Path.of(args[0]), modFile == null ? classes() : Path.of(modFile), List.of(args).subList(1, args.length));
		Game.chat();
	}

	/** The folder this mod's classes and resources are loaded from. */
	public static Path classes() throws Exception {
		return Path.of(Client.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
	}

	/**
	 * Forge's discovery for a mod file whose resources lie in modRoot, beside the other mods, each
	 * with its files in <game>/mods/<id>; then the client starts.
	 */
	public static void start(Path gameDirectory, Path modRoot, List<String> otherMods) throws Exception {
		Path game = gameDirectory.toAbsolutePath();
		Config mod;
		try (Reader reader = Files.newBufferedReader(modRoot.resolve("META-INF/mods.toml"))) {
			mod = new TomlParser().parse(reader).<List<Config>>get("mods").get(0);
		}
		List<ModFileInfo> files = new ArrayList<>();
		files.add(new ModFileInfo(new ModFile(modRoot), List.of(new ModInfo(mod.get("modId"), mod.get("version")))));
		for (String other : otherMods) {
			String[] idAndVersion = other.split("=", 2);
			files.add(new ModFileInfo(new ModFile(game.resolve("mods").resolve(idAndVersion[0])), List.of(new ModInfo(idAndVersion[0], idAndVersion[1]))));
		}
		FMLLoader.discovered(Dist.CLIENT, game, new LoadingModList(files));
		Game.start(game);
	}
}
