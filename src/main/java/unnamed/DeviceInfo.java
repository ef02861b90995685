/*
 * Gathers device facts once, at construction: system properties, total memory, free record-store
 * space, screen size, user name and MIDlet version. buildQuery joins them into one query string.
 * Only the IMEI is URL-encoded. Any other missing property is appended by StringBuffer as the text
 * null. Platform, AppEnv and BaseApp must already be initialized before construction.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class DeviceInfo {
	
	/* 配置信息  */
	private String configuration;
	
	/* 平台信息  */
	private String platform;
	
	/* IMEI  */
	private String imei;
	
	/*  内存信息 */
	private long memory;
	
	/* 档案信息  */
	private String profiles;
	
	/* 存储空间  */
	private int rmsSize;
	
	/* 屏幕高度  */
	private int screenHeight;	
	
	/* 屏幕宽度  */
	private int screenWidth;
	
	/* 短信中心 */
	private String smsCenter;
	
	/* 手机用户名  */
	private String userName;
	
	/* 客户端版本号 */
	private String clientVersion;
	
	/**
	 * These property names are tried in order, and the first non-empty value wins, so put more
	 * specific vendor keys where they should take priority.
	 */
	private static String[] imeiKeys = {
		"IMEI",
		"phone.imei",
		"phone.IMEI",
		"com.siemens.IMEI",
		"com.nokia.mid.imei",
		"com.nokia.IMEI",
		"com.sonyericsson.imei",
		"com.sonyericsson.IMEI",
		"com.samsung.imei",
		"com.motorola.IMEI"		
	};
	
	public DeviceInfo() {
		configuration = System.getProperty("microedition.configuration");
		platform      = System.getProperty("microedition.platform");
		imei          = readImei();
		memory        = Runtime.getRuntime().totalMemory();
		profiles      = System.getProperty("microedition.profiles");
		rmsSize       = readRmsSize();
		// Needs AppEnv and BaseApp to be set up already, and Platform for readImei.
		screenHeight  = AppEnv.getInstance().getScreenHeight();
		screenWidth   = AppEnv.getInstance().getScreenWidth();
		smsCenter     = System.getProperty("wireless.messaging.sms.smsc");
		userName      = BaseApp.getInstance().getUserConfig().getUserName();
		clientVersion = BaseApp.getInstance().getAppProperty("MIDlet-Version");
	}
		
	/**
	 * Pairs are written as key=value and joined with &, in a fixed order that ends with the screen
	 * size. For example, a height of 320 and a width of 240 end the string with
	 * "&screenHeight=320&screenWidth=240".
	 */
	public final String buildQuery() {
		StringBuffer sb = new StringBuffer();
		sb.append("CLDC").append("=").append(configuration).append("&")
		.append("clientVersion").append("=").append(clientVersion).append("&")
		.append("deviceNO").append("=").append(platform).append("&")
		.append("imei").append("=").append(imei).append("&")
		.append("memorySize").append("=").append(memory).append("&")
		.append("MIDP_VERSION").append("=").append(profiles).append("&")
		.append("rmsSize").append("=").append(rmsSize).append("&")
		.append("smCenterNO").append("=").append(smsCenter).append("&")
		.append("userName").append("=").append(userName).append("&")
		.append("screenHeight").append("=").append(screenHeight).append("&")
		.append("screenWidth").append("=").append(screenWidth);
		return sb.toString();
	}

	/**
	 * Returns "unknow" when no key yields a value. That text is sent as it stands, without
	 * encoding.
	 */
	private static final String readImei() {
		for (int i = 0; i < imeiKeys.length; i++) {
			String value = System.getProperty(imeiKeys[i]);
			if (value != null && value.length() != 0) {
				// The IMEI is encoded with the platform's encoding before it is sent.
				value = UrlEncoder.encode(value, Platform.getInstance().getEncoding());
				return value;
			}
		}		
		return "unknow";		
	}
	
	/**
	 * Measures free space by creating a temporary store named "getInfo" and reading its available
	 * size. The finally block closes and deletes the store even after a successful read. Any
	 * exception during the probe gives -1, and errors during cleanup are swallowed, so the
	 * constructor never fails here.
	 */
	private static final int readRmsSize() {
		RecordStore rs = null;
		String rs_name = "getInfo";
		try {
			rs = RecordStore.openRecordStore(rs_name, true);
			return rs.getSizeAvailable();
		} catch (Exception e) {
			return -1;
		} finally{
			try {
				if (rs != null) { 
					rs.closeRecordStore();
					RecordStore.deleteRecordStore(rs_name);
				}
			}catch (Exception e) {
			}
		}
	}
}
