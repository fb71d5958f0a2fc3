/*
 * Base screen for the app's main pages: it builds the bottom tab bar and the top title bar for
 * BaseActivity's layout, registers three broadcast receivers in onCreate and unregisters them in
 * onDestroy, and gives subclasses loading indicators, update and network-error dialogs, a file
 * download and an options menu. The selected tab is kept in the static ll_selected, which every
 * instance shares, so each newly built bottom bar selects the tab with the same view id, and
 * onRestart restores the tab this instance recorded in ll_flag. Most actions are handed to
 * listener and handler objects built with this activity. handler is created only in onCreate, and
 * the exit menu item sends its message there.
 */
package com.cyvino.taobao.demo.m1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.cyvino.taobao.demo.m1.user.ProductViewHistory;
import com.cyvino.taobao.demo.m1.user.UserCenterActivity;
import com.google.chinese.ly.BaseActivity;
import com.google.chinese.ly.util.Utils;
import com.mobclick.android.MobclickAgent;

import unnamed.DownloadConfirmListener;
import unnamed.DownloadProgressHandler;
import unnamed.ExitBroadcastReceiver;
import unnamed.ExitMessageListener;
import unnamed.ExitOnDismissListener;
import unnamed.FileDownloadThread;
import unnamed.FinishBroadcastReceiver;
import unnamed.FinishOnDismissListener;
import unnamed.ImageLoaderHelper;
import unnamed.NavClickListener;
import unnamed.NoNetClickListener;
import unnamed.PrefsUtil;
import unnamed.ReloadListener;
import unnamed.RetryClickListener;
import unnamed.StatusBroadcastReceiver;
import unnamed.TaoBaoHandler;
import unnamed.UpdateServiceStartListener;
import unnamed.Constants;

/**
 * 主页面底部的栏目的选择事件
 * （底部区域定义:ll_home 首页，ll_category 分类，ll_search 搜索，ll_usercenter 等。。。）
 * @see com.google.chinese.ly.BaseActivity
 * @see com.cyvino.taobao.demo.m1.user.ProductViewHistory
 * @see com.cyvino.taobao.demo.m1.user.UserCenterActivity
 * @see com.cyvino.taobao.demo.m1.NavMainCategoryActivity
 * @see com.cyvino.taobao.demo.m1.SearchActivity
 */
public class TaoBaoActivity extends BaseActivity{
	

	//退出返回提示标记
	private static final int MESSAGE_EXIT = 1;
	
	private static final int delay = 2;
	
	protected Dialog dialog;
	
	/**
	 * Shared by every instance; a new bottom bar finds its own tab by this view's id, so the
	 * selection carries over between screens.
	 */
	public static LinearLayout ll_selected;
	
	public LinearLayout ll_home,ll_search,ll_category,ll_usercenter,ll_more;
	
	private LinearLayout ll_flag;
	public Handler handler;
	
	/**
	 * 推送信息显示个数
	 */
	private TextView tv_snscount;
	
	public static final String TAG = TaoBaoActivity.class.getSimpleName();
	/**
	 * Id of the selected tab view, set by flag().
	 */
	public int flag ;
	
	
	
	/**
	 * Ids start one above Menu.FIRST; all six go into group 0 with order 0, so they appear in the
	 * order they are added.
	 */
	private static final int MENU_ID_SEARCH = Menu.FIRST + 1;
	private static final int MENU_ID_CATEGORY = Menu.FIRST + 2; // 分类
	private static final int MENU_ID_HISTORY = Menu.FIRST + 3; // 浏览历史
	private static final int MENU_ID_UC = Menu.FIRST + 4; // 个人中心
	private static final int MENU_ID_MORE = Menu.FIRST + 5; // 更多
	private static final int MENU_ID_EXIT = Menu.FIRST + 6; // 退出
	
	
	/**
	 * Layout type 0 means read the saved setting.
	 */
	public final Class getStartHomeActivity() {
    	return getStartHomeActivity(0);
    }
    
