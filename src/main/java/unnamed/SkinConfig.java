/*
 * Holds the default skin settings that SkinManager reads: image file names, icon and text image
 * file maps, palette roles, fonts and sizes. All instance fields are public and mutable. The
 * defaults are set in the constructor, and onLoad is the hook SkinManager calls right after
 * creating the config.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * A SkinManager subclass can override createConfig to return a subclass of this type with
 * different defaults.
 */
public class SkinConfig {

    /** 开机图片名称 */
    public String loadingImageName;

    /** Logo图片名称 */
    public String logoImageName;

    /** 结束图片名称 */
    public String endingImageName;

    /** 图标文件映射 */
    public Hashtable imageMap;

    /** 文字图片文件映射 */
    public Hashtable textMap;

    /** 标题颜色 */
    public Palette titleColor;

    /** 正文颜色 */
    public Palette bodyColor;

    /** 描边颜色 */
    public Palette borderColor;

    /** 高亮颜色 */
    public Palette highlightColor;

    /** 标注颜色 */
    public Palette tipColor;

    /** 提示颜色 */
    public Palette hintColor;

    /** 焦点色 */
    public Palette focusColor;

    /** 标题栏文字颜色 */
    public Palette labelColor;

    /** 选中色 */
    public Palette selectedColor;

    /** 正常色 */
    public Palette normalColor;

    /** 不可用色 */
    public Palette disabledColor;

    /** 标题色 */
    public Palette headerColor;

    /** 页脚色 */
    public Palette footerColor;

    /** 强调色 */
    public int accentColor;

    /** 状态栏颜色 */
    public Palette statusColor;

    /** 副标题/缩略文字 */
    public Palette subtitleColor;

    /** 行高 */
    public int rowHeight;

    /** 填充区域 */
    public int padding;

    /** 标签文字颜色 */
    public Palette infoColor;

    /** 标题栏字体 */
    public Font smallFont;

    /** 等待提示字体 */
    public Font infoFont;

    /**
     * These static colours are shared by all configs. TitleBarPainter reads lightColor and
     * darkColor for its gradient and barColor for its bottom line.
     */
    public static int barColor = 0x00D0D0D0;
    public static int lightColor = 0x00FC565A;
    public static int darkColor = 0x00FB2F2F;

    /** 按钮颜色 */
    public Palette buttonColor;
    public int backgroundColor;
    public Palette errorColor;

    public Palette hintTextColor;

    /** 设置默认皮肤参数 */
    public SkinConfig() {

        loadingImageName = "loading.png";
        logoImageName = "tlogo.png";
        endingImageName = "ending.png";

        imageMap = new Hashtable();
        textMap = new Hashtable();

        titleColor = Palette.TEXT;
        bodyColor = Palette.TEXT;
        borderColor = Palette.DARK;
        highlightColor = Palette.HIGHLIGHT;
        tipColor = Palette.DARK;
        hintColor = Palette.TEXT;
        focusColor = Palette.HIGHLIGHT;
        labelColor = Palette.TEXT;

        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

        buttonColor = Palette.PANEL;

        backgroundColor = 0x00FDB4AC;

        // The value of lightColor is copied here, so a later change to lightColor does not alter
        // accentColor.
        accentColor = lightColor;

        statusColor = Palette.DARK;
        errorColor = Palette.MUTED;
        selectedColor = Palette.TEXT;
        normalColor = Palette.PANEL;
        disabledColor = Palette.TEXT;
        headerColor = Palette.PANEL;
        footerColor = Palette.HIGHLIGHT;
        hintTextColor = Palette.DARK;
        subtitleColor = Palette.MUTED;

        rowHeight = 24;

        padding = 2;

        infoColor = Palette.TEXT;
        infoFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    /**
     * Called by the SkinManager constructor immediately after createConfig; empty by default.
     */
    public void onLoad() {
    }

    /**
     * This returns Fonts.boldFont, while the large and medium getters below both return
     * AppConfig.getDefaultFont().
     */
    public static Font getDefaultFont() {

        return Fonts.boldFont;
    }

    public static Font getLargeFont() {

        return AppConfig.getDefaultFont();
    }

    public static Font getMediumFont() {

        return AppConfig.getDefaultFont();
    }
}
