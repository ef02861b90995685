/*
 * Setting description whose current value is not stored here; it is read and written through the
 * binding's id.
 */
package unnamed;

/**
 * 一个设置项：键、默认值、类型，以及读写实际值的绑定。
 */
public final class Record {
	private final String key;
	private final String defaultValue;
	private final int type;
	private final Identifiable binding;

	public Record(String key, String defaultValue, int type, Identifiable binding) {
		this.key = key;
		this.defaultValue = defaultValue;
		this.type = type;
		this.binding = binding;
	}

	public final String getKey() {
		return key;
	}

	public final String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * getValue and setValue both go through the binding, so every Record sharing a binding sees
	 * the same value.
	 */
	public final String getValue() {
		return binding.getId();
	}

	public final void setValue(String value) {
		binding.setId(value);
	}
}
