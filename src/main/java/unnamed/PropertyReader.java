/*
 * Reads typed settings from a Hashtable by name, giving null when a setting is missing or does not
 * parse.
 */
package unnamed;

import java.util.Hashtable;

public final class PropertyReader
{

    private Hashtable map;

    public PropertyReader(Hashtable ht)
    {
        map = ht;
    }

    public final Integer getInt(String settingName)
    {
        Object obj = map.get(settingName);
        Integer i = null;
        try
        {
            // A missing key makes obj null, and the resulting NullPointerException is swallowed as
            // well. So "12" gives 12, while "12a" or no key gives null.
            i = Integer.valueOf(obj.toString());
        }
        catch (Exception ex)
        {
        }
        return i;
    }

    public final Long getLong(String settingName)
    {
        Object obj = map.get(settingName);
        Long l = null;
        try
        {
            l = new Long(Long.parseLong(obj.toString()));
        }
        catch (Exception ex)
        {
        }

        return l;
    }

    public final String getString(String settingName)
    {
        Object obj = map.get(settingName);
        return obj == null ? null : obj.toString();
    }
}
