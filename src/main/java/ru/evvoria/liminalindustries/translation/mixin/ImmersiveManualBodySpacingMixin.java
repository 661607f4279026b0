/*
 * Adds 2 to the argument at index 4 of the drawSplitString call in ManualEntry.renderPage, which
 * is the second of its three int parameters.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "blusunrize.lib.manual.ManualEntry", remap = false)
abstract class ImmersiveManualBodySpacingMixin {
    // Shifts the page body down a little so it does not touch the navigation control.
    @ModifyArg(
            method = "renderPage",
            at = @At(
                    value = "INVOKE",
                    target = "Lblusunrize/lib/manual/ManualUtils;drawSplitString(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/util/List;III)V"
            ),
            index = 4,
            remap = false)
    private int liminalIndustriesRu$clearNavigationControl(int y) {
        // Applied on every call, so 40 becomes 42; the other arguments pass through unchanged.
        return y + 2;
    }
}
