/*
 * Plays through GameView from the menu with taps, keys and direct edits of its fields, then checks
 * state, score, level and painted pixels. play() and climber() set up a running game and a live
 * climber. The tests then skip ahead by setting counters such as timecunt, level or damage just
 * before the tick that acts on them. Sound is checked by the clips recorded in
 * AudioDeviceStandIn.clips.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * A game from the menu's New game on, and GameView's digit strips.
 */
public class PlayTest {

	/**
	 * New game from the menu, started with a tap.
	 */
	static MainView play() throws Exception {
		// The first tap opens the press-to-start screen; the second, at 320, 200, starts level 1.
		MainView view = Emulator.start();
		Emulator.tap(view, view.menuView.butNewGame.x + 5,
				view.menuView.butNewGame.y + 5);
		Emulator.tap(view, 320, 200);
		return view;
	}

	/**
	 * A live climber on a pole's x, that has had its first tick.
	 */
	static Enemy climber(MainView view, int slot, int x, int y) {
		// One run() sets hasSpawned and picks the mask, and it also lifts the climber by one speed
		// step, 2 at level 1. The mask is then cleared so that a single hit knocks the climber
		// off.
		Enemy man = view.canvas.obj[slot];
		man.setXY(x, y);
		man.isAlive = true;
		man.ismanClimb = true;
		man.run();
		man.isMask = false;
		return man;
	}

	@Test
	public void newGameWaitsForTheStartThenPlaysLevelOne() throws Exception {
		MainView view = Emulator.start();
		// 8 highlights New game, item 0, and 5 opens it.
		MenuTest.press(view, Canvas.KEY_NUM8);
		MenuTest.press(view, Canvas.KEY_NUM5);
		GameView game = view.canvas;
		assertEquals(MainView.MODE_GAME, view.gameMode);
		assertEquals(GameView.state3, GameView.state);
		MenuTest.assertShows(Emulator.screen(view), game.press5, 320, 190);
		// While the game waits at state3 its counter stays at 0.
		Emulator.ticks(view, 5);
		assertEquals(0, game.timecunt);

		// The 5 that starts the game is held over one tick, so timecunt is already 1.
		MenuTest.press(view, Canvas.KEY_NUM5);
		assertEquals(GameView.state1, GameView.state);
		assertEquals(1, game.timecunt);
		assertEquals(1, GameView.level);
		assertEquals(0, game.score);
	}

	@Test
	public void aTapOnAPoleKnocksTheClimberOffAndOffThePolesMisses() throws Exception {
		MainView view = play();
		GameView game = view.canvas;
		Emulator.ticks(view, 10);
		Enemy man = game.obj[0];
		assertTrue(man.isAlive && man.ismanClimb);
		man.isMask = false;
		int y = man.y;
		// At level 1 speed() is 2 + 0 + 0, so 40 ticks lift the climber 80 px.
		Emulator.ticks(view, 40);
		assertEquals(y - 80, man.y);

		// Counts the clips played so far, so the throw and the fall show up as two more.
		int sounds = AudioDeviceStandIn.clips.size();
		Emulator.tap(view, man.x + 20, man.y + 5);
		for (int i = 0; i < 20 && !man.ismanFall; i++)
			view.tick();
		assertTrue(man.ismanFall);
		assertEquals(5, game.score);
		// the throw and the fall
		assertEquals(sounds + 2, AudioDeviceStandIn.clips.size());

		// A tap at x 150, off every pole, becomes a miss at the tap point on the next tick, in
		// honey slot 2.
		Emulator.tap(view, 150, 200);
		view.tick();
		Honey honey = game.objHoney[2];
		assertTrue(honey.isMiss && honey.isHoneyAlive);
		assertEquals(150, honey.x);

		// each throw, the tenth too, is a honey in play at its touch point
		for (int t = 3; t <= 10; t++) {
			Emulator.tap(view, 160 + t, 200);
			view.tick();
			boolean shown = false;
			for (int i = 0; i < game.enemyTotal; i++)
				shown |= game.objHoney[i].isHoneyAlive && game.objHoney[i].x == 160 + t;
			assertTrue("throw " + t, shown);
		}

		// the HUD's level and score, white on their boxes
		int[] s = Emulator.screen(view);
		// Each 30 px box, at x 460 and at x 570, must contain at least one white pixel.
		assertTrue(hasWhite(s, 460, 18, 30) && hasWhite(s, 570, 18, 30));
	}

