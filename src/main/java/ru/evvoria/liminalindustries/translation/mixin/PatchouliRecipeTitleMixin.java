/*
 * Makes Patchouli's crafting, smithing and simple processing recipe pages draw their recipe titles
 * through PatchouliTitleFit. One redirect is shared by all three page classes.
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
@Mixin(targets = {
    "vazkii.patchouli.client.book.page.PageCrafting",
    "vazkii.patchouli.client.book.page.PageSmithing",
    "vazkii.patchouli.client.book.page.abstr.PageSimpleProcessingRecipe"
}, remap = false)
abstract class PatchouliRecipeTitleMixin {
    // Every target class must contain a drawRecipe method that calls the FormattedCharSequence
    // overload of drawCenteredStringNoShadow. The same x, y and colour are handed to the fitter.
    @Redirect(method = "drawRecipe", at = @At(value = "INVOKE", target = "Lvazkii/patchouli/client/book/gui/GuiBookEntry;drawCenteredStringNoShadow(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/util/FormattedCharSequence;III)V"), remap = false)
    private void liminalIndustriesRu$fitTitle(GuiBookEntry screen, GuiGraphics graphics, FormattedCharSequence title, int x, int y, int color) {
        PatchouliTitleFit.draw(screen, graphics, title, x, y, color);
    }
}
