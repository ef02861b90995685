/*
 * The instance is built during class initialization, so getInstance needs no locking and always
 * returns the same holder and HttpClient.
 */
package unnamed;

/**
 * Eagerly created holder for a single shared HttpClient.
 */
public final class ServiceHolder
{
    private static ServiceHolder instance = new ServiceHolder();
    private HttpClient httpClient;

    private ServiceHolder()
    {
        httpClient = new HttpClient();
    }

    public static ServiceHolder getInstance()
    {
        return instance;
    }

    public final HttpClient getHttpClient()
    {
        return httpClient;    
    }
}
