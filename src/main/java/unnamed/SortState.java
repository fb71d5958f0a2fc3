/*
 * Holds the sort direction and selected sort-button id that SearchSortClickListener reads and
 * changes on each sort tap.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavSearchActivity;

/**
 * 排序按钮的状态控制
 * 
 *
 */
public class SortState {
	
	final NavSearchActivity activity;

	public SortState(NavSearchActivity activity){
		this.activity = activity;
		// 排序升序降序状态
		this.ascending = true;
		// 当前排序的按钮
		this.sortButtonId = 1;
	}
	
	public boolean ascending;
	public int sortButtonId;
}
