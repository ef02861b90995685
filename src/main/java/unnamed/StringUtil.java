/*
 * Static text helpers: lenient number and boolean parsing with fallbacks, a clock string,
 * splitting and replacing by substring, a formatter for hundredths, and diagnostics on which
 * character encodings the platform supports.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

public final class StringUtil {
	/**
	 * Maps encoding names to byte arrays and is filled once by the static block at the end of the
	 * class.
	 */
	private static Hashtable bomTable;
	/**
	 * Any parse failure, including null or "12a", yields 0. The two-argument forms return the
	 * given default instead.
	 */
	public static int parseInt(String str) {
		int result = 0;
		try {
			result = Integer.valueOf(str).intValue();
		} catch (Exception e) {}
		return result;
	}
	public static int parseInt(String str, int defaultValue) {
		int result = defaultValue;
		try {
			result = Integer.valueOf(str).intValue();
		} catch (Exception e) {}
		return result;
	}
    public static long parseLong(String str, long defaultValue) {
        long result = defaultValue;
        try {
            result = Long.parseLong(str);
        } catch (Exception e) {}
        return result;
    }
	/**
	 * Only the exact lower-case words match, so "TRUE" or null logs a warning and returns
	 * defaultValue.
	 */
	public static boolean parseBoolean(String str, boolean defaultValue) {
		if ("true".equals(str))
			return true;
		else if ("false".equals(str))
			return false;
		else {
			Log.warn(new StringBuffer("unrecognized the str: ").append(str).toString());
			return defaultValue;
		}
	}
	public static String booleanToString(boolean arg) {
		if (arg)
			return "true";
		return "false";
	}
	public static long parseLong(String str) {
		long result = 0;
		try {
			result = Long.parseLong(str);
		} catch (Exception e) {}
		return result;
	}

	/**
	 * Reads the UTC hour on the 12-hour clock, adds 8, adds 12 more for PM, then wraps at 24. At
	 * 15:07 UTC the hour is 3 and it is PM, so 3+8+12=23 and the result is "23 : 7". Minutes are
	 * not zero-padded.
	 */
	public static String currentTimeString() {
		Date now = new Date(System.currentTimeMillis());
		Calendar ca = Calendar.getInstance();
		ca.setTime(now);
		TimeZone tz = TimeZone.getTimeZone("UTC"); 
		ca.setTimeZone(tz);
        boolean f = ca.get(Calendar.AM_PM) == Calendar.PM;
        int h = ca.get(Calendar.HOUR);
        h += 8;
        if (f)
        	h += 12;
        h = h % 24;
        int m = ca.get(Calendar.MINUTE);
        return new StringBuffer(String.valueOf(h)).append(" : ").append(m)
                .toString();
	}

	/**
	 * Returns null for null or empty input; otherwise every piece between separators is kept.
	 * split("a,,b,", ",") gives "a", "", "b", "", and input with no separator gives a one-element
	 * array.
	 */
	public static String[] split(String bigStr, String subStr) {
		if (bigStr == null || bigStr.equals(""))
			return null;
		Vector ss = new Vector();
		int index = bigStr.indexOf(subStr);
		String last = bigStr;
		while (index >= 0) {
			ss.addElement(last.substring(0, index));
			last = last.substring(index + subStr.length());
			index = last.indexOf(subStr);
		}
		ss.addElement(last);
		String[] result = new String[ss.size()];
		for(int i = 0; i < ss.size(); i++)
			result[i] = (String) ss.elementAt(i);
		return result;
	}

	/**
	 * 环境中编码方式测试
	 */
	public static String describeEncodings() {
		// Appends one line per name in the encodings array saying whether getBytes accepts it,
		// then the result of detectPlatformEncoding.
		StringBuffer sb = new StringBuffer();
		sb.append("\u7f16\u7801\u65b9\u5f0f\u6d4b\u8bd5\uff1a\n");
		String[] encodings = new String[] { "", "", "", "", "" };
		for (int i = 0; i < encodings.length; i++) {
			String type = encodings[i];
			sb.append(type).append(": ").append(canEncode(type)).append("\n");
		}
		sb.append("").append(detectPlatformEncoding());
		return sb.toString();
	}
	/**检测平台采用的什么类型的编码*/
	private static String detectPlatformEncoding() {
		// Compares the platform default bytes of str with a two-byte pattern and a three-byte
		// pattern, and the three-byte match is reported as "UTF-8". Anything else returns the raw
		// byte values for inspection.
		String str = "";
		byte[] bytes = str.getBytes();
		if (bytes.length == 2 && bytes[0] == ((byte) 0xd2)
				&& bytes[1] == ((byte) 0xbb)) {
			return "";
		} else if (bytes.length == 3 && bytes[0] == ((byte) 0xe4)
				&& bytes[1] == ((byte) 0xb8) && bytes[2] == ((byte) 0x80)) {
			return "UTF-8";
		} else {
			StringBuffer sb = new StringBuffer("Unkown: \n");
			for (int i = 0; i < bytes.length; i++)
				sb.append(new StringBuffer(String.valueOf(bytes[i])).append(" ").toString());
			return sb.toString();
		}
	}

	/**
	 * An encoding counts as supported when getBytes with it throws no
	 * UnsupportedEncodingException.
	 */
	private static boolean canEncode(String encoding) {
		try {
			"".getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns str_ori unchanged when str_old is null or empty or str_new is null. replace("aa",
	 * "a", "ab") gives "abab": after the first swap the search restarts at index 2, past the
	 * inserted "ab".
	 */
	public static String replace(String str_ori, String str_old, String str_new) {
		if (str_old != null && str_new != null && str_old.length() > 0) {
			int index = str_ori.indexOf(str_old);
			while (index >= 0) {
				str_ori = new StringBuffer(String.valueOf(str_ori.substring(0, index))).append(str_new)
						.append(str_ori.substring(index + str_old.length())).toString();
				// the search goes on after the replacement, which may itself hold str_old
				index = str_ori.indexOf(str_old, index + str_new.length());
			}
			return str_ori;
		}
		return str_ori;
	}
	/** 将整数格式化为“百位以上.两位数字”的字符串*/
	public static String formatHundredths(int value) {
		// For a non-negative value, 1234 splits into 12 and 34 and gives "12.34", and 105 pads its
		// remainder 5 to give "1.05".
		int a = value / 100;
		int b = value % 100;
		StringBuffer sb = new StringBuffer(String.valueOf(a)).append(".");
		if (b < 10)
			sb.append("0");
		sb.append(b);
		return sb.toString();
	}
	static {
		bomTable = new Hashtable();
		bomTable.put("", new byte[] {});
		bomTable.put("", new byte[] {});
		bomTable.put("", new byte[] {});
		bomTable.put("UTF-8", new byte[] {});
		bomTable.put("UTF-16", new byte[] { -2, -1, 78, 0 });
	}
}
