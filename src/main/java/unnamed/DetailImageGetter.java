package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads the pictures of a product description's HTML; a picture that can't be had is left out.
 */
public class DetailImageGetter implements Html.ImageGetter {

	final Activity activity;

	public DetailImageGetter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String source) {
		try {
			InputStream in = new URL(source).openStream();
			Drawable drawable = Drawable.createFromStream(in, source);
			in.close();
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			}
			return drawable;
		} catch (IOException e) {
			return null;
		}
	}
}
