/*
 * Module provider that builds a closable AccountPanel under the fixed key "accout".
 */
package unnamed;

final class AccountType  implements ModuleProvider
{
    public Module createModule() 
    {
        AccountPanel panel = new AccountPanel();
        panel.setClosable(true);
        return panel;
    }

    public String getKey() 
    {
        return "accout";
    }
}
