package cn.obrevik.advertise.sdk;

/**
 * The footer's "立即下载" button: it downloads the app as the header's button does.
 */
final class DetailRightButtonListener extends DetailLeftButtonListener {

	DetailRightButtonListener(AdDetailActivity activity) {
		super(activity);
	}
}
