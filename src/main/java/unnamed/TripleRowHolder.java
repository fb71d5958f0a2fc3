/*
 * Caches the three pictures and price labels of a triple row for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class TripleRowHolder{
	ImageView imageLeft;
	ImageView imageMiddle;
	ImageView imageRight;
	TextView labelLeft;
	TextView labelMiddle;
	TextView labelRight;
}
