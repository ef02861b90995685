/*
 * Builds the UI skin. The constructor creates a config and loads the loading splash image; init
 * then loads the logo, the ending image, the text images, the tiled wait strip and the icons. The
 * factory methods hand out painters that read this manager's config and images. Missing resources
 * are replaced by generated images, so loading never aborts. Painters that use logoImage,
 * waitImage, icons or cached images depend on init having run first.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SkinManager implements UiFactory {

    /** 皮肤配置 */
    protected final SkinConfig config;

    /** 加载画面图片 */
    private Image loadingImage;

    /** 结束画面图片 */
    private Image endingImage;

    /** logo图形 */
    protected Image logoImage;

    /** 默认图标 */
    protected Image iconImage;

    /** 图标 */
    protected Hashtable iconMap;

    /**
     * Static, so the strip loaded by the latest init call is shared by every BusyPainter.
     */
    protected static Image waitImage;

    /** 是不是大屏幕，主要影响部分图片资源加载 */
    protected boolean largeScreen = true;

    /** 文字图片映射，用于加载文字图片 */
    private Hashtable imageCache;

    /** 选中状态的圆环图标 */
    private static Image selectedRingIcon = null;

    /** 当前项 */
    protected Component currentItem;

    protected int marqueeOffset;
    protected int marqueeTicks;

    protected boolean marqueeRunning;

    // -- 创建皮肤 ----------------------------------------------------

    /**
     * 创建皮肤，读入配置；
     */
    public SkinManager() {

        // createConfig is called from the constructor, so a subclass override runs before that
        // subclass's own field initializers.
        this.config = createConfig();
        this.config.onLoad();

        // 载入手机闪屏
        try {
            this.loadingImage = loadImage(config.loadingImageName);
        } catch (Exception e) {
            // A missing or unreadable splash file falls back to a rendered two-line text image.
            this.loadingImage = createTextImage("程序加载中...\n请稍候");
        }
    }

    /**
     * 初始化UI;
     */
    public void init() {
        // 载入标题图标
        try {
            this.logoImage = loadImage(config.logoImageName);
        } catch (Exception e) {
            // Fallback logo: a 15x15 square filled with the light palette colour.
            this.logoImage = Image.createImage(15, 15);

            Graphics graphics = this.logoImage.getGraphics();
            graphics.setColor(Palette.LIGHT.getColor());
            graphics.fillRect(0, 0, this.logoImage.getWidth(), this.logoImage.getHeight());
        }

        try {
            this.endingImage = loadImage(config.endingImageName);
        } catch (Exception e) {
            this.endingImage = createTextImage("谢谢您的使用!\n再见!");
        }

        // The screen counts as large only when it is at least 240 wide and 300 tall. For example,
        // 240x320 is large and 176x208 is small. This must be decided before loadIcons, which
        // picks icon size and file prefix from it.
        if (AppEnv.getInstance().getWidth() < 240
                || AppEnv.getInstance().getHeight() < 300)
            largeScreen = false;

        imageCache = new Hashtable();
        // Each entry whose file fails to load is skipped, so its key is absent and getCachedImage
        // later returns a blank image for it.
        Enumeration en = this.config.textMap.keys();
        while (en.hasMoreElements()) {

            try {

                String key = (String) en.nextElement();
                Image image = loadImage((String) config.textMap.get(key));
                imageCache.put(key, image);
            } catch (Exception ignored) {
            }
        }

        // 载入等待特效
        loadWaitImage();

        // 加载图标图像
        loadIcons();

        // selectedRingIcon is static, so the icon setup runs only once per process.
        if (selectedRingIcon == null) {

            createRingIcon();

            // Keeps the ring icon with a filled centre as the shared selected-state icon.
            selectedRingIcon = createSelectedRingIcon();
            Image temp = createSelectedRingIcon();
            Graphics gphs = temp.getGraphics();
            gphs.setColor(Palette.ACCENT.getColor());

            gphs.drawRoundRect(1, 1, 17, 17, 2, 2);
        }
    }

    /**
     * Factory hook for subclasses that supply their own config.
     */
    protected SkinConfig createConfig() {
        return new SkinConfig();
    }

    /**
     * 读取结束画面图片;
     */
    public final Image getEndingImage() {

        return this.endingImage;
    }

    /**
     * 读取加载画面图片;
     */
    public final Image getLoadingImage() {

        return this.loadingImage;
    }

    /**
     * 从皮肤图片目录加载图片;
     */
    private Image loadImage(String fileName) throws IOException {

        // Builds a resource path: "loading.png" becomes "/skin/images/loading.png".
        // Image.createImage throws IOException when the resource is missing, and callers catch
        // that to use a fallback.
        String fullPath = new StringBuffer().append("/skin/images").append("/")
                .append(fileName).toString();
        System.out.println("will load image: " + fullPath);

        return Image.createImage(fullPath);
    }

    /**
     * 将文字绘制成图片，每行水平居中;
     */
    private static Image createTextImage(String text) {

        String[] lines = StringUtil.split(text, "\n");
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

        // The width is measured on the whole text, not on its widest line, and each line is then
        // centred inside that width.
        int imgWidth = font.stringWidth(text);
        int blank = font.getHeight() / 3;
        // The spacing between lines is a third of the font height. With a height of 18 and two
        // lines: 18*2 + 1*6 = 42 pixels.
        int imgHeight = font.getHeight() * lines.length + (lines.length - 1) * blank;

        Image image = Image.createImage(imgWidth, imgHeight);
        Graphics graphics = image.getGraphics();

        graphics.setColor(Palette.FILL.getColor());
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());

        graphics.setColor(Palette.TEXT.getColor());
        graphics.setFont(font);

        for (int i = 0; i < lines.length; i++) {

            int startX = (image.getWidth() - font.stringWidth(lines[i])) / 2;
            // Each line starts at i*(height + blank), so with the same numbers the second line is
            // drawn at y = 24.
            int startY = (i == 0 ? 0 : i * (font.getHeight() + blank));
            graphics.drawString(lines[i], startX, startY, 0);
        }

        return image;
    }

    /**
     * 载入所有图标;
     *  大屏幕时加载带 b 前缀的图标文件，加载失败时使用空白的默认图标；
     */
    private void loadIcons() {

        this.iconMap = new Hashtable();

        // 加载图标映射
        Enumeration en = config.imageMap.keys();

        String fileName;
        Object icon;

        // One blank default image is shared by every icon that fails to load: 64x64 on large
        // screens, 48x48 otherwise.
        if (largeScreen)
            this.iconImage = Image.createImage(64, 64);
        else
            this.iconImage = Image.createImage(48, 48);

        while (en.hasMoreElements()) {

            fileName = (String) en.nextElement();
            String name = (String) config.imageMap.get(fileName);

            // On large screens the file name gets a "b" prefix, for example "home.png" becomes
            // "bhome.png". The map key stays unprefixed.
            if (largeScreen)
                name = "b" + name;

            icon = null;
            try {

                icon = loadImage(name);
                if (icon == null)
                    icon = iconImage;
            } catch (Exception e) {
                icon = iconImage;
            }

            // Every key in imageMap gets an entry, so getImage returns null only for keys that are
            // not configured.
            iconMap.put(fileName, icon);
        }
    }

    /**
     * 将点数特效绘制成无缝图片，便于以后以填充的方式绘出;
     */
    private void loadWaitImage() {

        try {

            Image image = loadImage("wait.png");
            // The strip width is four fifths of the screen width, rounded down to a multiple of 4
            // (240 gives 48<<2 = 192). Copies of wait.png are drawn side by side across it. If
            // loading fails, waitImage is left as it was.
            waitImage = Image.createImage((AppEnv.getInstance().getWidth()/5)<<2,image.getHeight());
            for (int i = 0; i < waitImage.getWidth(); i += image.getWidth())
                waitImage.getGraphics().drawImage(image, i, 0, 0);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 创建一个背景上带两个圆环的图标;
     */
    private static Image createRingIcon() {

        // 创建对象
        Image image = Image.createImage(19, 19);

        // 创建画笔
        Graphics graphics = image.getGraphics();

        // 绘制背景
        graphics.setColor(Palette.PANEL.getColor());
        graphics.fillRect(0, 0, 19, 19);

        // 绘制描边
        graphics.setColor(Palette.STROKE.getColor());
        // Two concentric rings, 13 and 9 pixels across, on a 19x19 panel-coloured square.
        graphics.drawArc(3, 3, 13, 13, 0, 360);
        graphics.drawArc(5, 5, 9, 9, 0, 360);

        // 返回结果
        return image;
    }

    /**
     * 在圆环图标中心填充实心圆，表示选中状态;
     */
    private static Image createSelectedRingIcon() {

        // 创建选中图标对象
        Image image = createRingIcon();

        // 创建画笔
        Graphics graphics = image.getGraphics();

        // 绘制高亮区域
        graphics.setColor(Palette.HIGHLIGHT.getColor());
        // Fills a 10-pixel disc in the highlight colour on a fresh ring icon, marking the selected
        // state.
        graphics.fillArc(6, 6, 10, 10, 0, 360);

        // 返回结果
        return image;
    }

    /**
     * 获取图标;
     *
     * @return 如果找到对应的图片，则返回此图片，否则返回为null
     */
    protected final Image getImage(String key) {

        // 取得key所对应的图标
        Object icon = iconMap.get(key);

        // 如果存在且为正确格式，则返回之
        if (icon instanceof Image) {
            return (Image) icon;
        }

        // 默认无
        return null;
    }

    protected final Image getCachedImage(int index) {

        // Text images are keyed by the string form of the index, so textMap keys must be decimal
        // strings such as "3" to be found here.
        Object icon = imageCache.get(index + "");
        if (icon instanceof Image) 
            return (Image) icon;
        
        // A missing index gets a 3x3 blank image, which is cached so that later calls return the
        // same object.
        icon = Image.createImage(3, 3);
        imageCache.put(index + "", icon);
        return (Image) icon;
    }

    // ---- 创建标准布局 -----------------------------------------------

    private ComponentSkin createFill(Palette color) {

        // Each skin getter builds a new painter on every call, so painters are never shared
        // between components.
        return new SolidPainter(this, color);
    }

    public final ComponentSkin getRootSkin() {

        return createFill(Palette.PANEL);
    }

    public final ComponentSkin getContainerSkin() {
        return createFill(Palette.PANEL);
    }

    public final ComponentSkin getSoftKeySkin() {
        return new ButtonRenderer(this);
    }

    public final ComponentSkin getTextEditorSkin() {
        return new TextEditorRenderer(this);
    }

    public final ComponentSkin getTitleBarSkin() {
        return new TitleBarPainter(this);
    }

    public final ComponentSkin getOptionsMenuSkin() {

        return new ContainerRenderer(this);
    }

    public final ComponentSkin getActionItemSkin() {
        return new TextButtonRenderer(this);
    }

    public final ComponentSkin getLabelSkin() {

        return new TitleTextPainter(this);
    }

    public final ComponentSkin getCachedTextSkin() {
        return new MultiLineRenderer();
    }

    public final ComponentSkin getDialogSkin() {
        return new TextBoxRenderer(this);
    }

    public final ComponentSkin getCenteredSkin() {
        return new BusyPainter(this);
    }

    // -- 基本方法 -------------------------------------------------------

    public final void drawBackground(Graphics graphics) {

        // Nothing is drawn when no AppEnv instance exists. Otherwise the whole screen is filled,
        // using the screen size rather than the width getter.
        if (AppEnv.getInstance() == null)
            return;

        graphics.setColor(Palette.PANEL.getColor());
        graphics.fillRect(0, 0, AppEnv.getInstance().getScreenWidth(), AppEnv.getInstance().getScreenHeight());
    }

    /** 文本渲染格式 */
    private PaintStyle textStyle;

    /** 取得文本渲染格式 */
    public final PaintStyle getTextStyle() {

        // Created lazily on the first call and then shared by all callers.
        if (textStyle == null)
            textStyle = new PaintStyle(AppConfig.getDefaultFont(),
                    Palette.TEXT, Graphics.SOLID, 0);
        return textStyle;
    }

    public final ComponentSkin getScrollPanelSkin() {
        return new ScrollBarRenderer(this);
    }
}
