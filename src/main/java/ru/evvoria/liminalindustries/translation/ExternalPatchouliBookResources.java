package ru.evvoria.liminalindustries.translation;

import net.minecraft.resources.ResourceLocation;

/** Detects Russian-localized Patchouli book resources by their path. */
public final class ExternalPatchouliBookResources {
    private ExternalPatchouliBookResources() {}

    /**
     * Matches a ru_ru directory segment at any depth. A path that merely ends in ru_ru does not
     * match.
     */
    public static boolean isRussian(ResourceLocation resource) {
        return resource.m_135815_().contains("/ru_ru/");
    }
}
