/*
 * After ContentImageText.build, keeps the last ImageElement and the last TextElement in the list.
 * It takes TConstructPageFit.propertyOverflow of the text's rendered bottom against 160. It then
 * resizes the image with TConstructPageFit.imageFit, moving the text up by the height removed and
 * shifting the image by the returned x offset.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.TConstructPageFit;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.screen.book.element.BookElement;
import slimeknights.mantle.client.screen.book.element.ImageElement;
import slimeknights.mantle.client.screen.book.element.TextElement;

@Pseudo
@Mixin(targets = "slimeknights.mantle.client.book.data.content.ContentImageText",
        remap = false)
abstract class MantleImageTextFitMixin {
    @Inject(method = "build", at = @At("TAIL"), remap = false)
    private void liminalIndustriesRu$fitImageText(
            BookData book,
            ArrayList<BookElement> elements,
            boolean rightSide,
            CallbackInfo ci) {
        ImageElement image = null;
        TextElement text = null;
        for (BookElement element : elements) {
            if (element instanceof ImageElement imageElement) {
                image = imageElement;
            }
            if (element instanceof TextElement textElement) {
                text = textElement;
            }
        }
        // Pages that lack either element, and images 32 high or less, are left as built.
        if (image == null || text == null || image.height <= 32) {
            return;
        }

        // Shrinks the image so the text below it fits on the page.
        int overflow = TConstructPageFit.propertyOverflow(
                TConstructPageFit.renderedBottom(text, TConstructPageFit.font(book, Minecraft.m_91087_().f_91062_)), 160);
        // A zero result leaves every element as it was built.
        if (overflow == 0) {
            return;
        }
        TConstructPageFit.ImageFit fit = TConstructPageFit.imageFit(image.width, image.height, overflow);
        // Reads the old height, so it must run before image.height is overwritten; an image 100
        // high fitted to 80 moves the text up by 20.
        text.y -= image.height - fit.height();
        image.x += fit.xOffset();
        image.width = fit.width();
        image.height = fit.height();
    }
}
