/*
 * Adds item icons to PonderLib scene list entries. Each entry resolves its icon once when it is
 * constructed, then draws it after its own render. The label is moved right by the icon's width.
 * The icon lookup depends on PonderStoryBoardEntryMixin, which lets the constructor's entry
 * argument be read as a PonderStoryBoardComponent.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.PonderStoryBoardComponent;

/**
 * Draws the scene's item icon at the left of each PonderLib scene list entry
 * and shifts the entry label right to make room for it.
 */
@Pseudo
@Mixin(targets = "dev.flomik.ponderlib.foundation.ui.PonderIndexScreen$SceneList$SceneEntry", remap = false)
abstract class PonderIndexEntryMixin {
    /**
     * Each list entry has its own icon. It starts as ItemStack.f_41583_, the same value used when
     * the registry lookup finds nothing.
     */
    @Unique
    private ItemStack liminalIndustriesRu$icon = ItemStack.f_41583_;

    /**
     * Runs at RETURN, so the entry is fully built before the icon is resolved.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void liminalIndustriesRu$resolveIcon(@Coerce Object list, @Coerce Object entry, CallbackInfo ci) {
        // The cast throws if the second constructor argument does not implement
        // PonderStoryBoardComponent.
        ResourceLocation component = ((PonderStoryBoardComponent) entry).getComponent();
        // The registry lookup returns an Optional. A found value is wrapped in a new ItemStack,
        // and an id with no registry entry falls back to f_41583_.
        liminalIndustriesRu$icon = BuiltInRegistries.f_257033_.m_6612_(component)
            .map(ItemStack::new)
            .orElse(ItemStack.f_41583_);
    }

    /**
     * Both the readable and the runtime method name are listed so the injection finds the render
     * method under either. TAIL draws the icon after the entry's own content, on top of it.
     */
    @Inject(method = {
        "render(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V",
        "m_6311_(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V"
    }, at = @At("TAIL"))
    private void liminalIndustriesRu$drawIcon(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick, CallbackInfo ci) {
        // The icon is centred vertically for its 16-pixel size. With top 100 and height 24 it is
        // drawn at y 104, spanning x from left+4 to left+20.
        graphics.m_280480_(liminalIndustriesRu$icon, left + 4, top + (height - 16) / 2);
    }

    /**
     * Index 2 is the x argument, the first int after Font and Component. require = 0 lets the
     * mixin apply even when this drawString call is absent.
     */
    @ModifyArg(method = {
        "render(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V",
        "m_6311_(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V"
    }, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;drawString(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;III)I"), index = 2, require = 0)
    private int liminalIndustriesRu$shiftMappedLabel(int x) {
        // Shifts the label 20 pixels, which is where the icon drawn at left+4 ends.
        return x + 20;
    }

    /**
     * Matches the same label draw under its runtime method name m_280430_, so one of the two
     * shifts applies in each environment. Because both use require = 0, neither is allowed to
     * fail.
     */
    @ModifyArg(method = {
        "render(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V",
        "m_6311_(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V"
    }, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;m_280430_(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;III)I"), index = 2, require = 0)
    private int liminalIndustriesRu$shiftRuntimeLabel(int x) {
        // Keep this offset equal to the one in liminalIndustriesRu$shiftMappedLabel.
        return x + 20;
    }
}
