/*
 * Downloads a stream into record stores in fixed-size blocks and reads byte ranges back from them.
 * Each download is tracked by a TransferInfo, found by id through infoStore or created with the
 * next sequence number; its blockSizeKb and blocksPerChunk fix the layout. Bytes are grouped into
 * chunks, each kept in its own record store named from the sequence and a 1-based chunk number,
 * with one record per block. download saves progress into the TransferInfo after each block so a
 * later call can resume. readRange maps byte offsets to chunk, block and offset, and deleteObject
 * removes both the stores and the info.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
* [文件功能]
*
*       传输公共实现工具类
*   提供下载、分块存储和读取
*
*/
public final class RecordDownloader {
	/**
	 * Holds the TransferInfo records that carry each download's layout, progress and completion
	 * flag.
	 */
	private final TransferInfoStore infoStore;
	/**
	 * Adds block records and deletes chunk stores; reads go through the static RecordStoreManager
	 * methods instead.
	 */
	private final RecordStoreManager storeManager;

	RecordDownloader (RecordStoreManager storeManager, TransferInfoStore infoStore) {
		this.storeManager = storeManager;
		this.infoStore = infoStore;
	}

	/**
	 * 传输大数据下载
	 *
	 * @param id 文件ID
	 * @param input 外部连接的 输入流对象
	 * @param listener 下载进度监听
	 * @param cancelToken 下载取消Token对象
	 * @return 下载长度
	 */
	public final long download (final String id, final InputStream input,
			DownloadListener listener, CancelToken cancelToken) {
		// Each read asks for 4096 bytes, and a read that returns fewer bytes ends the loop.
		final long BUFFER_SIZE = 1024 << 2;
		// A null token or listener is replaced here, so the loop below needs no null checks.
		if (cancelToken == null) cancelToken = new CancelToken();
		if (listener == null) listener = new NullTransferListener();
		boolean canceled = false;
		TransferInfo infoObj = findInfo(id);
		// An existing completed info ends the call with DownloadCompleteException. An unfinished
		// info resumes the download, and no info means a first download.
		if (infoObj != null) {
			// 存在信息对象
			if (infoObj.isCompleted()) {
				if (Log.isDebugEnabled())
					Log.debug("已下载完成，不需要再下载。");
				// sneakyThrow lets this checked exception escape even though download declares
				// none.
				throw sneakyThrow(new DownloadCompleteException());
			}
			if (Log.isDebugEnabled())
				Log.debug("已下载过一部分，继续下载。");
		}
		else {
			// 不存在信息对象
			if (Log.isDebugEnabled())
				Log.debug("没有下载过，首次下载，创建传输项。");
			infoObj = createInfo(id);
		}

		try {
			listener.onStart();

			// Counting starts from savedBytes, so on a resume the totals and chunk numbers
			// continue after the bytes already stored. savedBytes counts only bytes that saveBlock
			// has written.
			long totalRead = infoObj.getSavedBytes();
			byte[] buffer = new byte[(int) BUFFER_SIZE];
			int read = readFully(input, buffer);
			long blockBytes = infoObj.getBlockBytes();
			// Collects reads until they make up a whole block of blockBytes.
			ByteArrayOutputStream byteArray = new ByteArrayOutputStream ((int) blockBytes);
			// Chunk numbers are 1-based. A first download starts at chunk 1, and a resume
			// continues in the chunk that holds the next byte.
			int chunkIndex = (int) (infoObj.getSavedBytes() / infoObj.getChunkSize()) + 1;

			// Each pass writes one read into byteArray. For example, with blockSizeKb 4 and
			// blocksPerChunk 3, a block is 4096 bytes, so each full read completes a block that is
			// saved at once. After the third such read, totalRead reaches 12288 and chunkIndex
			// moves to 2.
			while (read != -1) {
				byteArray.write(buffer, 0, read);
				totalRead += read;
				// 统计每次下载请求所下载的数据量
				TrafficCounter.recordBytes(read);

				// 读取不足一个缓冲区时说明输入已结束
				if (read != BUFFER_SIZE) break;
				// A block is saved only on an exact size match, and this happens before chunkIndex
				// can advance, so the record lands in the chunk that holds its bytes.
				if (byteArray.size() == blockBytes) {
					// 保存到文件，并清空byteArray，使其可被垃圾回收
					saveBlock(byteArray, chunkIndex, infoObj, totalRead, listener);
					// A new stream replaces the saved one, which saveBlock has already closed.
					byteArray = new ByteArrayOutputStream ((int) blockBytes);
				}
				// Advances to the next chunk once totalRead hits a whole multiple of the chunk
				// size. With blockSizeKb 2 and 3 blocks per chunk, a chunk is 6144 bytes.
				if (totalRead == infoObj.getChunkSize() * chunkIndex) {
					chunkIndex++;
				}
				// 调整系统缓存 - 尝试预测是否有足够的系统堆空间
				if (Runtime.getRuntime().freeMemory() < 3 * infoObj.getBlockBytes())
					System.gc();

				// 判断是否被暂停
				if (!cancelToken.isActive()) {
					// Stopping here leaves any bytes still in byteArray unwritten, and the pause
					// path reports savedBytes.
					canceled = true;
					break;
				}
				// Uses a fresh buffer on each pass. readFully returns -1 only when the stream is
				// already at its end.
				buffer = new byte[(int) BUFFER_SIZE];
				read = readFully(input, buffer);
			}
			// The stream has ended, so completed and totalSize are set before the last saveBlock,
			// because saveBlock persists the info. The remaining bytes, which may be none, go into
			// the current chunk.
			if (!canceled) {
				infoObj.setCompleted(true);
				infoObj.setTotalSize(totalRead);
				saveBlock(byteArray, chunkIndex, infoObj, totalRead, listener);
				listener.onComplete(infoObj.getSavedBytes());
				return totalRead;
			}
			// A pause keeps completed false and saves the info, so the next download resumes from
			// savedBytes.
			listener.onPause(infoObj.getSavedBytes());
			infoObj.setCompleted(false);
			infoStore.save(infoObj);
			return totalRead;
		}
		catch (final RecordStoreFullException e) {
			// A full record store is reported and rethrown as it is, without saving the info.
			Log.error(e);
			listener.onError(e, infoObj.getSavedBytes());
			throw sneakyThrow(e);
		}
		catch (final Exception e) {
			// 此处由于网络中断原因，需要添加该记录的属性 - 是否下载已完成 设为“否”
			Log.error(e);
			// Any other failure is reported, the info is saved with completed false, and the
			// caller gets a NetworkInterruptedException; the original cause reaches only the log
			// and the listener.
			listener.onError(e, infoObj.getSavedBytes());
			infoObj.setCompleted(false);
			try {
				infoStore.save(infoObj);
			}
			catch (final RecordNotFoundException ne) {
				// A save that finds no record turns into a RuntimeException instead.
				throw new RuntimeException("updateObject info, RmzableObjectNotFound... ");
			}
			throw sneakyThrow(new NetworkInterruptedException());
		}
	}

