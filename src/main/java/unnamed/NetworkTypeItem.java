/*
 * Exposes the config's network type id as a string; setId parses the text with the current type as
 * the fallback.
 */
package unnamed;

final class NetworkTypeItem implements Identifiable {
	private UserConfig config;

	NetworkTypeItem(final UserConfig config) {
		super();
		this.config = config;
	}

	public final String getId() {
		return String.valueOf(config.getNetworkType());
	}

	public final void setId(final String id) {
		config.setNetworkType(StringUtil.parseInt(id,
				config.getNetworkType()));
	}
}
