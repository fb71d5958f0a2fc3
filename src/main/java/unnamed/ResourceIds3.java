/*
 * Holds seventeen public int constants, each a fixed number, and nothing else. Because they are
 * static final primitives with constant values, they are compile-time constants, so any class that
 * uses them keeps the values it was compiled with.
 */
package unnamed;

public final class ResourceIds3{
	public static final int resourceIdA=2131427344;
	public static final int resourceIdB=2131427339;
	public static final int resourceIdC=2131427343;
	public static final int resourceIdD=2131427329;
	public static final int resourceIdE=2131427330;
	public static final int resourceIdF=2131427332;
	public static final int resourceIdG=2131427331;
	public static final int resourceIdH=2131427328;
	public static final int resourceIdI=2131427340;
	public static final int resourceIdJ=2131427341;
	public static final int resourceIdK=2131427335;
	public static final int resourceIdL=2131427334;
	public static final int resourceIdM=2131427333;
	public static final int resourceIdN=2131427338;
	public static final int resourceIdO=2131427337;
	public static final int resourceIdP=2131427336;
	public static final int resourceIdQ=2131427342;
}
