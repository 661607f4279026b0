/*
 * Fits the window's GUI scale while a Citadel GuiBasicBook, or a subclass, is the screen set
 * through m_91152_. It restores the requested scale when a non-book screen follows or when
 * m_91395_ runs. The HEAD hook switches one lazily created CitadelGuiScale in or out and sets the
 * scale. The TAIL hook reapplies the fit once the book is the current screen. The redirect passes
 * every scale set inside m_5741_ through CitadelGuiScale.fitOrOriginal.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.CitadelGuiScale;

@Mixin(Minecraft.class)
public abstract class CitadelBookScaleMixin {
    /**
     * Null until the first m_91152_ call that finds a window. After that, its active() state tells
     * the hooks whether a book fit is in force.
     */
    @Unique
    private CitadelGuiScale liminalIndustriesRu$bookScale;

    @Inject(method = "m_91152_", at = @At("HEAD"), remap = false)
    private void liminalIndustriesRu$fitCitadelBook(Screen next, CallbackInfo callback) {
        Minecraft minecraft = (Minecraft) (Object) this;
        if (minecraft.m_91268_() == null) {
            return;
        }
        if (liminalIndustriesRu$bookScale == null) {
            liminalIndustriesRu$bookScale = new CitadelGuiScale();
        }

        // Any Citadel book, the same screens whose init CitadelR8RenderScaleMixin fits, matched by
        // class name, so no Citadel class is loaded here.
        boolean citadel = liminalIndustriesRu$isCitadelBook(next);
        // Only the step from a non-book screen into a book enters, so a book opened over another
        // book keeps the state as it is. enter() comes before m_5741_ so that the scale call
        // redirected inside m_5741_ already sees the entered state.
        if (citadel && !liminalIndustriesRu$bookScale.active()) {
            liminalIndustriesRu$bookScale.enter();
            minecraft.m_5741_();
            int requested = minecraft.m_91268_().m_85385_(minecraft.f_91066_.m_231928_().m_231551_(),
                    minecraft.m_91390_());
            int fitted = liminalIndustriesRu$bookScale.fit(requested, minecraft.m_91268_().m_85441_(),
                    minecraft.m_91268_().m_85442_());
            minecraft.m_91268_().m_85378_(fitted);
        } else if (!citadel && liminalIndustriesRu$bookScale.active()) {
            liminalIndustriesRu$bookScale.exit();
            minecraft.m_5741_();
            liminalIndustriesRu$setUnfittedScale(minecraft);
        }
    }

    /**
     * m_5741_ also resizes the book that is still the screen, and the book's own init fit
     * (CitadelR8RenderScaleMixin) sets the fitted scale again, so the unfitted one is set after it.
     */
    @Unique
    private static void liminalIndustriesRu$setUnfittedScale(Minecraft minecraft) {
        minecraft.m_91268_().m_85378_(minecraft.m_91268_().m_85385_(minecraft.f_91066_.m_231928_().m_231551_(), minecraft.m_91390_()));
    }

    @Unique
    private static boolean liminalIndustriesRu$isCitadelBook(Screen screen) {
        // Walks every superclass too, so subclasses of GuiBasicBook match; a null screen yields
        // false.
        for (Class<?> type = screen == null ? null : screen.getClass(); type != null; type = type.getSuperclass()) {
            if (type.getName().equals("com.github.alexthe666.citadel.client.gui.GuiBasicBook")) {
                return true;
            }
        }
        return false;
    }

    @Inject(method = "m_91152_", at = @At("TAIL"), remap = false)
    private void liminalIndustriesRu$finishCitadelBookFit(Screen next, CallbackInfo callback) {
        Minecraft minecraft = (Minecraft) (Object) this;
        // Acts only if f_91080_ now holds next and it is a book, so a null next, or a screen
        // swapped out during the call, is skipped.
        if (next == null || minecraft.f_91080_ != next || !liminalIndustriesRu$isCitadelBook(next)) {
            return;
        }
        Window window = minecraft.m_91268_();
        int requested = window.m_85385_(minecraft.f_91066_.m_231928_().m_231551_(), minecraft.m_91390_());
        int fitted = liminalIndustriesRu$bookScale.fit(requested, window.m_85441_(), window.m_85442_());
        // Sets the scale and re-runs m_6574_ with the scaled width and height only when the scale
        // differs, so a book that is already fitted is not laid out again.
        if (window.m_85449_() != fitted) {
            window.m_85378_(fitted);
            next.m_6574_(minecraft, window.m_85445_(), window.m_85446_());
        }
    }

    // Keeps the fitted scale when the game recomputes the GUI scale while the book is open.
    @Redirect(method = "m_5741_", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/platform/Window;m_85378_(D)V", remap = false), remap = false )
    private void liminalIndustriesRu$fitNativeScale(Window window, double requested) {
        // The requested double is truncated to int before fitOrOriginal, and its result replaces
        // the original value.
        int fitted = CitadelGuiScale.fitOrOriginal(liminalIndustriesRu$bookScale, (int) requested,
                window.m_85441_(), window.m_85442_());
        window.m_85378_(fitted);
    }

    @Inject(method = "m_91395_", at = @At("HEAD"), remap = false)
    private void liminalIndustriesRu$restoreCitadelOnStop(CallbackInfo callback) {
        // Uses the same exit order as the screen hook, and does so only while a book fit is
        // active.
        if (liminalIndustriesRu$bookScale != null && liminalIndustriesRu$bookScale.active()) {
            liminalIndustriesRu$bookScale.exit();
            ((Minecraft) (Object) this).m_5741_();
            liminalIndustriesRu$setUnfittedScale((Minecraft) (Object) this);
        }
    }
}
