/*
 * Left soft-key action of a chapter page. It asks the download manager to fetch the section shown,
 * turns each known refusal into a subtitle message, and then flags the page for a redraw.
 */
package unnamed;

final class ChapterDownloadCommand implements MenuItemAction {
    private ChapterPage page;

    ChapterDownloadCommand(ChapterPage page) {
        this.page = page;
    }

    public final String getLabel() {
        return "下载";
    }

    public final void execute() {
        try {
            // Uses the detail of the page currently shown, so it follows nextPage and
            // previousPage.
            ManagerLocator.getDownloadManager().download(ChapterPage.getDetail(this.page).getId());
        } catch (AlreadyDownloadingException e) {
            MainScreen.getCurrent().setSubtitle("该章节正在下载\n请不要重复下载");
        } catch (DownloadCompleteException e) {
            MainScreen.getCurrent().setSubtitle("该章节已下载完成\n请不要重复下载");
        } catch (ChapterNotFoundException e) {
            MainScreen.getCurrent().setSubtitle("从服务器上找不到该章节信息\n该章节可能已从服务器上删除");
        } catch (Exception e) {
            Log.error(e);
            MainScreen.getCurrent().setSubtitle("下载出错，请将问题反馈给我们，谢谢！");
        }

        // Runs after success and after every handled failure alike.
        ChapterPage.setNeedsRepaint(this.page, true);
    }
}
