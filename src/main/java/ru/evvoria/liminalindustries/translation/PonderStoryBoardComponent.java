package ru.evvoria.liminalindustries.translation;

import net.minecraft.resources.ResourceLocation;

/** Exposes the component identifier of a Ponder storyboard element. */
public interface PonderStoryBoardComponent {
    /**
     * Storyboard elements expose their component identifier through this accessor.
     */
    ResourceLocation getComponent();
}
