/*
 * Moves the text on the Patchouli book landing screen upward by changing one coordinate passed to
 * its text renderer when the screen initialises.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "vazkii.patchouli.client.book.gui.GuiBookLanding", remap = false)
abstract class PatchouliLandingTextMixin {

    /** Raises the landing page text by 8 pixels. */
    @ModifyArg(method = "m_7856_", at = @At(value = "INVOKE", target = "Lvazkii/patchouli/client/book/gui/BookTextRenderer;<init>(Lvazkii/patchouli/client/book/gui/GuiBook;Lnet/minecraft/network/chat/Component;II)V"), index = 3, remap = false)
    private int liminalIndustriesRu$raiseLandingText(int y) {
        // Index 3 is the last int argument of the BookTextRenderer constructor. Subtracting from
        // it moves the text up because screen y grows downward, so a value of 40 becomes 32.
        return y - 8;
    }
}
