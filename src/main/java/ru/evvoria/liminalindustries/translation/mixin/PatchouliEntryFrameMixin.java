/*
 * At the start of each drawForegroundElements on a GuiBookEntry, passes that screen instance to
 * PatchouliTitleFit.beginFrame, before any of the method's own drawing.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.PatchouliTitleFit;

@Pseudo
@Mixin(targets = "vazkii.patchouli.client.book.gui.GuiBookEntry", remap = false)
abstract class PatchouliEntryFrameMixin {
    @Inject(method = "drawForegroundElements", at = @At("HEAD"), remap = false)
    private void liminalIndustriesRu$beginTitleFrame(
            GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, CallbackInfo callback) {
        PatchouliTitleFit.beginFrame(this);
    }
}
