package unnamed;

/**
 * Holds eleven int constants, resourceId0 through resourceId10. Each value is one more than the
 * one before it.
 */
public final class ResourceIds {
    public static final int resourceId0 = 2130968576;
    public static final int resourceId1 = 2130968577;
    public static final int resourceId2 = 2130968578;
    public static final int resourceId3 = 2130968579;
    public static final int resourceId4 = 2130968580;
    public static final int resourceId5 = 2130968581;
    public static final int resourceId6 = 2130968582;
    public static final int resourceId7 = 2130968583;
    public static final int resourceId8 = 2130968584;
    public static final int resourceId9 = 2130968585;
    public static final int resourceId10 = 2130968586;
}
