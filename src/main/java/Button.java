import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image button. Image 0 shows while buttonState is 0, image 1 while it is 1: pressed, or
 * highlighted by the menu.
 */
public class Button {

	public int x, y;
	public int buttonState;
	Image[] img = new Image[2];

	public Button(int x, int y, String img0, String img1) throws IOException {
		img[0] = Image.createImage(img0);
		img[1] = Image.createImage(img1);
		setXY(x, y);
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) {
		g.drawImage(img[buttonState], x, y, Graphics.LEFT | Graphics.TOP);
	}

	// Edges are excluded, as in MenuView.hasPoint.
	boolean isInside(int px, int py) {
		return x < px && x + img[0].getWidth() > px && y < py
				&& y + img[0].getHeight() > py;
	}

	/**
	 * A press inside the button presses it and returns true.
	 */
	public boolean isPressed(int px, int py) {
		if (isInside(px, py)) {
			buttonState = 1;
			return true;
		}
		return false;
	}

	/**
	 * True when a pressed button is released inside it. The button goes back to state 0 either
	 * way.
	 */
	public boolean isReleased(int px, int py) {
		boolean released = buttonState == 1 && isInside(px, py);
		buttonState = 0;
		return released;
	}

}
