/*
 * Checks that the layout hooks for several mod book screens fit Russian text: long titles are
 * drawn at a reduced scale, some body text is moved, Citadel books change the GUI scale while
 * open, and Tinkers' pages are reflowed. Each test builds a screen or page, renders it into a
 * GuiGraphics whose drawn list records each text draw with its position and scale, and then
 * compares those records by index. All tests share the MINECRAFT instance, and each test that sets
 * a screen through m_91152_ passes null to it again before it ends.
 */
package ru.evvoria.liminalindustries.translation;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import blusunrize.lib.manual.ManualEntry;
import blusunrize.lib.manual.gui.ManualScreen;
import com.github.alexthe666.citadel.client.gui.GuiBasicBook;
import com.github.alexthe666.citadel.client.gui.GuiCitadelBook;
import com.github.alexthe666.citadel.client.gui.data.LineData;
import com.github.alexthe666.citadel.client.gui.data.Whitespace;
import dev.flomik.ponderlib.api.registration.StoryBoardEntry;
import dev.flomik.ponderlib.foundation.ui.PonderIndexScreen;
import elucent.eidolon.codex.IndexPage;
import elucent.eidolon.codex.Page;
import elucent.eidolon.codex.TitlePage;
import elucent.eidolon.codex.TitledRitualPage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.book.data.content.ContentImageText;
import slimeknights.mantle.client.book.data.content.PageContent;
import slimeknights.mantle.client.book.data.element.TextData;
import slimeknights.mantle.client.screen.book.element.BookElement;
import slimeknights.mantle.client.screen.book.element.ImageElement;
import slimeknights.mantle.client.screen.book.element.TextElement;
import slimeknights.tconstruct.library.client.book.content.AbstractMaterialContent;
import slimeknights.tconstruct.library.client.book.content.ArmorMaterialContent;
import slimeknights.tconstruct.library.client.book.content.ContentModifier;
import slimeknights.tconstruct.library.client.book.content.ContentTool;
import vazkii.patchouli.client.book.BookContentExternalLoader;
import vazkii.patchouli.client.book.BookPage;
import vazkii.patchouli.client.book.gui.GuiBookEntry;
import vazkii.patchouli.client.book.gui.GuiBookLanding;
import vazkii.patchouli.client.book.page.PageCrafting;
import vazkii.patchouli.client.book.page.PageSmithing;
import vazkii.patchouli.client.book.page.PageSpotlight;
import vazkii.patchouli.client.book.page.PageText;
import vazkii.patchouli.client.book.page.abstr.PageSimpleProcessingRecipe;
import vazkii.patchouli.common.book.Book;

class BookLayoutTest {
	/**
	 * One client instance shared by every test in the class, so a screen set on it is seen by
	 * whatever runs next.
	 */
	static final Minecraft MINECRAFT = Minecraft.m_91087_();

	/**
	 * Text must match exactly, while x, y and scale may differ by up to 0.001; the text is the
	 * failure message, so a mismatch names the draw it concerns.
	 */
	static void assertDrawn(Drawn drawn, String text, double x, double y, double scale) {
		assertEquals(text, drawn.text());
		assertEquals(x, drawn.x(), 1e-3, text);
		assertEquals(y, drawn.y(), 1e-3, text);
		assertEquals(scale, drawn.scale(), 1e-3, text);
	}

	@Test
	void patchouliTitlesFitThePageAndLandingTextIsRaised() {
		// All five page types get this wide title, and the text page also has a short page title,
		// which gives six draws in all.
		String wide = "Невероятно длинный заголовок";
		PageText text = new PageText();
		text.pageTitle = "Кратко";
		List<BookPage> pages = List.of(text, new PageSpotlight(), new PageCrafting(), new PageSmithing(), new PageSimpleProcessingRecipe());
		pages.forEach(page -> page.title = Component.m_237113_(wide));
		GuiBookEntry entry = new GuiBookEntry(Component.m_237113_("entry"), pages);
		MINECRAFT.m_91152_(entry);
		GuiGraphics graphics = new GuiGraphics();
		entry.drawForegroundElements(graphics, 0, 0, 0);
		// The wide title is measured as 168 wide and drawn at 116/168, about 0.69, while the short
		// title keeps scale 1.
		assertDrawn(graphics.drawn.get(0), wide, 0, 0, 116.0 / 168);
		assertDrawn(graphics.drawn.get(1), "Кратко", 40, 12, 1);
		// The fourth draw is a wide title drawn 10 higher, at y -10, with the same reduced scale.
		assertDrawn(graphics.drawn.get(3), wide, 0, -10, 116.0 / 168);
		assertEquals(6, graphics.drawn.size());
		// Rendering queued one scale for each of the five wide titles, so five reads return
		// 116/168.
		for (int draw = 0; draw < 5; draw++)
			assertEquals(116.0 / 168, PatchouliTitleFit.consumeScale(entry, wide, 168), 1e-9);
		// The sixth read finds nothing queued and yields NaN.
		assertTrue(Double.isNaN(PatchouliTitleFit.consumeScale(entry, wide, 168)));
		// A title 36 wide fits without shrinking and gets 1.0.
		assertEquals(1.0, PatchouliTitleFit.consumeScale(entry, "Кратко", 36));

		GuiBookLanding landing = new GuiBookLanding(Component.m_237113_("landing"));
		MINECRAFT.m_91152_(landing);
		// The landing text is expected at y 32.
		assertEquals(32, landing.text.y);
		MINECRAFT.m_91152_(null);
		// The external loader reads the file for the language named in its path: ru_ru gives the
		// Russian name and en_us the English one.
		Book book = new Book();
		assertEquals("Внешняя", BookContentExternalLoader.INSTANCE.loadJson(book, new ResourceLocation("patchouli", "external/ru_ru/x.json"))
				.json().getAsJsonObject().get("name").getAsString());
		assertEquals("External", BookContentExternalLoader.INSTANCE.loadJson(book, new ResourceLocation("patchouli", "external/en_us/x.json"))
				.json().getAsJsonObject().get("name").getAsString());
	}

