/*
 * Before each m_7856_ of a GuiBasicBook, sets the window's GUI scale to what this book's own
 * CitadelGuiScale fits from the requested scale and the window size. It then copies the scaled
 * width and height into the screen's f_96543_ and f_96544_.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.CitadelGuiScale;

@Mixin(targets = "com.github.alexthe666.citadel.client.gui.GuiBasicBook")
public abstract class CitadelR8RenderScaleMixin {
    @Unique
    private CitadelGuiScale liminalIndustriesRu$initScale;

    @Inject(method = "m_7856_", at = @At("HEAD"), remap = false)
    private void liminalIndustriesRu$fitBeforeInit(CallbackInfo callback) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Created and entered once per book instance and never exited here, so every later m_7856_
        // fits with the same entered state.
        if (liminalIndustriesRu$initScale == null) {
            liminalIndustriesRu$initScale = new CitadelGuiScale();
            liminalIndustriesRu$initScale.enter();
        }
        Window window = minecraft.m_91268_();
        int requested = window.m_85385_(minecraft.f_91066_.m_231928_().m_231551_(),
                minecraft.m_91390_());
        int safe = liminalIndustriesRu$initScale.fit(requested, window.m_85441_(), window.m_85442_());
        // Set only when it differs, so a scale that is already fitted is left as it is.
        if (window.m_85449_() != safe) {
            window.m_85378_(safe);
        }

        // The screen's size must follow the fitted scale before it lays itself out.
        Screen book = (Screen) (Object) this;
        book.f_96543_ = window.m_85445_();
        book.f_96544_ = window.m_85446_();
    }

}
