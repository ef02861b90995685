/*
 * Provider that builds the downloaded list as a closable module under key "downloaded".
 */
package unnamed;

final class DownloadedType implements ModuleProvider
{
    public final Module createModule()
    {
        DownloadedPage module = new DownloadedPage();
        module.setClosable(true);
        return module;
    }

    public final String getKey() {
        return "downloaded";
    }
}
