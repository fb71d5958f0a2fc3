/*
 * Lets the user write a text post and attach one square picture, taken with the camera or picked
 * from the gallery under REQUEST_PICK_IMAGE. A picture goes through onActivityResult, then
 * startCrop, then a second onActivityResult for the crop, then showBitmap, which saves the crop to
 * tmp.png on external storage and shows a small copy. The fields tempPath, imageUri, cropBitmap
 * and imagePath carry this state between those callbacks. The static methods at the end give other
 * classes access to the private views, state and submitContent.
 */
package com.cyvino.taobao.demo.m1.sns;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.SaysomethingClearClickListener;
import unnamed.SaysomethingPhotoClickListener;
import unnamed.SaysomethingSendClickListener;
import unnamed.SaysomethingFinishHandler;
import unnamed.SaysomethingPostTask;
import unnamed.ImageUriHelper;

public class SaysomethingActivity extends TaoBaoActivity {
	// 显示选中或拍照的图片
	private LinearLayout photoContainer;
	private ImageView photoView;
	private EditText contentEdit;
	private Button submitButton;
	private ImageView cameraView;
	private String pendingText = "";
	/**
	 * Read from the "shareproduct" extra in onCreate; null when the launching intent carries no
	 * such extra.
	 */
	private ProductInfo product;

	private File tempFile;
	private Uri imageUri;
	private Bitmap cropBitmap;
	/**
	 * Path of the picture to post. saveBitmap and displayPickedImage set it, and saveBitmap resets
	 * it to null when it cannot open the file.
	 */
	private String imagePath = null;

	private String savedPath = null;

	/**
	 * Text captured by submitContent just before the post task starts; read back through
	 * getContentText.
	 */
	private String contentText;
	private Handler handler;

