package cn.obrevik.advertise.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.obrevik.advertise.sdk.api.banner.AdReportData;
import cn.obrevik.advertise.sdk.api.banner.BannerExecutors;
import cn.obrevik.advertise.sdk.api.banner.ReportTask;

import com.daltarix.loader.ImageLoader2;
import com.oblerix.android.simpletouchimageview.TouchView;

import java.util.Date;

/**
 * Shows an image linked from the ad web page full screen, pinch-zoomable. Takes the image URL as
 * "operationURL" and, optionally, the banner click record as "lmmob_send_data", which it reports
 * when it closes.
 */
public class LmMobFullImageActivity extends Activity {
	AdReportData clickRecord = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		String url = getIntent().getStringExtra("operationURL");
		clickRecord = (AdReportData) getIntent().getSerializableExtra("lmmob_send_data");

		TouchView imageView = new TouchView(this, null);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		new ImageLoader2(this).display(imageView, url);
	}

	@Override
	public void finish() {
		if (clickRecord != null) {
			clickRecord.setClickEnd(new Date().getTime());
			clickRecord.markClicked();
			clickRecord.setClickTimes(clickRecord.getClickEnd() - clickRecord.getClickBegin());
			BannerExecutors.EXECUTOR.execute(new ReportTask(clickRecord));
			clickRecord = null;
		}
		super.finish();
	}
}