	static boolean hasWhite(int[] screen, int x, int y, int size) {
		for (int i = x; i < x + size; i++)
			for (int j = y; j < y + size; j++)
				if (Emulator.pixel(screen, i, j) == 0xffffff)
					return true;
		return false;
	}

	@Test
	public void harderLevelsBringFasterClimbersJumpsAndMoreSpawns() throws Exception {
		MainView view = play();
		GameView game = view.canvas;
		// With the counter at 299 at level 3, the tick picks slot randvar. The climber there comes
		// alive on a later tick and then climbs 3 px a tick, one more than at level 1.
		GameView.level = 3;
		game.timecunt = 299;
		view.tick();
		Enemy fast = game.obj[game.randvar];
		assertFalse(fast.isAlive);
		while (!fast.isAlive)
			view.tick();
		int y = fast.y;
		view.tick();
		assertEquals(y - 3, fast.y);

		GameView.level = 5;
		// climber() leaves this one at x 80, y 198. The tick from 249 starts a jump, and over
		// JUMP_TICKS ticks x goes to 80 + 106 * 10 / 10 = 186, the next pole to the right.
		Enemy man = climber(view, 5, 80, 200);
		game.timecunt = 249;
		view.tick();
		assertTrue(man.ismanJump);
		Emulator.ticks(view, Enemy.JUMP_TICKS);
		assertEquals(186, man.x);
		assertTrue(man.ismanClimb);

		GameView.level = 12;
		view.tick();
		// Level 12 gives the limits 15, 15 and 150.
		assertEquals(15, game.enemyTotal);
		assertEquals(15, game.enemycntdiv);
		assertEquals(150, game.rspedDiv);
	}

	@Test
	public void theLevelGoesUpAfterItsLastTickWithABanner() throws Exception {
		MainView view = play();
		GameView game = view.canvas;
		// One tick from 1785 ends level 1, and every climber's levelspeed becomes 1, which adds 1
		// to its speed().
		game.timecunt = 1785;
		view.tick();
		assertEquals(2, GameView.level);
		for (int i = 0; i < game.enemyTotal; i++)
			assertEquals(1, game.obj[i].levelspeed);
		int[] s = Emulator.screen(view);
		MenuTest.assertShows(s, game.imgLevel, 210, 150);
		MenuTest.assertShows(s, game.imgnumber, 395, 170);
		// The banner is counted down by paints, not ticks: it is gone after the first paint and 19
		// more.
		for (int i = 0; i < 19; i++)
			Emulator.screen(view);
		assertFalse(game.hasLevelcmp);
	}

	@Test
	public void damageFromTheTopEndsTheGameThenPlayAgainOrMenu() throws Exception {
		MainView view = play();
		GameView game = view.canvas;
		// climber() moves this climber from 74 to 72, and one more tick brings it to TOP, 70. It
		// then shows one throw frame every two ticks, sets isdamege and heads down.
		Enemy man = climber(view, 0, 80, 74);
		for (int i = 0; i < 20 && game.damage == 0; i++)
			view.tick();
		assertEquals(1, game.damage);
		assertTrue(man.ismanDown);
		int[] s = Emulator.screen(view);
		// After one hit the damage meter shows red at x 50 and white at x 56.
		MenuTest.assertShows(s, game.imgDamegered, 50, 12);
		MenuTest.assertShows(s, game.imgDamegewhit, 56, 12);

		// Damage 16 ends the game on the next tick, and the score 35 is drawn from imgnumber1.
		game.damage = 16;
		game.score = 35;
		view.tick();
		assertEquals(GameView.state2, GameView.state);
		s = Emulator.screen(view);
		MenuTest.assertShows(s, game.imgGameOver, 195, 10);
		MenuTest.assertShows(s, game.imgnumber1, 365, 190);

		Emulator.ticks(view, 21);
		// Play again resets the level to 1 and the damage and score to 0.
		Emulator.tap(view, game.butplayagain.x + 5, game.butplayagain.y + 5);
		assertEquals(GameView.state1, GameView.state);
		assertEquals(1, GameView.level);
		assertEquals(0, game.damage);
		assertEquals(0, game.score);

		// Up and 5 choose Play again by keys
		game.damage = 16;
		GameView.level = 4;
		Emulator.ticks(view, 52);
		// Up highlights Play again, and 5 chooses it on the tick that follows.
		MenuTest.press(view, view.getKeyCode(Canvas.UP));
		MenuTest.press(view, Canvas.KEY_NUM5);
		view.tick();
		assertEquals(GameView.state1, GameView.state);
		assertEquals(1, GameView.level);
		assertEquals(0, game.damage);

		game.damage = 16;
		Emulator.ticks(view, 22);
		Emulator.tap(view, game.butmenu.x + 5, game.butmenu.y + 5);
		assertEquals(MainView.MODE_MENU, view.gameMode);
		// Menu from the game-over screen leaves no game to continue.
		assertFalse(view.menuView.hasContinue);
	}

