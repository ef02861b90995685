/*
 * Paints a busy indicator: a caption line in the info font and, below it, the tiled wait image
 * shifted sideways a little on each paint, inside a clip that leaves 20 pixels on either side.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class BusyPainter extends ComponentSkin {

    /**
     * Supplies the info font through its config.
     */
    private SkinManager skin;

    // 绘制位置变量
    private int frame;

    BusyPainter(SkinManager skin) {

        super();

        this.skin = skin;
    }

    protected final int getDefaultHeight() {

        // The caption height plus the wait strip height, matching the y offset used for the image
        // in paintComponent.
        return skin.config.infoFont.getHeight() + SkinManager.waitImage.getHeight();
    }

    protected final int getDefaultWidth() {
        // The wait strip plus 20 pixels of extra width.
        return SkinManager.waitImage.getWidth() + 20;
    }

    protected final void paintComponent(Graphics graphics, Component component) {

        // 定义剪切区域
        graphics.setClip(20, 0, (component.getWidth() - (20 * 2)), component.getHeight());

        graphics.setFont(skin.config.infoFont);
        graphics.drawString("处理中...", (component.getWidth() / 2), 0,
                Graphics.TOP | Graphics.HCENTER);

        // 绘制无缝等待图片，横向偏移随帧变化
        graphics.drawImage(SkinManager.waitImage, frame, skin.config.infoFont.getHeight(), 0);

        // 还原到全局剪切区域
        graphics.setClip(0, 0, component.getWidth(), component.getHeight());

        // 处理点数位置----------------------------------------------------------------------------------
        // 累积位置变量
        frame += 2;
        // The offset takes the values 0, 2, ..., 18 and then starts over, advancing once per
        // paint, so the animation speed follows how often the component is repainted.
        if (frame >= 20)
            frame = 0;
    }
}
