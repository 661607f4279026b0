/*
 * At entry to addItem, addFluid and addForType of KubeJS's JEI information event, replaces the
 * Component array argument with what JeiInformationTranslations.translate returns, so each method
 * works on the translated lines.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import ru.evvoria.liminalindustries.translation.JeiInformationTranslations;

@Pseudo
@Mixin(targets = "dev.latvian.mods.kubejs.integration.forge.jei.InformationJEIEventJS",
        remap = false)
abstract class KubeJsJeiInformationMixin {
    @ModifyVariable(method = { "addItem", "addFluid", "addForType" },
            at = @At("HEAD"), argsOnly = true)
    private Component[] liminalIndustriesRu$translateInformation(Component[] lines) {
        return JeiInformationTranslations.translate(lines);
    }
}
