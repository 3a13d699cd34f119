import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One throw of honey. A tap marks a slot isFired; GameView places it on the next tick, stuck at
 * the pole mark (isstick) or missed at the tap (isMiss), and sets isHoneyAlive. A stuck honey
 * plays the hit frames (honeyFrame 1 on), then dissolves as a stain on the pole (disolveFrame
 * 1 on); a missed one plays the miss frames. At the end every flag and frame is back to 0.
 */
public class Honey {

	public int x, y;
	public boolean isHoneyAlive, isFired, isstick, isMiss;
	public int honeyFrame, disolveFrame;
	int misFrame;
	Image[] imgMiss, imgHit, imgDisolve;

	public Honey(int x, int y, Image[] miss, Image[] hit, Image[] disolve) {
		setXY(x, y);
		imgMiss = miss;
		imgHit = hit;
		imgDisolve = disolve;
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * One frame a tick; the hit frames run up to the first one that GameView left empty.
	 */
	public void run() {
		if (!isHoneyAlive)
			return;
		if (isMiss) {
			if (++misFrame > imgMiss.length)
				end();
		} else if (disolveFrame == 0 && honeyFrame < imgHit.length
				&& imgHit[honeyFrame] != null) {
			honeyFrame++;
		} else if (disolveFrame < imgDisolve.length) {
			honeyFrame = 0;
			disolveFrame++;
		} else {
			end();
		}
	}

	void end() {
		isHoneyAlive = isFired = isstick = isMiss = false;
		honeyFrame = disolveFrame = misFrame = 0;
	}

	public void paint(Graphics g) {
		if (misFrame > 0)
			g.drawImage(imgMiss[misFrame - 1], x, y, Graphics.LEFT | Graphics.TOP);
		else if (honeyFrame > 0)
			g.drawImage(imgHit[honeyFrame - 1], x, y, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * The stain of a stuck honey, drawn behind the climbers.
	 */
	public void paintofdisolve(Graphics g) {
		if (disolveFrame > 0)
			g.drawImage(imgDisolve[disolveFrame - 1], x, y, Graphics.LEFT
					| Graphics.TOP);
	}

}
