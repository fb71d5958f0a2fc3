/*
 * Caches a single row's picture, wide block and price label in its tag.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class SingleRowHolder{
	ImageView image;
	FrameLayout container;
	TextView label;
}
