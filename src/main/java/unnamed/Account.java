package unnamed;

/**
 * Persisted account row; the field array order in setFields and getFields is the storage format
 * and must stay in step.
 */
public final class Account extends RecordEntity
{
    private String username;
    private String password;
    private int status = 1;
    private int level = 0;
    private int points = 0;
    private int coins = 0;

    public Account() {}
    
    public Account(String username, String password) {
        this.username = username;
        this.password = password;
    }
    
    public final String getStoreName() {
        return "account";
    }

    /**
     * Returns a blank instance for the store to fill through setFields.
     */
    public final RecordEntity newInstance() {
        return new Account();
    }

    /**
     * Expects at least six entries in getFields order; a shorter array throws.
     */
    public final void setFields(String[] fields)
    {   
         username = fields[0];
        password = fields[1];
        status = StringUtil.parseInt(fields[2]);
        level = StringUtil.parseInt(fields[3]);
        points = StringUtil.parseInt(fields[4]);
        coins = StringUtil.parseInt(fields[5]);
    }

    public final String[] getFields()
    {
        return new String[] { username, password, String.valueOf(status), String.valueOf(level), String.valueOf(points), String.valueOf(coins) };
    }

    static int statusOf(Account account) {
        return account.status;
    }

    static int levelOf(Account account) {
        return account.level;
    }

    static int pointsOf(Account account) {
        return account.points;
    }

    static int coinsOf(Account account) {
        return account.coins;
    }

    public final String getUsername() {
        return username;
    }

    public final String getPassword() {
        return password;
    }

    /**
     * The username doubles as the record key.
     */
    public final String getId() {
        return username;
    }
}
