package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.cyvino.taobao.demo.m1.ui.gif.GifView;

/**
 * Plays the decoded frames on a GifView: shows each one, asks the view's handler to redraw and waits
 * the frame's delay; it idles while the view is paused. The second constructor argument is a marker
 * the view passes as null.
 */
public class GifFrameThread extends Thread {
	private final GifView view;

	public GifFrameThread(GifView view, Object marker) {
		this.view = view;
	}

	@Override
	public void run() {
		GifDecodeThread decoder = GifView.getDecoder(view);
		while (decoder != null && GifView.isAutoPlay(view) && GifView.getHandler(view) != null) {
			if (GifView.isPaused(view)) {
				SystemClock.sleep(10);
				continue;
			}
			Bitmap bitmap = decoder.next();
			if (bitmap == null) {
				break;
			}
			GifView.setFrame(view, bitmap);
			GifView.triggerFrame(view);
			SystemClock.sleep(decoder.getDelay());
		}
	}
}
