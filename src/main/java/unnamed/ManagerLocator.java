package unnamed;

/**
 * 管理单元工具类
 **/
public final class ManagerLocator {
    
    private static DataProvider service;
    
    private static DownloadManager cache;
    
    static {
        //如果是demo，使用PanelDataProvider
        AppType type = AppContext.getInstance().getAppType();
        // Chosen once when the class loads; a later change of app type does not change the
        // provider.
        if(type == AppType.DEMO){
            service = new PanelDataProvider();
        } else {
            service = new DaoRegistry();
        }
        cache = new DataPackageDownloader();
    }
    /**
     * 获取数据服务
     * @return
     */
    public static DataProvider getService(){
        return service;
    }
    /**
     * 获取下载管理类
     * @return
     */
    public static DownloadManager getCache(){
        return cache;
    }
    
}
