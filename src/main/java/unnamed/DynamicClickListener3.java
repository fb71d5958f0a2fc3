/*
 * Handles a click on a view tagged with a DynamicInfo by opening SnsActivity with that item's type
 * as an extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

public class DynamicClickListener3 implements View.OnClickListener {
	final NavHomeActivity3 activity;

	public DynamicClickListener3(final NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag is expected to be a DynamicInfo, as DynamicTextHandler2 sets on the title view.
		// An untagged view opens nothing.
		DynamicInfo bean = (DynamicInfo) v.getTag();

		if (bean != null) {
			String uniontype = bean.getAppType();

			Intent intent = new Intent(this.activity.getContext(), SnsActivity.class);
			// The item type travels under the key held in Constants.dynamicType.
			intent.putExtra(Constants.dynamicType, uniontype);
			this.activity.startOtherActivity(intent);
		}

	}
}
