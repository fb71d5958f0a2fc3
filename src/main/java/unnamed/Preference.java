/*
 * Mutable holder pairing a string value with an enabled flag; enabled defaults to false and value
 * to null.
 */
package unnamed;

public class Preference {
	private String value;
	private boolean enabled;

	public void setValue(String value) {
		this.value = value;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getValue() {
		return value;
	}
}
