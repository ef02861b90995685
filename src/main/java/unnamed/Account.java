/*
 * Holds one account as a stored record: username, password, a numeric user type, currency, and
 * session and total traffic counters. setFields and getFields map it to and from a six-string
 * array in the same order, so the two must change together. getId returns the username. The
 * package-level static accessors read the numeric fields.
 */
package unnamed;

public final class Account extends RecordEntity
{
    private String username;
    private String password;
    /**
     * Both constructors keep these defaults until setFields overwrites them.
     */
    private int userType = 1;
    private int currency = 0;
    private int sessionTraffic = 0;
    private int totalTraffic = 0;

    public Account() {}
    
    public Account(String username, String password) {
        this.username = username;
        this.password = password;
    }
    
    public final String getStoreName() {
        return "account";
    }

    public final RecordEntity newInstance() {
        return new Account();
    }

    /**
     * Expects at least six entries in getFields order; a shorter array throws
     * ArrayIndexOutOfBoundsException, and the numeric entries go through StringUtil.parseInt.
     */
    public final void setFields(String[] fields)
    {   
         username = fields[0];
        password = fields[1];
        userType = StringUtil.parseInt(fields[2]);
        currency = StringUtil.parseInt(fields[3]);
        sessionTraffic = StringUtil.parseInt(fields[4]);
        totalTraffic = StringUtil.parseInt(fields[5]);
    }

    public final String[] getFields()
    {
        return new String[] { username, password, String.valueOf(userType), String.valueOf(currency), String.valueOf(sessionTraffic), String.valueOf(totalTraffic) };
    }

    static int userTypeOf(Account account) {
        return account.userType;
    }

    static int currencyOf(Account account) {
        return account.currency;
    }

    static int sessionTrafficOf(Account account) {
        return account.sessionTraffic;
    }

    static int totalTrafficOf(Account account) {
        return account.totalTraffic;
    }

    public final String getUsername() {
        return username;
    }

    public final String getPassword() {
        return password;
    }

    public final String getId() {
        return username;
    }
}
