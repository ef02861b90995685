/*
 * Maps a numeric user type to a display label: 1 and 2 each have their own label, and any other
 * number gets the unknown-type label.
 */
package unnamed;

public final class UserLevel
{
    private int type;

    public UserLevel(int type)
    {
        this.type = type;
    }

    public final String describe()
    {
        switch (this.type)
        {
            case 1:
                return "普通用户";
            case 2:
                return "VIP用户";   
            default:
                return "未知类型";
        }
    }
}
