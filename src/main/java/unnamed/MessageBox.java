/*
 * Draws a scrolling message popup inside a frame inset by ChapterPage.margin: background, border,
 * a top banner with the title, a bottom banner with the OK label, and wrapped text clipped between
 * them. All drawing is gated by one static dirty flag shared by every instance. The constructor,
 * MessageBoxListener and OkCommand set that flag, and paint clears it once scrolling settles. Keys
 * only move scrollTarget, while paint steps scrollY toward it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MessageBox extends ContainerScreen
{
    private static final int maxOffset;
    private static final int textWidth;
    private static final int headerHeight;
    private static final int textLeft;

    private static boolean dirty = false;

    /**
     * Creates the shared ChapterPage banner if it is still null, so the sizes below can use its
     * height; it spans the frame width and is one base-font line plus 2 pixels tall.
     */
    static
    {
        if (ChapterPage.bannerImage == null)
        {
            ChapterPage.bannerImage =
                    TextUtils.createGradientImage(
                            SkinConfig.lightColor, SkinConfig.darkColor,
                            AppEnv.getInstance().getScreenWidth() - (ChapterPage.margin << 1),
                            ChapterPage.baseFont.getHeight() + 2
                    );
        }
        // Addition binds before the shift, so this is screen height minus twice (margin plus
        // banner height), the text area between both banners; e.g. height 320, margin 10, banner
        // 20 gives 260.
        maxOffset = AppEnv.getInstance().getScreenHeight() -
                (ChapterPage.margin + ChapterPage.bannerImage.getHeight() << 1);
        textWidth = AppEnv.getInstance().getScreenWidth() - (ChapterPage.margin << 1) - 8;
        headerHeight = ChapterPage.margin + ChapterPage.bannerImage.getHeight();
        textLeft = ChapterPage.margin + 4;
    }
    /**
     * Pixel offsets added to headerHeight for the first text line; scrollY trails scrollTarget to
     * animate scrolling.
     */
    private int scrollTarget;
    private int scrollY;
    private KeyListener scrollListener = new MessageBoxListener(this);
    private int contentHeight;
    private String[] lines;
    private MenuItemAction okCommand = new OkCommand(this);
    private String title = "消息";
    private String buttonLabel = okCommand.getLabel();

    private int textY;

    public MessageBox()
    {
        setRightCommand(okCommand);
        this.addKeyListener(scrollListener);

        MessageBox.dirty = true;
    }

    /**
     * Must run before the first paint, since paint iterates lines; contentHeight is the full
     * wrapped height that scrollDown compares with maxOffset.
     */
    public final void setText(String text)
    {
        this.lines = TextUtils.wrapText(text,
                textWidth, ChapterPage.smallFont, 0);
        this.contentHeight = lines.length * ChapterPage.lineHeight;
    }

    protected void paint(Graphics g)
    {
        if (MessageBox.dirty)
        {
            // paint background
            g.setColor(255,192,203);
            g.fillRect(ChapterPage.margin, ChapterPage.margin,
                    AppEnv.getInstance().getScreenWidth() - (ChapterPage.margin << 1),
                    AppEnv.getInstance().getScreenHeight() - (ChapterPage.margin << 1)
            );
            // paint borders
            g.setColor(4606047);
            g.drawRect(ChapterPage.margin - 1, ChapterPage.margin - 1,
                    AppEnv.getInstance().getScreenWidth() - (ChapterPage.margin << 1) + 2,
                    AppEnv.getInstance().getScreenHeight() - (ChapterPage.margin << 1) + 2);

            g.drawImage(ChapterPage.bannerImage, ChapterPage.margin, ChapterPage.margin, 0);
            g.drawImage(ChapterPage.bannerImage, ChapterPage.margin, AppEnv.getInstance().getScreenHeight() -
                    ChapterPage.margin - ChapterPage.bannerImage.getHeight(),
                    0
            );
            g.setFont(ChapterPage.baseFont);
            g.setColor(0);
            g.drawString(title, AppEnv.getInstance().getWidth() >> 1, ChapterPage.margin + 1,
                    Graphics.TOP | Graphics.HCENTER
            );
            g.drawString(buttonLabel,
                    AppEnv.getInstance().getScreenWidth() - ChapterPage.margin - 1,
                    AppEnv.getInstance().getScreenHeight() - ChapterPage.margin - ChapterPage.bannerImage.getHeight() + 1,
                    Graphics.TOP | Graphics.RIGHT
            );

            // paint text
            g.setClip(MessageBox.textLeft,
                    ChapterPage.margin + ChapterPage.bannerImage.getHeight(),
                    MessageBox.textWidth,
                    AppEnv.getInstance().getScreenHeight() - (ChapterPage.margin + ChapterPage.bannerImage.getHeight() << 1)
            );

            g.setColor(0);
            g.setFont(ChapterPage.smallFont);
            // A negative scrollY moves earlier lines above the clip, showing later ones.
            textY = headerHeight + scrollY;
            for (int i = 0; i < lines.length; i++)
            {
                g.drawString(lines[i], MessageBox.textLeft, textY, 0);
                textY += ChapterPage.lineHeight;
            }
            g.setClip(0, 0, AppEnv.getInstance().getScreenWidth(), AppEnv.getInstance().getScreenHeight());

            // Each paint moves scrollY 3 pixels toward the target, clamped to land exactly; e.g. 0
            // to -180 takes 60 paints. Only when they match is dirty cleared.
            if (scrollY > scrollTarget)
            {
                scrollY -= 3;
                if (scrollY < scrollTarget) scrollY = scrollTarget;
            }
            else if (scrollY < scrollTarget)
            {
                scrollY += 3;
                if (scrollY > scrollTarget) scrollY = scrollTarget;
            }
            else
            {
                MessageBox.dirty = false;
            }
        }
    }

    /**
     * Moves the target back up by one text area minus a line, only while it is below zero.
     */
    static void scrollUp(MessageBox box)
    {
        if (box.scrollTarget < 0)
        {
            box.scrollTarget += MessageBox.maxOffset - ChapterPage.lineHeight;
        }
    }

    /**
     * Steps down by maxOffset minus one line while text extends past the area; e.g. maxOffset 200,
     * lineHeight 20, contentHeight 500 goes 0, -180, -360, then stops because 140 is not above
     * 200.
     */
    static void scrollDown(MessageBox box)
    {
        if (box.contentHeight + box.scrollTarget > MessageBox.maxOffset)
        {
            box.scrollTarget -= MessageBox.maxOffset - ChapterPage.lineHeight;
        }
    }

    /**
     * Static, so it affects every MessageBox at once.
     */
    static void markDirty(boolean dirty)
    {
        MessageBox.dirty = dirty;
    }
}
