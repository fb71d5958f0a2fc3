/*
 * Builds the "more" settings screen. instanceCenter inflates the layout, finds the rows and sends
 * every click to one onClick that dispatches on the view id. The two switch rows keep booleans in
 * SharedPreferences through bindSwitch, which also draws the stored state on the switch image;
 * onCreate calls it without toggling to show saved values. Version checks and cache clearing run
 * as background tasks, each cancelling its previous run before starting again. The push switch's
 * new value is sent through SetPushReceiveTask, and onPause reloads AppSettings.
 */
package com.cyvino.taobao.demo.m1.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.news.NewsListActivity;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.nordalia.utils.TaskUtils;

import unnamed.AdSdkHelper;
import unnamed.AppSettings;
import unnamed.ClearCacheTask;
import unnamed.GivePraiseTask;
import unnamed.PrefsUtil;
import unnamed.SetPushReceiveTask;

public class MoreActivity extends TaoBaoActivity implements View.OnClickListener {
	// >>> setup data
	private static final String TITLE = "更多";

	private ActionBar actionBar;
	private TableRow newsRow, aboutRow, webRow, bugReportRow, versionRow, versionRowAlt,
			shareRow, noImageRow, clearCacheRow, noMessageRow;
	private ImageView noImageSwitch, noMessageSwitch;

	/**
	 * Loaded lazily by initPrefs, so every reader must call initPrefs first.
	 */
	private SharedPreferences prefs;

	private boolean initialized;

	private SetPushReceiveTask syncSettingsTask;

	private GivePraiseTask checkUpdateTask;
	private ClearCacheTask clearCacheTask;

	/**
	 * Fetches the preferences once; later calls reuse the cached instance.
	 */
	private void initPrefs() {
		if (prefs == null) {
			prefs = AppSettings.getPreferences(getApplicationContext());
		}
	}

	private void syncSettings(boolean enabled) {
		syncSettingsTask = new SetPushReceiveTask(this);
		syncSettingsTask.execute(enabled);
	}

	// Reads the stored switch state (toggling and saving it if requested) and shows it on the widget
	private boolean bindSwitch(String keyName, ImageView widget, boolean updateSettings) {
		initPrefs();
		// A missing key reads as false, so both switches start in the off state.
		boolean value = prefs.getBoolean(keyName, false);
		if (updateSettings) {
			value = value ? false : true;
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean(keyName, value);
			// commit writes synchronously, so the new value is stored before the widget is
			// redrawn.
			edit.commit();
		}
		// The Boolean tag mirrors the drawn state on the view itself.
		widget.setTag(value);
		widget.setBackgroundResource(value ? R.drawable.btn_switch_on : R.drawable.btn_switch_off);
		// Returns the state after any toggle, e.g. stored false with updateSettings true saves
		// true, draws the on image and returns true.
		return value;
	}

	private void startCheckUpdate() {
		// Cancels any running check first, so repeated clicks leave at most one tracked task
		// running.
		TaskUtils.cancelTaskInterrupt(checkUpdateTask);
		checkUpdateTask = new GivePraiseTask(this);
		checkUpdateTask.execute();
	}

	private void startClearCache() {
		// Same cancel-then-restart pattern as startCheckUpdate.
		TaskUtils.cancelTaskInterrupt(clearCacheTask);
		clearCacheTask = new ClearCacheTask(this,
				null);
		clearCacheTask.execute();
	}

	// <<< end

	public static TaoBaoActivity getActivityContext(MoreActivity activity) {
		// Static accessor exposing the base class's context field to helper classes built with
		// this activity.
		return activity.context;
	}

