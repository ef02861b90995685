/*
 * Persistent record of one download: its id, sequence number, block layout, saved bytes, chunk
 * count, total size and completion flag. getFields and setFields convert it to and from eight
 * strings in the same order. getBlockBytes and getChunkSize derive the byte layout used to place
 * and find data.
 */
package unnamed;

/**
* [文件功能]
*
*		大文件类
*
*/
public final class TransferInfo extends RecordEntity {
	private String id;
	private int sequence;
	private int blocksPerChunk;
	private int blockSizeKb;
	private long savedBytes;
	private long totalSize;
	private int chunkCount;
	private boolean completed;

	/**
	 * The second argument of each parse is its default: the layout falls back to the Platform
	 * settings, savedBytes to 0, totalSize to -1 and completed to false. blocksPerChunk and
	 * blockSizeKb are set before getChunkSize feeds the default chunkCount, the ceiling of
	 * savedBytes over chunk size; for example, 20000 bytes with 12288-byte chunks give 2.
	 */
	@Override
	public final void setFields (final String[] values) {
		setId(values[0]);
		setSequence(StringUtil.parseInt(values[1], -1));

		// 缺省值取平台设置的每段块数和块大小
		final int defaultBlocksPerChunk = Platform.getInstance().getBlocksPerChunk();
		final int defaultBlockSizeKb = Platform.getInstance().getBlockSizeKb();

		blocksPerChunk = StringUtil.parseInt (values[2], defaultBlocksPerChunk);
		blockSizeKb = StringUtil.parseInt (values[3], defaultBlockSizeKb );
		savedBytes = StringUtil.parseLong (values[4], 0);
		// 按已保存字节数推算默认的已保存块数
		final int consistentChunkCount = (int) (savedBytes / getChunkSize()) +
			(savedBytes % getChunkSize() > 0 ? 1 : 0);
		chunkCount = StringUtil.parseInt (values[5], consistentChunkCount);
		totalSize = StringUtil.parseLong(values[6], -1);
		completed = StringUtil.parseBoolean (values[7], false);
	}

	/**
	 * Converts kilobytes to bytes. Widening to long before the shift keeps it in long range, so 4
	 * gives 4096.
	 */
	public final long getBlockBytes () {
		return ((long)blockSizeKb) << 10;
	}

	/**
	 * Multiplies blocksPerChunk by the block bytes in long arithmetic, so 3 blocks of 4096 give
	 * 12288.
	 */
	public final long getChunkSize () {
		return blocksPerChunk * getBlockBytes();
	}

	@Override
	public final String[] getFields () {
		final String[] values = new String[8];
		values[0] = id + "";
		values[1] = sequence + "";
		values[2] = blocksPerChunk + "";
		values[3] = blockSizeKb + "";
		values[4] = savedBytes + "";
		values[5] = chunkCount + "";
		values[6] = totalSize + "";
		values[7] = StringUtil.booleanToString(completed);
		return values;
	}

	@Override
	public final String getId () {
		return id;
	}

	@Override
	public final String getStoreName () {
		// Every TransferInfo is kept in this one store.
		return "largeDataInfos";
	}

	@Override
	public final RecordEntity newInstance () {
		// Returns an empty instance of the same type.
		return new TransferInfo ();
	}

	public final int getSequence () {
		return sequence;
	}

	public final void setSequence (final int value) {
		sequence = value;
	}

	public final void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public final int getChunkCount () {
		return chunkCount;
	}

	public final void setChunkCount (final int value) {
		chunkCount = value;
	}

	public final int getBlocksPerChunk () {
		return blocksPerChunk;
	}

	public final void setBlocksPerChunk (final int value) {
		blocksPerChunk = value;
	}

	public final void setBlockSizeKb (final int value) {
		blockSizeKb = value;
	}

	public final long getSavedBytes () {
		return savedBytes;
	}

	public final void setSavedBytes (final long value) {
		savedBytes = value;
	}

	public final void setId(final String value) {
		id = value;
	}

	@Override
	public final String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("id: ");
		buffer.append(this.id);
		buffer.append("; 内部序号: ");
		buffer.append(this.sequence);
		buffer.append("; 已保存字节数: ");
		buffer.append(this.savedBytes);
		return buffer.toString();
	}

	public final boolean isCompleted() {
		return completed;
	}

	public final void setCompleted(boolean completed) {
		this.completed = completed;
	}
}
