/*
 * Registers network access types and opens HTTP connections through a subclass's createConnection
 * with fixed request headers. It picks the fastest type by timing one request over each and saves
 * the chosen id in the user config. The two built-in types sit in a static registry keyed by id.
 * startPickFastest runs a NetworkPickTask in the background and keeps its id, and applyNetworkType
 * waits on that task before reading the saved type.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connection;
import javax.microedition.io.HttpConnection;

public abstract class NetworkType
{
    public static final DirectNetworkType CM_NET =
        new DirectNetworkType(1, "CM-NET");

    private static GatewayNetworkType CM_WAP =
        new GatewayNetworkType(2, "CM-WAP");

    /**
     * Maps Integer ids to types; filled only by the static block below.
     */
    private static Hashtable registry = new Hashtable();

    private static boolean tested = false;

    private static NetworkType[] networkTypes = null;

    private static void register(NetworkType type)
    {
        registry.put(new Integer(type.id), type);
    }

    /**
     * Built once on first call, so repeated calls return the same array; its order follows
     * Hashtable enumeration, not id order.
     */
    public static synchronized NetworkType[] getAll()
    {
        if (networkTypes == null)
        {
            networkTypes = new NetworkType[registry.size()];
            Enumeration keys = registry.keys();
            int i = 0;
            while (keys.hasMoreElements())
            {
                Integer key = (Integer) keys.nextElement();
                networkTypes[i] = (NetworkType) registry.get(key);
                i++;
            }
        }
        return networkTypes;
    }

    private int id;

    private String name;

    /**
     * Runs after the field initializers above, so registry already exists; placed above its
     * declaration, register would meet a null registry.
     */
    static
    {
        register(CM_NET);
        register(CM_WAP);
    }

    protected NetworkType(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public abstract Connection createConnection(String uri) throws IOException;

    /**
     * createConnection must return an HttpConnection or the cast throws ClassCastException; the
     * headers are set before any response is requested.
     */
    public final Connection openConnection(String uri) throws IOException
    {
        HttpConnection conn = (HttpConnection) createConnection(uri);
        conn.setRequestProperty("User-Agent", "Openwave");
        conn.setRequestProperty("connection", "close");
        conn.setRequestProperty("Accept", "*/*");
        return conn;
    }

    public final long measureLatency()
    {
        BaseApp midlet = BaseApp.getInstance();
        String link = null;
        // The first probe goes to the client registration URL, later ones to the test URL.
        if (tested)
        {
        	link = midlet.buildUrl("center/testConnection");
            return measureResponse(link);
        }
        else
        {
            // The flag is static, so only the first probe by any type in this run goes to the
            // registration URL; every later probe, on any type, uses the test URL.
            tested = true;
        }

        DeviceInfo req = new DeviceInfo();
        link = midlet.buildUrl("userserv/client?" + req.buildQuery());
        return measureResponse(link);
    }

    /**
     * Returns milliseconds from before opening until the response code arrives, or -1 for a
     * non-200 code or any exception; the body is not read.
     */
    private long measureResponse(String url)
    {
        HttpConnection conn = null;
        try
        {
            long start = System.currentTimeMillis();

            conn = (HttpConnection) openConnection(url);
            int code = conn.getResponseCode();

            if (code != 200)
            {
                return -1;
            }
            long stop = System.currentTimeMillis();
            return stop - start;
        }
        catch (Exception e)
        {
            return -1;
        }
        finally
        {
            // The probe's connection is closed whether or not it answered.
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    public static NetworkType pickFastest()
    {
        // Keep the saved type while it responds; otherwise probe the others and save the fastest.
        NetworkType current = loadSavedType();
        // A 0 ms result fails this strict test, though the loop below accepts 0.
        if (current != null && current.measureLatency() > 0)
        {
            return current;
        }
        long minLatency = Long.MAX_VALUE;
        NetworkType pick = null;
        Enumeration keys = registry.keys();

        while (keys.hasMoreElements())
        {
            Integer key = (Integer) keys.nextElement();
            NetworkType n = (NetworkType) registry.get(key);

            // The saved type already failed, so it is skipped; with nothing saved, current is null
            // and every type is probed.
            if (!n.equals(current))
            {
                long latency = n.measureLatency();
                if (latency < 0)
                {
                    continue;
                }
                // Strict less-than keeps the first of equal latencies; e.g. CM-NET at 120 ms and
                // CM-WAP at 340 ms picks CM-NET and saves id 1.
                if (latency < minLatency)
                {
                    minLatency = latency;
                    pick = n;
                }
            }
        }
        // When every probe fails, null is returned and the saved id stays unchanged.
        if (pick != null)
        {
            UserConfig conf = BaseApp.getInstance().getUserConfig();
            conf.setNetworkType(pick.id);
            conf.save();
        }
        return pick;
    }

    public final int getId()
    {
        return id;
    }

    public final String getName()
    {
        return name;
    }

    private static Integer pickTaskId = null;
    /**
     * Starts the fastest-network pick as a background task and keeps its id so applyNetworkType can
     * wait for it.
     */
    public static final void startPickFastest()
    {
        int priority = Platform.getInstance().getInfo().getNetworkTaskPriority();
        pickTaskId = new Integer(TaskThread
                .startTask("setNetworkType", new NetworkPickTask(), 0,
                        priority));
    }
    /**
     * Waits for any pending pick task, ignoring its failures, then reads the stored type.
     */
    public static final NetworkType applyNetworkType()
    {
        if (pickTaskId != null)
        {
            try
            {
                // Any exception from the check or the wait is dropped, and the saved type is read
                // anyway.
                if (!TaskThread.isTaskFinished(pickTaskId.intValue()))
                {
                    TaskThread.awaitTask(pickTaskId.intValue());
                }
            }
            catch (Exception e)
            {
                ;
            }
        }
        return loadSavedType();
    }
    private static final NetworkType loadSavedType()
    {
        // Only ids 1 and 2 are registered; any other stored id gives null.
        int typeId = BaseApp.getInstance().getUserConfig().getNetworkType();
        Object res = registry.get(new Integer(typeId));
        return res instanceof NetworkType ? (NetworkType) res : null;
    }

}
