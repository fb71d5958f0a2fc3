/*
 * Listens for state changes of the click-buy report started by ProductButtonClickListener, and
 * returns without acting for every state, so the report's outcome is never used.
 */
package unnamed;

import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

class AsyncStateListener implements AsyncListener {
    final ProductButtonClickListener owner;

    AsyncStateListener(ProductButtonClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onStateChange(AsyncData asyncData, int state, Object msg) {
        switch (state) {
            default:
                return;
        }
    }
}
