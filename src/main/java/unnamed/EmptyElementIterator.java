/*
 * Iterator over nothing: hasNext is always false and next returns null.
 */
package unnamed;

/**空集合迭代器
 */
public final class EmptyElementIterator implements ElementIterator {

	/** 空集合迭代器*/
	public EmptyElementIterator() {
	}

	public final boolean hasNext() {
		return false;
	}

	public final Object next() {
		return null;
	}
}
