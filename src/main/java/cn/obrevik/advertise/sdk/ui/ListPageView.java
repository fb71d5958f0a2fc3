/*
 * Builds the list page: a TitleBar at the top, a full-width "下一页" button at the bottom, and a
 * ListView filling the space between them. All three are exposed through getters, so the adapter,
 * the title text and the paging clicks are wired by the caller.
 */
package cn.obrevik.advertise.sdk.ui;

import android.content.Context;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * App列表界面容器
 * */
public final class ListPageView extends RelativeLayout {

	/**
	 * These ids are the targets of the list's BELOW and ABOVE rules, which are resolved among the
	 * children of this layout.
	 */
	private static int titleBarId = 100;
	private static int listId = 101;
	private static int nextPageId = 102;

	protected TitleBar titleBar;
	protected ListView listView;
	protected Button nextButton;

	public ListPageView(Context context) {
		super(context);

		setFocusable(true);
		setFocusableInTouchMode(true);

		setBackgroundColor(0xFFFFFFFF);

		// TitleBar
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		titleBar = new TitleBar(context);
		titleBar.setLayoutParams(titleLayoutParams);
		titleBar.setId(titleBarId);

		// NextButton
		RelativeLayout.LayoutParams nextButtonParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		nextButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		nextButton = new Button(context);
		nextButton.setLayoutParams(nextButtonParams);
		nextButton.setId(nextPageId);
		nextButton.setText("下一页");

		// ListView
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		listParams.addRule(RelativeLayout.BELOW, titleBarId);
		// Holding the list between the title bar and the next button keeps the FILL_PARENT list
		// from running under either of them. This relies on nextButton already having nextPageId.
		listParams.addRule(RelativeLayout.ABOVE, nextPageId);
		listView = new ListView(context);
		listView.setLayoutParams(listParams);
		listView.setId(listId);
		// Zero divider height removes the lines between rows. A transparent cache colour hint
		// stops the ListView from painting a solid colour behind rows while scrolling.
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0x00000000);

		addView(titleBar);
		addView(nextButton);
		addView(listView);

	}

	public final TitleBar getTitleBar() {
		return this.titleBar;
	}

	public final ListView getListView() {
		return this.listView;
	}

	public final Button getNextButton() {
		return this.nextButton;
	}

}
