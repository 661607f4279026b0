// Stand-in for Minecraft's literal contents (the host). Not part of the mod.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record LiteralContents(String f_237368_) implements ComponentContents {
}
