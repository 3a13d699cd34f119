/*
 * Checks single rules of play: hits on masked climbers, a honey's frame count, slot reuse, where a
 * jump lands, box overlap and the choice of pole. Most tests place objects by hand in a game from
 * PlayTest.play and then tick once or twice. The results therefore depend on positions chosen to
 * meet or to miss.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rules that play rests on: hits, the honey's life, the climbers' slots and jumps.
 */
public class RulesTest {

	/**
	 * Stuck honey over a climber at (80, 200), in the slot that the next tick tests, at the last
	 * frame before it hits.
	 */
	static Honey honeyOver(GameView game) {
		// (objectCnt + 1) % (enemyTotal + 1) is the slot one past objectCnt, wrapping back to 0.
		Honey honey = game.objHoney[(game.objectCnt + 1) % (game.enemyTotal + 1)];
		honey.setXY(60, 210);
		honey.isFired = honey.isHoneyAlive = honey.isstick = true;
		// Frame 5 is the last frame before the hit frames, which the honey test below counts from
		// 6.
		honey.honeyFrame = 5;
		return honey;
	}

	@Test
	public void aMaskedClimberLosesTheMaskFirstAndFallsOnTheNextHit() throws Exception {
		MainView view = PlayTest.play();
		GameView game = view.canvas;
		view.tick();
		Enemy man = PlayTest.climber(view, 3, 80, 200);
		man.isMask = true;
		honeyOver(game);
		// 202 is one climb step of 2 below the 200 that honeyOver aims at.
		man.y = 202;
		view.tick();
		assertFalse(man.isMask);
		assertTrue(man.isMaskfall && man.ismanClimb);
		// The first hit costs the climber its mask and scores 5, and the climber keeps climbing.
		assertEquals(5, game.score);

		honeyOver(game);
		man.y = 202;
		view.tick();
		assertTrue(man.ismanFall);
		assertEquals(10, game.score);
	}

	@Test
	public void aHoneyHitsForElevenTicksAndEndsWithEverythingCleared() throws Exception {
		GameView game = PlayTest.play().canvas;
		Honey honey = game.objHoney[4];
		honey.isFired = honey.isHoneyAlive = honey.isstick = true;
		int hitting = 0;
		// Of 18 runs, those with honeyFrame at 6 or more, or a stain frame from 1 to 9, count as
		// hitting. There are 11 of them, and the honey has ended by the last run.
		for (int i = 0; i < 18; i++) {
			honey.run();
			if (honey.honeyFrame >= 6 || honey.disolveFrame >= 1
					&& honey.disolveFrame <= 9)
				hitting++;
		}
		assertEquals(11, hitting);
		assertFalse(honey.isHoneyAlive || honey.isFired || honey.isstick);
		assertEquals(0, honey.honeyFrame + honey.disolveFrame);

		// a miss plays its eleven frames and never hits
		honey.isFired = honey.isHoneyAlive = honey.isMiss = true;
		// misFrame reaches 11 with the honey still alive, and the 12th run passes imgMiss.length,
		// so a miss has 11 frames.
		for (int i = 0; i < 11; i++) {
			honey.run();
			assertTrue(honey.isHoneyAlive);
			assertEquals(0, honey.honeyFrame + honey.disolveFrame);
		}
		honey.run();
		assertFalse(honey.isHoneyAlive || honey.isMiss);
	}

	@Test
	public void aClimberThatLeavesFreesItsSlotForTheNextSpawn() throws Exception {
		MainView view = PlayTest.play();
		GameView game = view.canvas;
		// climber() leaves y at 338. Falling 15 a tick gives 353 and then 368, past BOTTOM 360, so
		// free() clears the flags and randomspeed.
		Enemy man = PlayTest.climber(view, 0, 398, 340);
		man.isLeft = true;
		man.setRandomspeed(10);
		man.ismanClimb = false;
		man.ismanFall = true;
		view.tick();
		view.tick();
		assertFalse(man.isAlive || man.ismanFall || man.isLeft);
		assertEquals(0, man.randomspeed);

		// From 356 after climber(), going down at 2 a tick reaches 360 on the second tick, which
		// frees the slot.
		man = PlayTest.climber(view, 0, 80, 358);
		man.ismanClimb = false;
		man.ismanDown = true;
		view.tick();
		view.tick();
		assertFalse(man.isAlive || man.ismanDown);

		// With enemyCount at 34, the next tick spawns into slot 0, now free.
		game.enemyCount = 34;
		view.tick();
		assertTrue(man.isAlive && man.ismanClimb);
	}

	@Test
	public void aJumpFromTheThirdPoleLandsOnTheSecond() throws Exception {
		MainView view = PlayTest.play();
		GameView game = view.canvas;
		GameView.level = 5;
		// From x 292 a left jump lands at 292 - 106 = 186.
		Enemy man = PlayTest.climber(view, 0, 292, 200);
		game.timecunt = 249;
		view.tick();
		assertTrue(man.ismanJump && man.isLeft);
		Emulator.ticks(view, Enemy.JUMP_TICKS);
		assertEquals(186, man.x);
		assertTrue(man.ismanClimb);
	}

	@Test
	public void boxesThatOnlyTouchDoNotCollide() throws Exception {
		GameView game = PlayTest.play().canvas;
		// Reading the boxes as x, y, width and height, the first spans x 0 to 40. A box at x 40
		// only touches it and misses, while one at 39 overlaps by 1 px; a box at y 50 only touches
		// its bottom edge.
		assertFalse(game.iscollied(0, 0, 40, 50, 40, 10, 80, 15));
		assertTrue(game.iscollied(0, 0, 40, 50, 39, 10, 80, 15));
		assertFalse(game.iscollied(0, 0, 40, 50, 0, 50, 80, 15));
	}

	@Test
	public void spawnsNeverTakeTheSamePoleTwiceInARow() throws Exception {
		GameView game = PlayTest.play().canvas;
		int pole = 0;
		for (int i = 0; i < 100; i++) {
			// Over 100 steps from 0, randChange never returns its argument and stays within 1 to
			// 4.
			int next = game.randChange(pole);
			assertTrue(next != pole && next >= 1 && next <= 4);
			pole = next;
		}
	}

}
