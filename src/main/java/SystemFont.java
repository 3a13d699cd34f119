import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text in the device's own font, for the HUD's level and score.
 */
public class SystemFont {

	public static Font font1 = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_BOLD, Font.SIZE_LARGE);

	/**
	 * Draws text in font1 at x, y with the anchor, breaking lines at the last space that keeps a
	 * line within width.
	 */
	public static void drawText(String text, Graphics g, int x, int y,
			int width, int anchor) {
		g.setFont(font1);
		int lineStart = 0;
		int lastSpace = -1;
		for (int i = 0; i <= text.length(); i++) {
			if (i == text.length() || text.charAt(i) == ' ') {
				if (lastSpace > lineStart
						&& font1.substringWidth(text, lineStart, i - lineStart) > width) {
					g.drawSubstring(text, lineStart, lastSpace - lineStart, x, y,
							anchor);
					y += font1.getHeight();
					lineStart = lastSpace + 1;
				}
				lastSpace = i;
			}
		}
		g.drawSubstring(text, lineStart, text.length() - lineStart, x, y, anchor);
	}

}
