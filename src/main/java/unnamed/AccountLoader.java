/*
 * Loads the stored account; when none exists it creates a default account and tries to save it. It
 * returns that account even when the save fails because the store is full.
 */
package unnamed;

import javax.microedition.rms.RecordStoreFullException;

public final class AccountLoader
{
    public final Account loadAccount()
    {
        RecordEntity data = ItemStore.load(new Account(),0);
        if (data == null)
        {
            Account account = new Account("demo_user", "PASSWORD_PLACEHOLDER");
            try
            {
                ItemStore.save(account);
            }
            catch (RecordStoreFullException e)
            {
                e.printStackTrace();
            }
            return account;
        }
        return (Account) data;
    }
}
