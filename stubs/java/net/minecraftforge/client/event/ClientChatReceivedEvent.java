// Stand-in for Forge's chat events (the host). Not part of the mod.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

public class ClientChatReceivedEvent extends Event {
	private Component message;

	protected ClientChatReceivedEvent(Component message) {
		this.message = message;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public static class System extends ClientChatReceivedEvent {
		public System(Component message) {
			super(message);
		}
	}
}
