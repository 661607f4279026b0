// Stand-in for the Minecraft client with Forge's mod loading: constructs this mod, posts the
// registration events, builds the client resources and the language, joins a world and shows chat
// lines read from standard input. Not part of the mod.
package standin;

import com.mojang.blaze3d.platform.Window;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class Game {
	public static final List<KeyMapping> KEYS = new ArrayList<>();
	private static final List<PreparableReloadListener> LISTENERS = new ArrayList<>();
	private static final List<Pack> OFFERED = new ArrayList<>();
	private static Path game;
	public static List<PackResources> packs;
	public static ClientLanguage language;

	private Game() {
	}

	/** Window size, GUI scale and language come from <game>/options.txt. */
	static void start(Path gameDirectory) throws Exception {
		game = gameDirectory;
		Map<String, String> options = new HashMap<>();
		Path optionsFile = game.resolve("options.txt");
		if (Files.isRegularFile(optionsFile))
			for (String line : Files.readAllLines(optionsFile))
				if (line.contains(":"))
					options.put(line.substring(0, line.indexOf(':')), line.substring(line.indexOf(':') + 1));
		Minecraft minecraft = new Minecraft(new Window(Integer.parseInt(options.getOrDefault("overrideWidth", "854")),
				Integer.parseInt(options.getOrDefault("overrideHeight", "480"))));
		minecraft.f_91066_.m_231928_().set(Integer.parseInt(options.getOrDefault("guiScale", "0")));
		minecraft.m_91102_().setSelected(options.getOrDefault("lang", "en_us"));
		IEventBus modBus = IEventBus.create();
		new FMLJavaModLoadingContext(modBus);
		// Only the @Mod classes found under this mod's own class folder are constructed, so the
		// other mods in the loading list get no instance, unlike Forge, which constructs the entry
		// class of every loaded mod.
		for (String name : modClasses(Client.classes()))
			Class.forName(name, true, Game.class.getClassLoader()).getConstructor().newInstance();
		modBus.post(new RegisterKeyMappingsEvent(KEYS));
		modBus.post(new RegisterClientReloadListenersEvent(LISTENERS));
		modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, source -> source.m_7686_(OFFERED::add)));
		reload();
		minecraft.f_91073_ = "level";
		minecraft.f_91074_ = "player";
		minecraft.m_5741_();
	}

	/** Prints the packs and key mappings, then each chat line of standard input as the chat shows it. */
	static void chat() throws IOException {
		System.out.println("Packs: " + packs.stream().map(PackResources::m_5542_).collect(Collectors.joining(", ")));
		for (KeyMapping key : KEYS)
			System.out.println("Key mapping: " + language.m_6834_(key.getCategory()) + " / " + language.m_6834_(key.getName()) + " (" + key.getKey() + ")");
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			ClientChatReceivedEvent.System event = new ClientChatReceivedEvent.System(Component.m_237113_(line));
			MinecraftForge.EVENT_BUS.post(event);
			System.out.println("[Chat] " + event.getMessage().getString());
		}
		Minecraft.m_91087_().m_91395_();
	}

	/** The classes annotated with @Mod, found as Forge does, by reading the class files. */
	private static List<String> modClasses(Path root) throws IOException {
		List<String> result = new ArrayList<>();
		try (Stream<Path> paths = Files.walk(root)) {
			for (Path path : paths.filter(file -> file.toString().endsWith(".class")).toList()) {
				ClassNode node = new ClassNode();
				try (InputStream stream = Files.newInputStream(path)) {
					new ClassReader(stream).accept(node, ClassReader.SKIP_CODE);
				}
				if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(annotation -> annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")))
					result.add(node.name.replace('/', '.'));
			}
		}
		return result;
	}

	/**
	 * Builds the pack list (the mods' own resources, the packs offered by the mods at their
	 * position, then the player's packs in resourcepacks/ as file/name), the resource manager over
	 * it, runs the reload listeners and loads the selected language after en_us.
	 */
	public static void reload() throws IOException {
		List<PackResources> list = new ArrayList<>();
		for (ModFileInfo file : FMLLoader.getLoadingModList().getModFiles())
			if (Files.isDirectory(file.getFile().findResource()))
				list.add(new PathPackResources(file.getMods().get(0).getModId(), file.getFile().findResource(), true));
		for (Pack pack : OFFERED)
			list.add(pack.getDefaultPosition() == Pack.Position.TOP ? list.size() : 0, pack.open());
		Path resourcePacks = game.resolve("resourcepacks");
		if (Files.isDirectory(resourcePacks))
			try (Stream<Path> folders = Files.list(resourcePacks)) {
				for (Path folder : folders.filter(Files::isDirectory).sorted().toList())
					list.add(new PathPackResources("file/" + folder.getFileName(), folder, false));
			}
		packs = list;
		ResourceManager manager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES, list);
		Minecraft.m_91087_().setResourceManager(manager);
		// Only listeners that implement ResourceManagerReloadListener run, one after another in
		// registration order; any other preparable listener the mods register is skipped, unlike
		// Minecraft, whose reload runs every registered listener.
		for (PreparableReloadListener listener : LISTENERS)
			if (listener instanceof ResourceManagerReloadListener plain)
				plain.m_6213_(manager);
		String selected = Minecraft.m_91087_().m_91102_().m_264236_();
		language = ClientLanguage.m_264420_(manager, selected.equals("en_us") ? List.of("en_us") : List.of("en_us", selected), false);
	}
}
