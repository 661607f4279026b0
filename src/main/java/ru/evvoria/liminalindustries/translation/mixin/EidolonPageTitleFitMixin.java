/*
 * Rescales text drawn by Eidolon's static Page.drawText whenever EidolonTitleFit.scale, given the
 * current context, the text and its font width, is not exactly 1.0. The HEAD hook pushes the pose
 * and applies the scale about an anchor point. The RETURN hook computes the same value again and
 * pops only in that case, so push and pop stay paired while those inputs hold steady during the
 * call.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.EidolonTitleFit;

@Pseudo
@Mixin(targets = "elucent.eidolon.codex.Page", remap = false)
abstract class EidolonPageTitleFitMixin {
    @Inject(method = "drawText", at = @At("HEAD"), remap = false)
    private static void liminalIndustriesRu$scaleTitle(
            GuiGraphics graphics,
            String text,
            int x,
            int y,
            CallbackInfo callback) {
        int width = Minecraft.m_91087_().f_91062_.m_92895_(text);
        double scale = EidolonTitleFit.scale(EidolonTitleFit.context(), text, width);
        if (scale == 1.0) {
            return;
        }

        // Index titles are left-aligned, the others are centred.
        double anchor = "index".equals(EidolonTitleFit.context()) ? x : x + width / 2.0;
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        // Translates to the anchor, scales x and y, then translates back, so the anchor point
        // stays fixed while the text scales around it.
        pose.m_85837_(anchor, y, 0.0);
        pose.m_85841_((float) scale, (float) scale, 1.0f);
        pose.m_85837_(-anchor, -y, 0.0);
    }

    @Inject(method = "drawText", at = @At("RETURN"), remap = false)
    private static void liminalIndustriesRu$restorePose(
            GuiGraphics graphics,
            String text,
            int x,
            int y,
            CallbackInfo callback) {
        if (EidolonTitleFit.scale(EidolonTitleFit.context(), text,
                Minecraft.m_91087_().f_91062_.m_92895_(text)) != 1.0) {
            graphics.m_280168_().m_85849_();
        }
    }
}
