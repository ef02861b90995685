/*
 * Key listener for one MessageBox. Up and down keys move its scroll target by a page. Every key,
 * handled or not, sets the shared dirty flag so the next paint redraws.
 */
package unnamed;

final class MessageBoxListener extends KeyListenerAdapter
{
    private MessageBox owner;

    MessageBoxListener(MessageBox box)
    {
        this.owner = box;
    }


    protected  void onKey(int keyCode, KeySettings keys)
    {
        if (keyCode == keys.keyUp)
        {
            MessageBox.scrollUp(this.owner);
        }
        if (keyCode == keys.keyDown)
        {
            MessageBox.scrollDown(this.owner);
        }
        MessageBox.markDirty(true);
    }
}