	// >>> [重写的必须方法]
	@Override
	public View instanceCenter() {
		// PrefsUtil is initialised here before onClick reads or writes the debuggable flag.
		PrefsUtil.init(getContext());
		View rootView = getInflater().inflate(R.layout.layout_more, null);
		newsRow = (TableRow) rootView.findViewById(R.id.more_news);
		aboutRow = (TableRow) rootView.findViewById(R.id.more_about);
		webRow = (TableRow) rootView.findViewById(R.id.more_web);
		bugReportRow = (TableRow) rootView.findViewById(R.id.more_bug_report);
		versionRow = (TableRow) rootView.findViewById(R.id.more_version);
		versionRowAlt = (TableRow) rootView.findViewById(R.id.more_version_alt);
		shareRow = (TableRow) rootView.findViewById(R.id.more_share);
		noImageRow = (TableRow) rootView.findViewById(R.id.more_no_image);
		clearCacheRow = (TableRow) rootView.findViewById(R.id.more_clear_cache);
		noMessageRow = (TableRow) rootView.findViewById(R.id.more_no_message);
		noImageSwitch = (ImageView) rootView.findViewById(R.id.more_no_image_switch);
		noMessageSwitch = (ImageView) rootView.findViewById(R.id.more_no_message_switch);

		// <<< 查找视图组件，以上

		newsRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		webRow.setOnClickListener(this);
		bugReportRow.setOnClickListener(this);

		// The string resource acts as a build switch: when it equals "true", the share and main
		// version rows are clickable; otherwise the share and main version rows are hidden and the
		// alternate version row is shown and wired instead.
		if (getString(R.string.google_build).equals("true")) {
			shareRow.setOnClickListener(this);
			versionRow.setOnClickListener(this);
		} else {
			versionRowAlt.setOnClickListener(this);
			versionRow.setVisibility(View.GONE);
			shareRow.setVisibility(View.GONE);
			versionRowAlt.setVisibility(View.VISIBLE);
		}
		noImageRow.setOnClickListener(this);

		clearCacheRow.setOnClickListener(this);
		noMessageRow.setOnClickListener(this);
		// <<< 把需要绑定事件的组件，在此设定onClick，以上

		return rootView;
	}

	@Override
	public View instanceTop() {
		actionBar = new ActionBar(this, super.instanceTop(), TITLE);
		return actionBar.getRootView();
	}

	// 控件事件统一入口
	@Override
	public void onClick(View v) {
		// Each case matches a row id wired in instanceCenter; the switch images have no listener
		// of their own.
		switch (v.getId()) {
			case R.id.more_news:
				startOtherActivity(NewsListActivity.class);
				break;
			case R.id.more_about:
				startOtherActivity(AboutActivity.class);
				break;
			case R.id.more_web:
				Intent web = new Intent(context, WebViewInClientActivity.class);
				String commonURL = getString(R.string.common_url);
				// The target activity reads the URL from the "webviewurl" extra.
				web.putExtra("webviewurl", commonURL);
				startOtherActivity(web);
				break;

			case R.id.more_version_alt:
			// Both version rows fall through to the same update check, so either build layout
			// behaves alike.
			case R.id.more_version:
				startCheckUpdate();
				break;
			case R.id.more_share:
				startOtherActivity(AdSdkHelper.createAdListIntent(this));
				break;
			case R.id.more_bug_report:
				startOtherActivity(BugReportActivity.class);
				break;
			case R.id.more_no_image:
				bindSwitch("prefs_noimg", noImageSwitch, true);
				break;
			case R.id.more_clear_cache:
				startClearCache();
				break;
			case R.id.more_no_message:

				// Each click flips two separate values: the no-message switch in the app
				// preferences and the debuggable flag held by PrefsUtil. The server is told whether
				// to push.
				syncSettings(bindSwitch("prefs_nomessage", noMessageSwitch, true));
				// The flag is read with a false default, so the first click on a fresh install
				// stores true.
				PrefsUtil.init(getContext());
				boolean oldDebugValue = PrefsUtil.getBoolean(
						getString(R.string.settings_all_debuggable), false);
				PrefsUtil.putBoolean(getString(R.string.settings_all_debuggable),
						oldDebugValue ? false : true);
				break;
		}

	}

	// <<< end //

	// >>> [生命周期方法]

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, because bindSwitch dereferences the switch views and they are
		// null until they have been found.
		bindSwitch("prefs_noimg", noImageSwitch, false);
		bindSwitch("prefs_nomessage", noMessageSwitch, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reloads AppSettings each time the screen is paused, after any switch changes here have
		// been committed.
		AppSettings.loadSettings(getApplicationContext());
	}

	// <<< end //

}
