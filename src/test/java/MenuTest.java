/*
 * Drives the menu through Emulator with keys and touches, then checks the mode and selection
 * fields and the painted pixels. Each test begins with Emulator.start, so the main menu is fresh,
 * has no Continue and has no loop thread running; the test calls tick itself. A screen is checked
 * by the colour of one pixel, so each assertShows only tells which image covers that point. Tests
 * that exit leave the MIDlet ended, and the next start launches it again.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The menu and its screens, and MenuView.drawString.
 */
public class MenuTest {

	/**
	 * Holds the key down across one tick, so a view that acts on a held key in its run step sees
	 * it, and only then releases it.
	 */
	static void press(MainView view, int key) {
		view.keyPressed(key);
		view.tick();
		view.keyReleased(key);
	}

	/**
	 * Passes only when the colour at the sampled point matches the image's top-left pixel.
	 */
	static void assertShows(int[] screen, Image image, int x, int y) {
		assertEquals(Emulator.colour(image), Emulator.pixel(screen, x, y));
	}

	@Test
	public void startShowsTheMainMenu() throws Exception {
		MainView view = Emulator.start();
		MenuView m = view.menuView;
		assertSame(view, Display.getDisplay(view.midlet).getCurrent());
		int[] s = Emulator.screen(view);
		assertShows(s, MainView.imgGameMenuBg, 5, 5);
		assertShows(s, MainView.imgMenuTitle, 400, 80);
		// Sampling one pixel in from each button's corner checks that each button shows image 0,
		// so none is highlighted.
		for (Button b : new Button[] { m.butNewGame, m.butOption, m.butHelp,
				m.butAbout, m.butExit })
			assertShows(s, b.img[0], b.x + 1, b.y + 1);
		// no Continue above New game
		assertShows(s, MainView.imgGameMenuBg, m.butNewGame.x + 5, m.butNewGame.y - 5);

		// the MIDlet's own loop runs the menu
		view.start();
		// view.start() sets running and starts the loop thread, which runs about six 50 ms ticks
		// in 300 ms while the key stays down; the highlight is still item 0 after them.
		view.keyPressed(Canvas.KEY_NUM8);
		Thread.sleep(300);
		// The loop sees this at its next while test, so later calls from the test are the only
		// clock again.
		view.running = false;
		assertEquals(0, MenuView.selectIndex);
	}

