/*
 * Exposes the user config's connection timeout as a string id; setId parses the text, with the
 * current timeout as StringUtil.parseInt's fallback.
 */
package unnamed;

final class ConnTimeoutItem implements Identifiable {
	private UserConfig config;

	ConnTimeoutItem(final UserConfig config) {
		super();
		this.config = config;
	}

	public final String getId() {
		return String.valueOf(UserConfig.getConnTimeout(config));
	}

	public final void setId(final String id) {
		UserConfig.setConnTimeout(config, StringUtil.parseInt(id,
				UserConfig.getConnTimeout(config)));
	}
}
