/*
 * Shows the pages of a packed image file one at a time on a full-screen canvas. The constructor
 * reads a 14-byte header (direction and page count) and the page index, turning the sizes into
 * running file offsets. It then loads the first page that parses; nextPage and previousPage reload
 * through the one shared DataPacket and skip pages that fail. A page wider than the screen slides
 * sideways on a background thread driven by scrollOffset, whose sign follows direction, and a
 * taller page scrolls vertically by key or drag. paint draws the page, a counter with arrows and a
 * back label, and pointerReleased reuses their measured widths as tap zones.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PageViewer extends Canvas implements Runnable {
    
    private Image          image       = null;

    /**
     * Canvas width captured once in the constructor; the scroll limits use it, while centring in
     * paint uses the live getWidth.
     */
    private int            viewWidth   = 0;

    private ImageHolder   currentFrame;

    /**
     * From the header: 0 right-anchors wide pages and grows scrollOffset positive, 1 left-anchors
     * them and drives it negative; any other value never scrolls sideways.
     */
    private int            direction;

    private int            imageWidth;

    /**
     * Horizontal slide in pixels, reset to 0 whenever a page turn succeeds.
     */
    private int            scrollOffset = 0;

    /**
     * The thread that scrolls the current page sideways; a page change clears it, which stops that
     * thread, and while it is set a key does not start another scroll.
     */
    private volatile Thread scroller;

    /**
     * Image top: positive centres a page shorter than the screen, otherwise it lies between
     * maxScroll and 0.
     */
    private int            scrollY     = 0;

    /**
     * 1 for a bare Image page, 2 for an ImageHolder page, 3 when no page parsed and paint shows a
     * fixed error message.
     */
    private int            viewState;

    private String         pageLabel   = new String();

    private int            imageHeight;

    private int            pageCount;

    /**
     * One-based number shown in the counter; the skip loops move it together with pageIndex.
     */
    private int            currentPage = 1;

    /**
     * Byte length of each page, set to 0 where the stored size is negative or would overflow its
     * offset.
     */
    private int[]          pageSizes;

    private int            pageIndex   = 0;
    
    /**
     * File offset of each page, built in loadOffsets as header plus index plus the sizes before
     * it.
     */
    private int[]          pageOffsets;

    private DataPacket    dataPacket;

    private CanvasListener listener;

    /**
     * Used only in loadFirstPage, where it moves in step with pageIndex.
     */
    private int            packetIndex = 0;

    private int            minPage;

    /**
     * Page last shown by nextPage; it falls back here when every later page fails.
     */
    private int            savedPage;

    /**
     * Screen height minus image height: positive means the page fits and is centred; otherwise it
     * is the lowest allowed scrollY.
     */
    private int            maxScroll;

    private KeySettings        keys        = Platform.getInstance().getInfo().getKeySettings();

    /**
     * Left and right page arrows, shared by all viewers; arrow 0's size also sizes the touch
     * zones.
     */
    private static Image[] arrowImages;

    /**
     * Last pointer y seen by a press or drag, turned into vertical scroll deltas in
     * pointerDragged.
     */
    private int            lastPointerX;

    /**
     * These three are set in each paint and read by pointerReleased, so tap zones follow the last
     * painted font.
     */
    private static int     pageLabelWidth;

    private static int     backLabelWidth;

    private static int     fontHeight;

    static {
        try {
            // Load failures are only printed.
            arrowImages = new Image[2];

            for (int i = 0; i < arrowImages.length; i++) {
                arrowImages[i] = Image.createImage("/skin/images/arrow" + i + ".png");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PageViewer(String path, CanvasListener listener) throws DataException {
        this.dataPacket = new DataPacket(path);
        this.listener = listener;
        // 14-byte header: direction at offset 10, page count at offset 12
        this.dataPacket.loadRange(0, 0 + 2 + 4 + 2 + 4 + 2);
        // A header shorter than 14 bytes leaves pageCount 0, so nothing loads and the view ends in
        // the error state.
        if (this.dataPacket.data != null && this.dataPacket.data.length >= 14) {
            // Negative counts become 0, so the arrays below never get a negative size.
            this.pageCount = Math.max(DataPacket.readShort(this.dataPacket.data, 12), 0);
            this.direction = DataPacket.readShort(this.dataPacket.data, 10);
        }
        this.pageOffsets = new int[this.pageCount];
        this.pageSizes = new int[this.pageCount];
        viewWidth = this.getWidth();
        this.getHeight();
        // Offsets must exist before loadFirstPage reads them.
        loadOffsets();
        loadFirstPage();
    }

    private void loadOffsets() {
        // Allocated even when empty, so sizes always has pageCount entries.
        this.dataPacket.sizes = new int[this.pageCount];
        if (this.pageCount == 0) {
            return;
        }

        // each index entry is 6 bytes; the page size is the int at entry offset 2
        this.dataPacket.loadRange(14, 6 * this.pageCount);
        int indexLength = this.dataPacket.data == null ? 0 : this.dataPacket.data.length;

        for (int i = 0; i < this.pageCount; i++) {
            // Entries beyond a short read keep size 0.
            if (2 + i * 6 + 4 <= indexLength) {
                this.dataPacket.sizes[i] = DataPacket.readInt(this.dataPacket.data, 2 + i * 6);
            }
        }

        // Module data starts right after header and index; with 3 pages the first page is at 14 + 18
        // = 32.
        this.pageOffsets[0] = 14 + 6 * this.pageCount;
        this.pageSizes[0] = boundedSize(this.dataPacket.sizes[0], this.pageOffsets[0]);

        for (int i = 1; i < this.pageCount; i++) {
            this.pageOffsets[i] = this.pageOffsets[i - 1] + this.pageSizes[i - 1];
            this.pageSizes[i] = boundedSize(this.dataPacket.sizes[i], this.pageOffsets[i]);
        }

    }

    /**
     * Treats a negative size, or one whose end would pass Integer.MAX_VALUE, as 0 so each next
     * offset stays within int range; e.g. offset 100 with size Integer.MAX_VALUE - 50 gives 0.
     */
    private static int boundedSize(int size, int offset) {
        return size < 0 || size > Integer.MAX_VALUE - offset ? 0 : size;
    }

    private void loadFirstPage() {
        if (this.pageCount > 0) {
            // packetIndex and pageIndex both start at 0 here.
            this.dataPacket.loadRange(this.pageOffsets[this.packetIndex], this.pageSizes[this.packetIndex]);
            this.dataPacket.parse();
        }

        // Skips forward past pages that fail to parse, raising currentPage per skip so the counter
        // matches the page shown; reaching pageCount ends the search with nothing to show.
        while (this.dataPacket.failed) {
            this.packetIndex++;
            this.pageIndex++;

            if (this.pageIndex == this.pageCount) {
                break;
            }

            this.dataPacket.loadRange(this.pageOffsets[this.packetIndex], this.pageSizes[this.packetIndex]);
            this.dataPacket.parse();
            this.currentPage++;
        }

        if (this.pageIndex < this.pageCount) {
            // frames holds the image of the page that parsed.
            Object item = this.dataPacket.frames.elementAt(0);
            this.setFullScreenMode(true);

            if (item instanceof Image) {
                this.viewState = 1;
                this.image = (Image) this.dataPacket.frames.elementAt(0);
                this.imageWidth = this.image.getWidth();
                this.imageHeight = this.image.getHeight();
            } else if (item instanceof ImageHolder) {
                this.viewState = 2;
                this.currentFrame = (ImageHolder) this.dataPacket.frames.elementAt(0);
                this.image = this.currentFrame.getImage();
                this.imageWidth = this.image.getWidth();
                this.imageHeight = this.image.getHeight();
            }

            this.centerVertically();
            // Earliest page that parsed; previousPage never goes below it, and nextPage falls back
            // to it until a later page parses.
            this.minPage = this.pageIndex;
            this.savedPage = this.pageIndex;
        } else {
            this.viewState = 3;
            this.repaint();
        }

    }

    private void nextPage() {
        // Does nothing on the last index; the currentPage test also stops it once the counter
        // passes pageCount.
        if (this.pageIndex >= this.pageCount - 1 || this.currentPage > this.pageCount) {
            return;
        }

        // Clearing scroller makes a running scroll thread stop at its next check.
        this.scroller = null;
        this.pageIndex++;
        this.dataPacket.loadRange(this.pageOffsets[this.pageIndex], this.pageSizes[this.pageIndex]);
        this.dataPacket.parse();

        // Failing pages are skipped forward; if the last one fails too, savedPage is reloaded.
        // E.g. on index 2 of 5 with indexes 3 and 4 failing, it tries 3, then 4, then returns to
        // 2, and currentPage is set to the index because the step below adds one.
        while (this.dataPacket.failed) {
            if (this.pageIndex < this.pageCount - 1) {
                this.dataPacket.loadRange(this.pageOffsets[this.pageIndex + 1], this.pageSizes[this.pageIndex + 1]);
                this.dataPacket.parse();
                this.currentPage++;
                this.pageIndex++;
            } else if (this.pageIndex == this.pageCount - 1) {
                this.dataPacket.loadRange(this.pageOffsets[this.savedPage], this.pageSizes[this.savedPage]);
                this.dataPacket.parse();
                this.currentPage = this.savedPage;
                this.pageIndex = this.savedPage;
                break;
            }
        }

        this.savedPage = this.pageIndex;
        Object item = this.dataPacket.frames.elementAt(0);

        if (item instanceof Image) {
            this.image = (Image) this.dataPacket.frames.elementAt(0);
            this.imageWidth = this.image.getWidth();
            this.imageHeight = this.image.getHeight();
            this.centerVertically();
            // The one counter step for a successful turn; skipped pages were counted in the loop.
            this.currentPage++;
            this.scrollOffset = 0;
            this.viewState = 1;
            this.repaint();
        } else if (item instanceof ImageHolder) {
            this.currentFrame = (ImageHolder) this.dataPacket.frames.elementAt(0);
            this.image = this.currentFrame.getImage();
            this.imageWidth = this.image.getWidth();
            this.imageHeight = this.image.getHeight();
            this.centerVertically();
            this.currentPage++;
            this.scrollOffset = 0;
            this.viewState = 2;
            this.repaint();
        }

    }

    /**
     * With a 320-high screen and a 200-high image, maxScroll is 120 and scrollY 60; a 500-high
     * image gives maxScroll -180 and starts at the top.
     */
    private void centerVertically() {
        this.maxScroll = this.getHeight() - this.imageHeight;
        if (this.maxScroll < 0) {
            this.scrollY = 0;
            return;
        }

        this.scrollY = this.maxScroll / 2;
    }

    private void previousPage() {
        // minPage is the first page that ever parsed, so the viewer never goes back past it.
        if (this.pageIndex <= this.minPage || this.currentPage <= 0) {
            return;
        }

        this.scroller = null;
        this.pageIndex--;
        this.dataPacket.loadRange(this.pageOffsets[this.pageIndex], this.pageSizes[this.pageIndex]);
        this.dataPacket.parse();

        // Skips backward over failing pages; on reaching minPage it reloads that page, and minPage
        // + 2 becomes minPage + 1 after the decrement below, the one-based number of minPage.
        while (this.dataPacket.failed) {
            if (this.pageIndex > this.minPage) {
                this.dataPacket.loadRange(this.pageOffsets[this.pageIndex - 1], this.pageSizes[this.pageIndex - 1]);
                this.dataPacket.parse();
                this.currentPage--;
                this.pageIndex--;
            } else if (this.pageIndex <= this.minPage) {
                this.dataPacket.loadRange(this.pageOffsets[this.minPage], this.pageSizes[this.minPage]);
                this.dataPacket.parse();
                this.currentPage = this.minPage + 2;
                this.pageIndex = this.minPage;
                break;
            }
        }

        Object item = this.dataPacket.frames.elementAt(0);

        if (item instanceof Image) {
            this.image = (Image) this.dataPacket.frames.elementAt(0);
            this.imageWidth = this.image.getWidth();
            this.imageHeight = this.image.getHeight();
            this.centerVertically();
            this.currentPage--;
            this.viewState = 1;
            this.scrollOffset = 0;
            this.repaint();
        } else if (item instanceof ImageHolder) {
            this.currentFrame = (ImageHolder) this.dataPacket.frames.elementAt(0);
            this.image = this.currentFrame.getImage();
            this.imageWidth = this.image.getWidth();
            this.imageHeight = this.image.getHeight();
            this.centerVertically();
            this.currentPage--;
            this.viewState = 2;
            this.scrollOffset = 0;
            this.repaint();
        }

    }

    /**
     * Keys act on release. A side key first slides a wide page: a one-pixel nudge sets the sign
     * run() follows and starts the scroll thread, and while that thread is set no new one starts.
     * Once the page edge is reached, a further press turns the page. Up and down jump a tall page
     * to top or bottom, 6 and 4 turn pages directly, and the right soft key exits; exceptions are
     * printed, not thrown.
     */
    protected final void keyReleased(int keyCode) {
        int action = KeySettings.translateKey(this, keyCode);

        try {
            if (action == this.keys.keyRight) {
                if (this.direction == 0) {
                    // Image 280 wide, view 240, offset 0: the first press nudges to 1 and starts
                    // run(), which stops at 40; then 40 + 240 reaches 280, so the next press calls
                    // nextPage.
                    if (this.scroller == null && this.imageWidth - this.viewWidth - this.scrollOffset > 0) {
                        this.scrollOffset++;
                        (this.scroller = new Thread(this)).start();
                    } else if (this.scrollOffset + this.viewWidth >= this.imageWidth) {
                        this.nextPage();
                    }
                }

                // Direction 1 mirrors this with scrollOffset going negative and measured by its
                // absolute value.
                if (this.direction == 1) {
                    int labs = Math.abs(this.scrollOffset);
                    if (this.scroller == null && this.imageWidth - this.viewWidth - labs > 0) {
                        this.scrollOffset--;
                        (this.scroller = new Thread(this)).start();
                    } else if (this.imageWidth - labs - this.viewWidth <= 0) {
                        this.nextPage();
                    }
                }
            }

            if (action == this.keys.keyLeft) {
                if (this.direction == 0) {
                    if (this.scroller == null && this.imageWidth - this.viewWidth - this.scrollOffset > 0) {
                        this.scrollOffset++;
                        (this.scroller = new Thread(this)).start();
                    } else if (this.scrollOffset + this.viewWidth >= this.imageWidth) {
                        this.previousPage();
                    }
                }

                if (this.direction == 1) {
                    int labs = Math.abs(this.scrollOffset);
                    if (this.scroller == null && this.imageWidth - this.viewWidth - labs > 0) {
                        this.scrollOffset--;
                        (this.scroller = new Thread(this)).start();
                    } else if (this.imageWidth - labs - this.viewWidth <= 0) {
                        this.previousPage();
                    }
                }
            }

            // Only when the page is at least as tall as the screen, so maxScroll is the bottom
            // limit.
            if (action == this.keys.keyUp && this.maxScroll <= 0) {
                this.scrollY = 0;
                this.repaint();
            }

            if (action == this.keys.keyDown && this.maxScroll <= 0) {
                this.scrollY = this.maxScroll;
                this.repaint();
            }

            if (action == Canvas.KEY_NUM6) {
                this.nextPage();
            }

            if (action == Canvas.KEY_NUM4) {
                this.previousPage();
            }

            if (action == this.keys.rightSoftKey) {
                this.listener.onExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Redraws everything each call: white background, the page image placed by direction,
     * scrollOffset and scrollY, then the back label, counter and arrows along the bottom.
     */
    public final void paint(Graphics g) {
        g.setColor(16777215);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0);

        if (this.viewState == 1) {
            if (this.direction == 0 && this.imageWidth > this.viewWidth) {
                // The image's right edge sits at scrollOffset + viewWidth; offset 0 shows its
                // right side, and offset 40 on a 280-wide image in a 240 view brings its left edge
                // to the screen's.
                g.drawImage(this.image, this.scrollOffset + this.viewWidth, this.scrollY, Graphics.RIGHT | Graphics.TOP);
            } else if (this.direction == 1 && this.imageWidth > this.viewWidth) {
                // The left edge sits at scrollOffset, so the negative offsets of direction 1
                // reveal the right side.
                g.drawImage(this.image, this.scrollOffset, this.scrollY, Graphics.LEFT | Graphics.TOP);
            } else {
                // Pages no wider than the view are centred.
                g.drawImage(this.image, this.getWidth() / 2, this.scrollY, Graphics.HCENTER | Graphics.TOP);
            }
        }

        if (this.viewState == 2) {
            if (this.direction == 0 && this.imageWidth > this.viewWidth) {
                g.drawImage(this.image, this.scrollOffset + this.viewWidth, this.scrollY, Graphics.RIGHT | Graphics.TOP);
            } else if (this.direction == 1 && this.imageWidth > this.viewWidth) {
                g.drawImage(this.image, this.scrollOffset, this.scrollY, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawImage(this.image, this.getWidth() / 2, this.scrollY, Graphics.HCENTER | Graphics.TOP);
            }
        }

        if (this.viewState == 3) {
            g.drawString("数据包出错,请更新数据包", this.getWidth() / 2, this.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        }

        Font font = Font.getFont(0, 1, 0);
        this.pageLabel = new StringBuffer(String.valueOf(this.currentPage)).append("/")
                .append(this.pageCount)
                .toString();
        String backLabel = "返  回";
        fontHeight = font.getHeight();
        // Measured on pageCount/pageCount plus 4 pixels, so the arrows keep one place whatever
        // page is shown.
        pageLabelWidth = font.stringWidth(new StringBuffer(String.valueOf(this.pageCount)).append("/")
                .append(this.pageCount)
                .toString());
        pageLabelWidth += 4;
        backLabelWidth = font.stringWidth(backLabel);
        TextUtils.drawOutlinedString(g,
                backLabel,
                font,
                this.getWidth() - backLabelWidth - 5,
                this.getHeight() - fontHeight,
                Palette.TEXT.getColor(),
                Palette.OUTLINE.getColor(),
                0);
        TextUtils.drawOutlinedString(g,
                this.pageLabel,
                font,
                this.getWidth() / 2,
                this.getHeight() - fontHeight,
                Palette.TEXT.getColor(),
                Palette.OUTLINE.getColor(),
                Graphics.HCENTER | Graphics.TOP);

        // Left arrow after page 1, right arrow before the last page; both rows use arrow 0's
        // height.
        if (this.currentPage > 1) {
            g.drawImage(arrowImages[0],
                    (this.getWidth() - pageLabelWidth) / 2,
                    this.getHeight() - arrowImages[0].getHeight() - 1,
                    Graphics.RIGHT | Graphics.TOP);
        }

        if (this.currentPage < this.pageCount) {
            g.drawImage(arrowImages[1],
                    (this.getWidth() + pageLabelWidth) / 2,
                    this.getHeight() - arrowImages[0].getHeight() - 1,
                    Graphics.LEFT | Graphics.TOP);
        }

    }

    /**
     * Taps count only in a bottom strip as tall as the taller of arrow and font, plus 4 pixels;
     * there the back label, right arrow and left arrow zones are tested in that order and passed
     * to keyReleased as the matching key setting.
     */
    protected final void pointerReleased(int x, int y) {
        int pointerToHeight = Math.max(arrowImages[0].getHeight(), fontHeight) + 4;

        if (y < this.getHeight() - pointerToHeight) {
            return;
        }

        // The back zone starts 5 pixels left of where the label is drawn.
        if (x > this.getWidth() - backLabelWidth - 10) {
            this.keyReleased(this.keys.rightSoftKey);
            return;
        }

        // Spans 3 pixels either side of the right arrow's left edge, plus one arrow width; width
        // 240 and pageLabelWidth 40 give x from 137 to 143 plus the arrow width.
        if (x > (this.getWidth() + pageLabelWidth - 6) / 2 && x < (this.getWidth() + pageLabelWidth + 6) / 2 + arrowImages[0].getWidth()) {
            this.keyReleased(this.keys.keyRight);
            return;
        }

        if (x < (this.getWidth() - pageLabelWidth + 6) / 2 && x > (this.getWidth() - pageLabelWidth - 6) / 2 - arrowImages[0].getWidth()) {
            this.keyReleased(this.keys.keyLeft);
            return;
        }

    }

    protected final void pointerPressed(int x, int y) {
        // Only y is kept; it is the start point for pointerDragged.
        this.lastPointerX = y;
    }

    protected final void pointerDragged(int x, int y) {
        // Drags scroll only tall pages, clamped to maxScroll..0; with maxScroll -180, scrollY -170
        // and a 30-pixel upward drag, -200 becomes -180.
        if (this.maxScroll > 0) {
            return;
        }

        this.scrollY += y - this.lastPointerX;
        if (this.scrollY > 0) {
            this.scrollY = 0;
        }

        if (this.scrollY < this.maxScroll) {
            this.scrollY = this.maxScroll;
        }

        this.lastPointerX = y;
        this.repaint();
    }

    /**
     * Continues the scroll started in keyReleased in 10-pixel steps about 30 ms apart until no
     * hidden width remains or the page changes. The sign of scrollOffset picks the direction.
     */
    public final void run() {
        // Each branch first checks that this thread is still the scroller, so a thread from an
        // earlier page does nothing.
        if (this.scroller == Thread.currentThread() && this.scrollOffset > 0) {
            for (this.scrollOffset += 10; this.imageWidth - this.viewWidth - this.scrollOffset > 0; this.scrollOffset += 10) {
                this.repaint();
                // serviceRepaints makes each step draw before the pause.
                this.serviceRepaints();

                try {
                    Thread.sleep(30L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // A page turn clears scroller, so the thread leaves without snapping the offset.
                if (this.scroller != Thread.currentThread()) {
                    return;
                }
            }

            // The last step stops at the image's edge.
            this.scrollOffset = this.imageWidth - this.viewWidth;
            this.repaint();
            this.serviceRepaints();
            return;
        }

        if (this.scroller == Thread.currentThread() && this.scrollOffset < 0) {
            // Mirror of the first branch for direction 1; it ends at viewWidth - imageWidth, e.g.
            // -40.
            for (this.scrollOffset -= 10; this.imageWidth - this.viewWidth - Math.abs(this.scrollOffset) > 0; this.scrollOffset -= 10) {
                this.repaint();
                this.serviceRepaints();

                try {
                    Thread.sleep(30L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (this.scroller != Thread.currentThread()) {
                    return;
                }
            }

            this.scrollOffset = this.viewWidth - this.imageWidth;
            this.repaint();
            this.serviceRepaints();
            return;
        }

    }
}
