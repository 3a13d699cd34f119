import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless host, as the README's start does, and drives its
 * MainView as the host would. The tests take over the clock: the loop is stopped and each tick
 * is a call to MainView.tick().
 */
class Emulator {

	static GameMidlet midlet;

	/**
	 * The running game, back at its main menu with sound and vibration on. The MIDlet is started
	 * again when a test has exited it.
	 */
	static MainView start() throws Exception {
		if (midlet == null || MIDletBridge.getCurrentMIDlet() != midlet) {
			Headless.main(new String[] { "--appclassloader", "system",
					"--resizableDevice", "640", "360", "GameMidlet" });
			for (int i = 0; i < 200 && !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet); i++)
				Thread.sleep(50);
			midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
		}
		MainView view = midlet.mainView;
		view.running = false;
		Thread.sleep(150);
		MainView.soundEnabled = true;
		MainView.vibrateEnabled = true;
		view.menuView.hasContinue = false;
		view.resetGameMode(MainView.MODE_MENU);
		return view;
	}

	static void ticks(MainView view, int n) {
		for (int i = 0; i < n; i++)
			view.tick();
	}

	static void tap(MainView view, int x, int y) {
		view.pointerPressed(x, y);
		view.pointerReleased(x, y);
	}

	/**
	 * What MainView paints now, as 0xRRGGBB pixels of a 640x360 screen.
	 */
	static int[] screen(MainView view) {
		Image image = Image.createImage(640, 360);
		view.paint(image.getGraphics());
		return pixels(image);
	}

	static int[] pixels(Image image) {
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		for (int i = 0; i < rgb.length; i++)
			rgb[i] &= 0xffffff;
		return rgb;
	}

	static int pixel(int[] screen, int x, int y) {
		return screen[y * 640 + x];
	}

	/**
	 * The colour of a flat placeholder image.
	 */
	static int colour(Image image) {
		return pixels(image)[0];
	}

	/**
	 * A flat image of one colour.
	 */
	static Image flat(int w, int h, int rgb) {
		Image image = Image.createImage(w, h);
		Graphics g = image.getGraphics();
		g.setColor(rgb);
		g.fillRect(0, 0, w, h);
		return image;
	}

}
