/*
 * Makes the Patchouli spotlight page draw its title through PatchouliTitleFit rather than the
 * screen's centred draw.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import ru.evvoria.liminalindustries.translation.PatchouliTitleFit;

import vazkii.patchouli.client.book.gui.GuiBookEntry;

@Pseudo
@Mixin(targets = "vazkii.patchouli.client.book.page.PageSpotlight", remap = false)
abstract class PatchouliSpotlightTitleMixin {
    /**
     * Only the FormattedCharSequence overload inside render is redirected. Position and colour
     * pass through to the fitter untouched.
     */
    @Redirect(method = "render", at = @At(value = "INVOKE", target = "Lvazkii/patchouli/client/book/gui/GuiBookEntry;drawCenteredStringNoShadow(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/util/FormattedCharSequence;III)V"), remap = false)
    private void liminalIndustriesRu$fitTitle(GuiBookEntry screen, GuiGraphics graphics, FormattedCharSequence title, int x, int y, int color) {
        PatchouliTitleFit.draw(screen, graphics, title, x, y, color);
    }
}
