/*
 * Sends Patchouli text-page titles through PatchouliTitleFit instead of the book's plain centred
 * draw. It covers both the entry name and the page's own title, so either can be fitted to the
 * page.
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
@Mixin(targets = "vazkii.patchouli.client.book.page.PageText", remap = false)
abstract class PatchouliPageTextTitleMixin {
    /**
     * Replaces the centred draw of a FormattedCharSequence inside render, which this mixin treats
     * as the entry name. The receiving screen and all the original arguments are passed on
     * unchanged.
     */
    @Redirect(method = "render", at = @At(value = "INVOKE", target = "Lvazkii/patchouli/client/book/gui/GuiBookEntry;drawCenteredStringNoShadow(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/util/FormattedCharSequence;III)V"), remap = false)
    private void liminalIndustriesRu$fitEntryName(GuiBookEntry screen, GuiGraphics graphics, FormattedCharSequence title, int x, int y, int color) {
        // PatchouliTitleFit takes over the whole draw, so nothing is drawn here unless that call
        // draws it.
        PatchouliTitleFit.draw(screen, graphics, title, x, y, color);
    }

    /**
     * Matches the String overload of the same draw call, which this mixin treats as the page
     * title. Both redirects have to stay because the two calls differ only in their text type.
     */
    @Redirect(method = "render", at = @At(value = "INVOKE", target = "Lvazkii/patchouli/client/book/gui/GuiBookEntry;drawCenteredStringNoShadow(Lnet/minecraft/client/gui/GuiGraphics;Ljava/lang/String;III)V"), remap = false)
    private void liminalIndustriesRu$fitPageTitle(GuiBookEntry screen, GuiGraphics graphics, String title, int x, int y, int color) {
        PatchouliTitleFit.draw(screen, graphics, title, x, y, color);
    }
}
