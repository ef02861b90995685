/*
 * Detail view for one section out of a list of section ids, with download and back soft keys and
 * key-driven paging and scrolling. loadPage fetches the current section's detail, wraps its text
 * to the column width, starts a background cover fetch and computes the content height. paint then
 * draws the image box, title, alias, size, intro and fee. Fonts, layout metrics and the shown
 * image are static and shared by every instance, so loadResources must run before the first page
 * is built. paint moves the scroll offset towards a target 3 pixels per frame and draws only while
 * needsRepaint is set.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChapterPage extends ContainerScreen {
    private MenuItemAction downloadCommand;
    private MenuItemAction backCommand;
    private KeyListener listener;
    /**
     * Desired vertical offset, zero or negative. scrollUp and scrollDown move it by scrollStep,
     * and paint moves scrollOffset towards it.
     */
    private int scrollTarget;
    private int scrollOffset;
    private String[] titleLines;
    private String[] aliasLines;
    private String fee;
    private String[] introLines;
    /**
     * Section size in whole kilobytes, truncated from bytes by dividing by 1024.
     */
    private int sizeKb;
    private String[] pageIds;
    /**
     * Index into pageIds of the section shown; nextPage and previousPage keep it between 0 and
     * length - 1.
     */
    private int pageIndex;
    private SectionDetail detail;
    private SectionDetailLoader loader;
    /**
     * While false, paint draws nothing, so every change to the view must set it; paint clears it
     * only once the scroll animation has settled.
     */
    private boolean needsRepaint;
    private static Image placeholderImage;
    /**
     * Shared by all pages: the last image set, either the placeholder or a downloaded cover.
     */
    private static Image currentImage;
    private static Image iconImage;
    private static Image extraIconImage;
    public static int margin;
    public static Font baseFont;
    private static String downloadLabel;
    private static String backLabel;
    public static Font smallFont;
    private static Font boldFont;
    public static Image bannerImage;
    /**
     * Height of the whole scrollable content, recomputed for each page loaded and again when an
     * image arrives.
     */
    private static int contentHeight;
    private static int viewHeight;
    /**
     * Distance moved per scroll key, kept a multiple of 3 by loadResources.
     */
    private static int scrollStep;
    private static int textWidth;
    public static int lineHeight;
    private static String separatorText;
    private static int contentTop;
    private static int textLeft;

    /**
     * Does nothing on the last page; otherwise it advances and reloads, which also resets
     * scrolling to the top.
     */
    public final void nextPage() {
        if (this.pageIndex < this.pageIds.length - 1) {
            this.pageIndex += 1;
            this.loadPage();
        }

    }

    public final void previousPage() {
        if (this.pageIndex > 0) {
            this.pageIndex -= 1;
            this.loadPage();
        }

    }

    private void updateContentHeight() {
        // 154 is the 10px gap, the 134px image box and the 10px gap after it. The 5 extra lines
        // are size, two separators, the intro heading and fee. For example, 2 title, 1 alias and 4
        // intro lines at lineHeight 16 give 154 + 12 * 16 = 346.
        contentHeight = 154 + (this.titleLines.length + this.aliasLines.length + this.introLines.length + 5) * lineHeight;
    }

    protected final void paint(Graphics g) {
        if (this.needsRepaint) {
            g.setColor(255, 192, 203);
            g.fillRect(margin, margin, AppEnv.getInstance().getScreenWidth() - 2 * margin, AppEnv.getInstance().getScreenHeight() - 2 * margin);
            g.setColor(4606047);
            g.drawRect(margin - 1, margin - 1, AppEnv.getInstance().getScreenWidth() - 2 * margin + 2, AppEnv.getInstance().getScreenHeight() - 2 * margin + 2);
            g.drawImage(bannerImage, margin, margin, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bannerImage, margin, AppEnv.getInstance().getScreenHeight() - margin - bannerImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            g.setColor(0);
            // The first title line is drawn twice: centred in the top banner here, and again above
            // the details below.
            g.drawString(this.titleLines[0], AppEnv.getInstance().getWidth() / 2, margin + 1, Graphics.HCENTER | Graphics.TOP);
            g.drawString(downloadLabel, margin + 1, AppEnv.getInstance().getScreenHeight() - margin - bannerImage.getHeight() + 1, Graphics.TOP | Graphics.LEFT);
            g.drawString(backLabel, AppEnv.getInstance().getScreenWidth() - margin - 1, AppEnv.getInstance().getScreenHeight() - margin - bannerImage.getHeight() + 1, Graphics.RIGHT | Graphics.TOP);
            // Clips to the text column between the two banners, so scrolled content never covers
            // the soft-key labels.
            g.setClip(textLeft, margin + bannerImage.getHeight(), textWidth, AppEnv.getInstance().getScreenHeight() - 2 * (margin + bannerImage.getHeight()));
            // scrollOffset is zero or negative and moves all content up as the user scrolls down.
            int y = contentTop + this.scrollOffset + 10;
            int boxLeft = (AppEnv.getInstance().getWidth() - 114) / 2;
            g.setColor(SkinConfig.barColor);
            g.fillRect(boxLeft, y, 114, 134);
            g.setColor(255, 255, 255);
            g.fillRect(boxLeft + 1, y + 1, 112, 132);
            int imageTop = 0;
            int imageLeft = 0;
            // While the placeholder is shown, it is inset and a loading message is drawn below it;
            // a downloaded image is drawn at the box corner.
            if (currentImage == placeholderImage) {
                imageTop = 20;
                imageLeft = 23;
                g.setColor(0);
                g.drawString("图片下载中...", AppEnv.getInstance().getWidth() / 2, y + 90, Graphics.HCENTER | Graphics.TOP);
            }

            g.drawImage(currentImage, boxLeft + 2 + imageLeft, y + 2 + imageTop, Graphics.TOP | Graphics.LEFT);
            y += 134 + 10;
            g.setColor(0);
            g.setFont(smallFont);
            g.drawString(this.titleLines[0], AppEnv.getInstance().getWidth() / 2, y, Graphics.HCENTER | Graphics.TOP);

            y += lineHeight;
            for (int i = 1; i < this.titleLines.length; ++i) {
                g.drawString(this.titleLines[i], textLeft, y, Graphics.TOP | Graphics.LEFT);
                y += lineHeight;
            }

            // An empty first alias line hides the whole alias block, though its lines still count
            // in contentHeight.
            if (this.aliasLines[0].length() > 0) {
                g.setFont(boldFont);
                g.drawString("[别名]: ", textLeft, y, Graphics.TOP | Graphics.LEFT);
                g.setFont(smallFont);
                g.setColor(128);
                g.drawString(this.aliasLines[0], textLeft + boldFont.stringWidth("[别名]: "), y, Graphics.TOP | Graphics.LEFT);

                y += lineHeight;
                for (int i = 1; i < this.aliasLines.length; ++i) {
                    g.drawString(this.aliasLines[i], textLeft, y, Graphics.TOP | Graphics.LEFT);
                    y += lineHeight;
                }
            }

            g.setFont(boldFont);
            g.setColor(0);
            // For example, 2500 KB gives 2500 / 1000 = 2 and 2500 / 100 % 10 = 5, so "2.5 MB". The
            // decimal is truncated, not rounded, and 999 KB stays as "999 KB".
            if (this.sizeKb >= 1000) {
                g.drawString("[大小]: " + this.sizeKb / 1000 + "." + this.sizeKb / 100 % 10 + " MB", textLeft, y, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawString("[大小]: " + this.sizeKb + " KB", textLeft, y, Graphics.TOP | Graphics.LEFT);
            }

            y += lineHeight;
            g.setFont(smallFont);
            g.setColor(8421504);
            g.drawString(separatorText, textLeft, y, Graphics.TOP | Graphics.LEFT);
            g.setColor(0);
            y += lineHeight;
            g.drawString("[简介]: ", textLeft, y, Graphics.TOP | Graphics.LEFT);

            y += lineHeight;
            for (int i = 0; i < this.introLines.length; ++i) {
                g.drawString(this.introLines[i], textLeft, y, Graphics.TOP | Graphics.LEFT);
                y += lineHeight;
            }

            g.setColor(8421504);
            g.drawString(separatorText, textLeft, y, Graphics.TOP | Graphics.LEFT);
            y += lineHeight;
            g.setColor(0);
            g.drawString("[资费]: ", textLeft, y, Graphics.TOP | Graphics.LEFT);
            g.setFont(boldFont);
            // A fee starting with the digit 0 is shown as free; any other fee is shown with the
            // currency unit appended.
            if (this.fee.charAt(0) == '0') {
                g.drawString("免费", textLeft + smallFont.stringWidth("[资费]: "), y, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawString(this.fee + " 元", textLeft + smallFont.stringWidth("[资费]: "), y, Graphics.TOP | Graphics.LEFT);
            }

            g.setFont(smallFont);
            // Restores the full-screen clip that was narrowed to the text column above.
            g.setClip(0, 0, AppEnv.getInstance().getScreenWidth(), AppEnv.getInstance().getScreenHeight());
            // Animate the scroll offset towards the target, 3 pixels per frame
            if (this.scrollOffset > this.scrollTarget) {
                this.scrollOffset -= 3;
                if (this.scrollOffset < this.scrollTarget) {
                    this.scrollOffset = this.scrollTarget;
                    // Returning here keeps needsRepaint true, so one more frame runs; that frame
                    // finds offset equal to target and clears the flag.
                    return;
                }
            } else if (this.scrollOffset < this.scrollTarget) {
                this.scrollOffset += 3;
                if (this.scrollOffset > this.scrollTarget) {
                    this.scrollOffset = this.scrollTarget;
                    return;
                }
            } else {
                this.needsRepaint = false;
            }
        }
    }

    /**
     * Must run before the first page is built; the banner gradient is created only once and then
     * reused.
     */
    public static void loadResources() {
        if (bannerImage == null) {
            bannerImage = TextUtils.createGradientImage(SkinConfig.lightColor, SkinConfig.darkColor, AppEnv.getInstance().getScreenWidth() - 2 * margin, baseFont.getHeight() + 2);
        }

        try {
            placeholderImage = Image.createImage("/skin/images/t42.png");
            iconImage = Image.createImage("/skin/images/t55.png");
            extraIconImage = Image.createImage("/skin/images/t56.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // viewHeight is the space between the banners, and the step is two thirds of it rounded
        // down to a multiple of 3, so every target is reached exactly by the 3-pixel animation.
        // For example, viewHeight 200 gives 400 / 3 = 133, then 133 / 3 * 3 = 132.
        scrollStep = (viewHeight = AppEnv.getInstance().getScreenHeight() - 2 * (margin + bannerImage.getHeight())) * 2 / 3 / 3 * 3;
        // Leaves room for the icon width on both sides plus 8 pixels of padding.
        textWidth = AppEnv.getInstance().getScreenWidth() - 2 * margin - 2 * iconImage.getWidth() - 8;

        // Extend the dashed separator until it spans the text column
        while (smallFont.stringWidth(separatorText) < textWidth) {
            separatorText = separatorText + "- ";
        }

        contentTop = margin + bannerImage.getHeight();
        textLeft = margin + iconImage.getWidth() + 4;
    }

    /**
     * Resets scrolling, replaces all per-page text and starts a new image fetch; the shared image
     * reverts to the placeholder until that fetch completes.
     */
    private void loadPage() {
        System.gc();
        this.scrollTarget = 0;
        this.scrollOffset = 0;
        String pageId = this.pageIds[this.pageIndex];
        this.detail = SectionDetailLoader.getSectionDetail(pageId);
        String title = this.detail.getName();
        this.titleLines = TextUtils.wrapText(title, textWidth, smallFont, 0);
        String alias = this.detail.getAlias();
        // The alias gets the bold label width as a first-line indent, because paint draws the
        // label in front of its first line.
        this.aliasLines = TextUtils.wrapText(alias, textWidth, smallFont, boldFont.stringWidth("[别名]: "));
        int size = (int) this.detail.getSize();
        // For example, 2,560,000 bytes give 2500 KB.
        this.sizeKb = size / 1024;
        String description = this.detail.getDescription();
        this.introLines = TextUtils.wrapText(description, textWidth, smallFont, 0);
        this.fee = this.detail.getFee();
        String coverPath = this.detail.getCoverImagePath();
        ImageDownloadTask task = new ImageDownloadTask(this, coverPath);
        int priority = Platform.getInstance().getInfo().getImageTaskPriority();
        currentImage = placeholderImage;
        // The fetch runs on another thread; paint shows the placeholder until ImageDownloadTask
        // replaces the shared image and flags a redraw.
        TaskThread.startTask("download image ", task, 0, priority);
        this.updateContentHeight();
        this.needsRepaint = true;
    }

    /**
     * Loads the page at pageIndex at once, so that index must be valid for pageIds.
     */
    public ChapterPage(String[] pageIds, int pageIndex) {
        this.downloadCommand = new ChapterDownloadCommand(this);
        this.backCommand = new BackCommand(this);
        this.listener = new ChapterPageListener(this);
        this.needsRepaint = true;
        this.pageIds = pageIds;
        this.pageIndex = pageIndex;
        this.loader = new SectionDetailLoader();
        this.setLeftCommand(this.downloadCommand);
        this.setRightCommand(this.backCommand);
        this.addKeyListener(this.listener);
        this.loadPage();
    }

    /**
     * Keeps only ids not yet downloaded, preserving input order; an empty input gives an empty
     * array.
     */
    public static String[] filterAvailable(String[] ids) {
        DataPackageManager manager = ManagerLocator.getDownloadManager();
        Vector available = new Vector();

        for (int i = 0; i < ids.length; ++i) {
            if (manager.getDownloadState(ids[i]) == DownloadState.NOT_DOWNLOADED) {
                available.addElement(ids[i]);
            }
        }

        String[] result = new String[available.size()];
        available.copyInto(result);
        return result;
    }

    /**
     * No page is loaded here; pageIds, detail and the text arrays stay null.
     */
    public ChapterPage() {
        this.downloadCommand = new ChapterDownloadCommand(this);
        this.backCommand = new BackCommand(this);
        this.listener = new ChapterPageListener(this);
        this.needsRepaint = true;
    }

    static SectionDetail getDetail(ChapterPage page) {
        return page.detail;
    }

    static void setNeedsRepaint(ChapterPage page, boolean repaint) {
        page.needsRepaint = repaint;
    }

    static void scrollUp(ChapterPage page) {
        // Targets are multiples of scrollStep, so adding one step from below zero stops exactly at
        // 0, the top.
        if (page.scrollTarget < 0) {
            page.scrollTarget += scrollStep;
        }

    }

    static void scrollDown(ChapterPage page) {
        // Steps down while content remains below the view; the last step may pass the content end
        // by up to one step.
        if (contentHeight + page.scrollTarget > viewHeight) {
            page.scrollTarget -= scrollStep;
        }

    }

    /**
     * Shared by all pages, and called from the image download thread.
     */
    static void setCurrentImage(Image image) {
        currentImage = image;
    }

    static void updateHeight(ChapterPage page) {
        page.updateContentHeight();
    }

    static {
        placeholderImage = null;
        currentImage = null;
        iconImage = null;
        extraIconImage = null;
        margin = 4;
        baseFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        downloadLabel = "下载";
        backLabel = "返回";
        boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // Every text row uses this spacing: the small bold font's height plus 4 pixels.
        lineHeight = boldFont.getHeight() + 4;
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        viewHeight = 0;
        scrollStep = 0;
        contentHeight = 0;
        textWidth = 0;
        // Seed that loadResources grows until it spans textWidth.
        separatorText = "- ";
        contentTop = 0;
        textLeft = 0;
    }
}
