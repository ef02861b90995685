/*
 * Holds one byte range read from a data file through ItemStore and decodes it into a page image.
 * loadRange replaces data with the bytes at an offset and length, and parse must follow it. parse
 * reads a type short and builds an Image from the payload. It puts the image into frames as its
 * sole element, bare for type 1 or wrapped in an ImageHolder for type 2. failed tells whether the
 * last parse produced no page, and callers fill sizes themselves.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class DataPacket
{
    public byte[] data = null;
    public int[] sizes;

    private Image image;
    public Vector frames = new Vector();
    boolean failed = false;
    private int type;
    private String path = null;

    public final void loadRange(int offset, int size) {
        final ByteRecord model = ItemStore.load(this.path, offset, size);
        this.data = model.data;
    }

    /**
     * Big-endian: bytes 0x00 0x00 0x01 0x02 give 258; four bytes must exist from offset.
     */
    public static int readInt(byte[] data, int offset)
    {
        return (data[(offset + 0)] & 0xFF) << 24 | 
               (data[(offset + 1)] & 0xFF) << 16 | 
               (data[(offset + 2)] & 0xFF) << 8 | 
               (data[(offset + 3)] & 0xFF) << 0;
    }

    /**
     * Big-endian signed value; the first byte is not masked, so its sign carries, e.g. 0xFF 0x01
     * gives -255.
     */
    public static short readShort(byte[] data, int offset)
    {
        return (short)(data[(offset + 0)] << 8 | data[(offset + 1)] & 0xFF);
    }

    private static String readString(byte[] data, int offset, int length)
    {
        byte[] bytes = new byte[length];
        try
        {
            ByteArrayInputStream stream = new ByteArrayInputStream(data, offset, length);
            stream.read(bytes);
            stream.close();
            return new String(bytes, "UTF-8");
        } catch (IOException error) {
        }
        return null;
    }

    public DataPacket(String path) {
        this.path = path;
    }

    public final void parse() {
    	
        int size;
        int titleSize;
        try{
	        this.type = readShort(this.data, 0);
	        switch (this.type) {
		        case 1:

		        	 // Type 1 layout: payload length as an int at offset 4, image bytes from
		        	 // offset 8.
		        	 size = readInt(this.data, 4);
		        	 this.image = Image.createImage(this.data, 8, size);
		        	
		        	 this.frames.removeAllElements();
		        	 this.frames.insertElementAt(this.image, 0);
		        	
		        	 System.gc();
		        	
		        	 failed = false;
		        	 break;

		        case 2:

		        	 // Type 2 layout: image length at offset 4, title length at offset 10, image
		        	 // bytes from 14, then the UTF-8 title.
		        	 size = readInt(this.data, 4);
		        	 titleSize = readInt(this.data, 10);
		        	
		        	 this.image = Image.createImage(this.data, 14, size);
		        	
		        	 ImageHolder holder = new ImageHolder();
		        	 holder.setImage(this.image);
		        	
		        	 readString(this.data, 14 + size, titleSize);
		        	
		        	 this.frames.removeAllElements();
		        	 this.frames.insertElementAt(holder, 0);
		        	
		        	 System.gc();
		        	
		        	 failed = false;
		          break;

		        default:
		        	 failed = true;
		          break;
	        }
        }catch (Exception error) {
        	failed = true;
        }

    }
}
