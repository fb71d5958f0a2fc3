package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

import java.util.List;
import java.util.TimerTask;

/**
 * 定时更新首页用户动态信息
 *
 */
public class DynamicTickerTask extends TimerTask {

    final NavHomeActivity2 activity;

	private List<DynamicInfo> items;
	private int index = 0;

    public DynamicTickerTask(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

    /**
     * Null entries send nothing.
     */
    private void sendInfoMessage(DynamicInfo info){
        if(info != null){
            Message msg = NavHomeActivity2.getReloadHandler(activity).obtainMessage(1, info);
            NavHomeActivity2.getReloadHandler(activity).sendMessage(msg);
        }
    }

	public void setItems(List<DynamicInfo> items) {
		this.items = items;
	}
	/**
	 * Sends one item per tick and wraps to 0 past the end; three items send 0, 1, 2, 0. A null or
	 * empty list sends nothing.
	 */
	@Override
	public void run() {
		if(items == null || items.isEmpty()){
			return;
		}
		if(index < 0){
			index = 0;
		}else if(index >= items.size()){
			index = 0;
		}
		sendInfoMessage(items.get(index));
		index++;
	}

}
