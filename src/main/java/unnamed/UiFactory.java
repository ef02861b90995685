/*
 * Source of skins, images, the shared text style and background drawing. ComponentSkin holds one
 * current instance that components take their skins from, and ComponentSkin.paint and ScrollPanel
 * reset graphics with its text style.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public interface UiFactory {
    void init();

    Image getLoadingImage();

    Image getEndingImage();

    PaintStyle getTextStyle();

    void drawBackground(Graphics graphics);

    ComponentSkin getRootSkin();

    ComponentSkin getContainerSkin();

    ComponentSkin getScrollPanelSkin();

    ComponentSkin getSoftKeySkin();

    ComponentSkin getTextEditorSkin();

    ComponentSkin getTitleBarSkin();

    ComponentSkin getOptionsMenuSkin();

    ComponentSkin getActionItemSkin();

    ComponentSkin getLabelSkin();

    ComponentSkin getCachedTextSkin();

    ComponentSkin getDialogSkin();

    ComponentSkin getCenteredSkin();
}
