/*
 * Repositions notes on Tinkers' Construct material pages after the page is built. It runs only on
 * pages that TConstructPageFit.isCrystalboundMaterialPage accepts for the parent's name, and it
 * moves each matching note element vertically.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import java.util.ArrayList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.TConstructPageFit;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.content.PageContent;
import slimeknights.mantle.client.screen.book.element.BookElement;
import slimeknights.mantle.client.screen.book.element.TextElement;

/**
 * On crystalbound material pages, moves the already-built single-paragraph
 * note down so that it does not overlap the text above it.
 */
@Pseudo
@Mixin(targets = "slimeknights.tconstruct.library.client.book.content.AbstractMaterialContent", remap = false)
abstract class TConstructMaterialNoteFitMixin {
    /**
     * TAIL runs after build, so the note elements already hold their built positions.
     */
    @Inject(method = "build", at = @At("TAIL"), remap = false)
    private void liminalIndustriesRu$separateCrystalboundNote(BookData book, ArrayList<BookElement> elements, boolean rightSide, CallbackInfo ci) {
        if (!TConstructPageFit.isCrystalboundMaterialPage(((PageContent) (Object) this).parent.name)) return;
        for (BookElement element : elements) {
            // Every 155-wide element with exactly one TextData run is shifted, not only the first.
            // A second match would move by its own amount.
            if (element instanceof TextElement text && text.width == 155 && text.text.length == 1) {
                // The shift is computed from the element's current y and then added. A positive
                // result moves the note down, and a result of zero leaves it in place.
                text.y += TConstructPageFit.crystalboundNoteShift(text.y);
            }
        }
    }
}