	@Test
	public void keysMoveTheHighlightOpenItemsAndExit() throws Exception {
		MainView view = Emulator.start();
		MenuView m = view.menuView;
		// Fire with nothing highlighted opens nothing
		press(view, Canvas.KEY_NUM5);
		// Mode 6 is the main menu; modes 2, 3 and 4 below are Options, Help and About.
		assertEquals(MainView.MODE_MENU, view.gameMode);
		assertEquals(6, m.mode);

		// From no highlight, 8 goes to item 0 and 2 then wraps up to 3, About.
		press(view, Canvas.KEY_NUM8);
		press(view, Canvas.KEY_NUM2);
		assertEquals(3, MenuView.selectIndex);
		assertShows(Emulator.screen(view), m.butAbout.img[1], m.butAbout.x + 1,
				m.butAbout.y + 1);
		// Down twice wraps from 3 through 0 to 1, Options, which Fire opens.
		press(view, view.getKeyCode(Canvas.DOWN));
		press(view, view.getKeyCode(Canvas.DOWN));
		press(view, view.getKeyCode(Canvas.FIRE));
		assertEquals(2, m.mode);
		// The right soft key leaves Options for the main menu.
		view.keyPressed(MenuView.KEY_RIGHT_SOFT);
		assertEquals(6, m.mode);

		// with Continue there are five items
		m.hasContinue = true;
		// resetGameMode lays the menu out again for the new hasContinue.
		view.resetGameMode(MainView.MODE_MENU);
		press(view, Canvas.KEY_NUM2);
		press(view, Canvas.KEY_NUM2);
		assertEquals(2, MenuView.selectIndex);

		// In the main menu the same soft key ends the MIDlet.
		view.keyPressed(MenuView.KEY_RIGHT_SOFT);
		assertNotSame(Emulator.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void touchOpensAButtonAndExitQuits() throws Exception {
		MainView view = Emulator.start();
		MenuView m = view.menuView;
		// Help opens mode 3, and the home button takes it back to 6.
		Emulator.tap(view, m.butHelp.x + 5, m.butHelp.y + 5);
		assertEquals(3, m.mode);
		Emulator.tap(view, view.buttonHome.x + 5, view.buttonHome.y + 5);
		assertEquals(6, m.mode);
		// a touch that leaves the button before it is released opens nothing
		view.pointerPressed(m.butAbout.x + 5, m.butAbout.y + 5);
		// Button.isReleased needs the release inside the pressed button, and 5 px left of its edge
		// is outside.
		view.pointerReleased(m.butAbout.x - 5, m.butAbout.y + 5);
		assertEquals(6, m.mode);

		Emulator.tap(view, m.butExit.x + 5, m.butExit.y + 5);
		assertNotSame(Emulator.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void optionsToggleSoundByTouchAndVibrationByKeys() throws Exception {
		MainView view = Emulator.start();
		MenuView m = view.menuView;
		Emulator.tap(view, m.butOption.x + 5, m.butOption.y + 5);
		assertEquals(2, m.mode);
		// Options shows the sound-on button at 240, 160; a tap there turns sound off and swaps in
		// the sound-off image.
		assertShows(Emulator.screen(view), m.butSoundon.img[0], 240, 160);

		Emulator.tap(view, 240, 160);
		assertFalse(MainView.soundEnabled);
		assertShows(Emulator.screen(view), m.butSoundoff.img[0], 240, 160);

		// 8 moves to the vibration item and 5 toggles it; 2 goes back up to sound, and 5 turns it
		// on again.
		press(view, Canvas.KEY_NUM8);
		press(view, Canvas.KEY_NUM5);
		assertFalse(MainView.vibrateEnabled);
		press(view, Canvas.KEY_NUM2);
		press(view, Canvas.KEY_NUM5);
		assertTrue(MainView.soundEnabled);
	}

	@Test
	public void helpScrollsByKeysAndDragWithinItsTenSteps() throws Exception {
		MainView view = Emulator.start();
		MenuView m = view.menuView;
		Emulator.tap(view, m.butHelp.x + 5, m.butHelp.y + 5);
		int[] s = Emulator.screen(view);
		// at the top only the upper arrow shows
		assertShows(s, m.arro, 310, 320);
		assertShows(s, MainView.imgGameMenuBg, 310, 335);

		// Twelve presses of 8 stop at 10, the last scroll step.
		for (int i = 0; i < 12; i++)
			press(view, Canvas.KEY_NUM8);
		assertEquals(10, m.scroll);
		s = Emulator.screen(view);
		assertShows(s, MainView.imgGameMenuBg, 310, 320);
		assertShows(s, m.arro, 310, 335);
		press(view, Canvas.KEY_NUM2);
		assertEquals(9, m.scroll);

		// Pressing at y 200 and dragging up to 150 takes scroll back to its cap of 10; dragging
		// down to 230 and then 240 brings it to 8.
		view.pointerPressed(300, 200);
		view.pointerDragged(300, 150);
		assertEquals(10, m.scroll);
		view.pointerDragged(300, 230);
		view.pointerDragged(300, 240);
		assertEquals(8, m.scroll);

		view.keyPressed(MenuView.KEY_RIGHT_SOFT);
		assertEquals(6, m.mode);
	}

	@Test
	public void aboutShowsItsTextAndHomeReturns() throws Exception {
		MainView view = Emulator.start();
		MenuView m = view.menuView;
		// Four presses of 8 walk through 0, 1, 2 and 3 to About.
		for (int i = 0; i < 4; i++)
			press(view, Canvas.KEY_NUM8);
		press(view, Canvas.KEY_NUM5);
		assertEquals(4, m.mode);
		assertShows(Emulator.screen(view), m.aboutText, 190, 60);
		Emulator.tap(view, view.buttonHome.x + 5, view.buttonHome.y + 5);
		assertEquals(6, m.mode);
	}

	@Test
	public void drawStringWrapsWordsWithGlyphsFromTheFontSheet() throws Exception {
		MenuView m = Emulator.start().menuView;
		// a font sheet whose first cell, '!', is red
		Image sheet = Emulator.flat(18 * 6, 20 * 16, 0x0000ff);
		Graphics g = sheet.getGraphics();
		g.setColor(0xff0000);
		g.fillRect(0, 0, 18, 20);
		m.imgFont[0] = sheet;
		Image target = Emulator.flat(100, 60, 0xffffff);

		m.drawString("!!! !!!", target.getGraphics(), 0, 0, 0, 10, 0);
		int[] p = Emulator.pixels(target);
		// '!' advances 3 px and shows 4 px of its cell
		assertEquals(0xff0000, p[0]);
		// With glyphs starting at x 0, 3 and 6 and 4 px of each shown, the first word covers x 0
		// to 9.
		assertEquals(0xff0000, p[9]);
		assertEquals(0xffffff, p[10]);
		// the second word goes to the next line, 22 px lower
		assertEquals(0xffffff, p[21 * 100]);
		// Row 21 stays white, and row 22 shows the second word, again red from x 0 to 9.
		assertEquals(0xff0000, p[22 * 100 + 9]);
		assertEquals(0xffffff, p[22 * 100 + 10]);
	}

}
