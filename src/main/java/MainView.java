import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The full-screen Canvas on the display. Its loop runs the active view, the menu (MenuView) or
 * the game (GameView), about 20 times a second and repaints; keys and touches go to the active
 * view. The loop, the input and the painting take turns on this object's lock.
 */
public class MainView extends Canvas implements Runnable {

	public static final int GAME_WIDTH = 640;
	public static final int GAME_HEIGHT = 360;
	static final int MODE_MENU = 6;
	static final int MODE_GAME = 7;

	public static Image imgGameMenuBg;
	public static Image imgMenuTitle;
	public static boolean isGamePlay;
	public static boolean soundEnabled = true;
	public static boolean vibrateEnabled = true;

	public GameMidlet midlet;
	public MenuView menuView;
	public GameView canvas;
	public Button buttonHome;
	int gameMode;
	Player bgm;
	boolean running;

	public MainView(GameMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		menuView = new MenuView(this);
		try {
			imgGameMenuBg = Image.createImage("/res/menubg.png");
			imgMenuTitle = Image.createImage("/res/menutitle.png");
			buttonHome = new Button(0, 0, "/res/home0.png", "/res/home1.png");
		} catch (IOException e) {
			System.out.println(e);
		}
		resetGameMode(MODE_MENU);
	}

	public void start() {
		if (!running) {
			running = true;
			new Thread(this).start();
		}
	}

	public void stop() {
		running = false;
		stopsound();
	}

	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			tick();
			repaint();
			serviceRepaints();
			long wait = 50 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 0 ? wait : 1);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * One step of the active view.
	 */
	public synchronized void tick() {
		if (gameMode == MODE_GAME)
			canvas.run();
		else
			menuView.run();
	}

	/**
	 * 6 opens the main menu, laid out for menuView.hasContinue; 7 starts a new game at its
	 * press-to-start screen.
	 */
	public synchronized void resetGameMode(int mode) {
		if (mode == MODE_GAME) {
			canvas = new GameView(this);
			canvas.loadImage();
			canvas.reset();
			showGameView();
		} else {
			stopsound();
			menuView.loadImages();
			menuView.reset(menuView.hasContinue);
			menuView.resetMode((byte) MODE_MENU);
			gameMode = MODE_MENU;
		}
	}

	/**
	 * Back to the game in progress.
	 */
	public synchronized void showGameView() {
		gameMode = MODE_GAME;
		canvas.playsound();
	}

	protected synchronized void paint(Graphics g) {
		g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
		if (gameMode == MODE_GAME) {
			canvas.paint(g);
		} else {
			g.drawImage(imgGameMenuBg, 0, 0, Graphics.LEFT | Graphics.TOP);
			menuView.paint(g);
		}
	}

	protected synchronized void keyPressed(int key) {
		if (gameMode == MODE_GAME)
			canvas.keyPressed(key);
		else
			menuView.keyPressed(key);
	}

	protected synchronized void keyReleased(int key) {
		if (gameMode == MODE_GAME)
			canvas.keyReleased(key);
		else
			menuView.keyReleased(key);
	}

	protected synchronized void pointerPressed(int x, int y) {
		if (gameMode == MODE_GAME)
			canvas.pointerPressed(x, y);
		else
			menuView.pointerPressed(x, y);
	}

	protected synchronized void pointerReleased(int x, int y) {
		if (gameMode == MODE_GAME)
			canvas.pointerReleased(x, y);
		else
			menuView.pointerReleased(x, y);
	}

	protected synchronized void pointerDragged(int x, int y) {
		if (gameMode != MODE_GAME)
			menuView.pointerDragged(x, y);
	}

	/**
	 * The music loops until stopsound(); it is not started twice.
	 */
	public void playSoundBgm() {
		if (bgm == null)
			bgm = playSound("/res/bgm.wav", true);
	}

	public void playSound1Throw() {
		playSound("/res/throw.wav", false);
	}

	public void playSound2Hit() {
		playSound("/res/hit.wav", false);
	}

	public void playSound3Fall() {
		playSound("/res/fall.wav", false);
	}

	/**
	 * Plays a wav resource once, or over and over until stopped, when sound is on. Returns its
	 * player, or null when nothing plays.
	 */
	Player playSound(String name, boolean loop) {
		if (!soundEnabled)
			return null;
		try {
			Player player = Manager.createPlayer(
					getClass().getResourceAsStream(name), "audio/x-wav");
			if (loop)
				player.setLoopCount(-1);
			player.start();
			return player;
		} catch (Exception e) {
			// A host with no audio device throws IllegalArgumentException here.
			System.out.println(e);
			return null;
		}
	}

	public void stopsound() {
		if (bgm != null) {
			bgm.close();
			bgm = null;
		}
	}

	public void vibrate() {
		if (vibrateEnabled)
			Display.getDisplay(midlet).vibrate(500);
	}

}
