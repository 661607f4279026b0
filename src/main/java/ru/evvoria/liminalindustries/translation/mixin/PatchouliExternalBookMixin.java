/*
 * Serves resources that ExternalPatchouliBookResources.isRussian accepts through
 * BookContentResourceDirectLoader when Patchouli's external loader is asked for them in loadJson.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.evvoria.liminalindustries.translation.ExternalPatchouliBookResources;

import vazkii.patchouli.client.book.BookContentLoader;
import vazkii.patchouli.client.book.BookContentResourceDirectLoader;
import vazkii.patchouli.common.book.Book;

@Pseudo
@Mixin(targets = "vazkii.patchouli.client.book.BookContentExternalLoader", remap = false)
abstract class PatchouliExternalBookMixin {
    @Inject(method = "loadJson", at = @At("HEAD"), cancellable = true)
    private void liminalIndustriesRu$loadLocalizedResource(
            Book book,
            ResourceLocation res,
            CallbackInfoReturnable<BookContentLoader.LoadResult> callback) {
        // Every other resource returns at once, and the external loader runs unchanged.
        if (!ExternalPatchouliBookResources.isRussian(res)) {
            return;
        }

        // Russian pages are read from resources; falls back to the external loader if absent.
        BookContentLoader.LoadResult translated =
                BookContentResourceDirectLoader.INSTANCE.loadJson(book, res);
        if (translated != null) {
            // Setting the return value on the cancellable callback skips the rest of loadJson and
            // returns the resource result.
            callback.setReturnValue(translated);
        }
    }
}
