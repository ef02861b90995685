/*
 * Singly linked list that matches items by identity. It is built on a head sentinel and an
 * always-empty tail node after the last element. Appending fills the current tail and links a
 * fresh empty one, and every traversal stops on reaching tail. Mutators are synchronized;
 * NodeIterator reads head and tail directly, so both must keep this shape.
 */
package unnamed;

public final class LinkedNodeList
{
	//size从0开始计数
	private int count;
	
	
	final ListNode head;
	ListNode tail;
	
	public LinkedNodeList()
	{
		head = new ListNode();
		tail = new ListNode();
		head.next = tail;
		
		count = 0;
	}
	public final synchronized boolean addIfAbsent(Object item)
	{
		// indexOf walks the list up to tail, so each add costs time in proportion to the size.
		boolean found = this.indexOf(item) != -1;
		if(found)
		{
			return false;
		}
		else
		{
			// Example: head, [a], tail becomes head, [a], [b], new tail, with b stored in the old
			// tail node.
			this.tail.value = item;
			tail = tail.next = new ListNode();
			count++;
			return true;
		}
	}
	/**
	 * Inserts directly before the first element that is the same reference as existedItem; returns
	 * false if none matches.
	 */
	public final synchronized boolean insertBefore(Object newItem , Object existedItem)
	{
		ListNode currentNode = this.head;
		while(currentNode.next != this.tail)
		{
			if(currentNode.next.value == existedItem)
			{
				ListNode newNode = new ListNode(newItem);
				newNode.next = currentNode.next;
				currentNode.next = newNode;
				count++;
				return true;
			}
			currentNode = currentNode.next;
		}
		return false;
	}
	public final synchronized boolean remove(Object item)
	{
		ListNode currentNode = this.head;
		while(currentNode.next != this.tail)
		{
			if(currentNode.next.value == item)
			{
				// Removing the last element links its predecessor straight to tail, so tail needs
				// no change.
				currentNode.next =currentNode.next.next;
				count--;
				return true;
			}
			currentNode = currentNode.next;
		}
		return false;
	}
	public final synchronized void clear()
	{
		// head is final, so clearing links it to a new empty tail and drops the old nodes.
		tail = new ListNode();
		head.next = tail;
		count = 0;
	}
	public final int size()
	{
		return count;
	}
	private int indexOf(Object item)
	{
		ListNode currentNode = this.head.next;
		int index = 0;
		while(currentNode != null)
		{
			if(currentNode == this.tail)
			{
				return -1;
			}
			if(currentNode.value == item)
			{
				return index;
			}
			currentNode = currentNode.next;
			index++;
		}
		return -1;
	}
	public final Object elementAt(int index)
	{
		if(index < 0 || index >= count)
		{
			return null;
		}
		ListNode currentNode = this.head.next;
		int index2 = 0;
		while(index2 != index)
		{
			currentNode = currentNode.next;
			index2++;
		}
		return currentNode.value;
	}
	public final Object getFirst()
	{
		// On an empty list this reads tail's value, which is null.
		return this.head.next.value;
	}
	public final Object getLast()
	{
		ListNode currentNode = this.head;
		while(currentNode.next != this.tail)
	    {
	        currentNode = currentNode.next;
	    }		
		// On an empty list the loop does not run and head's null value is returned.
		return currentNode.value;
	}
	public final synchronized Object removeFirst()
	{
		if(count >0 && this.head != null && this.head.next != null)
		{
			Object first = this.head.next.value;
			this.head.next = this.head.next.next;
			count--;
			return first;
		}
		else
		{
			return null;
		}
	}
	public final String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[LinkedList]" + "(Size = " + count + ")" +"\n");
		ListNode currentNode = this.head.next;
		int i = 0;
		while(currentNode != this.tail)
		{
			sb.append("\t" + "[" + i +"]" + currentNode.value + "\n");
			i++;
			currentNode = currentNode.next;
		}
		sb.append("====End====");
		return sb.toString();
	}
	public final ElementIterator iterator()
	{
		return new NodeIterator(this);
	}
}
