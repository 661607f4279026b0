package ru.evvoria.liminalindustries.translation;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Keeps the hooks of a mod off while the profile does not support its version: Patchouli's for
 * "patchouli", the KubeJS JEI information hook for both "kubejs" and "jei".
 */
public final class TranslationMixinPlugin implements IMixinConfigPlugin {
	@Override
	public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
		TranslationProfile.Resolution profile = TranslationProfile.current();
		if (mixinClassName.endsWith(".KubeJsJeiInformationMixin")) //$NON-NLS-1$
			return profile.supports("kubejs") && profile.supports("jei"); //$NON-NLS-1$ //$NON-NLS-2$
		if (targetClassName.startsWith("vazkii.patchouli.")) //$NON-NLS-1$
			return profile.supports("patchouli"); //$NON-NLS-1$
		return true;
	}

	@Override
	public void onLoad(String mixinPackage) {
	}

	@Override
	public String getRefMapperConfig() {
		return null;
	}

	@Override
	public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
	}

	@Override
	public List<String> getMixins() {
		return null;
	}

	@Override
	public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
	}

	@Override
	public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
	}
}
