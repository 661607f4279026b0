/*
 * Sets EidolonTitleFit's context to "ritual" for the length of each TitledRitualPage render, begun
 * at HEAD and ended on every normal return. Text that EidolonPageTitleFitMixin scales in that span
 * is therefore centred rather than left-anchored. An exception inside render skips end().
 */
package ru.evvoria.liminalindustries.translation.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.EidolonTitleFit;

@Pseudo
@Mixin(targets = "elucent.eidolon.codex.TitledRitualPage", remap = false)
abstract class EidolonRitualTitleContextMixin {
    @Inject(method = "render", at = @At("HEAD"), remap = false)
    private void liminalIndustriesRu$beginRitual(CallbackInfo callback) {
        EidolonTitleFit.begin("ritual");
    }

    @Inject(method = "render", at = @At("RETURN"), remap = false)
    private void liminalIndustriesRu$endRitual(CallbackInfo callback) {
        EidolonTitleFit.end();
    }
}
