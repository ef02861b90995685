/*
 * One link of LinkedNodeList, holding a value and the next node.
 */
package unnamed;

final class ListNode
{
	Object value;
	ListNode next;
	
	public ListNode()
	{
		this(null);
	}
	public ListNode(Object value)
	{
		this.value = value;
		this.next = null;
	}
}
