/*
 * Shows an animated GIF in an ImageView, decoding a raw resource, stream or byte array on a
 * GifDecodeThread that reports progress back through onStateChanged, since the view is its
 * StateChangeListener. Depending on imageType, onStateChanged copies the decoder's current image
 * into frame and posts a message to handler, or starts a GifFrameThread for images with more than
 * one frame. Static accessors expose the private fields and refresh helpers to code outside the
 * class. The image type must be chosen before the first load, and detaching from the window frees
 * the decoder.
 */
package com.cyvino.taobao.demo.m1.ui.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

import unnamed.GifDecodeThread;
import unnamed.GifFrameHandler;
import unnamed.GifFrameThread;
import unnamed.StateChangeListener;

public class GifView extends ImageView implements StateChangeListener {
    /**
     * Null until the first load; once it is set, setImageType stops accepting changes, and release
     * frees it without clearing it.
     */
    private GifDecodeThread decoder;
    /**
     * Bitmap that refreshImage shows; it is filled from decoder.getImage() or through setFrame.
     */
    private Bitmap frame;
    /**
     * Starts true and is only read through isAutoPlay.
     */
    private boolean autoPlay;
    private boolean paused;
    /**
     * At most one frame thread per load in COVER and SYNC_DECODER modes; each load clears it so
     * the next image can start its own.
     */
    private GifFrameThread frameThread;
    private Context context;
    private boolean loaded;
    /**
     * Stored by setOverlay and only handed out by getOverlay.
     */
    private View overlay;
    private GifImageType imageType;
    private Handler handler;

