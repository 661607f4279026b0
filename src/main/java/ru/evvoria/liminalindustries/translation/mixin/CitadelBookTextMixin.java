/*
 * After GuiBasicBook reads page text, lays out the Russian root page again. Its lines and skip
 * areas are read by reflection into CitadelTextReflow records, reflowed with the client font's
 * m_92895_ widths and 160, and written back as new LineData objects. maxPagesFromPrinting is
 * raised to the last page the reflowed lines reach.
 */
package ru.evvoria.liminalindustries.translation.mixin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.evvoria.liminalindustries.translation.CitadelTextReflow;

@Pseudo
@Mixin(targets = "com.github.alexthe666.citadel.client.gui.GuiBasicBook", remap = false)
abstract class CitadelBookTextMixin {
    @Shadow @Final private List<Object> lines;
    @Shadow @Final private List<Object> yIndexesToSkip;
    @Shadow private int maxPagesFromPrinting;

    @Inject(method = "readInPageText", at = @At("TAIL"), remap = false)
    private void liminalIndustriesRu$fitCitadelRoot(ResourceLocation resource, CallbackInfo callback) {
        // Matched by the exact resource string, so every other page and locale returns untouched.
        if (!resource.toString().equals("citadel:book/citadel_book/ru_ru/root.txt")) {
            return;
        }
        try {
            List<CitadelTextReflow.Line> source = new ArrayList<>();
            // Getters are looked up by name on each runtime object; getText is cast to String and
            // the numeric getters are unboxed from Integer.
            for (Object line : lines) {
                source.add(new CitadelTextReflow.Line(
                        number(line, "getxIndex"),
                        number(line, "getyIndex"),
                        (String) method(line, "getText").invoke(line),
                        number(line, "getPage")));
            }
            List<CitadelTextReflow.Obstacle> obstacles = new ArrayList<>();
            for (Object blank : yIndexesToSkip) {
                obstacles.add(new CitadelTextReflow.Obstacle(
                        number(blank, "getX"),
                        number(blank, "getY"),
                        number(blank, "getWidth"),
                        number(blank, "getHeight"),
                        number(blank, "getPage")));
            }
            List<CitadelTextReflow.Line> fitted = CitadelTextReflow.reflow(
                    source,
                    obstacles,
                    Minecraft.m_91087_().f_91062_::m_92895_,
                    160);
            // The LineData constructor is resolved before lines is cleared, so a missing class or
            // constructor throws while the original lines are still in place.
            Constructor<?> constructor = Class.forName("com.github.alexthe666.citadel.client.gui.data.LineData")
                    .getConstructor(int.class, int.class, String.class, int.class);
            lines.clear();
            for (CitadelTextReflow.Line line : fitted) {
                lines.add(constructor.newInstance(line.x(), line.y(), line.text(), line.page()));
                // Only ever raises the count: an existing value of 2 with reflowed pages up to 3
                // becomes 3.
                maxPagesFromPrinting = Math.max(maxPagesFromPrinting, line.page());
            }
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not reflow Citadel root text", exception);
        }
    }

    private static Method method(Object value, String name) throws ReflectiveOperationException {
        // getMethod finds only public methods, inherited ones included.
        return value.getClass().getMethod(name);
    }

    private static int number(Object value, String name) throws ReflectiveOperationException {
        return (Integer) method(value, name).invoke(value);
    }
}
