/*
 * Holds a single public integer constant, resId, readable without an instance.
 */
package unnamed;

public final class ResourceIds9 {

    public static final int resId = 2131034112;
}
