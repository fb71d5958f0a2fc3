package cn.obrevik.pingpang.qq;

/**
 * One request parameter; sorts by name, then by value, as an OAuth signature base needs.
 */
public class QParameter implements Comparable<QParameter> {

	private String name;
	private String value;

	public QParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public int compareTo(QParameter other) {
		int c = name.compareTo(other.name);
		if (c != 0) {
			return c;
		}
		return String.valueOf(value).compareTo(String.valueOf(other.value));
	}
}