	/**
	 * 传输大数据范围读取方法
	 *
	 * @param id 文件编号
	 * @param from 开始位置
	 * @param length 读取长度
	 * @return ByteRecord 对象
	 */
	public final ByteRecord readRange (final String id, final long from, final long length) {
		// to is exclusive. For example, with 4096-byte blocks and 12288-byte chunks, from 5000 and
		// length 10000 give to 15000. Start is chunk 1, block 1, offset 904. End, taken from byte
		// 14999, is chunk 2, block 0, offset 2711, which is then raised to 2712.
		final long to = from + length;
		final TransferInfo infoObj = findInfo(id);
		if (infoObj == null)
			throw sneakyThrow(new DataException());
		// Rejects a length of zero or less and a negative start. The end may not pass savedBytes,
		// so only bytes already stored can be read.
		if (from >= to || from < 0 || to <= 0)
			throw new RuntimeException("invaild parameters..");
		if (to > infoObj.getSavedBytes())
			throw new RuntimeException("超过范围: " + infoObj.getSavedBytes());

		final ByteArrayOutputStream resultData = new ByteArrayOutputStream ((int) (length));
		final BlockPosition start = locatePosition(infoObj, from);
		final BlockPosition end = locatePosition(infoObj, to - 1);
		// Turns the last byte's offset into the exclusive end offset that writeRecordRange
		// expects.
		end.offset++;

		if (Log.isDebugEnabled()) {
			Log.debug("start position: " + start);
			Log.debug("end position: " + end);
		}

		// Exactly one of the three branches runs, chosen by how many chunks the range spans.
		if (start.chunk == end.chunk) {
			// 数据项存在于同个Block里的读取
			if (Log.isDebugEnabled())
				Log.debug("readDataFromBlock from the same block");
			writeRecordRange(resultData, infoObj.getSequence(), start.chunk,
				start.block, start.offset, end.block, end.offset);
		}
		// In the example, this branch runs: it copies 3192 bytes from chunk 1 block 1, all 4096
		// bytes of block 2, then 2712 bytes of chunk 2 block 0, 10000 in all.
		if (end.chunk - start.chunk == 1) {
			// 数据项存在于临近的两个Block里的读取
			if (Log.isDebugEnabled())
				Log.debug("readDataFromBlock from the two blocks");
			writeFromBlock(resultData, infoObj,start.chunk, start.block, start.offset);
			writeToBlock(resultData, infoObj,end.chunk, end.block, end.offset);
		}
		if (end.chunk - start.chunk > 1) {
			// 数据项存在于间隔的两个及以上Block里的读取
			if (Log.isDebugEnabled()) {
				Log.debug("readDataFromBlock from many blocks");
				Log.debug("readDataBlock at first");
			}
			writeFromBlock(resultData, infoObj,start.chunk, start.block, start.offset);
			for (int i = start.chunk + 1; i < end.chunk; i++) {
				if (Log.isDebugEnabled())
					Log.debug(" readDataFromBlock: " + i);
				// Middle chunks are copied whole, every block from offset 0 to its full length.
				writeRecordRange(resultData, infoObj.getSequence(), i, 0, 0,
					infoObj.getBlocksPerChunk() - 1, (int) infoObj.getBlockBytes());
			}
			if (Log.isDebugEnabled())
				Log.debug("readDataBlock at last");
			writeToBlock(resultData, infoObj,end.chunk, end.block, end.offset);
		}
		return new ByteRecord (resultData.toByteArray());
	}

