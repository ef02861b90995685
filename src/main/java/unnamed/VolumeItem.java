/*
 * Exposes the config's volume as a string id; setId parses the text with the current volume as
 * StringUtil.parseInt's fallback.
 */
package unnamed;

final class VolumeItem implements Identifiable {
	private UserConfig config;

	VolumeItem(final UserConfig config) {
		super();
		this.config = config;
	}

	public final String getId() {
		return String.valueOf(UserConfig.getVolume(config));
	}

	public final void setId(final String id) {
		UserConfig.setVolume(config, StringUtil.parseInt(id, UserConfig.getVolume(config)));
	}
}
