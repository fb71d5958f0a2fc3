/*
 * Holds one compile-time integer constant, defaultImageRes, for shared use.
 */
package unnamed;

public final class ResourceIds6 {
	public static final int defaultImageRes = 2131099648;
}