    /**
     * 获得主页面
     * @param layouttype 布局类型，0 表示读取保存的设置
     */
    public Class getStartHomeActivity(int layouttype) {
    	int id=0;
    	// With type 0 the "layoutid" preference is read after PrefsUtil is initialised with the
    	// context field; with no saved value the default 1 gives NavHomeActivity.
    	if(layouttype == 0) {
    		PrefsUtil.init(context);
    		layouttype=PrefsUtil.getInt("layoutid", 1);
    		
    	}
    	id = layouttype;
      	Class cls= null;
    	// Values 1 to 4 pick NavHomeActivity to NavHomeActivity4; any other value, e.g. a saved 7
    	// or 0, falls to NavHomeActivity5.
    	switch (id) {
		case 1:
			cls=NavHomeActivity.class;
			break;
		case 2:
			cls=NavHomeActivity2.class;
			break;
		case 3:
			cls=NavHomeActivity3.class;
			break;	
		case 4:
			cls=NavHomeActivity4.class;
			break;	
			
		default:
			cls=NavHomeActivity5.class;
			break;
		}
    	
    	return cls;
    }
	
	/**
	 * Each call shows the no-network panel and attaches new retry and exit listeners; nothing
	 * happens while ll_nonet is null.
	 */
	public void shownonet(){
		if(ll_nonet!=null){
			ll_nonet.setVisibility(View.VISIBLE);
			ImageView noNetRetry = (ImageView) ll_nonet.findViewById(R.id.textView_noreload);
			ImageView noNetExit = (ImageView) ll_nonet.findViewById(R.id.textView_noreturn);
			noNetRetry.setOnClickListener(new RetryClickListener(TaoBaoActivity.this));
			noNetExit.setOnClickListener(new NoNetClickListener(TaoBaoActivity.this));
		}
	}
	/**
	 * 隐藏没网提示
	 */
	public void hidenonet(){
		if(ll_nonet!=null){
			ll_nonet.setVisibility(View.GONE);
		}
		
	}
	
	private Thread download_thread;
	/**
	 * downFile resets this and downloadfilelength to 0 before each download starts.
	 */
	public int filelength;
	public int downloadfilelength;
	public boolean isdownload;
	
	/**
	 * 下载服务返回
	 */
	private StatusBroadcastReceiver dynamicreceiver;
	/**
	 * 是否注册退出所有activity的广播
	 */
	public boolean isRegister = true;
	
	/**
	 * 确定退出时接收的广播
	 */
	private ExitBroadcastReceiver exitreceiver;
	/**
	 * 退出所有activity的广播
	 */
	private FinishBroadcastReceiver exitnavreceiver;
	
