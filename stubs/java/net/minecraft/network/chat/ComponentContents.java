// Stand-in for Minecraft's component contents (the host). Not part of the mod.
package net.minecraft.network.chat;

public interface ComponentContents {
}
