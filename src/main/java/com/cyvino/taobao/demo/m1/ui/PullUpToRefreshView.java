package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.google.chinese.ly.util.Logger;

import unnamed.PullUpToRefreshListener;

/**
 * Pull to Refresh component for listview or scrollview.
 * 
 * 支持在listview和scrollview中使用
 */
public class PullUpToRefreshView extends LinearLayout {

	//listener for events.
	private PullUpToRefreshListener listener;
	
	//layout inflater
	private LayoutInflater inflater;
	
	//header view.
	private View headerView;
	private ProgressBar progressBar;
	private ImageView arrowImage;
	private TextView tipText;
	private TextView subtitleText;

	//state declaration.
	private static final int STATE_PULL_TO_REFRESH = 2;
	private static final int STATE_RELEASE_TO_REFRESH = 3;
	private static final int STATE_REFRESHING = 4;
	
	//when are you at top?
	private static final int AT_TOP = 0x0001;
	
	//arrow image rotation when flipping.
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	
	//when set, touch events are not handled by this view
	private boolean touchLocked;
	
	//header and footer height for compute the margin.
	private int headerHeight;
	private int footerHeight;
	
	//states
	private int headerState;
	private int footerState;
	
	//header title
	private String title;
	
	//set to AT_TOP once a pull from the top has been detected
	private int pullEnabled;
		
	//recorded last Y value for compute delta
	private int lastMotionY;
	
	//view classes
	private AdapterView<?> adapterView;
	private View contentView;
	private ScrollView scrollView;
	
