/*
 * Lays out and paints a long help page of text and icons. The static loadResources must run first:
 * it fills the icon array from a resource table, wraps each fixed paragraph to the screen width
 * less 10 pixels using the bold or default font, and totals the wrapped lines. paintComponent then
 * walks the paragraphs top to bottom from y 0, drawing an icon above certain odd paragraphs and
 * picking color and font per paragraph. It styles the final paragraph line by line so that lines
 * equal to a site host look like links. getDefaultHeight returns exactly the height that walk
 * covers, and the wrapped text and icons are static, shared by every instance.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpRenderer extends MultiLineRenderer {
    private static boolean ready = true;

    /**
     * Filled by loadResources in iconKeys order; imageSlots refers to icons by these positions.
     */
    private static Image[] icons;

    /**
     * One array of display lines per paragraph, indexed the same as helpParagraphs and boldLines.
     */
    private static String[][] wrappedLines;

    private static boolean[] boldLines;

    /**
     * Sum of all wrapped line counts, the final paragraph included; getDefaultHeight multiplies it
     * by the line height.
     */
    private static int lineCount;

    /**
     * imageStart and imageEnd are exclusive bounds on the paragraph indices that may carry an
     * icon, so together with the odd-index test only 11 through 25 qualify.
     */
    private int imageStart = 10;

    private int imageEnd = 26;

    // line index -> icon index drawn above that line
    private static int[][] imageSlots = {
            {11, 0}, {13, 3}, {15, 1}, {17, 2}, {19, 4}, {21, 5}, {23, 6}, {25, 7}
    };

    /**
     * A final-paragraph line is styled as a link only when the whole wrapped line equals one of
     * these strings exactly.
     */
    private String[] siteHosts = {"www.comicreader.example", "wap.comicreader.example", "m.comicreader.example"};

    /**
     * Used for paragraphs 1 and 10 and for link lines; it has the same value as the 0x0000CD used
     * for the final paragraph's first line.
     */
    private int linkColor = 0x00CD;

    public final void paintComponent(Graphics g, Component context) {
        if (!ready) return;

        // Running y position; every icon and text line drawn pushes it down, and getDefaultHeight
        // mirrors that sum.
        int yPos = 0;

        // Stops one short of the end because the last paragraph needs per-line link checks and is
        // drawn after this loop.
        for (int i = 0; i < wrappedLines.length - 1; i++) {
            // Only odd paragraphs strictly between imageStart and imageEnd look up an icon; e.g. i
            // = 13 matches slot {13, 3}, drawing icons[3] (loaded from key newest) centred above
            // that paragraph.
            if (i % 2 != 0 && i > imageStart && i < imageEnd) {
                for (int j = 0; j < imageSlots.length; j++) {
                    if (imageSlots[j][0] != i) continue;

                    g.drawImage(icons[imageSlots[j][1]],
                            AppEnv.getInstance().getScreenWidth() / 2, yPos,
                            Graphics.TOP | Graphics.HCENTER);

                    // Advances by the first icon's height whichever icon was drawn, so both this
                    // layout and getDefaultHeight assume all icons share that height.
                    yPos += icons[0].getHeight();
                    break;
                }
            }

            // Paragraphs flagged in boldLines take a fixed color and the bold font. The rest use
            // the default font, with paragraph 0, paragraphs 1 and 10, and all others each getting
            // their own color.
            if (boldLines[i]) {
                g.setColor(0x804040);
                g.setFont(ComponentSkin.BOLD_FONT);
            } else {
                if (i == 0) g.setColor(0xFF5809); // orange
                else if (i != 1 && i != 10) g.setColor(0x000000); // black
                else g.setColor(linkColor); // blue
                g.setFont(ComponentSkin.DEFAULT_FONT);
            }

            // Each wrapped line is drawn at x 2 with anchor 0, taken as top-left, and takes one
            // LINE_HEIGHT.
            for (int col = 0; col < wrappedLines[i].length; col++) {
                g.drawString(wrappedLines[i][col], 2, yPos, 0);
                yPos += ComponentSkin.LINE_HEIGHT;
            }
        }

        // The final paragraph holds the site hosts and is handled separately.
        int lastIdx = wrappedLines.length - 1;

        for (int k = 0; k < wrappedLines[lastIdx].length; k++) {
            boolean isLink = false;

            // Scans every host without breaking; a single match is enough to set isLink.
            for (int i = 0; i < siteHosts.length; i++) {
                if (siteHosts[i].equals(wrappedLines[lastIdx][k])) {
                    isLink = true;
                }
            }

            if (isLink) {
                g.setFont(ComponentSkin.UNDERLINE_FONT);
                g.setColor(linkColor); // blue
            } else {
                g.setFont(ComponentSkin.DEFAULT_FONT);
                if (k == 0) g.setColor(0x0000CD); // blue
                else g.setColor(0x000000); // black
            }

            g.drawString(wrappedLines[lastIdx][k], 2, yPos, 0);
            yPos += ComponentSkin.LINE_HEIGHT;
        }
    }

    public final int getDefaultHeight() {
        // Eight icon rows, one per imageSlots entry drawn, plus every text line; e.g. 16-pixel
        // icons, 120 lines and a 14-pixel LINE_HEIGHT give 8*16 + 120*14 = 1808.
        return 8 * icons[0].getHeight() + lineCount * ComponentSkin.LINE_HEIGHT;
    }

    public static void loadResources(SkinConfig skin, Hashtable res) {
        // Length comes from skin.imageMap's size, but only the first eight slots are filled below,
        // and a key absent from res leaves its slot null.
        icons = new Image[skin.imageMap.size()];

        // Order matters: imageSlots picks icons by their position in this list, so slot {13, 3}
        // means the icon under key newest.
        String[] iconKeys = {
                "catalog", "hot", "free", "newest", "downloaded", "downloading", "system", "suggestion"
        };

        for (int i = 0; i < iconKeys.length; i++) {
            icons[i] = (Image) res.get(iconKeys[i]);
        }

        String[] helpParagraphs = {
                "\u6b22\u8fce\u6765\u5230\u4e66\u5377\u5154\u624b\u673a\u52a8\u6f2b\u4e50\u56ed\uff01", // 欢迎来到书卷兔手机动漫乐园！
                "\u3010\u5e38\u89c1\u95ee\u9898\u3011", // 【常见问题】

                "1\u3001\u5982\u4f55\u4f7f\u7528\u4e66\u5377\u5154\u770b\u6f2b\u753b\uff1f", // 1、如何使用书卷兔看漫画？
                "\u3000\u3000\u4e66\u5377\u5154\u76ee\u524d\u652f\u6301\u901a\u8fc7\u624b\u673a\u7f51\u7edc\u4e0b\u8f7d\u7684\u65b9\u5f0f\u4e0b\u8f7d\u6f2b\u753b\u3002\u4e0b\u8f7d\u540e\uff0c\u70b9\u51fb\u5df2\u4e0b\u8f7d\u7684\u6f2b\u753b\u7ae0\u8282\u5373\u53ef\u9605\u8bfb\u3002", // 　　书卷兔目前支持通过手机网络下载的方式下载漫画。下载后，点击已下载的漫画章节即可阅读。

                "2\u3001\u4e66\u5377\u5154\u6536\u8d39\u5417\uff1f", // 2、书卷兔收费吗？
                "\u3000\u3000\u4e66\u5377\u5154\u662f\u4e00\u6b3e\u514d\u8d39\u7684\u624b\u673a\u8f6f\u4ef6\uff0c\u4e0b\u8f7d\u548c\u4f7f\u7528\u4e66\u5377\u5154\u8f6f\u4ef6\u672c\u8eab\u4e0d\u6536\u53d6\u4efb\u4f55\u8d39\u7528\uff0c\u5982\u679c\u60a8\u662f\u901a\u8fc7\u624b\u673a\u7f51\u7edc\u4e0b\u8f7d\uff0c\u5219\u53ef\u80fd\u4f1a\u4ea7\u751f\u4e00\u5b9a\u7684\u6d41\u91cf\u8d39\u7528\uff0c\u7531\u79fb\u52a8\u8fd0\u8425\u5546\u6536\u53d6\uff0c\u5efa\u8bae\u5f00\u901a\u6d41\u91cf\u5957\u9910\u6216\u5305\u6708\u3002\u5f53\u524d\u7248\u672c\u7684\u4e66\u5377\u5154\uff0c\u60a8\u4e0b\u8f7d\u9605\u8bfb\u6f2b\u753b\u7ae0\u8282\u6570\u636e\u4e5f\u662f\u514d\u8d39\u7684\u3002", // 　　书卷兔是一款免费的手机软件，下载和使用书卷兔软件本身不收取任何费用，如果您是通过手机网络下载，则可能会产生一定的流量费用，由移动运营商收取，建议开通流量套餐或包月。当前版本的书卷兔，您下载阅读漫画章节数据也是免费的。

                "3\u3001\u4e66\u5377\u5154\u80fd\u5728\u4ec0\u4e48\u6837\u7684\u624b\u673a\u4e0a\u8fd0\u884c\uff1f", // 3、书卷兔能在什么样的手机上运行？
                "\u3000\u3000\u5f53\u524d\u7248\u672c\u7684\u4e66\u5377\u5154\u57fa\u4e8e\u652f\u6301JAVA\u7684\u624b\u673a\u5e73\u53f0\uff0c\u5bf9\u4e8e\u5e38\u89c1\u7684\u8bfa\u57fa\u4e9a\u3001\u7d22\u5c3c\u7231\u7acb\u4fe1\u3001\u4e09\u661f\u3001\u6469\u6258\u7f57\u62c9\u3001\u8054\u60f3\u7b49\u4e3b\u6d41JAVA\u624b\u673a\u90fd\u80fd\u652f\u6301\u3002\u9274\u4e8e\u6f2b\u753b\u9605\u8bfb\u7684\u4f53\u9a8c\u6548\u679c\uff0c\u4e0d\u5efa\u8bae\u5728\u5c4f\u5e55\u8fc7\u5c0f\uff08\u5982\u5206\u8fa8\u7387\u5c0f\u4e8e176*208\uff09\u7684\u8001\u5f0f\u673a\u578b\u4e0a\u4f7f\u7528\u3002\u4e66\u5377\u5154\u6240\u80fd\u5b58\u50a8\u7684\u4e0b\u8f7d\u6f2b\u753b\u6570\u91cf\u5f88\u5927\u7a0b\u5ea6\u4e0a\u53d6\u51b3\u4e8e\u60a8\u7684\u624b\u673a\u5b58\u50a8\u5bb9\u91cf\uff0c\u5982\u679c\u60a8\u624b\u673a\u5185\u5b58\u672c\u8eab\u4e0d\u662f\u5f88\u5927\uff0c\u5efa\u8bae\u5c06\u4e66\u5377\u5154\u5b89\u88c5\u5728\u5b58\u50a8\u5361\u4e0a\u3002", // 　　当前版本的书卷兔基于支持JAVA的手机平台，对于常见的诺基亚、索尼爱立信、三星、摩托罗拉、联想等主流JAVA手机都能支持。鉴于漫画阅读的体验效果，不建议在屏幕过小（如分辨率小于176*208）的老式机型上使用。书卷兔所能存储的下载漫画数量很大程度上取决于您的手机存储容量，如果您手机内存本身不是很大，建议将书卷兔安装在存储卡上。

                "4\u3001\u4e3a\u4f55\u4e0d\u80fd\u8054\u7f51\u83b7\u53d6\u5230\u6570\u636e\uff1f", // 4、为何不能联网获取到数据？
                "\u3000\u3000\u76ee\u524d\u56fd\u5185\u8fd0\u8425\u5546\u53ef\u80fd\u63d0\u4f9b\u591a\u4e2a\u7f51\u7edc\u7c7b\u578b\u8fde\u63a5\uff0c\u5982\u4e2d\u56fd\u79fb\u52a8\u7684CMNET\u548cCMWAP\uff0c\u4e2d\u56fd\u8054\u901a\u7684UNINET\u548cUNIWAP\u3002\u5982\u679c\u60a8\u957f\u65f6\u95f4\u4e0d\u80fd\u8054\u7f51\u4e0b\u8f7d\u6570\u636e\uff0c\u8bf7\u5c1d\u8bd5\u66f4\u6539\u624b\u673a\u7684\u8054\u7f51\u63a5\u5165\u65b9\u5f0f\u3002", // 　　目前国内运营商可能提供多个网络类型连接，如中国移动的CMNET和CMWAP，中国联通的UNINET和UNIWAP。如果您长时间不能联网下载数据，请尝试更改手机的联网接入方式。

                "\u3010\u4e3b\u8981\u9891\u9053\u8bf4\u660e\u3011", // 【主要频道说明】
                "\u6f2b\u753b\u4e66\u5c4b\uff1a", // 漫画书屋：
                "\u3000\u3000\u4ee5\u5206\u7c7b\u5217\u8868\u7684\u65b9\u5f0f\u5217\u51fa\u4e66\u5377\u5154\u76ee\u524d\u6240\u6709\u7684\u6f2b\u753b\u4e66", // 　　以分类列表的方式列出书卷兔目前所有的漫画书

                "\u65b0\u6f2b\u4e0a\u67b6\uff1a", // 新漫上架：
                "\u3000\u3000\u4ee5\u5217\u8868\u7684\u65b9\u5f0f\u5217\u51fa\u6700\u8fd1\u66f4\u65b0\u7684\u6f2b\u753b\u7ae0\u8282\uff0c\u5728\u8fd9\u91cc\u60a8\u53ef\u4ee5\u5feb\u901f\u67e5\u8be2\u559c\u7231\u7684\u6f2b\u753b\u662f\u5426\u6709\u65b0\u7684\u7ae0\u8282\u63a8\u51fa", // 　　以列表的方式列出最近更新的漫画章节，在这里您可以快速查询喜爱的漫画是否有新的章节推出

                "\u70ed\u95e8\u6392\u884c\uff1a", // 热门排行：
                "\u3000\u3000\u4ee5\u5217\u8868\u7684\u65b9\u5f0f\u5217\u51fa\u5f53\u524d\u6700\u53d7\u6b22\u8fce\u7684\u6f2b\u753b\uff0c\u4f9b\u60a8\u53c2\u8003", // 　　以列表的方式列出当前最受欢迎的漫画，供您参考

                "\u514d\u8d39\u9605\u8bfb\uff1a", // 免费阅读：
                "\u3000\u3000\u4ee5\u5217\u8868\u7684\u65b9\u5f0f\u5217\u51fa\u6240\u6709\u514d\u8d39\u7684\u6f2b\u753b\u7ae0\u8282\uff0c\u60a8\u53ef\u4ee5\u8f7b\u677e\u81ea\u7531\u5730\u4e0b\u8f7d\u9605\u8bfb\u3002", // 　　以列表的方式列出所有免费的漫画章节，您可以轻松自由地下载阅读。

                "\u6211\u7684\u6f2b\u753b\uff1a", // 我的漫画：
                "\u3000\u3000\u60a8\u6240\u6709\u5df2\u7ecf\u6210\u529f\u4e0b\u8f7d\u7684\u6f2b\u753b\uff0c\u4f1a\u5728\u8fd9\u91cc\u5217\u793a\uff0c\u5b83\u662f\u4e13\u5c5e\u4e8e\u60a8\u7684\u5c0f\u4e66\u5e93\u3002\u60a8\u8fd8\u53ef\u4ee5\u5728\u8fd9\u91cc\u7ba1\u7406\u5df2\u4e0b\u8f7d\u7684\u6f2b\u753b\uff1a\u7531\u4e8e\u624b\u673a\u5185\u5b58\u603b\u662f\u6709\u9650\u7684\uff0c\u5efa\u8bae\u53ca\u65f6\u5220\u9664\u770b\u8fc7\u7684\u6f2b\u753b\u6570\u636e\u3002", // 　　您所有已经成功下载的漫画，会在这里列示，它是专属于您的小书库。您还可以在这里管理已下载的漫画：由于手机内存总是有限的，建议及时删除看过的漫画数据。

                "\u6b63\u5728\u4e0b\u8f7d\uff1a", // 正在下载：
                "\u3000\u3000\u4e0b\u8f7d\u6709\u4e9b\u6f2b\u753b\u6570\u636e\u53ef\u80fd\u4f1a\u9700\u8981\u4e00\u4e9b\u65f6\u95f4\uff0c\u60a8\u53ef\u4ee5\u5728\u8fd9\u91cc\u770b\u5230\u5f53\u524d\u6b63\u5728\u4e0b\u8f7d\u7684\u6240\u6709\u6f2b\u753b\u3002\u5982\u679c\u60a8\u7684\u624b\u673a\u7f51\u7edc\u901f\u5ea6\u4e0d\u662f\u5f88\u5feb\uff0c\u5efa\u8bae\u4e0d\u8981\u540c\u65f6\u8fd0\u884c\u592a\u591a\u7684\u4e0b\u8f7d\u4efb\u52a1\u3002\u6f2b\u753b\u7ae0\u8282\u540e\u7684\u767e\u5206\u6bd4\u662f\u5f53\u524d\u4e0b\u8f7d\u8fdb\u5ea6\u3002\u4e66\u5377\u5154\u652f\u6301\u65ad\u70b9\u7eed\u4f20\uff0c\u60a8\u53ef\u4ee5\u968f\u65f6\u6682\u505c\u4e0b\u8f7d\u4efb\u52a1\uff0c\u968f\u65f6\u518d\u6b21\u542f\u52a8\u3002\u4e0b\u8f7d\u5b8c\u6210\u540e\uff0c\u6f2b\u753b\u4f1a\u51fa\u73b0\u5728\u201c\u6211\u7684\u6f2b\u753b\u201d\u9891\u9053\u5185\u3002", // 　　下载有些漫画数据可能会需要一些时间，您可以在这里看到当前正在下载的所有漫画。如果您的手机网络速度不是很快，建议不要同时运行太多的下载任务。漫画章节后的百分比是当前下载进度。书卷兔支持断点续传，您可以随时暂停下载任务，随时再次启动。下载完成后，漫画会出现在“我的漫画”频道内。

                "\u7cfb\u7edf\u8bbe\u7f6e\uff1a", // 系统设置：
                "\u3000\u3000\u5728\u8fd9\u91cc\u60a8\u53ef\u4ee5\u67e5\u770b\u5f53\u524d\u8054\u7f51\u6570\u636e\u7684\u53c2\u8003\u7d2f\u79ef\u6d41\u91cf\uff0c\u6216\u8005\u9009\u62e9\u6e05\u96f6\u3002", // 　　在这里您可以查看当前联网数据的参考累积流量，或者选择清零。

                "\u7559\u8a00\u53cd\u9988\uff1a", // 留言反馈：
                "\u3000\u3000\u4e66\u5377\u5154\u4ee5\u63d0\u4f9b\u66f4\u597d\u7684\u624b\u673a\u52a8\u6f2b\u9605\u8bfb\u4f53\u9a8c\u4e3a\u5df1\u4efb\uff0c\u975e\u5e38\u6b22\u8fce\u60a8\u63d0\u51fa\u4efb\u4f55\u5efa\u8bbe\u6027\u7684\u610f\u89c1\u548c\u5efa\u8bae\uff0c\u5e2e\u52a9\u6211\u4eec\u6539\u8fdb\u548c\u63d0\u9ad8\u3002", // 　　书卷兔以提供更好的手机动漫阅读体验为己任，非常欢迎您提出任何建设性的意见和建议，帮助我们改进和提高。

                "\u3010\u66f4\u591a\u4fe1\u606f\u3011\n\u4e66\u5377\u5154WEB\u5b98\u65b9\u7f51\u7ad9\uff1a\nwww.comicreader.example\n\u4e66\u5377\u5154\u624b\u673a\u5b98\u65b9\u7f51\u7ad9\uff1a\nwap.comicreader.example\n\u6216\nm.comicreader.example" // 【更多信息】 followed by the site addresses
        };

        // Bold flags mark indices 2, 4, 6, 8 and the odd ones from 11 to 25. Those odd ones are
        // the same paragraphs that imageSlots puts icons above, and boldness also picks the font
        // used to wrap each paragraph.
        boldLines = new boolean[helpParagraphs.length];
        boldLines[2] = true;
        boldLines[4] = true;
        boldLines[6] = true;
        boldLines[8] = true;
        boldLines[11] = true;
        boldLines[13] = true;
        boldLines[15] = true;
        boldLines[17] = true;
        boldLines[19] = true;
        boldLines[21] = true;
        boldLines[23] = true;
        boldLines[25] = true;

        // Wrap width leaves 10 pixels of margin; on a 240-pixel screen lines wrap at 230, and
        // paint draws them from x 2.
        int width = AppEnv.getInstance().getScreenWidth() - 10;

        wrappedLines = new String[helpParagraphs.length][];
        // Reset so that calling loadResources again recounts instead of adding to the old total.
        lineCount = 0;

        for (int i = 0; i < wrappedLines.length; i++) {
            Font font;
            if (boldLines[i]) font = ComponentSkin.BOLD_FONT;
            else font = ComponentSkin.DEFAULT_FONT;

            // Wrapping uses the same font the paragraph's lines are normally painted with, so
            // measured widths match what is drawn.
            wrappedLines[i] = ComponentSkin.wrapText(helpParagraphs[i], width, font);
            lineCount += wrappedLines[i].length;
        }
    }
}
