/*
 * A plain holder for an ad size: a numeric value, a width and height, a display name and an id.
 */
package cn.obrevik.advertise.sdk.model;

public final class Specification {

    /**
     * 广告尺寸
     */
    private int value;

    /**
     * 广告尺寸名称
     */
    private String name;

    private int height;

    private int width;

    /**
     * 标识
     */
    private long id;
    
    public Specification() {
    }
    
    /**
     * Derives name from the sizes, so new Specification(1, 320, 50) is named 320*50. setWidth,
     * setHeight and setName later change their fields independently, and the name is not rebuilt.
     */
    public Specification(final int value, final int width, final int height) {
        this.name = width + "*" + height;
        this.value = value;
        this.height = height;
        this.width = width;
    }
    
    public final String getName() {
        return this.name;
    }

    public final void setValue(final int value) {
        this.value = value;
    }

    /**
     * id has a setter but no getter, and it is left out of toString.
     */
    public final void setId(final long id) {
        this.id = id;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setWidth(final int width) {
        this.width = width;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setHeight(final int height) {
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    @Override
    public final String toString() {
        return "Specification [height=" + this.height + ", name=" + this.name + ", value=" + this.value + ", width=" + this.width + "]";
    }
}