	public PullUpToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The header is inflated and added here, before any XML children are attached, so it is
		// always child 0 and the content view comes after it.
		initAnimations();
	}

	public PullUpToRefreshView(Context context) {
		super(context);
		initAnimations();
	}
	
	/**
	 * Sets the subtitle first so the header shows the new text when it is hidden again after a
	 * refresh.
	 */
	public void resetHeaderWithText(CharSequence date){
		setSubtitle(date);
		resetHeader();
	}
	
	/**
	 * Returns the header to its hidden, pullable state; until this is called after a refresh,
	 * headerState stays REFRESHING and no new pull is intercepted.
	 */
	public void resetHeader() {
		//reset to the original position
		setHeaderTopMargin(-headerHeight);
       
        arrowImage.setVisibility(View.VISIBLE);
        arrowImage.setImageResource(R.drawable.pull_to_refresh_arrow);

        tipText.setText(R.string.pull_to_refresh_tap_label);
        progressBar.setVisibility(View.GONE);
        headerState = STATE_PULL_TO_REFRESH;
        
		return;
	}
	
	public void setOnHeaderRefreshListener(PullUpToRefreshListener listener) {
		this.listener = listener;
	}
	
	/**
	 * A null value hides the subtitle row instead of showing empty text.
	 */
	public void setSubtitle(CharSequence date) {
		if (date != null) {
			subtitleText.setVisibility(View.VISIBLE);
	        subtitleText.setText(date);
		} else {
			subtitleText.setVisibility(View.GONE);
		}
	}

	/*
	 * locate the AdapterView or ScrollView once the children are inflated.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the XML children are attached, so the child count includes the header added
		// in the constructor.
		initContentView();
	}

	/**
	 * Add header view using Layout Inflater.
	 * 
	 */
	private void addHeaderView() {
		// The view is not attached here, so it can be measured and then added with its own
		// negative-margin params.
		headerView = inflater.inflate(R.layout.pull_to_refresh_header, this,false);
		
		arrowImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		tipText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		subtitleText = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
		progressBar = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);

		measureView(headerView);
		
		// The measured natural height sets the header's hidden offset and the release threshold.
		headerHeight = headerView.getMeasuredHeight(); 		
		
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, headerHeight);
		//init the top margin
		params.topMargin= -headerHeight;

		Logger.print("------------------------");
		Logger.print("mHeaderViewHeight=" + headerHeight);
		Logger.print("------------------------");

		addView(headerView, params);
	}
	

	/**
	 * extract the AdapterView or Scrollview from the child views.
	 * 
	 */
	private void initContentView() {
		final int childCount = getChildCount();
		
		//child count must be at least 2
		if (childCount < 2) {
			throw new IllegalArgumentException(
					"this layout must contain 2 child views,and AdapterView or ScrollView must in the second position!");
		}

		View childView = null;
		// Every child is scanned, so if several match, the last AdapterView or ScrollView found is
		// the one used.
		for (int i = 0; i < childCount; ++i) {
			childView = getChildAt(i);
			Logger.e("initContentAdapterView", childView.toString());
			if (childView instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) childView;
			}
			if(childView instanceof ScrollView){
				scrollView = (ScrollView) childView;
			}
		}

		Logger.print("------------------------");
		Logger.print("initContentAdapterView=" + childView);
		Logger.print("------------------------");

		if (adapterView == null && scrollView == null) {
			//if it doesn't contains a AdapterView or ScollView，throw exception!
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}
	}

	/**
	 * The header and the content shift together because the header's top margin is what moves, so
	 * the content is never scrolled directly.
	 */
	private void setHeaderTopMargin(int topMargin) {
		Logger.print("--------------------");
		Logger.print("setHeaderTopMargin=" + topMargin);
		Logger.print("--------------------");

		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin= topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}
	
	@SuppressWarnings("static-access")
    /**
	 * 通过Adapterview的位置来判断是否在顶部
	 * 
	 * @return true if the pull should be intercepted
	 */
	private boolean shouldInterceptPull(int distanceDelta) {
		
		boolean isInterceptPull = false;

		Logger.print("mHeaderState=" + headerState);
		Logger.print("deltaY=" + distanceDelta);
		
		// No new pull is started while a refresh is in progress.
		if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
			return false;
		}

        //compute for listview
		//First child view is here?
		if (adapterView != null && distanceDelta>0) {
			View child = adapterView.getChildAt(0);
			if (child == null) {
				// if there is no child view at top postion
				return false;
			}
			
			// A pull only starts when the first item is at the very top of the list and the drag
			// is downward.
			if (adapterView.getFirstVisiblePosition() == 0
					&& child.getTop() == 0) {
				pullEnabled = AT_TOP;

				return true;
			} else {
				int top = child.getTop();
				int padding = adapterView.getPaddingTop();
				if (adapterView.getFirstVisiblePosition() == 0
						&& Math.abs(top - padding) <= 8) {//此处可以根据分割线的大小来做个更加合理的设置，解决部分机型listview的getChildAt(0)误差问题
					pullEnabled = AT_TOP;
					return true;
				}
			} 
		}
		
		//compute for scrollview
		if(scrollView!=null) {
			scrollView.getChildAt(0);
			// Only a downward drag on a ScrollView scrolled fully to the top starts a pull.
			if(distanceDelta>0&&scrollView.getScrollY()==0){
				pullEnabled = AT_TOP;
				isInterceptPull = true;
			}
		}
		
		return isInterceptPull;
	}
	
	private void initAnimations() {
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);
		
		inflater = LayoutInflater.from(getContext());
		
		addHeaderView();
	}

	/**
	 * 
	 * judge whether we should intercept the touch event.
	 * 
	 */
	//record the down position; on move, steal the event from the children
	//when the content is at its top and the drag is long enough.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Raw screen Y is used because the view moves as the header margin changes, which would
		// make local coordinates jump.
		final int y = (int) event.getRawY();
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			//record the down touch point in Y
			lastMotionY = y;
			break;
		}
			
		case MotionEvent.ACTION_MOVE: {
			// lastMotionY is not updated here, so the delta is the total distance from the down
			// event.
			final int deltaY = y - lastMotionY;

			//only react after a drag of more than 120 pixels
			if(deltaY>120) {
			   if (shouldInterceptPull(deltaY)) {
				  return true;
			   }
			}
			break;
		}
		default:
			break;
		}
		
        //release the onTouchEvent.
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//if touch is locked, consume the event without handling it.
		if (touchLocked) {
			// While locked, every event is consumed, so neither this view nor its parent reacts to
			// it.
			return true;
		} else {
			final int y = (int) event.getRawY();
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {      
				//the top margin
				final int topMargin = getHeaderTopMargin();
				if (pullEnabled == AT_TOP) {
					// header fully shown on release: start refreshing, otherwise hide it again
					if (topMargin >= 0) {
						startRefreshing();
					} else {
						setHeaderTopMargin(-headerHeight);
					}
					break;
				} 
				break;
			}
				
			case MotionEvent.ACTION_MOVE: {

				final int deltaY = y - lastMotionY;
				Logger.print("y=" + y);
				Logger.print("mLastMotionY=" + lastMotionY);

				if (pullEnabled == AT_TOP) {
					// here you tell me you are going to do what in the upside
					updateHeaderState(deltaY);
					// Updating lastMotionY makes the next delta per event rather than cumulative.
					lastMotionY = y;
				} 
				break;
			}
			default:
				break;
			}
		}
		
		return super.onTouchEvent(event);
	}
	
	/**
	 * 
	 * 
	 * according to the user offset, update the state of the header view. 
	 * 
	 * @param distance
	 *            movement since the last event
	 */
	private void updateHeaderState(int distance) {
		Logger.print("headerPrepareToRefresh=" + distance);

		//margin for the topMargin in the layout..
		final int margin = applyHeaderDelta(distance);		

		// The state check makes the flip animation run only once per crossing into the release
		// zone.
		if (margin >= 0 && headerState != STATE_RELEASE_TO_REFRESH) {
			tipText.setText(R.string.pull_to_refresh_release_label);

			subtitleText.setVisibility(View.VISIBLE);
			
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			headerState = STATE_RELEASE_TO_REFRESH;
		}
		else if(margin<0&&margin>-headerHeight&&headerState == STATE_RELEASE_TO_REFRESH){
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipDownAnimation);

			tipText.setText(R.string.pull_to_refresh_tap_label);
			headerState = STATE_PULL_TO_REFRESH;
			
			return;
		} 

	}
	
	
	/**
	 * 
	 * Apply a refresh header view margin changes.
	 * 
	 */
	private int applyHeaderDelta(int distance) {
		final LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		// Finger movement is damped to 30%; with a 60 px header at -60, about 200 px of drag
		// brings it to 0. The int cast truncates toward zero, so -59.7 becomes -59.
		float newY = params.topMargin + distance * 0.3F;
			
		if (distance < 0 && pullEnabled == AT_TOP) { 
			// Once the margin reaches -headerHeight, an upward drag leaves it
			// unchanged, so the header is not pushed further up.
			if (params.topMargin <= -headerHeight) {
				return params.topMargin;
			}

			// add the margin.
			params.topMargin = (int) newY;
			
			headerView.setLayoutParams(params);
			invalidate();
		} else {
			params.topMargin = (int) newY;
			headerView.setLayoutParams(params);
			invalidate();
		}

		return params.topMargin;
	}
	
	/**
	 * 
	 * 
	 * make sure the header view is measured.
	 * 
	 * @param child
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();

		if (params == null) {
			// a default param.
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		final int checkChildWidthMeasureSpec = ViewGroup.getChildMeasureSpec(0,
				0, params.width);
		final int lpHeight = params.height;

		//size recorded here
		final int checkChildFinalHeightMeasureSpec = lpHeight > 0 ? MeasureSpec
				.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY) : MeasureSpec
				.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		child.measure(checkChildWidthMeasureSpec,
				checkChildFinalHeightMeasureSpec);
	}
	
	/**
	 * current top margin of the header view
	 * 
	 */
	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.
				getLayoutParams()).topMargin;
	}
	
	/**
	 * 
	 * 
	 * lock the touch event for this component.
	 * 
	 */
	private void lockTouch(){
		this.touchLocked = true;
	}
	
	/**
	 * 
	 * 
	 * unlock the touch event.
	 * 
	 */
	private void unlockTouch(){
		this.touchLocked = false;
	}
	
	private void startRefreshing() {

		//set headerState to REFRESHING
		this.headerState = STATE_REFRESHING;
		
		//set margin to show the header then add the draw of the whole layout
		setHeaderTopMargin(0);

		// do some hiding operations.
		arrowImage.setVisibility(View.GONE);
		arrowImage.clearAnimation();
		arrowImage.setImageDrawable(null);
		progressBar.setVisibility(View.VISIBLE);

		// do draw the tips for the refreshing
		tipText.setText(R.string.pull_to_refresh_refreshing_label);

		if (listener != null) {
			// The listener is called after the header shows the refreshing state; it should finish
			// by calling resetHeader.
			listener.onHeaderRefresh(this);
		}
	}
	
}
