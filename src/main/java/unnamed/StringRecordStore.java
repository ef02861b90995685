/*
 * Stores strings as RMS records encoded by DataOutputStream.writeUTF and decodes them by skipping
 * its two-byte length prefix and reading the rest as UTF-8. Records are added through
 * RecordStoreManager and read back either by position through RecordIndex or all at once in
 * enumeration order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;

public final class StringRecordStore {

    private final RecordStoreManager manager;

    StringRecordStore(RecordStoreManager manager) {
        this.manager = manager;
    }

    /**
     * 以 UTF 编码保存一条字符串记录
     */
    public final boolean saveString(String storeName,
            String strInRecord) throws RecordStoreFullException {
        try {
	    	byte[] outBytes = encodeUtf(strInRecord);
            return manager
                    .addRecord(storeName, new ByteRecord(
                            outBytes));
        } catch (RecordStoreFullException e) {
            // RecordStoreFullException is rethrown unchanged so callers such as RecordDao.update
            // can react to a full store; any other failure becomes a RuntimeException.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 
     * @param idx
     *            记录在索引中的位置
     */
    public final String loadString(String storeName, int idx) {
        RecordStore store = null;
        try {
            store = RecordStoreManager.openStore(storeName);
            RecordIndex index = new RecordIndex(store);
            // An out-of-range idx makes readRecord return null, and decodeUtf(null) returns null,
            // so loadString gives null for a missing position as well as on error.
            byte[] bs = index.readRecord(idx);
            return decodeUtf(bs);
        } catch (Exception ex) {
            Log.error(ex);
            return null;
            
        } finally {
            RecordStoreManager.closeStore(store);
        }
    }

    public final String[] loadAllStrings(String storeName) {
        RecordStore store = null;
        try {
            store = RecordStoreManager.openStore(storeName);
            RecordEnumeration enumeration = store.enumerateRecords(
                    null, null, true);
            // The array is sized from the record count and filled in enumeration order, which need
            // not match RecordIndex order.
            String[] results = new String[store.getNumRecords()];
            int index = 0;
            while (enumeration.hasNextElement()) {
                int recordId = enumeration.nextRecordId();
                results[index] = decodeUtf(store
                        .getRecord(recordId));
                index++;
            }
            return results;
        } catch (Exception ex) {
            Log.error(ex);
            return null;
        } finally {
            RecordStoreManager.closeStore(store);
        }
    }

    // 跳过 writeUTF 写入的两字节长度前缀
    public static String decodeUtf(byte[] bytes)
            throws UnsupportedEncodingException {
        if (bytes == null) return null;
        // For "ab", writeUTF gives the bytes 0, 2, 'a', 'b', and decoding starts at offset 2 with
        // length 2.
        return new String(bytes, 2, bytes.length - 2, "UTF-8");
    }

    public static byte[] encodeUtf(String unencodedSrc) throws IOException {
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        try {
            baos = new ByteArrayOutputStream(1024 * 5);
            dos = new DataOutputStream(baos);
            // writeUTF throws UTFDataFormatException, an IOException, when the encoded string
            // exceeds 65535 bytes; saveString wraps it in a RuntimeException.
            dos.writeUTF(unencodedSrc);
            return baos.toByteArray();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