	protected AlertDialog ad_dialog;
	
	
	private final int dynamic=3,downfile=4,nospace=5;
	private ProgressBar top_loading;
	/**
	 * got the bottom instance view
	 */
	@Override
	public View instanceBottom() {
		// Defaults are a bar 59 px high with 28 px icons, adjusted by screen density below.
		int height = 59;
		int iconsize=28;
		View view = this.getInflater().inflate(R.layout.nav_bottom, null);
		
		final ImageView imghome = (ImageView) view.findViewById(R.id.tab_home);		
		final ImageView imgcategory =(ImageView) view.findViewById(R.id.tab_category);
		final ImageView imgusercenter =(ImageView) view.findViewById(R.id.tab_center);
		
		final ImageView imgmore =(ImageView) view.findViewById(R.id.tab_more);
		final ImageView imgsearch =(ImageView) view.findViewById(R.id.tab_search);
		final LinearLayout ll_tab =(LinearLayout) view.findViewById(R.id.ll_tab);
		// Low, medium and unlisted densities give a bar 49 high with 28 icons; high density keeps
		// 59 with 46 icons; density 320 keeps 59 with 59 icons. LayoutParams take these as pixels.
		switch (Utils.getDensityDpi(getContext())) {
		case DisplayMetrics.DENSITY_LOW:
			height = 49;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			height = 49;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			iconsize=46;
			break;
		case 320:
			iconsize=59;
			break;
		default:
			height = 49;
			break;
		}
		
		ll_tab.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT,height));
		imghome.setLayoutParams(new LinearLayout.LayoutParams(iconsize,iconsize));
		imgcategory.setLayoutParams(new LinearLayout.LayoutParams(iconsize,iconsize));
		imgusercenter.setLayoutParams(new LinearLayout.LayoutParams(iconsize,iconsize));
		imgmore.setLayoutParams(new LinearLayout.LayoutParams(iconsize,iconsize));
		imgsearch.setLayoutParams(new LinearLayout.LayoutParams(iconsize,iconsize));
		
		// All five tab containers share the one listener.
		ll_home = (LinearLayout) view.findViewById(R.id.ll_home);
		ll_home.setOnClickListener(listener);
		
		ll_category = (LinearLayout) view.findViewById(R.id.ll_category);
		ll_category.setOnClickListener(listener);
		
		ll_usercenter = (LinearLayout) view.findViewById(R.id.ll_usercenter);
		ll_usercenter.setOnClickListener(listener);
		
		ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
		ll_more.setOnClickListener(listener);
		
		ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		ll_search.setOnClickListener(listener);
		
		tv_snscount = (TextView) view.findViewById(R.id.tv_snscount);
		
		// The stored id must exist in nav_bottom, because the result is used without a null check;
		// with no earlier selection the home tab is selected.
		if(ll_selected != null ) {
			ll_selected = (LinearLayout) view.findViewById(ll_selected.getId());
		} else {
			ll_selected = ll_home;
		}
		ll_selected.setSelected(true);
		flag();
		
		return view;
	}
	/**
	 * Records the selection in this instance's ll_flag, so onRestart can restore it after other
	 * screens have changed the shared ll_selected.
	 */
	private void flag(){
		ll_flag = ll_selected;
		flag = ll_flag.getId();
	}

	/**
	 * 初始化top
	 */
	@Override
	public View instanceTop() {
		View view = getInflater().inflate(R.layout.top_default, null);
		TextView title = (TextView) view.findViewById(R.id.itemname);
		
		// Kept so the start and stop loading methods can toggle it; they do nothing before this
		// runs.
		top_loading = (ProgressBar) view.findViewById(R.id.topprogress);
		
		title.setText(getString(R.string.title_default));
		
		return view;
	}
	
	/**
	 * 底部菜单
	 */
	View.OnClickListener listener = new NavClickListener(TaoBaoActivity.this);

	/**
	 * Filled in onCreate unless a subclass sets it first; used for preferences, toasts and the
	 * loading dialog.
	 */
	public TaoBaoActivity context;
	
	/**
	 * 设置推送条数
	 * @param count
	 */
	private void setSnsCount(int count) {
		// Zero or a negative count clears the text and hides the badge.
		if (count > 0) {
			tv_snscount.setVisibility(View.VISIBLE);
			tv_snscount.setText(String.valueOf(count));
		} else {
			tv_snscount.setText("");
			tv_snscount.setVisibility(View.GONE);
		}
	}

	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化浮动布局
		instanceView();
		// The receivers listen for actions built from this string: the name itself for
		// exitreceiver, plus "exitnavreceiver" for exitnavreceiver, and plus
		// Constants.dynamicService for dynamicreceiver.
		packagename = getString(R.string.package_name);
		// Only fills context when a subclass has not set it before calling super.onCreate.
		if(context ==null){
			context = (TaoBaoActivity) getContext();
		}
		
		//错误处理，异常捕获
		MobclickAgent.onError(context);
		//注册接收广播
		this.exitreceiver = new ExitBroadcastReceiver(this);
		this.exitnavreceiver = new FinishBroadcastReceiver(this);
		this.dynamicreceiver = new StatusBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(packagename);
		
		IntentFilter intentfilternav = new IntentFilter();
		intentfilternav.addAction(packagename+"exitnavreceiver");
		
		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction(packagename+Constants.dynamicService);
		
		this.registerReceiver(this.exitreceiver, intentFilter);
		this.registerReceiver(this.dynamicreceiver, intentFilter2);
		// isRegister must keep its value until onDestroy, which checks the same flag; a change in
		// between would unregister a receiver that was never registered, which throws
		// IllegalArgumentException, or leave one registered.
		if(isRegister==true){
			this.registerReceiver(this.exitnavreceiver, intentfilternav);
		}
		// Created last; the exit menu item sends MESSAGE_EXIT here.
		handler = new TaoBaoHandler(this);
		
	}

	public String packagename;

	/**
	 * Toggles the child with id progress inside the given footer; a null footer or a missing child
	 * is ignored.
	 */
	private void footLoading(View btnNextPage, boolean running) {
		if(btnNextPage!=null){
			View footLoading = btnNextPage.findViewById(R.id.progress);
			if (footLoading != null) {
				footLoading.setVisibility(running ? View.VISIBLE : View.GONE);
			}
		}
		
	}
	
	protected void startTopLoading(){
		if(top_loading!=null){
			top_loading.setVisibility(View.VISIBLE);
		}
	}
	private void topLoadding(boolean isrunning){
		if(top_loading!=null){
			top_loading.setVisibility(isrunning ? View.VISIBLE : View.GONE);
		}
	}
	public void stopTopLoading(){
		topLoadding(false);
	}
	protected void stopDownLoad() {
		this.isdownload =false;
		
	}
	
	/**
	 * 检查版本
	 */
	public void checkVersionDialog(Activity activity,String url,boolean isFinish){
		// Shown only while the activity is not finishing; "update" goes to
		// UpdateServiceStartListener with the url, and "cancel" passes isFinish to
		// ExitOnDismissListener.
		if (!activity.isFinishing()) { 
			new AlertDialog.Builder(activity)
			.setTitle("系统提示")
			.setMessage("检测到更新")
			.setNeutralButton("更新",new UpdateServiceStartListener(this, activity, url))
			.setNegativeButton("取消", new ExitOnDismissListener(this , isFinish))
			.show();
		}

	}
	
	/**
	 * 提示更新
	 * @param activity
	 * @param url
	 * @param isFinish
	 */
	public void showUpgradeDialog(Activity activity,String url,boolean isFinish){
		// Same guard as checkVersionDialog, but update goes to DownloadConfirmListener and cancel
		// to FinishOnDismissListener.
		if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity)
			.setTitle("系统提示")
			.setMessage("检测到更新")
			.setNeutralButton("更新", new DownloadConfirmListener(this,url))
			.setNegativeButton("取消",new FinishOnDismissListener(this,isFinish)).show();
		}
	}
	
	/**
	 * 下载文件
	 * @param url
	 */
	public final void downFile(String url){
		// Counters restart at zero so progress is counted from the start of this download.
		this.filelength = 0;
		this.downloadfilelength = 0;
		View view=getInflater().inflate(R.layout.progress_downfile, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		ProgressBar down_progressBar = (ProgressBar)view.findViewById(R.id.down_progressBar);
		
		TextView down_tv = (TextView)view.findViewById(R.id.down_tv);
		LinearLayout popLoading = (LinearLayout)view.findViewById(R.id.pop_ll_loading);
		
		// The inflated progress view and its bar, text and loading layout go to the handler, which
		// the download thread reports through; the view is not attached here.
		DownloadProgressHandler fileHandle =new DownloadProgressHandler(this,view,down_progressBar,down_tv,popLoading);
		 download_thread = new FileDownloadThread(TaoBaoActivity.this,url,fileHandle);
		download_thread.start();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics agent sees each session.
		MobclickAgent.onPause(this);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onRestart() {
		// Refreshes context, stops the image loader, clears its memory cache and requests a GC,
		// then points the shared selection back to this screen's tab.
		context = (TaoBaoActivity) getContext();
		super.onRestart();
		ImageLoaderHelper.stopLoader(context);
		ImageLoaderHelper.clearMemoryCache2(context);
		System.gc();
		ll_selected = ll_flag;
		
		
	}
	@Override
	public void onDestroy() {
		// The null checks cover an onCreate that did not reach registration; the loading dialog is
		// closed before super.onDestroy.
		if(exitreceiver!=null){
			unregisterReceiver(exitreceiver);
		}
		if(dynamicreceiver!=null){
			unregisterReceiver(dynamicreceiver);
		}
		if(isRegister==true && exitnavreceiver!=null){
			unregisterReceiver(exitnavreceiver);
		}
		//结束加载动态
		endLoading();
	
		super.onDestroy();
	}

	public void onBeforeNextPage(long lastProductId, View goodsList) {
		// A lastProductId of 1 shows the full-screen loading dialog; any other value shows the
		// footer spinner in goodsList.
		if (lastProductId == 1) {
			showPopDialog();
		} else {
			startFootLoading(goodsList);
		}
	}
	
	public void onPostNextPage(long lastProductId, View goodsList) {
		// Closes both indicators whichever one was shown.
		context.endLoading();
		endfootLoading(goodsList);
	}
	
	/**
	 * 开始加载底部
	 * @param btnNextPage
	 */
	public void startFootLoading(View btnNextPage) {
		footLoading(btnNextPage, true);
	}
	
	/**
	 * 结束加载底部
	 * @param btnNextPage
	 */
	public void endfootLoading(View btnNextPage) {
		footLoading(btnNextPage, false);
	}
	
	
	/**
	 * 结束加载动态
	 */
	public void endLoading() {
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
	}
	
	/**
	 * 显示加载对话框
	 */
	public void showPopDialog() {
		// A new dialog is made only when none exists or the current one is hidden, so repeated
		// calls do not stack dialogs; requestWindowFeature must come before setContentView.
		// context must already be set.
		if (dialog == null || (dialog != null &&!dialog.isShowing())) {
			dialog = new Dialog(context, android.R.style.Theme_Translucent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.pop_ll_loading);
			dialog.show();
		}
	}
	
	/**
	 * 网络异常提醒
	 * @param activity 
	 */
	public AlertDialog showAlertDialog(Activity activity) {

		// On a finishing activity no dialog is built and the previous ad_dialog, possibly null, is
		// returned.
		if (!activity.isFinishing()) {
			ad_dialog = new AlertDialog.Builder(activity)
			.setTitle("系统提示")
			.setMessage("网络异常")
			.setNeutralButton("重新加载", new ReloadListener(TaoBaoActivity.this))
			.setNegativeButton("退出", new ExitMessageListener(TaoBaoActivity.this)).show();
		}
		return ad_dialog;
	}
	

	

	/**
	 * 重新加载，由子类实现
	 */
	public void reload(){
		
	}

	/**
	 * 创建菜单信息
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_ID_SEARCH, 0, R.string.menu_item_search);
		menu.add(0, MENU_ID_CATEGORY, 0, R.string.menu_item_category);
		menu.add(0, MENU_ID_HISTORY, 0, R.string.menu_item_user_history);
		menu.add(0, MENU_ID_UC, 0, R.string.menu_item_user_center);
		menu.add(0, MENU_ID_MORE, 0, R.string.menu_item_about);
		menu.add(0, MENU_ID_EXIT, 0, R.string.menu_item_exit);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		// Handled ids return true; exit goes through handler; unknown ids return the parent's
		// result.
		switch (item.getItemId()) {
		case MENU_ID_SEARCH:
			startOtherActivity(SearchActivity.class);
			break;
		case MENU_ID_CATEGORY:
			startOtherActivity(NavMainCategoryActivity.class);
			break;
		case MENU_ID_HISTORY:
			startOtherActivity(ProductViewHistory.class);
			break;
		case MENU_ID_UC:
			startOtherActivity(UserCenterActivity.class);
			break;
		case MENU_ID_MORE:
			startOtherActivity(MoreActivity.class);
			break;
		case MENU_ID_EXIT:
			handler.sendEmptyMessage(MESSAGE_EXIT);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	
	/**
	 * 提醒
	 * @param message
	 */
	public void toastshow(String message){
		// The toast is skipped while context is null.
		if(context !=null){
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
