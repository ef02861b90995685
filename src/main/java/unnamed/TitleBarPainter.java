/*
 * Paints the title and bottom bars: a cached vertical gradient, a one-pixel line along the bottom,
 * and, depending on the component's tag, a centred logo and title or a centred footer text. Other
 * tags get only the gradient and the line.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class TitleBarPainter extends ConstantSizeSkin {

    private Image cachedBar;
    private SkinManager skin;

    TitleBarPainter(SkinManager skin) {

        this.skin = skin;
    }

    protected final void paintComponent(Graphics graphics, Component source) {

        // The gradient is built once, at the size of the first paint. It is one pixel shorter than
        // the component to leave room for the bottom line and is not rebuilt if the size changes
        // later.
        if (this.cachedBar == null) 
            this.cachedBar = TextUtils.createGradientImage(SkinConfig.lightColor,
                    SkinConfig.darkColor,
                    source.getWidth(),
                    source.getHeight() - 1);
        
        graphics.drawImage(cachedBar, 0, 0, 0);

        graphics.setColor(SkinConfig.barColor);
        graphics.drawLine(0, (source.getHeight() - 1), source.getWidth(), (source.getHeight() - 1));

        if ("titleBar".equals(source.getTag())) {

            // 取得栏目文本
            String text = source.getText();

            // 取得字体
            Font font = skin.config.smallFont;

            // 计算各项定位，居中文本和标题；
            // 包括图标
            //        居中 |图标|空一格|文本
            int xPos = (source.getWidth() - (skin.logoImage.getWidth() + 10 + font.stringWidth(text))) / 2;
            int yPos = (source.getHeight() - skin.logoImage.getHeight()) / 2;
            graphics.drawImage(skin.logoImage, xPos, yPos, 0);

            xPos = xPos + skin.logoImage.getWidth() + 10;
            yPos = (source.getHeight() - font.getHeight()) / 2;

            graphics.setFont(font);
            graphics.setColor(skin.config.labelColor.getColor());
            graphics.drawString(text, xPos, yPos, 0);
        }

        // 绘制底栏
        if ("bottomBar".equals(source.getTag())) {

            // 读取内容
            String text = source.getText();

            // 没有内容就不渲染
            if (text == null)
                return;

            // 居中绘制底栏文字
            Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

            graphics.setFont(font);
            graphics.setColor(Palette.TEXT.getColor());

            graphics.drawString(text, (source.getWidth() / 2), ((source.getHeight() - font.getHeight()) / 2), Graphics.TOP | Graphics.HCENTER);
        }
    }
}
