/*
 * Background task that fetches a cover image by file id from the file server and decodes it. It
 * installs the image as the chapter page's shared image, recomputes the page's content height and
 * flags a redraw. On failure nothing changes, so the placeholder stays; an unavailable network
 * logs a warning with the path.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class ImageDownloadTask implements Executable {
    private String fileId;
    private ChapterPage page;

    public ImageDownloadTask(ChapterPage page, String fileId) {
        this.page = page;
        this.fileId = fileId;
    }

    public final void execute() {
        String path = null;

        try {
            path = "fileserver/download.do?" + "fileId" + "=" + this.fileId;
            String url = BaseApp.getInstance().buildUrl(path);
            byte[] data = ServiceHolder.getInstance().getHttpClient().fetch(url);
            Image image = Image.createImage(data, 0, data.length);
            ChapterPage.setCurrentImage(image);
            ChapterPage.updateHeight(this.page);
            ChapterPage.setNeedsRepaint(this.page, true);
        } catch (NetworkUnavailableException e) {
            Log.warn("获取图片失败: " + path);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
