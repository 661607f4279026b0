/*
 * Wraps each TitlePage render in EidolonTitleFit.begin("title") and end(), so drawText calls made
 * during it are scaled for the "title" context and centred on their middle. end() is reached only
 * on a normal return, not when render throws.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.EidolonTitleFit;

@Pseudo
@Mixin(targets = "elucent.eidolon.codex.TitlePage", remap = false)
abstract class EidolonTitlePageContextMixin {
    @Inject(method = "render", at = @At("HEAD"), remap = false)
    private void liminalIndustriesRu$beginTitle(CallbackInfo callback) {
        EidolonTitleFit.begin("title");
    }

    @Inject(method = "render", at = @At("RETURN"), remap = false)
    private void liminalIndustriesRu$endTitle(CallbackInfo callback) {
        EidolonTitleFit.end();
    }
}
