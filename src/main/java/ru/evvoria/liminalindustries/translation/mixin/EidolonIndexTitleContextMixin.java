/*
 * Marks each IndexPage render with the "index" context in EidolonTitleFit, opened at HEAD and
 * closed at every return. Text that EidolonPageTitleFitMixin scales during that span therefore
 * stays anchored on its left edge. A render that throws never reaches end().
 */
package ru.evvoria.liminalindustries.translation.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.EidolonTitleFit;

@Pseudo
@Mixin(targets = "elucent.eidolon.codex.IndexPage", remap = false)
abstract class EidolonIndexTitleContextMixin {
    @Inject(method = "render", at = @At("HEAD"), remap = false)
    private void liminalIndustriesRu$beginIndex(CallbackInfo callback) {
        EidolonTitleFit.begin("index");
    }

    @Inject(method = "render", at = @At("RETURN"), remap = false)
    private void liminalIndustriesRu$endIndex(CallbackInfo callback) {
        EidolonTitleFit.end();
    }
}
