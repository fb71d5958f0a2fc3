/*
 * Callbacks for a download's total size, byte progress and cancellation state.
 */
package com.a.net;

public interface ProgressListener {
    void stop();
    boolean isCancelled();
    void onStart(int size);
    void onProgress(int finished);
}
