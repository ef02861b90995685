/*
 * Provider that builds the downloading list as a closable module under key "downloading".
 */
package unnamed;

final class DownloadingType implements ModuleProvider
{
    public final Module createModule()
    {
        DownloadingPage page = new DownloadingPage();
        page.setClosable(true);
        return page;
    }

    public final String getKey() {
        return "downloading";
    }
}
