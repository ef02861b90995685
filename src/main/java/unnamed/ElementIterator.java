/*
 * Minimal forward iterator: call hasNext before next to walk a collection.
 */
package unnamed;

/** 集合迭代器
 */
public interface ElementIterator {
	
	boolean hasNext();

	/** 下一个元素*/
	Object next();
}