	/**
	 * Puts the given uri into the stream extra of a send intent; choosing and starting a target is
	 * left to the caller.
	 */
	public static Intent createShareIntent(Context context, Uri uri) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
		return sharingIntent;
	}

	/**
	 * 在相册中选取图片
	 */
	private static final int REQUEST_PICK_IMAGE = 0;
	/**
	 * 拍照
	 */
	private static final int REQUEST_CAPTURE_IMAGE = 1;

	/**
	 * 裁剪
	 */
	private static final int REQUEST_CROP = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so product is already set when the base onCreate runs.
		product = (ProductInfo) this.getIntent().getSerializableExtra(
				"shareproduct");
		super.onCreate(savedInstanceState);
		handler = new SaysomethingFinishHandler(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery pick: the picked uri goes straight to the cropper.
		if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK
				&& data != null) {
			Uri uri = data.getData();
			ImageUriHelper.checkUri(uri);
			startCrop(uri);
		} else if (requestCode == REQUEST_CAPTURE_IMAGE) {
			if (resultCode == RESULT_OK) {
				super.onActivityResult(requestCode, resultCode, data);
				// Camera result: launchCamera told the camera to write to imageUri. ensureTempUri
				// fills imageUri only if it is still null, so the crop input is that same tmp.png.
				ensureTempUri();
				startCrop(imageUri);
			}
		} else if (requestCode == REQUEST_CROP) {
			// Because startCrop sets return-data, the cropped bitmap comes back in the "data"
			// extra. The previous crop is recycled before it is replaced. Without extras a toast
			// asks for a new pick, and cropBitmap keeps its old value, so showBitmap shows the
			// last crop or nothing.
			Bundle extras = data != null ? data.getExtras() : null;
			if (extras != null) {
				// get the cropped bitmap
				if (cropBitmap != null)
					cropBitmap.recycle();
				cropBitmap = (Bitmap) extras.get("data");
			} else
				Toast.makeText(getApplicationContext(), "请重新选择图片", Toast.LENGTH_SHORT)
						.show();
			showBitmap(cropBitmap);
		}
	}

	/**
	 * 调用系统裁剪
	 */
	public void startCrop(Uri uri) {
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setType("image/*");
		cropIntent.setDataAndType(uri, "image/*");
		// When no activity handles the crop action, the uri goes to handleNoCropper and no
		// REQUEST_CROP result will follow.
		if (getPackageManager().queryIntentActivities(cropIntent, 0).size() == 0) {
			handleNoCropper(uri);
		} else {
			cropIntent.putExtra("crop", "true");
			// Asks for a 1:1 crop scaled to 260x260 and returned inline as a bitmap, not written
			// to a file.
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			cropIntent.putExtra("outputX", 260);
			cropIntent.putExtra("outputY", 260);
			cropIntent.putExtra("return-data", true);
			startActivityForResult(cropIntent, REQUEST_CROP);
		}
	}

	// 查询Uri对应的文件路径
	protected String getPathFromUri(Uri uri) {
		// Reads the media file path column for the uri; returns an empty string when the query
		// gives no cursor or no rows.
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			if (cursor.getCount() > 0 && cursor.moveToFirst())
				return cursor.getString(columnIndex);
		}
		return "";
	}

	@Override
	public View instanceCenter() {
		View center = getInflater().inflate(R.layout.activity_sns_saysomething,
				null);
		cameraView = (ImageView) center.findViewById(R.id.camera);
		photoView = (ImageView) center.findViewById(R.id.photo);
		submitButton = (Button) center.findViewById(R.id.submit);
		photoContainer = (LinearLayout) center
				.findViewById(R.id.photo_container);
		contentEdit = (EditText) center.findViewById(R.id.saysomething_content);
		photoContainer.setOnClickListener(new SaysomethingClearClickListener(
				this));
		cameraView.setOnClickListener(new SaysomethingPhotoClickListener(this));
		submitButton.setOnClickListener(new SaysomethingSendClickListener(this));
		return center;
	}

	@Override
	public View instanceTop() {
		View titleview = super.instanceTop();
		TextView titleview_center = (TextView) titleview
				.findViewById(R.id.title_center);
		titleview_center.setText(R.string.say_something_string);
		return titleview;
	}

	/**
	 * 拍照获取图
	 */
	public void launchCamera() {
		try {
			// ensureTempUri fixes tempPath on first use. EXTRA_OUTPUT makes the camera write its
			// full-size shot to that file, so the result intent needs no image data.
			ensureTempUri();
			tempFile = new File(tempPath);
			imageUri = Uri.fromFile(tempFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// 需要回调,调用系统处理
			startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String tempPath;

	/**
	 * Lazily sets tempPath to tmp.png at the external storage root and imageUri to its file uri.
	 * Once imageUri is non-null, later calls change nothing, so camera output and saved crops
	 * share one file.
	 */
	private void ensureTempUri() {
		if (imageUri == null) {
			tempPath = Environment.getExternalStorageDirectory()
					+ File.separator + "tmp.png";
			tempFile = new File(tempPath);
			imageUri = Uri.fromFile(tempFile);
		}
	}

	/**
	 * 按最大边长采样解码图片，失败时返回null
	 */
	private Bitmap decodeSampled(String path, int maxSize) {
		// Decodes only the bounds first, then doubles sampleSize until both sides divided by it
		// fit maxSize. Example: a 260x260 crop with maxSize 100 gives 260 > 100, then 130 > 100,
		// then 65 fits, so sampleSize is 4 and the bitmap is 65x65. Any exception yields null.
		int sampleSize = 1;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			while (options.outWidth / sampleSize > maxSize
					|| options.outHeight / sampleSize > maxSize) {
				sampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			return BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@SuppressWarnings("deprecation")
	private void showBitmap(Bitmap bitmap) {
		// Saves the crop first so imagePath points at it, then shows a copy sampled down to 100
		// px. If decoding fails, including when a failed save left imagePath null, the full crop
		// bitmap is shown.
		if (bitmap != null) {
			saveBitmap(bitmap);
			Bitmap img = decodeSampled(imagePath, 100);
			if (img == null)
				img = bitmap;
			photoView.setImageDrawable(new BitmapDrawable(img));
			photoContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 如果没有编辑主体，则提示输入
	 */
	private void submitContent() {
		// Empty text stops here with a hint toast. Otherwise the text stays in contentText for the
		// post task started below.
		contentText = contentEdit.getText().toString();
		if (contentText == null || contentText.equals("")) {// 判断是否输入内容提示
			toastshow(getString(R.string.content_hint));
			return;
		}
		SaysomethingPostTask postTask = new SaysomethingPostTask(this);
		postTask.execute(new Void[] {});
	}

	// 加载缩略图
	protected Bitmap loadThumbnail(String pictureName, int kind) {
		Bitmap bitmap = null;
		String columns[] = new String[] { BaseColumns._ID,
				MediaStore.Images.Media.DISPLAY_NAME };

		// Finds gallery images whose display name equals pictureName and fetches the thumbnail of
		// the first match's id in the requested kind; returns null when nothing matches.
		Cursor cursor = managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
				MediaStore.Images.Media.DISPLAY_NAME + "=?",
				new String[] { String.valueOf(pictureName) }, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) { // 查询当前Cursor对应的id图片
				ContentResolver cr = getContentResolver();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;

				bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr,
						cursor.getInt(0), kind, options);
			}
		}
		return bitmap;
	}

	/**
	 * 显示选中的图片
	 */
	@SuppressWarnings("deprecation")
	private void displayPickedImage(Intent data, Uri uri) {
		imageUri = uri;
		// A content uri is resolved to a file path through the media store; any other uri uses its
		// own path. If the sampled decode fails, the view is left unchanged.
		String path = "content".equals(uri.getScheme()) ? queryDataPath(imageUri)
				: imageUri.getPath();
		imagePath = new File(path).getAbsolutePath();
		Bitmap photo = decodeSampled(imagePath, 100);

		if (photo != null) {
			photoView.setImageDrawable(new BitmapDrawable(photo));
			photoContainer.setVisibility(View.VISIBLE);
		}
	}

	private String queryDataPath(Uri uri) {
		Cursor cursor = managedQuery(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// Takes the path column from the first row of the query.
		int columnIndex = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(columnIndex);
	}

	/**
	 * 系统裁剪器不可用时调用，目前不做处理
	 */
	private void handleNoCropper(Uri uri) {
	}

	/**
	 * 在SD卡中保存裁减的图像
	 */
	public void saveBitmap(Bitmap bitmap) {
		ensureTempUri();
		// The crop is always written to tempPath, overwriting any earlier camera photo or crop,
		// and imagePath points there before writing.
		savedPath = tempPath;
		imagePath = savedPath;

		FileOutputStream out;
		File file = new File(imagePath);
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			// If the file cannot be opened, imagePath is cleared and nothing is written, so later
			// readers see no picture.
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			out = null;
			imagePath = null;
			e.printStackTrace();
			return;
		}

		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The static methods below give other classes access to private fields and to submitContent.
	 * getActivityContext and getHostContext both return the same inherited context field.
	 */
	public static ImageView getPhotoView(SaysomethingActivity aty) {
		return aty.photoView;
	}

	public static LinearLayout getPhotoContainer(SaysomethingActivity aty) {
		return aty.photoContainer;
	}

	public static EditText getContentEdit(SaysomethingActivity aty) {
		return aty.contentEdit;
	}

	public static TaoBaoActivity getActivityContext(SaysomethingActivity aty) {
		return aty.context;
	}

	public static String getImagePath(SaysomethingActivity aty) {
		return aty.imagePath;
	}

	public static void triggerSubmit(SaysomethingActivity aty) {
		aty.submitContent();
	}

	public static Handler getHandler(SaysomethingActivity aty) {
		return aty.handler;
	}

	public static String getContentText(SaysomethingActivity aty) {
		return aty.contentText;
	}

	public static TaoBaoActivity getHostContext(SaysomethingActivity aty) {
		return aty.context;
	}

	/**
	 * Returns the value just stored, so a caller can set and read it in one call.
	 */
	public static String setImagePath(SaysomethingActivity aty, String path) {
		aty.imagePath = path;
		return aty.imagePath;
	}
}
