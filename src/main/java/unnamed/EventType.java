/*
 * Value wrapper around a Class: two instances are equal only when they wrap the identical Class
 * object, and equal instances share the Class's hash code.
 */
package unnamed;

/**
 * 事件类型，按事件的类区分。
 */
public final class EventType {
	private final Class type;

	public EventType(Class type) {
		this.type = type;
	}

	public final boolean equals(Object o) {
		return o instanceof EventType && ((EventType) o).type == type;
	}

	public final int hashCode() {
		return type.hashCode();
	}

	public final String toString() {
		return type.getName();
	}
}
