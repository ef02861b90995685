/*
 * Fallback platform whose init hook makes the medium plain system font the app default.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class DefaultPlatform extends Platform {

	protected final void onInit() {
		AppConfig.defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	}

}
