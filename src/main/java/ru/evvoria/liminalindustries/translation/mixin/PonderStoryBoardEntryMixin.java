/*
 * Makes PonderLib's StoryBoardEntry implement PonderStoryBoardComponent, so that
 * PonderIndexEntryMixin can cast scene entries to that interface.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

import ru.evvoria.liminalindustries.translation.PonderStoryBoardComponent;

@Pseudo
@Mixin(targets = "dev.flomik.ponderlib.api.registration.StoryBoardEntry", remap = false)
interface PonderStoryBoardEntryMixin extends PonderStoryBoardComponent {
}
