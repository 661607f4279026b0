/*
 * Re-lays out Tinkers' Construct tool and modifier pages after build. It finds the description,
 * heading and property elements, places the heading and properties from the description's rendered
 * bottom, and checks whether the properties end below 160. Each further step runs only if the
 * previous one still overflows. First a compact layout is tried. Then, on the war pick page only,
 * the property list is split into a second element. Otherwise the property text is shrunk in 5
 * percent steps. Each check re-measures the elements with the book font.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import java.util.ArrayList;
import java.util.Arrays;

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
import slimeknights.mantle.client.book.data.element.TextData;
import slimeknights.mantle.client.screen.book.element.BookElement;
import slimeknights.mantle.client.screen.book.element.TextElement;

/**
 * Places the heading and property list below the rendered description. If the
 * properties still run past the page bottom, compacts the layout, then splits
 * the war pick list into a second column, or else shrinks the property text.
 */
@Pseudo
@Mixin(targets = {
    "slimeknights.tconstruct.library.client.book.content.ContentTool",
    "slimeknights.tconstruct.library.client.book.content.ContentModifier"
}, remap = false)
abstract class TConstructPageReflow {
    @Inject(method = "build", at = @At("TAIL"), remap = false)
    private void liminalIndustriesRu$fitDetails(BookData book, ArrayList<BookElement> elements, boolean rightSide, CallbackInfo ci) {
        // parts picks the three elements out of the built list.
        TConstructPageFit.Parts parts = TConstructPageFit.parts(elements);
        TextElement description = parts.description();
        TextElement heading = parts.heading();
        TextElement properties = parts.properties();
        // A page missing any of the three parts is left exactly as build made it.
        if (description == null || heading == null || properties == null) return;
        Font font = TConstructPageFit.font(book, Minecraft.m_91087_().f_91062_);
        // The description bottom is measured once and reused by both the normal and the compact
        // placement.
        int descriptionBottom = TConstructPageFit.renderedBottom(description, font);
        TConstructPageFit.Positions normal = TConstructPageFit.positions(descriptionBottom, heading.y, properties.y);
        heading.y = normal.headingY();
        properties.y = normal.propertyY();
        // A result of 0 means the properties fit above 160. Otherwise the amount is passed on to
        // compactPositions.
        int overflow = TConstructPageFit.propertyOverflow(TConstructPageFit.renderedBottom(properties, font), 160);
        if (overflow == 0) return;
        // compactPositions receives the heading y just set by the normal placement, not the one
        // build produced.
        TConstructPageFit.Positions compact = TConstructPageFit.compactPositions(descriptionBottom, heading.y, overflow);
        heading.y = compact.headingY();
        properties.y = compact.propertyY();
        if (TConstructPageFit.propertyOverflow(TConstructPageFit.renderedBottom(properties, font), 160) == 0) return;
        if (TConstructPageFit.isWarPickPage(((PageContent) (Object) this).parent.name)) {
            // A negative index means no suitable break was found, so the code falls through to
            // shrinking.
            int split = TConstructPageFit.fifthLineBreak(properties.text);
            if (split >= 0) {
                // The TextData at split is left out of both halves. With 12 runs and a split of 5,
                // the first column keeps runs 0 to 4 and the second column gets runs 6 to 11.
                TextData[] tail = Arrays.copyOfRange(properties.text, split + 1, properties.text.length);
                properties.text = Arrays.copyOfRange(properties.text, 0, split);
                // The new column is placed at x 105, 20 below the property list's top, and is 70
                // wide and 30 high.
                elements.add(new TextElement(105, properties.y + 20, 70, 30, tail));
                return;
            }
        }
        // Original scales are saved so that each step multiplies them directly instead of
        // compounding the previous step.
        float[] originalScales = new float[properties.text.length];
        for (int i = 0; i < originalScales.length; i++) originalScales[i] = properties.text[i].scale;
        // There are seven tries, from 95 down to 65 percent. If none fits, the text stays at 65
        // percent.
        for (int percent = 95; percent >= 65; percent -= 5) {
            for (int i = 0; i < originalScales.length; i++) properties.text[i].scale = originalScales[i] * percent / 100F;
            // The first scale that ends at or above 160 is kept.
            if (TConstructPageFit.propertyOverflow(TConstructPageFit.renderedBottom(properties, font), 160) == 0) return;
        }
    }
}
