/*
 * User settings persisted through RecordPersister under the store name "userConfig": user name,
 * connection timeout in seconds, volume and network type. collectRecords lists one Record per
 * setting with its default text, a number and an Identifiable adapter that reads and writes the
 * matching field. The constructor calls load right after super.
 */
package unnamed;

import java.util.Vector;

public class UserConfig extends RecordPersister {

	private String userName = null;

	/**
	 * Read once when the class loads; it is both the initial networkType and the default text of
	 * its record.
	 */
	private static int defaultNetworkType = NetworkType.CM_NET.getId();
	private int connTimeoutSeconds = 30;
	private int volume = 60;

	private int networkType = defaultNetworkType;

	public final String getStoreName() {
		return "userConfig";
	}

	public final int getNetworkType() {
		return this.networkType;
	}

	public final void setNetworkType(final int netType) {
		this.networkType = netType;
	}

	protected Vector collectRecords() {
		final Vector records = new Vector();

		// A new random digit string on each call serves as the default user name.
		String defaultUserName = SystemInfo.randomDigits();

		records.addElement(new Record("userName", defaultUserName,
				1, new UserNameItem(this)));
		records.addElement(new Record("connExccSecond", "30",
				2, new ConnTimeoutItem(this)));
		records.addElement(new Record("volumn", "60", 2,
				new VolumeItem(this)));
		records.addElement(new Record("networkType", String.valueOf(defaultNetworkType),
				2, new NetworkTypeItem(this)));

		return records;
	}

	public final String getUserName() {
		return this.userName;
	}

	/**
	 * Field initializers run before load, so fields already hold their defaults when it starts.
	 */
	public UserConfig() {
		super();
		this.load();
	}

	static void setUserName(UserConfig config, String userName) {
		config.userName = userName;
	}

	static int getConnTimeout(UserConfig config) {
		return config.connTimeoutSeconds;
	}

	static void setConnTimeout(UserConfig config, int connTimeout) {
		config.connTimeoutSeconds = connTimeout;
	}

	static int getVolume(UserConfig config) {
		return config.volume;
	}

	static void setVolume(UserConfig config, int volume) {
		config.volume = volume;
	}
}