	/**
	 * 计算位置
	 *
	 * @param infoObj 文件信息对象
	 * @param value 位置值
	 * @return 位置对象
	 */
	private static BlockPosition locatePosition (final TransferInfo infoObj, final long value) {
		final BlockPosition position = new BlockPosition();
		// chunk is 1-based, while block and offset are the 0-based block and byte within that
		// chunk. For example, value 14999 gives chunk 2 and a remainder of 2711, which is block 0,
		// offset 2711.
		position.chunk = (int) (value / infoObj.getChunkSize()) + 1 ;
		position.block = (int) ((value - (position.chunk - 1) * infoObj.getChunkSize()) / infoObj.getBlockBytes());
		position.offset = (int) ((value - (position.chunk - 1) * infoObj.getChunkSize()) % infoObj.getBlockBytes());
		return position;
	}

	/**
	 * 查找文件信息对象
	 *
	 * @param id 文件编号
	 * @return 文件信息对象
	 */
	private TransferInfo findInfo (final String id) {
		// findById takes an empty TransferInfo as a template for the record type; a null result
		// means no info exists for this id.
		final RecordEntity result = infoStore.findById(new TransferInfo(), id);
		return result == null ? null : (TransferInfo) result;
	}

	/**
	 * 生成存储名称
	 *
	 * @param infoId 文件编号
	 * @param index 块编号
	 * @return 记录存储名称
	 */
	private static String recordKey (final int infoId, final int index) {
		// Each chunk has its own store named from the sequence and the chunk number, and
		// deleteObject relies on the ld_<sequence>_ prefix.
		return "ld_" + infoId + "_" + index;
	}

