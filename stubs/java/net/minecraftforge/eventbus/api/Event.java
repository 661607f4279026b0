// Stand-in for Forge's event base (the host). Not part of the mod.
package net.minecraftforge.eventbus.api;

public class Event {
}
