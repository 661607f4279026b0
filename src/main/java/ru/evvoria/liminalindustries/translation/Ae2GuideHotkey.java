/*
 * Adds a client key mapping, default O and only in game, that shows the AE2 guide again, but only
 * when the translation profile supports both "guideme" and "ae2". register() creates the mapping
 * and hooks its listeners. Integration then keeps the last ae2:guide GuideScreen seen at init and
 * turns key presses into a flag. At the end of each client tick it shows that screen or a fresh
 * one. Its state is cleared on resource reload and whenever f_91073_ is null.
 */
package ru.evvoria.liminalindustries.translation;

import com.mojang.blaze3d.platform.InputConstants;

import guideme.Guide;
import guideme.Guides;
import guideme.PageAnchor;
import guideme.internal.screen.GlobalInMemoryHistory;
import guideme.internal.screen.GuideScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

/** Client integration with the AE2 documentation keybinding. */
public final class Ae2GuideHotkey {
    private static KeyMapping key;

    private Ae2GuideHotkey() {}

    static boolean enabled(TranslationProfile.Resolution profile) {
        return profile.supports("guideme") && profile.supports("ae2");
    }

    public static void register() {
        // Returning here leaves key null and adds no listeners, so the Integration handlers, which
        // read key without a check, are never reached in that case.
        if (!enabled(TranslationProfile.current())) return;

        key = new KeyMapping(
            "key.liminal_industries_ru.resume_ae2_guide",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_O,
            "key.categories.liminal_industries_ru"
        );

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener((RegisterKeyMappingsEvent event) -> event.register(key));
        // A resource reload drops the cached screen, so the next request opens a new screen
        // instead of showing one built before the reload.
        modBus.addListener((RegisterClientReloadListenersEvent event) -> event.registerReloadListener(
            (ResourceManagerReloadListener) ignored -> Integration.clear()
        ));
        MinecraftForge.EVENT_BUS.addListener(Integration::remember);
        MinecraftForge.EVENT_BUS.addListener(Integration::key);
        MinecraftForge.EVENT_BUS.addListener(Integration::tick);
    }

    private static final class Integration {
        private static final ResourceLocation GUIDE_ID = new ResourceLocation("ae2", "guide");
        private static GuideScreen lastScreen;
        private static boolean keyboardPressed;

        private static void remember(ScreenEvent.Init.Post event) {
            if (event.getScreen() instanceof GuideScreen screen
                    && screen.getGuide() instanceof Guide guide
                    && GUIDE_ID.equals(guide.getId())) {
                lastScreen = screen;
            }
        }

        private static void clear() {
            lastScreen = null;
            keyboardPressed = false;
        }

        private static void key(InputEvent.Key event) {
            if (event.getAction() != GLFW.GLFW_PRESS) return;
            InputConstants.Key pressed = InputConstants.m_84827_(event.getKey(), event.getScanCode());
            if (key.isActiveAndMatches(pressed)) keyboardPressed = true;
        }

        private static void tick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91073_ == null) clear();

            // The flag is read and reset, and the mapping's pending clicks are drained, before the
            // guards below. A request made while a guard fails is therefore dropped, not kept for
            // a later tick.
            boolean requested = keyboardPressed;
            keyboardPressed = false;
            while (key.m_90859_()) requested = true;
            if (!requested || minecraft.f_91073_ == null || minecraft.f_91074_ == null || minecraft.f_91080_ != null) return;

            Guide guide = Guides.getById(GUIDE_ID);
            if (guide == null) return;

            // The cached screen is reused only for the same Guide instance. Otherwise a new one
            // opens at the page GlobalInMemoryHistory reports as current, or at the guide's start
            // page when it has none.
            if (lastScreen == null || lastScreen.getGuide() != guide) {
                PageAnchor current = GlobalInMemoryHistory.get(guide).current()
                    .orElseGet(() -> PageAnchor.page(guide.getStartPage()));
                lastScreen = GuideScreen.openNew(guide, current);
            }
            lastScreen.setReturnToOnClose(null);
            minecraft.m_91152_(lastScreen);
        }
    }
}
