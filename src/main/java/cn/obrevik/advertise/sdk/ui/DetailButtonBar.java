package cn.obrevik.advertise.sdk.ui;

import android.widget.Button;

/**
 * The pair of buttons at the ends of the detail page, as AdContainerView.getButtonBar hands them out.
 */
public final class DetailButtonBar {

	private final Button leftButton;
	private final Button rightButton;

	DetailButtonBar(Button leftButton, Button rightButton) {
		this.leftButton = leftButton;
		this.rightButton = rightButton;
	}

	public final Button getLeftButton() {
		return leftButton;
	}

	public final Button getRightButton() {
		return rightButton;
	}

}
