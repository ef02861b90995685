/*
 * Fixed-capacity FIFO queue in a circular array, where head marks the oldest element and count the
 * number held.
 */
package unnamed;

public class RingBuffer
{
	//总容量
	private int capacity;
    
	//实际拥有的元素数量
	private int count;
		
	private Object[] elements;
	
	
	
    //取出并返回最旧的元素
	public synchronized Object dequeue()
	{
		if(count == 0)
		{
			return null;
		}
		else
		{
			final Object pendingRemove = elements[head];
			elements[head] = null;
			head++;
			if(head >= capacity)
			{
				head -= capacity;
			}
			count--;
			return pendingRemove;
		}
	}
	//加到最新处，满时丢掉最旧的元素
	public synchronized void enqueue(Object element)
	{
		if(count == capacity)
		{
			dequeue();
		}
		// The next free slot wraps around: with capacity 3, head 2 and count 2, the element is
		// stored at (2 + 2) % 3 = 1.
		elements[(head + count) % capacity] = element;
		count++;
	}
	public int size()
	{
		return count;
	}
	public RingBuffer()
	{
		this(10);
	}
	public RingBuffer(int capacity)
	{
		this.capacity = capacity;
		elements = new Object[capacity];
		head = 0;
		count = 0;
	}
	//最旧元素的索引
	private int head = 0;

}
