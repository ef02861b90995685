package unnamed;

/**
 * Eagerly created holder for a single shared HttpRequester.
 */
public final class ServiceHolder
{
    private static ServiceHolder instance = new ServiceHolder();
    private HttpRequester registry;

    private ServiceHolder()
    {
        registry = new HttpRequester();
    }

    public static ServiceHolder getInstance()
    {
        return instance;
    }

    public final HttpRequester getRegistry()
    {
        return registry;    
    }
}
