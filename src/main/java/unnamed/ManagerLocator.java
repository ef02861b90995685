package unnamed;

/**
 * 管理单元工具类
 **/
public final class ManagerLocator {
    
    private static DataSource service;
    
    private static DataPackageManager cache;
    
    static {
        //如果是demo，使用PanelDataProvider
        AppType type = BaseApp.getInstance().getAppType();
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
    public static DataSource getService(){
        return service;
    }
    /**
     * 获取下载管理类
     * @return
     */
    public static DataPackageManager getCache(){
        return cache;
    }
    
}
