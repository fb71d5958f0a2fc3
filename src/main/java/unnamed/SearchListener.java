package unnamed;

import android.widget.EditText;

/**
 * 搜索监听器
 */
public interface SearchListener {


	/**
	 * 当点击搜索时调用
	 * @param editText 对应的文本框
	 * @param searchKey 搜索关键字
	 */
	public void onSearch(EditText editText, String searchKey);
	
}
