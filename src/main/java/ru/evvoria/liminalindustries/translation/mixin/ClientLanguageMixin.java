package ru.evvoria.liminalindustries.translation.mixin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.evvoria.liminalindustries.translation.TranslationLanguageOverrides;

@Mixin(ClientLanguage.class)
abstract class ClientLanguageMixin {
    /**
     * The manager and language list of the load in progress on this thread, kept from HEAD for the
     * handler below, which sees only the constructor's arguments.
     */
    @Unique
    private static final ThreadLocal<Object[]> liminalIndustriesRu$loading = new ThreadLocal<>();

    @Inject(method = "m_264420_", at = @At("HEAD"), remap = false)
    private static void liminalIndustriesRu$rememberLoad(ResourceManager manager, List<String> languages, boolean defaultRightToLeft,
            CallbackInfoReturnable<ClientLanguage> callback) {
        liminalIndustriesRu$loading.set(new Object[] { manager, languages });
    }

    /**
     * Hands the values loaded from the lang files to TranslationLanguageOverrides before they
     * become the language. The game passes an immutable map, so a changed copy takes its place.
     */
    @SuppressWarnings("unchecked")
    @ModifyArg(method = "m_264420_", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/resources/language/ClientLanguage;<init>(Ljava/util/Map;Z)V"), index = 0, remap = false)
    private static Map<String, String> liminalIndustriesRu$applyRussianPriority(Map<String, String> values) {
        Object[] loading = liminalIndustriesRu$loading.get();
        liminalIndustriesRu$loading.remove();
        Map<String, String> result = new HashMap<>(values);
        TranslationLanguageOverrides.apply((ResourceManager) loading[0], (List<String>) loading[1], result);
        return result;
    }
}
