/*
 * Replaces the drawCenteredStringScaled call in ManualScreen's m_88315_ with drawing that scales
 * the title by PatchouliTitleFit.scale of its width. The title is centred on (x, y), and its
 * colour and shadow are kept.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Redirect;

import ru.evvoria.liminalindustries.translation.PatchouliTitleFit;

@Pseudo
@Mixin(targets = "blusunrize.lib.manual.gui.ManualScreen", remap = false)
abstract class ImmersiveManualTitleFitMixin {
    @Redirect(
            method = "m_88315_",
            at = @At(
                    value = "INVOKE",
                    target = "Lblusunrize/lib/manual/gui/ManualScreen;drawCenteredStringScaled(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)V"
            ),
            remap = false)
    private void liminalIndustriesRu$fitEntryTitle(
            @Coerce Object screen,
            GuiGraphics graphics,
            Font font,
            String title,
            int x,
            int y,
            int color,
            boolean shadow) {
        double scale = PatchouliTitleFit.scale(font.m_92895_(title));
        graphics.m_280168_().m_85836_();
        // Translating to (x, y) before scaling makes that point fixed, and drawing back by half
        // the width and half of f_92710_ centres the text on it. For example, width 90 with
        // f_92710_ 9 draws at (-45, -5), since floor(-4.5) is -5.
        graphics.m_280168_().m_252880_(x, y, 0);
        graphics.m_280168_().m_85841_((float) scale, (float) scale, 1);
        graphics.m_280056_(font, title,
                (int) Math.floor(-font.m_92895_(title) / 2.0),
                (int) Math.floor(-font.f_92710_ / 2.0),
                color, shadow);
        // Pops the pose pushed above so the scale does not carry into later drawing.
        graphics.m_280168_().m_85849_();
    }
}
