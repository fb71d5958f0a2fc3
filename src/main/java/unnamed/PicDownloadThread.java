package unnamed;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;

import java.io.IOException;
import java.net.URL;

/**
 * Saves the product's first picture as productpic.png, the attachment of the share mail.
 */
public class PicDownloadThread extends Thread {

	final ProductInfoActivity activity;
	final String imgUrl;

	public PicDownloadThread(ProductInfoActivity activity, String imgUrl) {
		this.activity = activity;
		this.imgUrl = imgUrl;
	}

	@Override
	public void run() {
		try {
			ProductInfoActivity.writePicToFile(new URL(imgUrl).openStream(), activity);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
