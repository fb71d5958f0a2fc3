package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvino.taobao.demo.m1.ui.gif.GifView;

/**
 * Redraws a GifView with its current frame on the main thread; when the view has an overlay set, the
 * frame is shown as that view's background instead.
 */
public class GifFrameHandler extends Handler {
	private final GifView view;

	public GifFrameHandler(GifView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		View overlay = GifView.getOverlay(view);
		if (overlay != null) {
			overlay.setBackgroundDrawable(new BitmapDrawable(view.getResources(), GifView.getFrame(view)));
		} else {
			GifView.refreshFrom(view);
		}
	}
}
