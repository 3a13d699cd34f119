import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A climber. GameView keeps 16 and reuses them: it spawns one at the foot of a pole with
 * isAlive and ismanClimb, makes it jump with ismanJump and knocks it off with ismanFall. The
 * climber climbs to the top of its pole, throws, sets isdamege once, climbs down and leaves at
 * the bottom; a falling one drops off the screen. Either way its slot is then free again.
 */
public class Enemy {

	static final int TOP = 70;
	static final int BOTTOM = 360;
	static final int POLE_GAP = 106;
	static final int JUMP_TICKS = 10;
	static final int FALL_STEP = 15;
	static Random random = new Random();

	public int x, y;
	public boolean isAlive, isLeft, ismanClimb, ismanDown, ismanFall, ismanJump,
			ismanThrow, isMask, isMaskfall, isdamege;
	boolean hasSpawned;
	int frame, tick, jumpTick, jumpStartX, maskY;
	int levelspeed, randomspeed;
	Image[] imgClimb, imgDown, imgJump, imgThrow, imgThrowLeft;
	Image imgFall, imgMask;

	public Enemy(int x, int y, Image[] climb, Image[] down, Image[] jump,
			Image[] throwRight, Image[] throwLeft, Image fall, Image mask) {
		setXY(x, y);
		imgClimb = climb;
		imgDown = down;
		imgJump = jump;
		imgThrow = throwRight;
		imgThrowLeft = throwLeft;
		imgFall = fall;
		imgMask = mask;
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * The speed for the level, given to every climber at each level up.
	 */
	public void setLevelspeed(int levelspeed) {
		this.levelspeed = levelspeed;
	}

	/**
	 * An extra speed that this climber keeps for its next life.
	 */
	public void setRandomspeed(int randomspeed) {
		this.randomspeed = randomspeed;
	}

	int speed() {
		return 2 + levelspeed + randomspeed / 5;
	}

	/**
	 * Frees the slot for Play again, at the speed of level 1.
	 */
	public void init() {
		free();
		levelspeed = 0;
	}

	void free() {
		isAlive = isLeft = ismanClimb = ismanDown = ismanFall = ismanJump = false;
		ismanThrow = isMask = isMaskfall = isdamege = hasSpawned = false;
		randomspeed = 0;
		tick = 0;
		jumpTick = 0;
		frame = 0;
	}

	/**
	 * One tick. A third of the climbers wear a mask, chosen when they spawn.
	 */
	public void run() {
		if (!isAlive)
			return;
		if (!hasSpawned) {
			hasSpawned = true;
			isMask = random.nextInt(3) == 0;
		}
		tick++;
		if (isMask)
			maskY = y;
		else if (isMaskfall) {
			maskY += FALL_STEP;
			if (maskY > BOTTOM)
				isMaskfall = false;
		}

		if (ismanFall) {
			y += FALL_STEP;
			if (y > BOTTOM)
				free();
		} else if (ismanJump) {
			// the jump carries the climber one pole left or right in JUMP_TICKS ticks
			if (jumpTick == 0)
				jumpStartX = x;
			jumpTick++;
			x = jumpStartX + (isLeft ? -POLE_GAP : POLE_GAP) * jumpTick / JUMP_TICKS;
			frame = (jumpTick - 1) * imgJump.length / JUMP_TICKS;
			if (jumpTick == JUMP_TICKS) {
				jumpTick = 0;
				ismanJump = false;
				ismanClimb = true;
			}
		} else if (ismanClimb) {
			y -= speed();
			frame = (tick / 2) % imgClimb.length;
			if (y <= TOP) {
				y = TOP;
				ismanClimb = false;
				ismanThrow = true;
				tick = 0;
				frame = 0;
			}
		} else if (ismanThrow) {
			frame = tick / 2;
			if (frame >= imgThrow.length) {
				isdamege = true;
				ismanThrow = false;
				ismanDown = true;
				tick = 0;
				frame = 0;
			}
		} else if (ismanDown) {
			y += speed();
			frame = (tick / 2) % imgDown.length;
			if (y >= BOTTOM)
				free();
		}
	}

	public void paint(Graphics g) {
		Image img;
		if (ismanFall)
			img = imgFall;
		else if (ismanJump)
			img = imgJump[frame];
		else if (ismanThrow)
			img = isLeft ? imgThrowLeft[frame] : imgThrow[frame];
		else if (ismanDown)
			img = imgDown[frame];
		else
			img = imgClimb[frame];
		g.drawImage(img, x, y, Graphics.LEFT | Graphics.TOP);
		if (isMask)
			g.drawImage(imgMask, x, y, Graphics.LEFT | Graphics.TOP);
		else if (isMaskfall)
			g.drawImage(imgMask, x, maskY, Graphics.LEFT | Graphics.TOP);
	}

}
