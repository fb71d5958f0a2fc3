/*
 * Builds the About screen from one of four sub-layouts chosen by two string resources, wires their
 * table rows to onClick, and routes each row id to an upgrade check, a version query or another
 * activity. The upgrade row fires once: after a check starts, disableCheck clears checkEnabled,
 * and only setCheckEnabled, which outside classes can call, turns it on again. The upgrade result
 * comes back through onVersionChecked, which toasts its error message.
 */
package com.cyvino.taobao.demo.m1.more;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;
import com.google.chinese.ly.util.Logger;

import unnamed.AgencyInfoTask;
import unnamed.DelayedShowThread;
import unnamed.UpgradeCallback;
import unnamed.UpgradeChecker;

public class AboutActivity extends TaoBaoActivity implements View.OnClickListener, UpgradeCallback{
    
    /**
     * Starts true; while it is false, taps on the upgrade row do nothing.
     */
    private boolean checkEnabled = true;
    
    private TextView aboutText;
    private TextView updateText;

    @Override
    public View instanceBottom() {
        return null;
    }

    @Override
    public View instanceCenter() {
        View view = this.getInflater().inflate(R.layout.about_layout, null);
        LinearLayout outterLayout = (LinearLayout)view.findViewById(R.id.about_contetnt);
        TextView version = (TextView)view.findViewById(R.id.temp_version_text);
        int layout = 0;
        String upgradeEnabled = getString(R.string.upgradeable);
        String aboutEnabled = getString(R.string.disClaimerable);
        // The resources are compared with equals("true"), so any other value, "True" included,
        // counts as off; e.g. disClaimerable "false" with upgradeable "true" picks layout_one and
        // shows the version text.
        if(aboutEnabled.equals("true")){
            if(upgradeEnabled.equals("true")){
                Logger.print("aboutdianshang_layout_three");
                version.setVisibility(View.VISIBLE);
                layout = R.layout.about_dianshang_layout_three;
            }else{
                layout = R.layout.about_dianshang_layout_four;
                Logger.print("aboutdianshang_layout_four");
            }
        }else
        {
            if(upgradeEnabled.equals("true")){
                Logger.print("aboutdianshang_layout_one");
                version.setVisibility(View.VISIBLE);
                layout = R.layout.about_dianshang_layout_one;
            }else{
                layout = R.layout.about_dianshang_layout_two;
                Logger.print("aboutdianshang_layout_two");
            }
        }
        
        View subView = this.getInflater().inflate(layout, null);
        outterLayout.addView(subView);
        // These two rows are looked up and wired in every case, so each of the four layouts must
        // contain about_upgrade_row and about_about_row.
        TableRow upgrade = (TableRow)subView.findViewById(R.id.about_upgrade_row);
        TableRow about = (TableRow)subView.findViewById(R.id.about_about_row);
        upgrade.setOnClickListener(this);
        about.setOnClickListener(this);
        // The dianshang row is wired only when disClaimerable is on, and the statement row only
        // when upgradeable is on, matching the layout choice above; aboutText stays null when
        // disClaimerable is off.
        if(aboutEnabled.equals("true"))
        {
            aboutText = (TextView)subView.findViewById(R.id.about_about_text);
            aboutText.setText(getString(R.string.lang_about_dianshang) + getString(R.string.about_suffix));
            TableRow aboutDianShang = (TableRow)subView.findViewById(R.id.about_dianshang_row);
            aboutDianShang.setOnClickListener(this);
            if(upgradeEnabled.equals("true")){
                TableRow statement = (TableRow)subView.findViewById(R.id.about_statement_row);
                statement.setOnClickListener(this);
            }
        }else 
        {
            if(upgradeEnabled.equals("true")){
                TableRow statement = (TableRow)subView.findViewById(R.id.about_statement_row);
                statement.setOnClickListener(this);
            }
        }
        return view;
    }

    @Override
    public View instanceTop() {
        View view = super.instanceTop();
        TextView title = (TextView)view.findViewById(R.id.common_title_text);
        title.setText(R.string.lang_about_dianshang);
        return view;
    }
    
    /**
     * Runs AgencyInfoTask with this activity and null; it is started from the dianshang row, not
     * the upgrade row.
     */
    private void checkVersion(){        
        new AgencyInfoTask(AboutActivity.this, null).execute();
    }

    @Override
    public void onVersionChecked(VersionInfo info) {
        toastshow(info.getErrormessage());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.about_upgrade_row:
                // Starts the check, then clears checkEnabled and starts DelayedShowThread; a
                // second tap does nothing until setCheckEnabled turns the flag back on.
                if (checkEnabled) {
                    new UpgradeChecker(this.getContext(), true, this).startCheck();
                    disableCheck();
                    new DelayedShowThread(this, null).start();
                }
                break;
            case R.id.about_about_row:
                startOtherActivity(AboutUsActivity.class);
                break;
            case R.id.about_dianshang_row:
                checkVersion();
                break;
            case R.id.about_statement_row:
                startOtherActivity(AboutDianShangActivity.class);
                break;
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls stopDownLoad first, then still passes the event to the default
        // handling and returns its result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopDownLoad();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private synchronized void disableCheck() {
        checkEnabled = false;
    }
    

    public static void setCheckEnabled(AboutActivity a, boolean enabled) { a.checkEnabled = enabled; }
    public static TaoBaoActivity getActivity(AboutActivity a) { return a.context; }
}