	/**
	 * 读取实际位置到数据块的末尾
	 *
	 * @param output 输出字节流对象
	 * @param infoObj 文件信息对象
	 * @param chunkIndex 块号
	 * @param position  开始记录位置
	 * @param offset 开始偏移位置
	 */
	private void writeFromBlock (final OutputStream output, final TransferInfo infoObj,
		final int chunkIndex, final int position, final int offset) {
		// Copies from the given block and offset through the end of the chunk's last block.
		writeRecordRange(output, infoObj.getSequence(),
			chunkIndex, position, offset, infoObj.getBlocksPerChunk() - 1, (int) infoObj.getBlockBytes());
	}

	/**
	 * 读取数据块的文首到指定位置
	 *
	 * @param output 输出字节流对象
	 * @param infoObj 文件信息对象
	 * @param chunkIndex 块号
	 * @param position  结束记录位置
	 * @param offset 结束偏移位置
	 */
	private void writeToBlock (final OutputStream output, final TransferInfo infoObj,
		final int chunkIndex, final int position, final int offset) {
		// Copies from the chunk's first byte up to the given block and exclusive offset.
		writeRecordRange(output, infoObj.getSequence(),
			chunkIndex, 0, 0, position, offset);
	}

	/**
	 * 读取范围内的数据块
	 *
	 * @param output 输出字节流对象
	 * @param sequence  文件内部序号
	 * @param chunkIndex 块号
	 * @param from  开始位置
	 * @param beginOffset 开始偏移位置
	 * @param to 结束位置
	 * @param endOffset 结束偏移位置
	 */
	private void writeRecordRange (final OutputStream output,
			final int sequence, final int chunkIndex, final int from,
			final int beginOffset, final int to, final int endOffset) {
		// Opens the chunk's store and treats record position i as block i of that chunk.
		final String recordKey = recordKey(sequence, chunkIndex);
		RecordStore store = null;
		try {
			store = RecordStoreManager.openStore (recordKey);
			final RecordIndex index = new RecordIndex(store);

			byte[] data;
			// Records before from are skipped, and the loop stops after to. The first record is
			// copied from beginOffset to its real end, so a short record still works. The last
			// record is copied up to endOffset, and a single record is copied between both
			// offsets.
			for (int i = 0; i < index.size(); i++) {
				if (i < from) continue;
				if (i > to) break;
				data = index.readRecord(i);
				if (i == from && i == to) {
					output.write(data, beginOffset, endOffset - beginOffset);
					break;
				}
				else if (i == from)
					output.write(data, beginOffset, data.length - beginOffset);
				else if (i == to) {
					output.write(data, 0, endOffset);
					break;
				}
				else
					output.write(data);
			}
		}
		catch (final IOException ioException) {
			// Each I/O or record store failure is rethrown unchecked and keeps only its message.
			final RuntimeException e = new RuntimeException(ioException.getMessage());
			throw e;
		}
		catch (final RecordStoreNotOpenException rnoe) {
			final RuntimeException e = new RuntimeException(rnoe.getMessage());
			throw e;
		}
		catch (final InvalidRecordIDException ine) {
			final RuntimeException e = new RuntimeException(ine.getMessage());
			throw e;
		}
		catch (final RecordStoreException rse) {
			final RuntimeException e = new RuntimeException(rse.getMessage());
			throw e;
		}
		finally {
			// Runs even when opening failed, in which case store is still null.
			RecordStoreManager.closeStore (store);
		}
	}

