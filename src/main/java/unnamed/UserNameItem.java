/*
 * Exposes the config's user name as an id, giving an empty string instead of null; setId stores
 * the text as given.
 */
package unnamed;

final class UserNameItem implements Identifiable {
	private UserConfig config;

	UserNameItem(UserConfig config) {
		super();
		this.config = config;
	}

	public final String getId() {
		return config.getUserName() == null ? "" : config.getUserName();
	}

	public final void setId(final String id) {
		UserConfig.setUserName(config, id);
	}
}
