// Stand-in for Forge's event bus (the host): delivers a posted event to the listeners of its type. Not part of the mod.
package net.minecraftforge.eventbus.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public interface IEventBus {
	<T extends Event> void addListener(Consumer<T> listener);

	void post(Event event);

	static IEventBus create() {
		List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new CopyOnWriteArrayList<>();
		return new IEventBus() {
			@Override
			@SuppressWarnings("unchecked")
			public <T extends Event> void addListener(Consumer<T> listener) {
				Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
				if (type == TypeResolver.Unknown.class)
					throw new IllegalArgumentException("Could not find the event type of " + listener);
				listeners.add(Map.entry(type, (Consumer<Event>) listener));
			}

			@Override
			public void post(Event event) {
				listeners.stream().filter(entry -> entry.getKey().isInstance(event)).forEach(entry -> entry.getValue().accept(event));
			}
		};
	}
}
