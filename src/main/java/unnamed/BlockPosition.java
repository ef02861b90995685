/*
 * Mutable position triple; toString joins the fields as chunk/block/offset, for example 1/3/40.
 */
package unnamed;

/**
 * 数据在分块存储中的位置：块号（从1开始）、块内记录号、记录内偏移。
 */
final class BlockPosition {
	int chunk;
	int block;
	int offset;

	public final String toString() {
		return chunk + "/" + block + "/" + offset;
	}
}
