package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.chinese.ly.util.Logger;

/**
 * Checks before a picture is picked or posted: the picked picture's uri, and the network.
 */
public class ImageUriHelper {

	/** True for a picture the app can open: a content:// or file:// uri. */
	public static boolean checkUri(Uri uri) {
		String scheme = uri == null ? null : uri.getScheme();
		boolean usable = "content".equals(scheme) || "file".equals(scheme);
		Logger.d("ImageUriHelper", "picked " + uri + (usable ? "" : " (not a local picture)"));
		return usable;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