	@Test
	void immersiveManualTitleIsScaledAndBodyLowered() {
		ManualScreen screen = new ManualScreen(new ManualEntry("Руководство по инженерии", List.of("Первая", "Вторая")));
		MINECRAFT.m_91152_(screen);
		GuiGraphics graphics = new GuiGraphics();
		screen.m_88315_(graphics, 0, 0, 0);
		MINECRAFT.m_91152_(null);
		// The title is 144 wide and is scaled to 116/144, about 0.806, staying centred: x is 94
		// minus half its width times the scale, 94 - 72 × 0.806 ≈ 36.0, and y is 10 - 5 × 0.806 ≈
		// 5.97.
		double scale = 116.0 / 144;
		assertDrawn(graphics.drawn.get(0), "Руководство по инженерии", 94 - 72 * scale, 10 - 5 * scale, scale);
		// The first body line is expected at (20, 34).
		assertDrawn(graphics.drawn.get(1), "Первая", 20, 34, 1);
	}

	@Test
	void eidolonLongTitlesAreScaledInTheirOwnContext() {
		// Draws are recorded in call order, so indices 0 to 4 match the five calls below.
		GuiGraphics graphics = new GuiGraphics();
		new TitlePage("Останки костяного паладина").render(graphics, 0, 0);
		new TitlePage("Жезл хладного пламени").render(graphics, 0, 0);
		new IndexPage("Жезл хладного пламени").render(graphics, 0, 0);
		new TitledRitualPage("Призыв скелета-иссушителя").render(graphics, 0, 0);
		Page.drawText(graphics, "Призыв скелета-иссушителя", 0, 0);
		// Long titles shrink by a ratio such as 136/156 ≈ 0.87 on a title page, 114/126 on an
		// index page and 136/150 on a ritual page. The short title fits and keeps scale 1, and
		// drawText called outside a page render is not scaled.
		assertDrawn(graphics.drawn.get(0), "Останки костяного паладина", 14, 15, 136.0 / 156);
		assertDrawn(graphics.drawn.get(1), "Жезл хладного пламени", 4, 15, 1);
		assertDrawn(graphics.drawn.get(2), "Жезл хладного пламени", 4, 8, 114.0 / 126);
		assertDrawn(graphics.drawn.get(3), "Призыв скелета-иссушителя", 11, 15, 136.0 / 150);
		assertDrawn(graphics.drawn.get(4), "Призыв скелета-иссушителя", 0, 0, 1);
	}

	@Test
	void citadelBookFitsTheGuiScaleAndReflowsTheRussianRootPage() {
		// The GUI scale starts at 4, opening the Citadel book lowers it to 3, and both another
		// screen and no screen bring back 4.
		assertEquals(4, MINECRAFT.m_91268_().m_85449_());
		GuiCitadelBook book = new GuiCitadelBook(List.of(new Whitespace(0, 0, 20, 100, 20)));
		MINECRAFT.m_91152_(book);
		assertEquals(3, MINECRAFT.m_91268_().m_85449_());
		// The reflowed root page puts its lines at y indices 0, 3 and 4.
		assertEquals(List.of(0, 3, 4), book.lines.stream().map(LineData::getyIndex).toList());
		MINECRAFT.m_91152_(new Screen(Component.m_237113_("other")) {
		});
		assertEquals(4, MINECRAFT.m_91268_().m_85449_());
		// A GuiBasicBook for the alexsmobs root page is also expected to drop the scale to 3.
		GuiBasicBook other = new GuiBasicBook(new ResourceLocation("alexsmobs", "book/animal_dictionary/root.txt"), List.of()) {
		};
		MINECRAFT.m_91152_(other);
		assertEquals(3, MINECRAFT.m_91268_().m_85449_());
		MINECRAFT.m_91152_(null);
		assertEquals(4, MINECRAFT.m_91268_().m_85449_());
		MINECRAFT.m_91152_(book);
		// After m_91395_, with the book still open, the scale is expected to stay at 4.
		MINECRAFT.m_91395_();
		assertEquals(4, MINECRAFT.m_91268_().m_85449_());
		MINECRAFT.m_91152_(null);
	}

