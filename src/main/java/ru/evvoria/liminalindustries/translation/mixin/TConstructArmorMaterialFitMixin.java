/*
 * Fits a note on the Tinkers' Construct armor material page after the page is built. The note is
 * the page's 155-wide text element, and it is found, measured and adjusted only when
 * TConstructPageFit identifies the page as the gold armor page.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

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
 * On the gold armor page, shrinks the single-paragraph note in steps down to
 * 80% of its scale and raises it so that it ends above the page bottom.
 */
@Pseudo
@Mixin(targets = "slimeknights.tconstruct.library.client.book.content.ArmorMaterialContent", remap = false)
abstract class TConstructArmorMaterialFitMixin {
    /**
     * TAIL runs after build has filled elements, so the note already exists and can be measured.
     */
    @Inject(method = "build", at = @At("TAIL"), remap = false)
    private void liminalIndustriesRu$fitArmorNote(BookData book, ArrayList<BookElement> elements, boolean rightSide, CallbackInfo ci) {
        if (!TConstructPageFit.isGoldArmorPage(((PageContent) (Object) this).parent.name)) return;
        TextElement note = null;
        for (BookElement element : elements) {
            // The loop does not stop early, so when several elements are 155 wide the last one
            // becomes the note.
            if (element instanceof TextElement text && text.width == 155) note = text;
        }
        // Notes with more than one TextData run are left alone, because only text[0] is rescaled.
        if (note == null || note.text.length != 1) return;
        Font font = TConstructPageFit.font(book, Minecraft.m_91087_().f_91062_);
        // Each step scales the saved original, so the steps do not compound: 100, 95, 90, 85 and
        // 80 percent give 1.0, 0.95 down to 0.8 of that value.
        float originalScale = note.text[0].scale;
        for (int percent = 100; percent >= 80; percent -= 5) {
            note.text[0].scale = originalScale * percent / 100F;
            int bottom = TConstructPageFit.renderedBottom(note, font);
            // The first scale at which the bottom, less the lift that noteLift computes for it,
            // ends at or above 160 is kept, and that same lift is applied.
            if (bottom - TConstructPageFit.noteLift(bottom, 160) <= 160) {
                note.y -= TConstructPageFit.noteLift(bottom, 160);
                return;
            }
        }
        // When no step fits, the loop has left the scale at 80 percent. The lift measured at that
        // scale is applied anyway.
        note.y -= TConstructPageFit.noteLift(TConstructPageFit.renderedBottom(note, font), 160);
    }
}
