/*
 * Static device-information helpers: a memory usage string, the width of a sample text in the
 * default font, and a string of random decimal digits.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Font;

/** 系统信息
 */
public final class SystemInfo {

	static {
		/** 
		 * 字体面
		 */
		String[] faceChoices = new String[] { "System", "Mono-space",
				"Proportional" };
	    /**
	     * 字体大小
	     */
	    String[] sizeChoices = new String[] { "Medium", "Small",
	            "Large" };
	    /**
	     * 字体形状
	     */
	    String[] styleChoices = new String[] { "Plain", "Bold",
	            "Italic", "", "Underlined" };
	    /** 国际移动设备识别码应该索取的属性键名*/
		String[] imeiKeys = new String[] { "IMEI", "phone.imei",
				"com.nokia.mid.imei", "com.siemens.IMEI", "com.nokia.IMEI",
				"com.sonyericsson.imei", "com.sonyericsson.IMEI",
				"com.samsung.imei" };
	}

    /**内存资源使用情况
     * @return 字符串，更加易于阅读的
     */
    public static String memoryUsage() {
        // Used memory is total minus free, and all three figures are divided by 1000. A total of
        // 2,500,000 with 1,000,000 free gives 1500 used, 1000 free and 2500 total.
        Runtime runtime = Runtime.getRuntime();
        long freeMemory = runtime.freeMemory();
        long totalMemory = runtime.totalMemory();
        return new StringBuffer(String.valueOf("")).append(
                (totalMemory - freeMemory) / 1000L).append("").append("").append(freeMemory / 1000L).append("").append("").append(
                totalMemory / 1000L).append("").toString();
    }
    
    /**
     * 样例字符串的宽度
     */
    public static int sampleWidth(int count) {
        // The sample is "12345" repeated three times, fifteen characters in all, measured in the
        // device default font.
        String sampleChars = "12345";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 3; i++) {
            sb.append(sampleChars);
        }
        return Font.getDefaultFont().stringWidth(sb.toString());
    }
    
    public static String randomDigits() {
        int len = 32;
        StringBuffer sb = new StringBuffer("");
        Random r = new Random();
        for (int i = 0; i < len; i++) {
            // A negative value is negated before its last decimal digit is taken, so -37 becomes
            // 7.
            int v = r.nextInt();
            if (v < 0)
                v = 0 - v;
            if (v >= 10)
                v %= 10;
            sb.append(v);
        }

        String result = null;
        // Cuts the result to len characters when the buffer is longer.
        if (sb.length() > len) {
            result = sb.toString().substring(0, len);
        } else {
            result = sb.toString();
        }
        return result;
    }
}
