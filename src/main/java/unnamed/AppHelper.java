/*
 * Static helpers for sharing the app: they build share text from string resources, launch a system
 * chooser for an ACTION_SEND intent with an optional image, and go to the home screen. share and
 * goHome cast their argument to TaoBaoActivity, so callers must pass one. shareStartPage first
 * writes the bundled startpage drawable as a PNG into app files, then attaches that file.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AppHelper {
	/**
	 * share passes this request code with the chooser, so its result comes back under 13.
	 */
	public static final int REQUEST_CODE_SHARE = 13;
	public static final int REQUEST_CODE_ALT = 14;
	public static final String START_PAGE_FILE_NAME = "startpage.png";
	public static final String PRODUCT_PIC_FILE_NAME = "productpic.png";

	/**
	 * The four %s slots are filled in order: share title, app name, download URL, then the name
	 * after @.
	 */
	public static String SHARE_TEXT_FORMAT = "#%s# 我正在使用#%s#的客户端,还不错哦,你也下载一个试试看吧,下载地址:%s @%s ";

	public static String getShareText(Context context) {
		Resources res = context.getResources();
		return formatShareText(res.getString(R.string.shareTitle),
				res.getString(R.string.app_name),
				res.getString(R.string.app_url),
				res.getString(R.string.share_by));
	}

	/**
	 * Same as the one-argument form, except that appName takes the place of the share_by resource
	 * in the last slot.
	 */
	public static String getShareText(Context context, String appName) {
		Resources res = context.getResources();
		return formatShareText(res.getString(R.string.shareTitle),
				res.getString(R.string.app_name),
				res.getString(R.string.app_url), appName);
	}

	public static String formatShareText(String shareTitle, String appName,
			String url, String appName1) {
		String shareTxt = String.format(SHARE_TEXT_FORMAT, shareTitle, appName,
				url, appName1);
		return shareTxt;
	}

	public static void share(Activity activity, String shareText,
			String shareTitle, String productPic) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
		intent.putExtra(Intent.EXTRA_TEXT, shareText);
		intent.putExtra("sms_body", shareText);
		// Attaches an image only when productPic is non-empty. The file attached is always
		// productpic.png in the files directory, not the productPic value itself, so that file
		// must already be there.
		if (productPic != null && !productPic.equals("")) {
			String productPicPath = activity.getFilesDir().getPath()
					+ File.separator + PRODUCT_PIC_FILE_NAME;
			intent.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(new File(productPicPath)));
		}

		((TaoBaoActivity) activity).startOtherActivityForResult(
				Intent.createChooser(intent, shareTitle),
				REQUEST_CODE_SHARE);
	}

	public static void shareStartPage(Context context) {
		String shareText = getShareText(context);
		String strImgPath = context.getFilesDir().getPath() + File.separator
				+ START_PAGE_FILE_NAME;
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享软件");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		shareIntent.putExtra("sms_body", shareText);
		FileOutputStream fos = null;
		// When decoding returns null, no file is written, but the intent still points at
		// startpage.png as it already stands.
		Bitmap bmpSimplepicMapePreview = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.startpage);
		if (bmpSimplepicMapePreview != null) {
			try {
				fos = context.openFileOutput(START_PAGE_FILE_NAME,
						Context.MODE_WORLD_READABLE);
				bmpSimplepicMapePreview.compress(Bitmap.CompressFormat.PNG,
						100, fos);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Flush and close run even after a failed compress; a failure while closing is
				// only logged.
				if (fos != null) try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		shareIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(strImgPath)));
		context.startActivity(Intent.createChooser(shareIntent, "分享软件"));
	}

	public static void goHome(Context context) {
		// Throws ClassCastException if context is not a TaoBaoActivity.
		TaoBaoActivity activity = (TaoBaoActivity) context;
		activity.startOtherActivity(activity.getStartHomeActivity());
	}
}