    public GifView(Context context) {
        super(context);
        decoder = null;
        frame = null;
        autoPlay = true;
        paused = false;
        frameThread = null;
        this.context = null;
        loaded = false;
        overlay = null;
        imageType = GifImageType.SYNC_DECODER;
        // Handler bound to this view; both constructors create it, so sendFrameMessage has a
        // handler to post to.
        handler = new GifFrameHandler(this);
        this.context = context;
        // FIT_XY stretches every frame to the view bounds without keeping the aspect ratio.
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public GifView(Context context, AttributeSet attributeset) {
        this(context, attributeset, 0);
    }

    /**
     * Same field defaults as the one-argument constructor; the two-argument constructor comes here
     * with a default style of 0.
     */
    public GifView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        decoder = null;
        frame = null;
        autoPlay = true;
        paused = false;
        frameThread = null;
        this.context = null;
        loaded = false;
        overlay = null;
        imageType = GifImageType.SYNC_DECODER;
        handler = new GifFrameHandler(this);
        this.context = context;
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Returns the bitmap it stores, so a caller can assign and use the value in one expression.
     */
    public static Bitmap setFrame(GifView gifview, Bitmap bitmap) {
        gifview.frame = bitmap;
        return bitmap;
    }

    public static View getOverlay(GifView gifview) {
        return gifview.overlay;
    }

    public static Bitmap getFrame(GifView gifview) {
        return gifview.frame;
    }

    /**
     * Each load creates a new decoder, freeing the previous one. Once any load has happened,
     * setImageType has no effect.
     */
    private void loadStream(InputStream inputstream) {
        if (decoder != null) {
            decoder.free();
        }
        decoder = new GifDecodeThread(this);
        // Cleared so that onStateChanged starts a fresh frame thread for the new image rather than
        // treating the old one as running.
        frameThread = null;
        decoder.setStream(inputstream);
        decoder.start();
    }

    /**
     * Same sequence as loadStream, but the decoder is fed a byte array.
     */
    private void loadBytes(byte[] bytes) {
        if (decoder != null) {
            decoder.free();
        }
        decoder = new GifDecodeThread(this);
        frameThread = null;
        decoder.setBytes(bytes);
        decoder.start();
    }

    public static void refreshFrom(GifView gifview) {
        gifview.refreshImage();
    }

    public static GifDecodeThread getDecoder(GifView gifview) {
        return gifview.decoder;
    }

    /**
     * onStateChanged calls this rather than refreshImage, so redraw requests go through handler as
     * an empty message.
     */
    private void sendFrameMessage() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
        }
    }

    private void refreshImage() {
        setImageBitmap(frame);
        // invalidate forces a redraw even when the same Bitmap object is set again.
        invalidate();
    }

    public static boolean isAutoPlay(GifView gifview) {
        return gifview.autoPlay;
    }

    public static void triggerFrame(GifView gifview) {
        gifview.sendFrameMessage();
    }

    public static boolean isPaused(GifView gifview) {
        return gifview.paused;
    }

    public static Handler getHandler(GifView gifview) {
        return gifview.handler;
    }

    /**
     * Frees the decoder but keeps the reference, so the image type stays locked; later loads
     * create a new decoder.
     */
    public void release() {
        if (decoder != null) {
            decoder.free();
        }
    }

    public void setGifResource(int i) {
        loadStream(getResources().openRawResource(i));
    }

    public void setOverlay(View view) {
        overlay = view;
    }

    // The type can only be changed before decoding has started
    public void setImageType(GifImageType type) {
        if (decoder == null) {
            imageType = type;
        }
    }

    public void setGifStream(InputStream inputstream) {
        loadStream(inputstream);
    }

    @Override
    public void onStateChanged(boolean flag, int i) {
        // Calls with flag false are ignored; i is a decoder status where only 1 and -1 are singled
        // out.
        if (flag) {
            if (decoder != null) {
                switch (imageType) {
                    default:
                        break;

                    // Acts only on -1: a multi-frame image gets a new untracked frame thread on
                    // each such call, and a single frame just triggers a message without updating
                    // frame here.
                    case WAIT_FINISH:
                        if (i == -1) {
                            if (decoder.getFrameCount() > 1) {
                                GifFrameThread gifframethread = new GifFrameThread(this, null);
                                gifframethread.start();
                            } else {
                                sendFrameMessage();
                            }
                        }
                        break;

                    // On 1 the current image is shown at once; on -1 a multi-frame image starts
                    // the frame thread only once, while a single frame only posts a message.
                    case COVER:
                        if (i == 1) {
                            frame = decoder.getImage();
                            sendFrameMessage();
                        } else
                        if (i == -1) {
                            if (decoder.getFrameCount() > 1) {
                                if (frameThread == null) {
                                    frameThread = new GifFrameThread(this, null);
                                    frameThread.start();
                                }
                            } else {
                                sendFrameMessage();
                            }
                        }
                        break;

                    // For example, statuses 1, 0, 0, -1 show the first image, start the frame
                    // thread on the first 0, do nothing on the second 0 and post a message on -1.
                    case SYNC_DECODER:
                        if (i == 1) {
                            frame = decoder.getImage();
                            sendFrameMessage();
                        } else
                        if (i == -1) {
                            sendFrameMessage();
                        } else
                        if (frameThread == null) {
                            frameThread = new GifFrameThread(this, null);
                            frameThread.start();
                        }
                        break;
                }
            } else {
                // A status arriving while no decoder is set is logged as a parse error.
                Log.e("gif", "parse error");
            }
        }
    }

    public void setGifBytes(byte[] bytes) {
        loadBytes(bytes);
    }

    /**
     * No-op without a decoder; otherwise it freezes on a snapshot of the decoder's current image.
     */
    public void pause() {
        if (decoder != null) {
            paused = true;
            frame = decoder.getImage();
            refreshImage();
        }
    }

    /**
     * Only clears the flag; nothing is restarted here.
     */
    public void start2() {
        if (paused) {
            paused = false;
        }
    }

    /**
     * Lets the superclass run but returns null, so the view saves no state of its own.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees decoding work when the view leaves the window.
        release();
    }

    public enum GifImageType {
        WAIT_FINISH(0),
        SYNC_DECODER(1),
        COVER(2);

        /**
         * Numeric code given to each constant: 0, 1 and 2 in declaration order.
         */
        final int code;

        GifImageType(int code) {
            this.code = code;
        }
    }

}
