package unnamed;

/**
 * Turns up and down keys into page scrolls on its message box.
 */
final class MessageBoxListener extends ItemListenerAdapter
{
    private MessageBox owner;

    MessageBoxListener(MessageBox box)
    {
        this.owner = box;
    }


    protected  void onItemAction(int event, Session session)
    {
        if (event == session.keyUp)
        {
            MessageBox.scrollUp(this.owner);
        }
        if (event == session.keyDown)
        {
            MessageBox.scrollDown(this.owner);
        }
        // Repaints after any key, not only the scroll keys.
        MessageBox.markDirty(true);
    }
}