	/**
	 * Gives the content a parent page with the given name, builds it against an empty BookData and
	 * returns the elements in the order build added them.
	 */
	static List<BookElement> build(PageContent content, String name) {
		content.parent = new PageData(name);
		ArrayList<BookElement> elements = new ArrayList<>();
		content.build(new BookData(), elements, false);
		return elements;
	}

	/**
	 * Joins count copies of "слово" with single spaces; for example, 20 gives a twenty-word
	 * description.
	 */
	static String words(int count) {
		return String.join(" ", java.util.Collections.nCopies(count, "слово"));
	}

	static TextData[] lines(int count) {
		return Stream.iterate(0, line -> line < count * 2 - 1, line -> line + 1).map(line -> new TextData(line % 2 == 0 ? "Свойство" : "\n"))
				.toArray(TextData[]::new);
	}

	@Test
	void tinkersPagesAreReflowedToFitTheBook() {
		// A 20-word description moves the seven properties so that elements 1 and 2 start at y 86
		// and 96. Eight modifier effects put element 2 at y 90.
		ContentTool tool = new ContentTool();
		tool.description = words(20);
		tool.properties = lines(7);
		List<BookElement> page = build(tool, "tconstruct:pickaxe");
		assertEquals(List.of(86, 96), List.of(page.get(1).y, page.get(2).y));
		ContentModifier modifier = new ContentModifier();
		modifier.description = words(20);
		modifier.effects = lines(8);
		assertEquals(90, build(modifier, "tconstruct:haste").get(2).y);

		// Nine properties are split: element 2 keeps 9 text entries, and element 3 holds 7 at
		// (105, 101).
		tool.properties = lines(9);
		page = build(tool, "tconstruct:war_pick");
		TextElement second = (TextElement) page.get(3);
		assertEquals(List.of(105, 101, 7, 9), List.of(second.x, second.y, second.text.length, ((TextElement) page.get(2)).text.length));

		ArmorMaterialContent armor = new ArmorMaterialContent();
		armor.stats = "Броня";
		armor.note = words(24);
		// A 24-word armour note is drawn at scale 0.8 and y 120.
		TextElement note = (TextElement) build(armor, "tconstruct:gold").get(1);
		assertEquals(0.8f, note.text[0].scale, 1e-6);
		assertEquals(120, note.y);

		AbstractMaterialContent material = new AbstractMaterialContent();
		material.stats = "Прочность";
		material.note = "Кристальная связь";
		// With a short note, the material page's two elements sit at y 16 and 120.
		assertEquals(List.of(16, 120), build(material, "tconstruct:amethyst_bronze").stream().map(element -> element.y).toList());

		ContentImageText imageText = new ContentImageText();
		imageText.imageWidth = 100;
		imageText.imageHeight = 100;
		imageText.text = words(40);
		page = build(imageText, "mantle:image");
		ImageElement image = (ImageElement) page.get(0);
		// A 100×100 image next to 40 words is shrunk to 68×68 at x 57, and element 1 starts at y
		// 88.
		assertEquals(List.of(57, 68, 68, 88), List.of(image.x, image.width, image.height, page.get(1).y));
	}

	@Test
	void ponderSceneEntriesShowTheirItemIcon() {
		ResourceLocation compass = new ResourceLocation("minecraft", "compass");
		// Registers an item under the same id the story board entry uses.
		Registry.register(BuiltInRegistries.f_257033_, compass, new Item());
		GuiGraphics graphics = new GuiGraphics();
		new PonderIndexScreen.SceneList().new SceneEntry(new StoryBoardEntry(compass)).render(graphics, 0, 10, 30, 200, 24, 0, 0, false, 0);
		// The label is drawn at (54, 17), and the item icon, recorded as the text "item
		// minecraft:compass", is drawn at (34, 14).
		assertDrawn(graphics.drawn.get(0), "minecraft:compass", 54, 17, 1);
		assertDrawn(graphics.drawn.get(1), "item minecraft:compass", 34, 14, 1);
	}
}
