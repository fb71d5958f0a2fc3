/*
 * Keeps the activity's currentIndex and its indicator in step with the selected item, so later
 * code reading currentIndex starts from the position the user chose.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;

/**
 * 选中项变化时更新当前索引
 * 
 */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final NavHomeActivity2 activity;

    public SpinnerSelectionListener(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

	@Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //向属性currentIndex重新赋值
		activity.currentIndex = position;
		NavHomeActivity2.updateIndicator(activity, position);
    }

    /**
     * Nothing being selected leaves the index and the indicator unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
