package com.cyvino.taobao.demo.m1.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AddImageClickListener;
import unnamed.ContentWatcher;
import unnamed.ErrorHandler;
import unnamed.ImageSourceChoiceListener;
import unnamed.SuccessHandler;
import unnamed.TopShareClickListener;

/**
 * Writes a weibo status, optionally with a picture from the album (request code 0) or the camera
 * (request code 1), and posts it through the weibo client's current token. The picture is copied
 * to one file in the cache dir, whose path is what gets uploaded.
 */
public class ShareToWeiboActivity extends Activity {

	private static final int MAX_LENGTH = 140;

	public Handler successHandler = new SuccessHandler(this);
	public Handler errorHandler = new ErrorHandler(this);

	private ProgressDialog progressDialog;
	private EditText contentEdit;
	private TextView counterView;
	private ImageView imagePreview;
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_to_weibo);
		contentEdit = (EditText) findViewById(R.id.share_weibo_content);
		counterView = (TextView) findViewById(R.id.share_weibo_counter);
		imagePreview = (ImageView) findViewById(R.id.share_weibo_image);
		findViewById(R.id.share_weibo_add_image).setOnClickListener(new AddImageClickListener(this));
		findViewById(R.id.share_weibo_send).setOnClickListener(new TopShareClickListener(this));
		contentEdit.addTextChangedListener(new ContentWatcher(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在发送...");
		refreshCounter(this);
	}

	public static Activity getActivity(ShareToWeiboActivity activity) {
		return activity;
	}

	public static ProgressDialog getProgressDialog(ShareToWeiboActivity activity) {
		return activity.progressDialog;
	}

	public static String getImagePath(ShareToWeiboActivity activity) {
		return activity.imagePath;
	}

	public static void setImagePath(ShareToWeiboActivity activity, String path) {
		activity.imagePath = path;
	}

	public static EditText getContentEdit(ShareToWeiboActivity activity) {
		return activity.contentEdit;
	}

	public static ImageView getImagePreview(ShareToWeiboActivity activity) {
		return activity.imagePreview;
	}

	public static String getContent(ShareToWeiboActivity activity) {
		return activity.contentEdit.getText().toString();
	}

	/** Shows how many of the 140 characters are left. */
	public static void refreshCounter(ShareToWeiboActivity activity) {
		activity.counterView.setText(String.valueOf(MAX_LENGTH - getContent(activity).length()));
	}

	/** Non-empty and at most 140 characters; otherwise a toast says why. */
	public static boolean isContentValid(ShareToWeiboActivity activity) {
		String content = getContent(activity).trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(activity, "请输入微博内容", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (getContent(activity).length() > MAX_LENGTH) {
			Toast.makeText(activity, "微博内容不能超过" + MAX_LENGTH + "字", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/** statuses/upload.json: the status with the picture file at file. */
	public static String postImageStatus(ShareToWeiboActivity activity, Weibo weibo, String source,
			String file, String status, String lat, String lon) throws IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", source);
		bundle.add("pic", file);
		bundle.add("status", status);
		if (!TextUtils.isEmpty(lat)) {
			bundle.add("lat", lat);
		}
		if (!TextUtils.isEmpty(lon)) {
			bundle.add("long", lon);
		}
		return weibo.request(activity, Weibo.SERVER + "statuses/upload.json", bundle, "POST",
				weibo.getAccessToken());
	}

	/** statuses/update.json: a text-only status. */
	public static String postTextStatus(ShareToWeiboActivity activity, Weibo weibo, String source,
			String status, String lat, String lon) throws IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", source);
		bundle.add("status", status);
		if (!TextUtils.isEmpty(lat)) {
			bundle.add("lat", lat);
		}
		if (!TextUtils.isEmpty(lon)) {
			bundle.add("long", lon);
		}
		return weibo.request(activity, Weibo.SERVER + "statuses/update.json", bundle, "POST",
				weibo.getAccessToken());
	}

	public void showImageSourceDialog(CharSequence[] items) {
		new AlertDialog.Builder(this).setTitle("添加图片")
				.setItems(items, new ImageSourceChoiceListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		File file = new File(getCacheDir(), "weibo_share.jpg");
		try {
			if (requestCode == 0 && data.getData() != null) {
				// album: copy the picked picture into the share file
				InputStream in = getContentResolver().openInputStream(data.getData());
				try {
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			} else if (requestCode == 1 && data.getExtras() != null
					&& data.getExtras().get("data") instanceof Bitmap) {
				// camera: the thumbnail it returns
				OutputStream out = new FileOutputStream(file);
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} else {
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "请重新选择图片", Toast.LENGTH_SHORT).show();
			return;
		}
		imagePath = file.getAbsolutePath();
		imagePreview.setBackgroundDrawable(new BitmapDrawable(getResources(),
				BitmapFactory.decodeFile(imagePath)));
	}
}
