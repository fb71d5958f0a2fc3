/*
 * Holds five attribute resource ids as int constants named after their hexadecimal values.
 */
package unnamed;

/**
 * 定义属性值
 */
public final class AttrIds {

    public static final int attr7f010003 = 0x7f010003;
    public static final int attr7f010004 = 0x7f010004;
    public static final int attr7f010000 = 0x7f010000;
    public static final int attr7f010001 = 0x7f010001;
    public static final int attr7f010002 = 0x7f010002;
}
