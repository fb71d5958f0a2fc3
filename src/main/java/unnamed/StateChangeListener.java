/*
 * A callback that takes a main-image flag and an integer image size.
 */
package unnamed;

public interface StateChangeListener {

	public void onStateChanged(boolean isMainImage, int imageSize);

}
