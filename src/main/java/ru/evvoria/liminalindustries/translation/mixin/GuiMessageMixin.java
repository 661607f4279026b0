/*
 * Hands the Component given to Gui's title, subtitle and overlay-message setters to
 * KubeJsMessageTranslations.translate at method entry, and the setter continues with the returned
 * Component. Each setter is listed under both of the names shown; with remap off, these strings
 * are matched exactly as written.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import net.minecraft.client.gui.Gui;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import ru.evvoria.liminalindustries.translation.KubeJsMessageTranslations;

@Mixin(Gui.class)
abstract class GuiMessageMixin {
    @ModifyVariable(method = {
        "setTitle(Lnet/minecraft/network/chat/Component;)V",
        "m_168714_(Lnet/minecraft/network/chat/Component;)V",
        "setSubtitle(Lnet/minecraft/network/chat/Component;)V",
        "m_168711_(Lnet/minecraft/network/chat/Component;)V",
        "setOverlayMessage(Lnet/minecraft/network/chat/Component;Z)V",
        "m_93063_(Lnet/minecraft/network/chat/Component;Z)V"
    }, at = @At("HEAD"), argsOnly = true, remap = false)
    private Component liminalIndustriesRu$translateMessage(Component message) {
        return KubeJsMessageTranslations.translate(message);
    }
}
