/*
 * Adapts an Enumeration to the ElementIterator interface and provides static helpers that build
 * new Vectors from existing ones.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 集合工具：枚举的迭代器，向量的复制与合并。
 */
public final class CollectionUtil implements ElementIterator {
	private final Enumeration elements;

	public CollectionUtil(Enumeration elements) {
		this.elements = elements;
	}

	public final boolean hasNext() {
		return elements.hasMoreElements();
	}

	public final Object next() {
		return elements.nextElement();
	}

	/**
	 * Builds a new Vector with the same elements by merging the source with an empty Vector, so
	 * the source is left unchanged.
	 */
	public static Vector copy(Vector source) {
		return merge(source, new Vector());
	}

	/**
	 * Always allocates a fresh result holding first's elements and then second's, in order;
	 * duplicates are kept and neither input is modified.
	 */
	public static Vector merge(Vector first, Vector second) {
		Vector result = new Vector();
		for (int i = 0; i < first.size(); i++) {
			result.addElement(first.elementAt(i));
		}
		for (int i = 0; i < second.size(); i++) {
			result.addElement(second.elementAt(i));
		}
		return result;
	}
}
