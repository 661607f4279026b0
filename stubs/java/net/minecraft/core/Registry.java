// Stand-in for Minecraft's registry (the host): ids to values. Not part of the mod.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final Map<ResourceLocation, T> values = new HashMap<>();

	public static <T> T register(Registry<T> registry, ResourceLocation id, T value) {
		registry.values.put(id, value);
		return value;
	}

	public Optional<T> m_6612_(ResourceLocation id) {
		return Optional.ofNullable(values.get(id));
	}

	public ResourceLocation getKey(T value) {
		return values.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
