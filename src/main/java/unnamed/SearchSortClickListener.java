/*
 * Handles a tap on one of NavSearchActivity's three sort buttons and restarts the search under the
 * new order. It locks the sort buttons, updates the shared SortState, and sets the sort order, key
 * and value along with the arrow icon and selection on the buttons. Then it resets the page to 1,
 * drops the adapter and requests data. NavSearchHandler unlocks the buttons when the response
 * arrives, so taps in between are blocked.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.R;

/**
 * 搜索结果页面的排序功能实现
 *
 *
 */
public class SearchSortClickListener implements View.OnClickListener{
	
	final NavSearchActivity activity;
	
	public SearchSortClickListener(NavSearchActivity activity){
		this.activity = activity;
	}
	
	//具体的排序按钮点击事件处理逻辑
	@Override
	public void onClick(View v) {
		Button bv=(Button)v;
		//1.禁用所有按钮，停止排序事件
		NavSearchActivity.lockSortButtons(activity);
		NavSearchActivity.setPageIndex(activity, 1);
		//2.为不同的按钮分配不同的图片
		if(NavSearchActivity.getSortState(activity).sortButtonId==bv.getId()){
			NavSearchActivity.getSortState(activity).ascending = !NavSearchActivity.getSortState(activity).ascending;
		}else{
			NavSearchActivity.getSortState(activity).sortButtonId = bv.getId();
			NavSearchActivity.getSortState(activity).ascending = true;
		}
		String orderby_str;
		// With ascending true, the order becomes "desc" with a "-" prefix and a down arrow; false
		// gives "asc", no prefix and an up arrow. Example: a first tap on the volume button sets
		// "desc" and "-volume", and a second tap sets "asc" and "volume".
		if(NavSearchActivity.getSortState(activity).ascending==false){
			NavSearchActivity.setSortOrder(activity, "asc");//升序
			bv.setCompoundDrawablesWithIntrinsicBounds(0,0,NavSearchActivity.getArrowUpResId(activity),0);
			orderby_str="";
		}else{
			NavSearchActivity.setSortOrder(activity, "desc");//降序
			orderby_str="-";
			bv.setCompoundDrawablesWithIntrinsicBounds(0, 0, NavSearchActivity.getArrowDownResId(activity), 0);
		}
		// Each case sets the key sent to the search and a prefixed value, selects only its own
		// button and clears the arrows on the other two; an id matching no case leaves key and
		// value unchanged.
		switch(NavSearchActivity.getSortState(activity).sortButtonId){
		case R.id.buttonVolume:
			NavSearchActivity.setSortKey(activity, "appVolume");
			NavSearchActivity.setSortValue(activity, orderby_str+"volume");
			NavSearchActivity.getButtonDefault(activity).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			NavSearchActivity.getButtonPrice(activity).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			NavSearchActivity.getButtonDefault(activity).setSelected(false);
			NavSearchActivity.getButtonPrice(activity).setSelected(false);
			NavSearchActivity.getButtonVolume(activity).setSelected(true);//选中按销量排序按钮
			break;
		case R.id.buttonDefault:
			NavSearchActivity.setSortKey(activity, "appPrice");
			NavSearchActivity.setSortValue(activity, orderby_str+"price");
			NavSearchActivity.getButtonDefault(activity).setSelected(true);
			NavSearchActivity.getButtonPrice(activity).setSelected(false);
			NavSearchActivity.getButtonVolume(activity).setSelected(false);
			NavSearchActivity.getButtonVolume(activity).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			NavSearchActivity.getButtonPrice(activity).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			break;
		case R.id.buttonPrice:
			NavSearchActivity.setSortKey(activity, "appAddtime");
			NavSearchActivity.setSortValue(activity, orderby_str+"modified");
			NavSearchActivity.getButtonDefault(activity).setSelected(false);
			NavSearchActivity.getButtonPrice(activity).setSelected(true);
			NavSearchActivity.getButtonVolume(activity).setSelected(false);
			NavSearchActivity.getButtonDefault(activity).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			NavSearchActivity.getButtonVolume(activity).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			break;
		default:
			break;
		}
		//3.清空搜索结果列表的页面编号
		//4.重新搜索
		NavSearchActivity.setPageIndex(activity, 1);
		// Clearing the adapter makes NavSearchHandler build a new one for page 1 instead of
		// appending to the old results.
		NavSearchActivity.setAdapter(activity, null);
		NavSearchActivity.requestData(activity);
	}

}
