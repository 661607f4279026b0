// Stand-in for Minecraft's item (the host). Not part of the mod.
package net.minecraft.world.item;

public class Item {
}
