/*
 * Base activity that builds a shared screen frame: instanceView inflates a container layout and
 * fills its top, bottom and center slots with views from the overridable instanceTop,
 * instanceBottom and instanceCenter hooks. Each slot view gets layout params built by the setters.
 * onCreate must run first because it stores the context and inflater those steps read. The
 * navigation helpers and finish each pair their transition with a custom animation, and the
 * keyboard callbacks hide the bottom bar while the soft keyboard is up.
 */
package com.google.chinese.ly;
import com.cyvino.taobao.demo.m1.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import com.google.chinese.ly.ui.KeyboardDetectorLinearLayout;
import com.google.chinese.ly.util.Logger;
import com.google.chinese.ly.util.Utils;

public class BaseActivity extends Activity implements KeyboardDetectorLinearLayout.IKeyboardChanged {
	
	private static final int LOW_BOTTOM=50;
	/**
	 * Bottom bar height handed to Utils.dip2px in setLp_bottom, which then adds 10 to the result.
	 */
	private static final int HIGH_BOTTOM=50;
	
	/**
	 * Set to this activity in onCreate; switchAnim casts it back to Activity, so it must stay an
	 * Activity.
	 */
	private Context context;
	private LayoutInflater inflater;
	public LinearLayout.LayoutParams lp_top;
	public LinearLayout.LayoutParams lp_bottom;
	private RelativeLayout.LayoutParams rp_center;
	
	/**
	 * Holds the ll_nonet_father view and stays null until instanceView runs.
	 */
	public LinearLayout ll_nonet;
	
	/**
	 * Holder for the bottom slot; the keyboard callbacks toggle its visibility, so they must not
	 * fire before instanceView assigns it.
	 */
	protected LinearLayout ll_bottom;
	private LinearLayout ll_main;
	private FrameLayout fl_center;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Context and inflater are stored here because instanceView and the layout-param setters
		// read them, so subclasses must call super.onCreate before instanceView.
		setContext(this);
		setInflater();
		Logger.e("base", "onCreate");
	}
	
	private void setInflater() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public LayoutInflater getInflater() {
		return inflater;
	}
	
	/**
	 * 初始化整体布局
	 */
	public void instanceView(){
		Logger.e("base", "instanceView");
		View view=getInflater().inflate(R.layout.base_layout, null);
		KeyboardDetectorLinearLayout ll_keyboard_father = (KeyboardDetectorLinearLayout) view.findViewById(R.id.ll_keyboard_father);
		// Registers this activity so keyboard show and hide events reach onKeyboardShown and
		// onKeyboardHidden.
		ll_keyboard_father.addKeyboardStateChangedListener(this);
		ll_nonet=(LinearLayout) view.findViewById(R.id.ll_nonet_father);
		LinearLayout ll_top=(LinearLayout) view.findViewById(R.id.ll_base_top);
		ll_bottom= (LinearLayout) view.findViewById(R.id.base_ll_bottom);
		setFl_center((FrameLayout) view.findViewById(R.id.base_fl_center));
		
		ViewAnimator va_choose_topic = (ViewAnimator) view.findViewById(R.id.va_view_animator_ll_base);

		
		
		// The setters ignore their arguments and build fresh params; they must run before the
		// slots are filled because the getters return null until then.
		setLp_top(lp_top);
		setLp_bottom(lp_bottom);
		setRp_center(rp_center);
		
		View vTop=instanceTop();
		View vBottom=instanceBottom();
		View vCenter=instanceCenter();
		if(vTop!=null){
			vTop.setLayoutParams(getLp_top());
			ll_top.addView(vTop);
		}
		if(vBottom!=null){
			// The bottom view gets id 1, and the shared center params gain an ABOVE rule naming
			// that id; the same params object is later applied to the center view.
			RelativeLayout.LayoutParams rp_center=getRp_center();
			vBottom.setLayoutParams(getLp_bottom());
			vBottom.setId(1);
			rp_center.addRule(RelativeLayout.ABOVE, vBottom.getId());
			ll_bottom.addView(vBottom);
		}
		if(vCenter!=null){
			vCenter.setLayoutParams(getRp_center());
			getFl_center().addView(vCenter);
		}
		// The content view is set only after every slot child is attached.
		setContentView(view);
		va_choose_topic.setDisplayedChild(0);
	}
	public RelativeLayout.LayoutParams getRp_center() {
		return rp_center;
	}
	public void setRp_center(RelativeLayout.LayoutParams rp_center) {
		this.rp_center = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
	}
	public FrameLayout getFl_center() {
		return fl_center;
	}
	public void setFl_center(FrameLayout fl_center) {
		this.fl_center = fl_center;
	}
	public LinearLayout.LayoutParams getLp_top() {
		return lp_top;
	}
	public void setLp_top(LinearLayout.LayoutParams lp_top) {
		this.lp_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				Utils.dip2px(getContext(), 48.0F));
	}
	public LinearLayout.LayoutParams getLp_bottom() {
		return lp_bottom;
	}
	public void setLp_bottom(LinearLayout.LayoutParams lp_bottom) {
		// Every density falls to the default branch, so the height is always Utils.dip2px(context,
		// 50) plus 10.
		switch (Utils.getDensityDpi(context)) {
	
			default:
				this.lp_bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						Utils.dip2px(getContext(), HIGH_BOTTOM)+10);
				break;
		}
	}
	/**
	 * 初始化内部布局为空白
	 */
	public void instanceBlank(){
		View view=getInflater().inflate(R.layout.blank_layout, null);
		setContentView(view);
	}	
	/**
	 * 顶部去掉标题栏的布局
	 */
	public View instanceTop(){
		return getInflater().inflate(R.layout.top_not_come_back_layout, null);
		
	}
	/**
	 * 底部布局
	 */
	public View instanceBottom(){
		return getInflater().inflate(R.layout.bottom_menu_layout, null);
	}
	/**
	 * 中部布局
	 */
	public View instanceCenter(){
		return getInflater().inflate(R.layout.base_center_layout, null);
	}
	/**
	 * 结束并切换动画
	 */
	public void finish() {
		// overridePendingTransition takes effect only when called right after finish or
		// startActivity, hence this order in each navigation method.
		super.finish();
		switchAnim();
	}
	/**
	 * 重新打开自活动
	 * @param classes
	 */
	public void startOtherActivity(Class<?> classes) {
		Intent intent = new Intent(getContext(), classes);
		super.startActivity(intent);
		switchAnim();
	}
	/**
	 * 重新打开自活动
	 * @param intent
	 */
	public void startOtherActivity(Intent intent) {
		super.startActivity(intent);
		switchAnim();
	}
	/**
	 * 重新打开自活动带结果
	 * @param intent
	 * @param requestCode
	 */
	public void startOtherActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
		switchAnim();
	}
	/**
	 * 切换动画
	 */
	public void switchAnim() {
		// Build.VERSION.SDK is the API level as a string; overridePendingTransition exists from
		// API level 5, so older devices switch without the custom animation.
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			((Activity) getContext()).overridePendingTransition(
					R.anim.anim_next_in, R.anim.anim_current_out);
		}
	}
	@Override
	public void onKeyboardShown() {
		// Hides the bottom bar so the keyboard does not push it up over the content.
		ll_bottom.setVisibility(View.GONE);
	}
	@Override
	public void onKeyboardHidden() {
		ll_bottom.setVisibility(View.VISIBLE);
	}
	
	
	
}