	/**
	 * 删除包含指定文件名的数据块
	 *
	 * @param id 文件编号
	 */
	public final synchronized void deleteObject (final String id) {
		// An unknown id does nothing.
		final TransferInfo obj = findInfo (id);
		if (obj == null)
			return;
		// The trailing underscore keeps sequence 1 from matching the stores of sequence 12.
		storeManager.deleteStoresWithPrefix ("ld_" + obj.getSequence() + "_");
		infoStore.delete (obj);
	}

	/**
	 * 保存数据块
	 *
	 * @param buffer 字节数组输出流
	 * @param chunkIndex 块索引
	 * @param infoObj 文件信息对象
	 * @param currentProgress 当前进度
	 * @param listener 事件监听
	 */
	private synchronized void saveBlock (final ByteArrayOutputStream buffer,
			final int chunkIndex, final TransferInfo infoObj, final long currentProgress,
			final DownloadListener listener) throws IOException, RecordNotFoundException, RecordStoreFullException {
		buffer.flush();
		final byte[] data = buffer.toByteArray();
		// An empty buffer writes no record but still updates and saves progress. This lets the
		// final call persist completion when no bytes are left.
		if (data != null && data.length > 0) {
			final String recordKey = recordKey(infoObj.getSequence(), chunkIndex);
			storeManager.addRecord (recordKey, new ByteRecord (data));
		}
		buffer.close();
		// savedBytes becomes the running total and chunkCount the current chunk number. The info
		// is saved after the record, so stored progress never counts bytes that were not written.
		infoObj.setSavedBytes (currentProgress);
		infoObj.setChunkCount (chunkIndex);
		infoStore.save (infoObj);
		listener.onProgress (infoObj.getSavedBytes());
	}

	/**
	 * 生成下载中间对象
	 *
	 * @param id 文件编号
	 * @return TransferInfo 文件信息对象
	 */
	private synchronized TransferInfo createInfo (final String id) {
		// The sequence is one past the last stored info, or 1 when none exists, and it names this
		// download's chunk stores.
		final TransferInfo last = (TransferInfo)infoStore.findLast (new TransferInfo());
		final int sequence = last == null ? 1 : last.getSequence() + 1;
		TransferInfo infoObj = null;
		try {
			infoObj = new TransferInfo ();
			infoObj.setId(id);
			infoObj.setSequence (sequence);
			// 块大小和每段块数取平台设置
			infoObj.setBlockSizeKb (Platform.getInstance().getBlockSizeKb());
			infoObj.setBlocksPerChunk(Platform.getInstance().getBlocksPerChunk());
			infoObj.setSavedBytes (0);
			infoObj.setChunkCount(0);
			infoObj.setCompleted(false);
			// The new info is persisted before any bytes are read. A RecordException becomes a
			// RuntimeException, while others, such as a full store, pass through unchanged.
			infoStore.insert(infoObj);
		}
		catch (final Exception ex) {
			if (ex instanceof RecordException) {
				final RuntimeException e = new RuntimeException(
					"RmzableObjectExistedException: "+ex.getMessage());
				throw e;
			}
			// 内存不足等其他异常原样抛出
			throw sneakyThrow(ex);
		}
		return infoObj;
	}

	// 完整读取输入流到缓冲区，返回读取的字节数，流结束时返回 -1
	private static int readFully (final InputStream inputStream, final byte[] buffer) throws IOException {
		final int length = buffer.length;
		int read = 0;
		int sum = 0;
		// End of stream on the first read gives -1. After that, the loop stops early and returns
		// the partial count, and a short count is how download learns that the stream ended.
		if ((read = inputStream.read (buffer)) == -1)
			return -1;
		sum = read;
		while (sum < length) {
			if ((read = inputStream.read (buffer, sum, length - sum)) == -1)
				break;
			sum += read;
		}
		return sum;
	}

	// 不声明受检异常地抛出异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow (final Throwable throwable) throws T {
		// The unchecked cast is erased, so the original Throwable is thrown as it is. The
		// RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw (T) throwable;
	}
}
