/*
 * Holds the application's single data source and download manager, both chosen when the class is
 * first initialized: a demo application gets a PanelDataProvider and any other type gets a
 * DaoRegistry.
 */
package unnamed;

/**
 * 管理单元工具类
 **/
public final class ManagerLocator {
    
    private static DataSource dataSource;
    
    private static DataPackageManager downloadManager;
    
    static {
        //如果是demo，使用PanelDataProvider
        AppType type = BaseApp.getInstance().getAppType();
        if(type == AppType.DEMO){
            dataSource = new PanelDataProvider();
        } else {
            dataSource = new DaoRegistry();
        }
        // The download manager is the same whatever the app type.
        downloadManager = new DataPackageDownloader();
    }
    /**
     * 获取数据服务
     * @return
     */
    public static DataSource getDataSource(){
        return dataSource;
    }
    /**
     * 获取下载管理类
     * @return
     */
    public static DataPackageManager getDownloadManager(){
        return downloadManager;
    }
    
}
