package unnamed;

/**
 * Columns of the "accessinfo" table, in the order AccessInfoStore reads them.
 */
public final class AccessInfoTable {
	public static final String[] COLUMNS = { "id", "USERID", "ACCESS_TOKEN", "ACCESS_SECRET" };
}
