/*
 * Shows the personal-center screen and sends each menu row to its target screen. instanceCenter
 * inflates the layout, sets the header image and title, and makes this activity the click listener
 * of every row; onClick then picks the target by view id. Favorites, share, comments, chat and
 * history open only when checkLogin finds a user, while the orders row and the bottom frame skip
 * that check. onResume reloads the user from UserManager and binds it to titleBar, so
 * instanceCenter must have run before the first onResume.
 */
package com.cyvino.taobao.demo.m1.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.favorites.Favorites;
import com.cyvino.taobao.demo.m1.share.MyShareActivity;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.obrevik.taobao.sdk.TaobaoActivity;

import unnamed.DialogDismissClickListener;
import unnamed.ImageLoaderHelper;
import unnamed.RestoreAccountClickListener;
import unnamed.UserManager;
import unnamed.UserViewHolder;

public class UserCenterActivity extends TaoBaoActivity implements View.OnClickListener {
	private TableRow favoritesRow;
	private TableRow shareRow;
	private TableRow commentRow;
	private TableRow chatRow;
	private TableRow historyRow;
	private TableRow orderRow;
	private TableRow switchAccountRow;
	private Button actionButton;
	private FrameLayout homeLayout;
	private UserViewHolder titleBar;
	/**
	 * Null means no current user; refreshed from UserManager on each onResume and read by
	 * checkLogin.
	 */
	private UserBean user;

	// 未登录时提示并跳转到淘宝登录页
	private boolean checkLogin() {
		// Returns true only for a non-null user; otherwise it shows a short toast, starts
		// TaobaoActivity and returns false, so the calling case skips its own navigation.
		boolean ret = false;

		if (this.user == null) {
			Toast.makeText(getApplicationContext(), "请先登录!", Toast.LENGTH_SHORT).show();
			startOtherActivity(TaobaoActivity.class);

		} else {
			ret = true;
		}

		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Login here is judged by UserManager.isLoggedIn, not by the user field that checkLogin reads.
	 * When logged in, a confirm dialog gives cancel to DialogDismissClickListener and confirm to
	 * RestoreAccountClickListener, both built with this activity; otherwise it goes straight to
	 * TaobaoActivity.
	 */
	private void showLogoutDialog() {
		if (UserManager.isLoggedIn(getApplicationContext())) {
			AlertDialog dialog = new AlertDialog.Builder(context).setTitle("切换帐号")
					.setMessage("确定注销？").setNegativeButton("取消", new DialogDismissClickListener(this))
					.setPositiveButton("确定", new RestoreAccountClickListener(this)).create();

			dialog.show();

		} else {
			startOtherActivity(TaobaoActivity.class);
		}
	}

	@Override
	public View instanceCenter() {
		// 释放图片内存资源
		ImageLoaderHelper.clearMemoryCache2(this);
		ImageLoaderHelper.clearMemoryCache2(this);
		System.gc();
		// 重置背景图片
		View view = this.getInflater().inflate(R.layout.user_navigation, null);
		// Catches any Throwable, including an OutOfMemoryError, so a failure to set the header
		// background is only logged and the rows below are still wired.
		try {
			ImageView iv = (ImageView) view.findViewById(R.id.userHeader);
			iv.setBackgroundResource(R.drawable.header);

		} catch (Throwable e) {
			e.printStackTrace();
		}

		titleBar = new UserViewHolder(view);
		titleBar.setTitle("个人中心");
		titleBar.setRightButton(null);

		// Each lookup is cast and used at once, so the layout must hold every one of these ids as
		// a TableRow, or as a FrameLayout for module_last, or inflation wiring fails here.
		switchAccountRow = (TableRow) view.findViewById(R.id.switchAccount);
		switchAccountRow.setOnClickListener(this);
		favoritesRow = (TableRow) view.findViewById(R.id.myFavorites);
		favoritesRow.setOnClickListener(this);
		shareRow = (TableRow) view.findViewById(R.id.myShare);
		shareRow.setOnClickListener(this);
		commentRow = (TableRow) view.findViewById(R.id.myCommentList);
		commentRow.setOnClickListener(this);
		chatRow = (TableRow) view.findViewById(R.id.myChatList);
		chatRow.setOnClickListener(this);
		historyRow = (TableRow) view.findViewById(R.id.viewHistory);
		historyRow.setOnClickListener(this);
		orderRow = (TableRow) view.findViewById(R.id.myOrders);
		orderRow.setOnClickListener(this);
		homeLayout = (FrameLayout) view.findViewById(R.id.module_last);
		homeLayout.setOnClickListener(this);
		return view;
	}

	@Override
	public View instanceTop() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myFavorites:
			if (checkLogin()) {
				startOtherActivity(Favorites.class);

			}
			break;
		case R.id.myShare:
			if (checkLogin()) {
				startOtherActivity(MyShareActivity.class);

			}
			break;
		case R.id.myCommentList:
			if (checkLogin()) {
				startOtherActivity(MyCommentListActivity.class);

			}
			break;
		case R.id.myChatList:
			if (checkLogin()) {
				startOtherActivity(MyChatListActivity.class);

			}
			break;
		case R.id.viewHistory:
			if (checkLogin()) {
				startOtherActivity(ProductViewHistory.class);

			}
			break;
		case R.id.myOrders:
			// Skips the login check and opens WebViewInClientActivity with a fixed order-list
			// address under the webviewurl extra.
			Intent intent = new Intent(context, WebViewInClientActivity.class);
			intent.putExtra("webviewurl", "http://tm.m.taobao.com/order_list.htm?v=0");
			startOtherActivity(intent);
			break;
		case R.id.switchAccount:

			showLogoutDialog();
			break;
		case R.id.module_last:
			startOtherActivity(TaobaoActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every return to the foreground, so a login made in TaobaoActivity is seen
		// once this screen resumes.
		user = UserManager.getCurrentUser(this);

		titleBar.bindUser(user);

	}

}
