/*
 * Walks a LinkedNodeList from its head sentinel up to the empty tail node.
 */
package unnamed;

final class NodeIterator implements ElementIterator
{
	private LinkedNodeList list;
	private ListNode current;
	
	
	NodeIterator(LinkedNodeList list)
	{
		this.list = list;
		current = list.head;
	}
	public final boolean hasNext()
	{
		if(current.next != list.tail)
		{
			return true;
		}else
		{
			return false;
		}
	}
	public final Object next()
	{
		if(hasNext())
		{
			// Past the end, current stays where it is and its value is returned again.
			current = current.next;
		}
		return current.value;
	}
}
