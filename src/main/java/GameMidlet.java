import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start class that the host loads. It creates MainView once, shows it and sets its loop
 * going.
 */
public class GameMidlet extends MIDlet {

	MainView mainView;

	protected void startApp() {
		if (mainView == null)
			mainView = new MainView(this);
		Display.getDisplay(this).setCurrent(mainView);
		mainView.start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		mainView.stop();
	}

	/**
	 * Called from the menu's Exit: ends the loop and the music and tells the host.
	 */
	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

}
