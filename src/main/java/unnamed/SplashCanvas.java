/*
 * Splash canvas that fills the screen with the background colour and centres the given image. It
 * draws up to three text lines at the top left only when the first line is non-empty.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

	private Image image;

	private Font font;
	private String line1; 
	private String line2;
	private String line3;	
	
	public SplashCanvas(Image image) {
		line1 = ""; 
		line2 = "";
		line3 = "";
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		this.image = image;
	}
	
	protected final void paint(Graphics g) {
		g.setColor(Palette.BACKGROUND.getColor());
		g.fillRect(0, 0, getWidth(), getHeight());
		// The image is centred. For example, a 100x50 image on a 240x320 screen is drawn at (70,
		// 135); anchor 0 means top-left in MIDP.
		g.drawImage(image, (getWidth() - image.getWidth()) / 2, (getHeight() - image.getHeight()) / 2, 0);
		if (line1.length() > 0) {
			g.setColor(Palette.TEXT.getColor());
			g.setFont(font);
			g.drawString(line1, 10, 10, 0);
			g.drawString(line2, 10, 10 + font.getHeight() + 3, 0);
			// Lines sit font height plus 3 apart, and the shift doubles that gap. With a font
			// height of 20, the lines are at y = 10, 33 and 56.
			g.drawString(line3, 10, 10 + ((font.getHeight() + 3) << 1), 0);
		}
	}	
}
