/*
 * Applies download progress broadcasts to one ProgressBar, setting its maximum and progress from
 * the intent extras and then showing it.
 */
package cn.obrevik.advertise.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

public class DialogBroadcastReceiver extends BroadcastReceiver {
    private ProgressBar progressBar;
    
    public DialogBroadcastReceiver(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // -99 marks a missing extra, so an intent that carries only a max updates the maximum and
        // leaves the progress unchanged.
        int current = intent.getIntExtra(DownloadService.UPDATE_DIALOG_EXTRA_CURRENT, -99);
        int max = intent.getIntExtra(DownloadService.UPDATE_DIALOG_EXTRA_MAX, -99);
        
        Log.i("BCR", "OnReceive: " + current + "/" + max);
        
        if (max != -99) {
            this.progressBar.setMax(max);
        }

        if (current != -99) {    
            this.progressBar.setProgress(current);
        }
        
        // The bar is shown on every broadcast, even one with neither extra.
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
