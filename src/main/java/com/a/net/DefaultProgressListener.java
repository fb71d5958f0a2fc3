/*
 * Listener with no-op progress callbacks whose stop sets a cancel flag that isCancelled reports;
 * subclasses can override only the two callbacks.
 */
package com.a.net;

public class DefaultProgressListener implements ProgressListener {
    private boolean cancelled = false;
    @Override
    public void onStart(int size) {
    }

    @Override
    public void onProgress(int finished) {
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final void stop() {
        this.cancelled = true;
    }
}
