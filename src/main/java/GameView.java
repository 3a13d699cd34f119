/*
 * Runs a four-pole climbing game on a 640x360 canvas where each call of run advances one tick and
 * paint draws the frame for the current state: state3 is the press-to-start screen, state1 is play
 * and state2 is the game-over screen. Enemies from the obj pool climb from y 360 at one of four x
 * positions, while a tap on a pole sets up a honey throw that run then launches from the objHoney
 * pool. Honey overlapping a climbing enemy in its late frames knocks him down or strips his mask
 * for 5 points, and damage reported by enemies ends the game once it passes 15. loadImage has to
 * run before paint or run, because it creates every image and both pools; init resets the counters
 * of a round.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameView extends Canvas {
	
	public static MainView mainView;
	Thread t;
	int diameter;
	int timeAngle = 54;
	/**
	 * Degrees of the black time sector drawn by paint; run takes one off every 5 ticks, so over
	 * the 1785 ticks of a level it falls from 360 to 3 before being reset.
	 */
	int arcmove = 360;
	/**
	 * Chosen by UP/NUM8/DOWN keys (0 restarts, 1 goes to menu) and read by NUM5 on the game-over
	 * screen; every pointer release that does not return sets it to -1, which matches neither
	 * choice.
	 */
	public static byte resumeIndex;
	static final int state0 = 0;
	static final int state1 = 1;
	static final int state2 = 2;
	static final int state3 = 3;
	public static int state;
	int width, height;
	int key_val = 0;
	int stcnt;
	int count;
	Image imgnumber;
	Image imgnumber1;
	Image imgnumber2;
	Image imgBg;
	Image imgstick;
	Image imgDamege;
	Image[] imgHoney = new Image[11];
	Image[] imgHoneyHit = new Image[8];
	Image[] imgHoneyDisolve = new Image[10];
	Image imgTime;
	Image imgDamegewhit;
	Image imgDamegered;
	Image imgScore;
	Image[] imgManClimb = new Image[9];
	Image[] imgMandown = new Image[13];
	Image[] imgManjump = new Image[5];
	Image imgManfall;
	Image imgMask;
	Image press5;
	Image press5contin;
	Image[] imgManthrow = new Image[5];
	Image[] imgManthrowLeft = new Image[5];
	int timeRemainingInMillSec;
	boolean fired;
	boolean hit;
	boolean ispaused;
	boolean haswon, levelwon;
	boolean timeout;
	boolean soundParty;
	int score;
	/**
	 * Column index 1 to 4 of the latest spawn; exRand keeps the previous one so randChange never
	 * repeats a column twice in a row.
	 */
	int rand, exRand;
	int levelspeed;
	static int level;
	Random random;
	long playStartTime;
	boolean hasLost;
	boolean hasfinished;
	/**
	 * Index 0 is left at 0 and never picked, since randChange draws from 1 to length - 1.
	 */
	int[] positionX = new int[5];
	int[] positionY = new int[5];
	Enemy loadimages;
	/**
	 * Both pools hold 16, but run and paint only touch the first enemyTotal (10 or 15) slots.
	 */
	Enemy[] obj = new Enemy[16];
	Honey[] objHoney = new Honey[16];
	/**
	 * distX/distY keep the raw tap for a miss; markX/markY keep the pole-snapped point for a
	 * stick.
	 */
	int distX, distY;
	int markX, markY;
	int honeyFrame;
	int disolveFrame;
	int misFrame;
	int enemyCount;
	/**
	 * Honey slot checked for collisions this tick; run cycles it 1 to enemyTotal then 0, so it can
	 * reach enemyTotal itself (for example slot 10 when enemyTotal is 10).
	 */
	int objectCnt;
	int timecunt;
	/**
	 * Count of hits taken; paint shows it as a bar 8 px per point and run ends the game when it
	 * exceeds 15, so the bar tops out near 128 px.
	 */
	int damage;
	int randomSpeed;
	boolean isstick;
	boolean isMiss, isDisolve;
	boolean hasLevelcmp;
	boolean hasWon;
	boolean result;
	boolean isLeft;
	boolean enemyHit;
	Button butplayagain, butmenu;
	boolean hitSound;
	Image uloseBg;
	Image Imgbigscore;
	Image imgLevel;
	Image imgScoreText;
	Image imgGameOver;
	int randvar, enemycntdiv, rspedDiv;
	int maskRand;
	int haslevelcnt;
	/**
	 * objcntHoney is the honey slot the next tap fills; pointerReleased advances it and run
	 * launches from it.
	 */
	int objcntHoney,enemyTotal,rand1,objectFall,newRand;

	public GameView(MainView m) {
		mainView = m;
		random = new Random();
		level = 1;

		state = state3;
		width = 640;
		height = 360;
		resumeIndex = 0;

	}

	/**
	 * The man frames sit in their own try so a missing frame only prints a trace and both pools
	 * are still built; an IOException elsewhere skips everything after it. Enemies and honeys are
	 * handed the shared frame arrays rather than loading their own.
	 */
	public void loadImage() {
		try {

			imgBg = Image.createImage("/res/bg0.jpg");
			imgstick = Image.createImage("/res/st1.png");

			for (int i = 0; i < 11; i++) {
				imgHoney[i] = Image.createImage("/res/honey Throw/honeyMis"
						+ (i + 1) + ".png");
			}

			for (int i = 0; i < 10; i++) {

				imgHoneyDisolve[i] = Image.createImage("/res/honey/honeyStick"
						+ (i + 1) + ".png");

			}
			// The first five hit frames reuse the miss frames; slots 5 and 6 get the hit images
			// and slot 7 is never filled.
			for (int i = 0; i < 5; i++) {

				imgHoneyHit[i] = Image.createImage("/res/honey Throw/honeyMis"
						+ (i + 1) + ".png");
			}
			imgHoneyHit[5] = Image.createImage("/res/honey Throw/honeyHit1.png");
			imgHoneyHit[6] = Image.createImage("/res/honey Throw/honeyHit2.png");
			imgTime = Image.createImage("/res/time.png");
			imgScore = Image.createImage("/res/score.png");
			imgDamegewhit = Image.createImage("/res/daamagewhit.png");
			imgDamegered = Image.createImage("/res/loadingdamage.png");
			imgDamege = Image.createImage("/res/damage.png");
			Imgbigscore = Image.createImage("/res/Score1.png");
			int i = 0;
			try {
				for (i = 0; i < 9; i++) {
					imgManClimb[i] = Image
							.createImage("/res/manClimb/manUp" + (i + 1)
									+ ".png");
				}

				for (int j = 0; j < 13; j++) {
					imgMandown[j] = Image.createImage("/res/down/manDown"
							+ (j + 1) + ".png");

				}
				for (int j = 0; j < 5; j++) {
					imgManjump[j] = Image.createImage("/res/jump/manJump"
							+ (j + 1) + ".png");
				}

				imgMask = Image.createImage("/res/mask.png");
				imgManfall = Image.createImage("/res/falldown/imgManfall1.png");
				for (int j = 0; j < 5; j++) {
					imgManthrow[j] = Image.createImage("/res/arrow/arrowMan"
							+ (j + 1) + ".png");
				}
				for (int j = 0; j < 5; j++) {
					imgManthrowLeft[j] = Image
							.createImage("/res/arrow/arrowManLeft" + (j + 1)
									+ ".png");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			for (int j = 0; j < 16; j++) {
				obj[j] = new Enemy(0, 0, imgManClimb, imgMandown, imgManjump,
						imgManthrow, imgManthrowLeft, imgManfall, imgMask);
			}

			for (int j = 0; j < 16; j++) {
				objHoney[j] = new Honey(0, 0, imgHoney, imgHoneyHit,
						imgHoneyDisolve);
			}

			imgScoreText = Image.createImage("/res/scoreText.png");

			press5 = Image.createImage("/res/tostart.png");
			press5contin = Image.createImage("/res/tocontin.png");

			butplayagain = new Button(0, 0, "/res/playagain0.png",
					"/res/playagain1.png");
			butmenu = new Button(0, 0, "/res/menu0.png", "/res/menu1.png");
			butplayagain.setXY(228, 251);
			butmenu.setXY(273, 311);

			imgnumber = Image.createImage("/res/level number.png");
			imgnumber1 = Image.createImage("/res/score font.png");
			imgnumber2 = Image.createImage("/res/game numbers.png");
			imgLevel = Image.createImage("/res/levelnew.png");
			imgGameOver = Image.createImage("/res/gameover.png");

		} catch (IOException e) {
			System.out.println(e);
		}
	}

	public void Clearimage() {

	}

	/**
	 * Sends the round back to the start prompt at level 1 with the home button moved to its
	 * in-game spot.
	 */
	public void reset() {

		mainView.buttonHome.setXY(570, 292);
		level = 1;
		init();

		state = state3;

		System.out.println("reset ");

	}

	/**
	 * Resets counters only; the enemy pool is not touched, so restart paths call obj[i].init()
	 * themselves. enemyCount starts at 25 so the first spawn comes early: at level 1 (divisor 35)
	 * run raises it to 35 on the tenth tick.
	 */
	public void init() {

		positionX[1] = 80;
		positionX[2] = 186;
		positionX[3] = 292;
		positionX[4] = 398;

		positionY[1] = 360;
		positionY[2] = 360;
		positionY[3] = 360;
		positionY[4] = 360;
		level = 1;
		score = 0;
		hit = false;
		timeRemainingInMillSec = 0;
		enemyCount = 25;
		damage = 0;
		objectCnt = 0;
		randomSpeed = 0;
		levelspeed = 0;
		enemyHit = false;
		haslevelcnt = 0;
		timecunt = 0;
		arcmove = 360;
		objectFall = 0;
		rand1 = 0;

		mainView.isGamePlay = true;

	}

	/**
	 * Returns a value from min to max - 1; max must exceed min, since equal bounds make the modulo
	 * divide by zero.
	 */
	public int randomN(int min, int max) {
		return min + Math.abs(random.nextInt()) % (max - min);
	}

	public void paint(Graphics g) {

		switch (state) {
		// Play frame: background, four poles, time, damage and score panels, then the actors and
		// any level banner.
		case state1: {
			g.drawImage(imgBg, 0, 0, g.LEFT | g.TOP);
			g.drawImage(imgstick, 100, 87, g.LEFT | g.TOP);
			g.drawImage(imgstick, 206, 98, g.LEFT | g.TOP);
			g.drawImage(imgstick, 312, 94, g.LEFT | g.TOP);
			g.drawImage(imgstick, 418, 107, g.LEFT | g.TOP);

			g.drawImage(imgTime, 0, 6, g.LEFT | g.TOP);
			g.drawImage(imgDamegewhit, -58, 10, g.LEFT | g.TOP);
			g.drawImage(imgDamege, 60, 17, g.LEFT | g.TOP);

			// damage bar grows with the damage taken
			g.setClip(46, 10, 0 + damage * 8, 43);
			g.drawImage(imgDamegered, 46, 10, g.LEFT | g.TOP);
			g.setClip(0, 0, width, height);
			g.drawImage(imgDamege, 60, 17, g.LEFT | g.TOP);

			g.setColor(0, 0, 0);
			g.fillRect(498, 8, 140, 46);
			g.drawImage(imgScore, 438, 8, g.LEFT | g.TOP);
			g.drawImage(imgScoreText, 500, 16, g.LEFT | g.TOP);

			g.setFont(SystemFont.font1);
			g.setColor(0xffffff);
			SystemFont.drawText(Integer.toString(level), g, 460, 18, 240, g.LEFT
					| g.TOP);
			SystemFont.drawText(Integer.toString(score), g, 570, 18, 240, g.LEFT
					| g.TOP);

			g.setColor(0, 0, 0);
			// Start angle -270 equals 90, the top of the circle, and the sector sweeps arcmove
			// degrees counterclockwise over the time icon.
			g.fillArc(4, 10, 40, 40, -270, arcmove);

			// Per slot the dissolving honey is drawn behind the enemy and the flying honey in
			// front of it.
			for (int i = 0; i < enemyTotal; i++) {

				if (objHoney[i].isHoneyAlive == true)
					objHoney[i].paintofdisolve(g);

				if (obj[i].isAlive)
					obj[i].paint(g);
				if (objHoney[i].isHoneyAlive == true)
					objHoney[i].paint(g);

			}

			// The banner is timed by repaints, not ticks: haslevelcnt grows once per paint and the
			// banner drops after 20 paints.
			if (hasLevelcmp) {
				haslevelcnt++;
				if (haslevelcnt < 20) {
					g.drawImage(imgLevel, width / 2, height / 2, g.VCENTER
							| g.HCENTER);
					drawNumberLevel(level, g, (width / 2) + 47,
							(height / 2) - 15);

				}

				else {
					
					hasLevelcmp=false;
					haslevelcnt=0;
				}

			}
			mainView.buttonHome.setXY(570, 292);
			mainView.buttonHome.paint(g);

			break;

		}
		case state2:
			// Only a lost game draws anything here; the level-complete branch just restores the
			// clip.
			if (hasLost) {
				g.drawImage(MainView.imgGameMenuBg, 0, 0, g.LEFT | g.TOP);
				g.drawImage(imgGameOver, 190, 7, g.LEFT | g.TOP);
				g.drawImage(Imgbigscore, 201, 177, g.LEFT | g.TOP);
				g.drawImage(mainView.menuView.aboutBees, 471, 92,
						g.TOP | g.LEFT);
				drawNumberBigScore(score, g, 334, 185);
				butplayagain.paint(g);
				butmenu.paint(g);

			} else if (hasLevelcmp) {
				g.setClip(0, 0, width, height);

			}

			break;

		case state3:

			g.drawImage(imgBg, 0, 0, g.LEFT | g.TOP);
			g.drawImage(imgstick, 100, 87, g.LEFT | g.TOP);
			g.drawImage(imgstick, 206, 98, g.LEFT | g.TOP);
			g.drawImage(imgstick, 312, 94, g.LEFT | g.TOP);
			g.drawImage(imgstick, 418, 107, g.LEFT | g.TOP);
			g.drawImage(press5, width / 2, height / 2 + 10, g.HCENTER | g.VCENTER );
			break;

		}

	}

	// draws the digits from a strip image, clipping one digit cell at a time
	public void drawNumberScore(int i, Graphics g, int a, int b) {
		if (i <= 0) {
			g.setClip(a, b, 8, 14);
			g.drawImage(imgnumber2, a, b, 20);
			g.setClip(0, 0, width, height);
		} else {
			for (int j = i; j > 0; j /= 10) {
				a += 8;
			}

			for (; i != 0; i /= 10) {
				int l = i % 10;
				g.setClip(a, b, 8, 14);
				g.drawImage(imgnumber2, a - l * 8, b, 20);
				a -= 8;
			}

			g.setClip(0, 0, width, height);
		}
	}

	/**
	 * Same strip technique with 22x31 cells, used for the level banner.
	 */
	public void drawNumberLevel(int i, Graphics g, int a, int b) {
		if (i <= 0) {
			g.setClip(a, b, 22, 31);
			g.drawImage(imgnumber, a, b, 20);
			g.setClip(0, 0, width, height);
		} else {
			for (int j = i; j > 0; j /= 10) {
				a += 22;
			}

			for (; i != 0; i /= 10) {
				int l = i % 10;
				g.setClip(a, b, 22, 31);
				g.drawImage(imgnumber, a - l * 22, b, 20);
				a -= 22;
			}

			g.setClip(0, 0, width, height);
		}
	}

	/**
	 * Same strip technique with 26x44 cells, used for the final score.
	 */
	public void drawNumberBigScore(int i, Graphics g, int a, int b) {
		if (i <= 0) {
			g.setClip(a, b, 26, 44);
			g.drawImage(imgnumber1, a, b, 20);
			g.setClip(0, 0, width, height);
		} else {
			for (int j = i; j > 0; j /= 10) {
				a += 26;
			}

			for (; i != 0; i /= 10) {
				int l = i % 10;
				g.setClip(a, b, 26, 44);
				g.drawImage(imgnumber1, a - l * 26, b, 20);
				a -= 26;
			}

			g.setClip(0, 0, width, height);
		}
	}

	public void assign() {
		timeRemainingInMillSec = 0;
	}

	/**
	 * One game tick; only state1 does work, and every state counts stcnt, which the game-over
	 * input gates compare against.
	 */
	public void run() {

		switch (state) {
		case state1:

			count++;

			enemyCount++;

			if (level <= 10) {
				enemyTotal = 10;
			} else if (level > 10) {
				enemyTotal = 15;

			}

			objectCnt++;
			if (objectCnt > enemyTotal)
				objectCnt = 0;

			timecunt++;
			if (timecunt % 5 == 0) {

				arcmove--;

			}

			// Tiers by level: up to 5, 6 to 9, 10 to 20, then above; level 10 lands in the third
			// tier because the second needs level below 10.
			if (level <= 5) {
				rspedDiv = 300;
				enemycntdiv = 35;
			} else if (level > 5 && level < 10) {
				rspedDiv = 200;
				enemycntdiv = 25;
			} else if (level >= 10 && level <= 20) {
				rspedDiv = 150;
				enemycntdiv = 15;
			} else {
				rspedDiv = 100;
				enemycntdiv = 10;
			}

			// At most one spawn per tick, into the first dead slot, and only when enemyCount hits
			// the divisor; resetting it to 1 means the next spawn waits divisor - 1 ticks.
			for (int i = 0; i < enemyTotal; i++) {

				if (obj[i].isAlive == false && enemyCount % enemycntdiv == 0) {
					rand = randChange(exRand);
					exRand = rand;
					obj[i].setXY(positionX[rand], 360);
					if (rand == 4) {
						obj[i].isLeft = true;

					}
					obj[i].ismanClimb = true;
					obj[i].isAlive = true;
					enemyCount = 1;
					break;

				}

			}

			// From level 3, every rspedDiv ticks a dead enemy gets a speed bonus that alternates 5
			// and 10 (10 resets the counter). If no slot is dead, randvar keeps the previous
			// index.
			if (level > 2 && timecunt % rspedDiv == 0) {
				randomSpeed += 5;
				for (int j = 0; j < enemyTotal; j++) {
					if (obj[j].isAlive == false) {
						randvar = j;
						break;
					}
				}

				obj[randvar].setRandomspeed(randomSpeed);
				if (randomSpeed % 10 == 0)
					randomSpeed = 0;
			}

			// From level 5, every 250 ticks the first mid-pole climber not on column 4 jumps; x +
			// 107 >= 398 holds only for column 3 (292), which then faces left.
			if (level >= 5 && timecunt % 250 == 0) {
				for (int j = 0; j < enemyTotal; j++) {
					if (obj[j].isAlive && obj[j].y < 260 && obj[j].y > 70
							&& obj[j].ismanClimb && obj[j].x != positionX[4]) {
						obj[j].ismanJump = true;
						obj[j].ismanClimb = false;
						if (obj[j].x + 107 >= 398)
							obj[j].isLeft = true;
						break;
					}
				}
			}

			// After 1785 ticks the level rises and every enemy gets levelspeed 1, 2, 3, 4, 5, then
			// 1 again, because the value resets after being applied at each multiple of 5.
			if (timecunt > 1785) {
				hasLevelcmp = true;
				level++;
				levelspeed++;

				for (int j = 0; j < enemyTotal; j++) {
					obj[j].setLevelspeed(levelspeed);
				}
				if (levelspeed % 5 == 0)
					levelspeed = 0;
				timecunt = 1;

				playVibrate();
				arcmove = 360;

			}

			// Checked before this tick's enemy updates, so damage reported below takes effect on
			// the next tick.
			if (damage > 15) {
				hasLost = true;
				state = state2;

			}

			for (int j = 0; j < enemyTotal; j++) {
				obj[j].run();
				if (obj[j].isdamege == true) {
					damage++;
					obj[j].isdamege = false;
				}
			}

			// Only the slot the last tap chose can launch, and it uses the stick or miss flags
			// left by that tap.
			if ((objHoney[objcntHoney].isHoneyAlive == false)) {
				if (objHoney[objcntHoney].isFired) {

					if (isstick == true) {
						objHoney[objcntHoney].isstick = true;
						objHoney[objcntHoney].setXY(markX, markY);
					} else if (isMiss == true) {
						objHoney[objcntHoney].isMiss = true;
						objHoney[objcntHoney].setXY(distX, distY);
					}
					objHoney[objcntHoney].isHoneyAlive = true;

				}

			}

			if (soundParty == true) {

				playsoundThrow();
				System.out.println("i am in soundparty" + soundParty);
				soundParty = false;

			}

			for (int j = 0; j < enemyTotal; j++) {
				objHoney[j].run();
			}

			for (int j = 0; j < enemyTotal; j++) {
				if (obj[j].isAlive == true)

				{

					System.out.println("is alive  tt " + j);
					System.out.println("xxxx   " + obj[j].x + "yyy   "
							+ obj[j].y);
					if (obj[j].ismanClimb)
						System.out.println("maanclimb");
					else if (obj[j].ismanDown)
						System.out.println("man down");
					else if (obj[j].ismanFall)
						System.out.println("man fall");
					else if (obj[j].ismanThrow)
						System.out.println("man throw");
					else if (obj[j].ismanJump)
						System.out.println("man jump");

				}
			}

			// honey hitting a climbing man knocks him down, or knocks off his mask
			for (int j = 0; j < enemyTotal; j++) {

				if (iscollied(obj[j].x, obj[j].y, 40,
						50, objHoney[objectCnt].x,
						objHoney[objectCnt].y, 80,
						15)) {

					// && binds tighter than ||, so this is honeyFrame >= 6 or a dissolve frame
					// from 1 to 9.
					if (objHoney[objectCnt].honeyFrame >= 6
							|| objHoney[objectCnt].disolveFrame >= 1
							&& objHoney[objectCnt].disolveFrame <= 9) {
						// Stops at the first unmasked climber hit; enemyHit also blocks the mask
						// branch and any further hit this tick.
						if (obj[j].ismanClimb == true) {

							if (obj[j].isMask != true && enemyHit == false) {
								obj[j].ismanClimb = false;
								obj[j].ismanDown = false;
								obj[j].ismanFall = true;
								obj[j].ismanJump = false;
								obj[j].ismanThrow = false;

								objectFall = j;
								enemyHit = true;
								playsoundFall();
								hit = true;
								break;

							}

						}
					}

				}
				if (iscollied(obj[j].x, obj[j].y,
						40, 50,
						objHoney[objectCnt].x, objHoney[objectCnt].y, 80,
						15)) {

					if (objHoney[objectCnt].honeyFrame >= 6
							|| objHoney[objectCnt].disolveFrame >= 1
							&& objHoney[objectCnt].disolveFrame <= 9) {
						if (obj[j].ismanClimb == true) {

							// A masked climber loses the mask instead of falling, and only to
							// honey that is alive and fired.
							if (obj[j].isMask == true && enemyHit == false
									&& objHoney[objectCnt].isHoneyAlive == true
									&& objHoney[objectCnt].isFired == true) {

								obj[j].isMask = false;
								obj[j].isMaskfall = true;
								enemyHit = true;

							}

						}

					}

				}

			}

			// At most one hit scores per tick, since enemyHit blocks later hits until cleared
			// here.
			if (enemyHit) {
				score += 5;

				enemyHit = false;

			}

			stcnt++;

			break;
		case state2:

			stcnt++;
			break;
		case state3:

			stcnt++;
			break;

		}

	}

	/**
	 * Redraws until the column differs from the previous one; with positionX of length 5 results
	 * are 1 to 4.
	 */
	public int randChange(int exRand) {

		do {
			newRand = randomN(1, positionX.length);
		} while (exRand == newRand);

		return newRand;

	}

	/**
	 * Strict overlap of two boxes; boxes that only touch at an edge do not collide.
	 */
	public boolean iscollied(int ax, int ay, int aw, int ah, int bx, int by,
			int bw, int bh) {
		if (ax + aw > bx && ax < bx + bw && ay + ah > by && ay < by + bh) {
			return true;

		}
		return false;
	}

	public void keyRepeated(int key) {

		switch (key) {
		}
	}

	public void keyReleased(int key) {

		key_val = 0;
	}

	/**
	 * Subtracts the time played since playStartTime, so callers must set playStartTime when play
	 * starts.
	 */
	public void timeAdjust() {
		long current = System.currentTimeMillis();

		timeRemainingInMillSec -= current - playStartTime;

	}

	public void keyPressed(int key) {

		switch (key) {
		case MenuView.KEY_RIGHT_SOFT:
			if (state == state1) {
				mainView.menuView.hasContinue = true;
				mainView.resetGameMode(MainView.MODE_MENU);
			}
			break;

		case KEY_NUM4:
			key_val = 2;

			break;

		case KEY_NUM6:
			key_val = 5;
			break;

		case KEY_NUM5:

			// From the start screen this switches to play, so the later state3 block sees state1.
			// On game over, resumeIndex picks menu (1) or a full restart (0) once stcnt is above
			// 50.
			if (state == state1) {
				fired = true;
			} else if (state == state3) {
				ispaused = false;
				state = state1;
				playStartTime = System.currentTimeMillis();
			} else if (state == state2) {
				if (!haswon && stcnt > 50) {
					if (resumeIndex == 1) {
						mainView.menuView.hasContinue = false;
						mainView.resetGameMode(MainView.MODE_MENU);
						return;
					} else if (resumeIndex == 0) {
						assign();
						for (int i = 0; i < obj.length; i++) {
							obj[i].init();
						}
						init();
						ispaused = false;
						stcnt = 0;
						count = 0;
						state = state1;
						playStartTime = System.currentTimeMillis();
					}
				} else if (hasfinished == true) {
					mainView.menuView.hasContinue = false;
					level = 1;
					hasfinished = false;
					mainView.resetGameMode(MainView.MODE_MENU);
					return;
				}

			}

			if (state == state3) {

				ispaused = false;

				stcnt = 0;

				assign();
				if (level == 1)
					level = 2;
				playStartTime = System.currentTimeMillis();
				state = state1;

			}
			break;

		case KEY_NUM8:

			if (!haswon) {
				resumeIndex = 1;
			}

			break;

		// Pound is handled the same as the right soft key.
		case KEY_POUND:
			// Recursion reuses the soft-key case: leave play for the menu with continue enabled.
			keyPressed(MenuView.KEY_RIGHT_SOFT);
			break;
		}

		// Runs for every key after the first switch, so a key may act both as a number key and as
		// its mapped game action.
		switch (getGameAction(key)) {
		case UP:
			if (!haswon) {
				resumeIndex = 0;
			}
			key_val = 1;
			break;

		case LEFT:
			key_val = 2;
			break;

		case RIGHT:
			key_val = 5;
			break;

		case DOWN:
			if (!haswon) {
				resumeIndex = 1;
			}
			key_val = 6;
			break;
		}
	}

	/**
	 * Presses go to the home button during play and to the two result buttons on game over.
	 */
	public void pointerPressed(int px, int py) {

		if (state == state1) {

			mainView.buttonHome.isPressed(px, py);
		}

		if (state == state2) {
			butmenu.isPressed(px, py);
			butplayagain.isPressed(px, py);

		}

	}

	public void pointerReleased(int px, int py) {

		switch (state) {
		case state1: {
			// The slot index advances before use and wraps before it reaches enemyTotal, so a
			// throw takes slots 1 to enemyTotal - 1, then 0.
			objcntHoney++;
			if (objcntHoney >= enemyTotal)
				objcntHoney = 0;

			// Checked after the slot advance, so leaving via home still moves objcntHoney.
			if (mainView.buttonHome.isReleased(px, py)) {
				mainView.menuView.hasContinue = true;
				mainView.isGamePlay = false;
				mainView.stopsound();
				mainView.resetGameMode(MainView.MODE_MENU);

				return;

			}
			// A busy slot only requests the throw sound; a free one records the tap and is marked
			// fired for run to launch.
			if (objHoney[objcntHoney].isHoneyAlive == false) {

				distX = px;
				distY = py;

				// Taps between y 90 and 360 within a pole's x band stick to that pole at a fixed
				// x; the fourth band also sets isLeft, which nothing here clears. Any other tap is
				// a miss at the tap point.
				if (px > 70 && px < 130 && py > 90 && py < 360) {
					isMiss = false;
					isstick = true;
					markX = 60;

					markY = py;
				}

				else if (px > 180 && px < 230 && py > 90 && py < 360) {
					isMiss = false;
					isstick = true;
					markX = 165;

					markY = py;

				}

				else if (px > 290 && px < 340 && py > 90 && py < 360) {
					isstick = true;
					isMiss = false;
					markX = 270;

					markY = py;

				}

				else if (px > 390 && px < 440 && py > 90 && py < 360) {
					isstick = true;
					isMiss = false;
					markX = 380;

					isLeft = true;
					markY = py;

				}

				else {
					isstick = false;
					isMiss = true;

				}

				fired = true;
				soundParty = true;
				objHoney[objcntHoney].isFired = true;
			} else {
				soundParty = true;

			}

			break;

		}

		case state2: {

			// Result buttons respond only once stcnt passes 20; play again resets the enemy pool
			// and the round at level 1.
			if (hasLost && stcnt > 20) {
				if (butplayagain.isReleased(px, py)) {
					ispaused = false;
					stcnt = 0;
					score = 0;

					state = state1;
					for (int i = 0; i < obj.length; i++) {
						obj[i].init();
					}
					level = 1;
					init();
					playStartTime = System.currentTimeMillis();

				}

				if (butmenu.isReleased(px, py)) {
					mainView.menuView.hasContinue = false;

					mainView.stopsound();

					mainView.resetGameMode(MainView.MODE_MENU);

					return;

				}

				if (mainView.buttonHome.isReleased(px, py)) {
					mainView.menuView.hasContinue = false;
					mainView.stopsound();
					mainView.isGamePlay = false;
					mainView.resetGameMode(MainView.MODE_MENU);

					return;

				}

			} else if (hasfinished == true && stcnt > 75) {

				mainView.menuView.hasContinue = false;
				level = 1;
				hasfinished = false;
				mainView.resetGameMode(MainView.MODE_MENU);
				return;

			} else if (haswon && stcnt > 20) {

				ispaused = false;
				stcnt = 0;
				assign();
				playStartTime = System.currentTimeMillis();
				state = state1;

			}
			break;
		}
		// Any tap on the start screen begins play.
		case state3:

		{
			ispaused = false;

			state = state1;

			playStartTime = System.currentTimeMillis();

			break;
		}

		}

		resumeIndex = -1;

	}

	public void playVibrate() {
		mainView.vibrate();

	}

	public void playsound() {
		mainView.playSoundBgm();
	}

	public void playsoundThrow() {
		mainView.playSound1Throw();

	}

	public void playsoundHit() {
		mainView.playSound2Hit();

	}

	public void playsoundFall() {
		mainView.playSound3Fall();

	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

}