	@Test
	public void homePausesAndContinueResumesTheSameGame() throws Exception {
		MainView view = play();
		GameView game = view.canvas;
		GameView.level = 4;
		game.score = 35;
		game.damage = 3;
		// Home keeps the GameView and shows Continue above New game.
		Emulator.tap(view, view.buttonHome.x + 5, view.buttonHome.y + 5);
		assertEquals(MainView.MODE_MENU, view.gameMode);
		MenuView m = view.menuView;
		MenuTest.assertShows(Emulator.screen(view), m.butContinue.img[0],
				m.butContinue.x + 1, m.butContinue.y + 1);

		// Continue is item 0 now, so 8 and 5 resume the same object with its level, score and
		// damage kept.
		MenuTest.press(view, Canvas.KEY_NUM8);
		MenuTest.press(view, Canvas.KEY_NUM5);
		assertEquals(MainView.MODE_GAME, view.gameMode);
		assertSame(game, view.canvas);
		assertEquals(GameView.state1, GameView.state);
		assertEquals(4, GameView.level);
		assertEquals(35, game.score);
		assertEquals(3, game.damage);

		// # also goes back to the menu and keeps Continue offered.
		MenuTest.press(view, Canvas.KEY_POUND);
		assertEquals(MainView.MODE_MENU, view.gameMode);
		assertTrue(m.hasContinue);
	}

	@Test
	public void soundFollowsItsOptionAndTheMusicStopsWithPlay() throws Exception {
		// Cleared first, so clip 0 is the music that play() starts, looped by setLoopCount(-1).
		AudioDeviceStandIn.clips.clear();
		MainView view = play();
		AudioDeviceStandIn.ClipState music = AudioDeviceStandIn.clips.get(0);
		assertTrue(music.started && music.looping);
		Emulator.tap(view, view.buttonHome.x + 5, view.buttonHome.y + 5);
		// Returning to the menu calls stopsound, which closes the music.
		assertTrue(music.closed);

		// With sound off, playSound returns before it creates a player, so Continue, a throw and
		// 30 ticks add no clip.
		MainView.soundEnabled = false;
		AudioDeviceStandIn.clips.clear();
		MenuTest.press(view, Canvas.KEY_NUM8);
		MenuTest.press(view, Canvas.KEY_NUM5);
		Emulator.tap(view, 100, 200);
		Emulator.ticks(view, 30);
		assertTrue(AudioDeviceStandIn.clips.isEmpty());
	}

	@Test
	public void numbersAreDrawnFromTheDigitStrip() throws Exception {
		MainView view = play();
		GameView game = view.canvas;
		// a strip whose cell for digit d has the colour d * 0x10
		game.imgnumber2 = Image.createImage(80, 14);
		Graphics g = game.imgnumber2.getGraphics();
		for (int d = 0; d < 10; d++) {
			g.setColor(d * 0x10);
			g.fillRect(d * 8, 0, 8, 14);
		}
		Image target = Emulator.flat(200, 14, 0xffffff);
		// Drawn at x 100, 42 covers x 108 to 123, the 4 as 0x40 and then the 2 as 0x20; 0 drawn at
		// x 0 covers x 0 to 7.
		game.drawNumberScore(42, target.getGraphics(), 100, 0);
		game.drawNumberScore(0, target.getGraphics(), 0, 0);
		int[] p = Emulator.pixels(target);
		assertEquals(0xffffff, p[107]);
		assertEquals(0x40, p[108]);
		assertEquals(0x20, p[123]);
		assertEquals(0xffffff, p[124]);
		assertEquals(0x00, p[7]);
		assertEquals(0xffffff, p[8]);
	}

}
