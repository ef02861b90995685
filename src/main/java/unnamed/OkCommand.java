package unnamed;

/**
 * Closes the main screen's popup; the box argument is not kept.
 */
final class OkCommand implements MenuItemAction
{
    OkCommand(MessageBox messageBox) {}

    public final String getLabel()
    {
        return "确定";
    }

    public final void execute()
    {
        BaseApp.getInstance().getMainScreen().closePopup();
        // Marks dirty so the next message box paints.
        MessageBox.markDirty(true);
    }
}
