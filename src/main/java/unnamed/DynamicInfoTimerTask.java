package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

import java.util.List;
import java.util.TimerTask;

/**
 * Timer task that cycles through a list of posts and sends one of them to the activity's reload
 * handler on each run. It sends message code 1 with the post as its object, which is the code that
 * DynamicTextHandler displays. The list must be supplied through setImageList before runs have any
 * effect.
 */
public class DynamicInfoTimerTask extends TimerTask {
    public DynamicInfoTimerTask(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    private int index = 0;
    private List<DynamicInfo> imageList;

    /**
     * 发送消息 通知更新
     */
    private void postDynamicInfo(DynamicInfo info) {
        if (null != info) {
            // obtainMessage sets what to 1 and obj to the post. A null post sends nothing.
            Message message = NavHomeActivity10.getReloadHandler(activity).obtainMessage(1, info);
            NavHomeActivity10.getReloadHandler(activity).sendMessage(message);
        }
    }

    /**
     * The list is replaced but the index is not reset. The next run carries on from the old
     * position, or wraps to 0 if the new list is shorter.
     */
    public void setImageList(List<DynamicInfo> list) {
        imageList = list;
    }

    @Override
    public void run() {
        // With no list set, or an empty one, runs do nothing. Past the end the index wraps to 0, so three items
        // post 0, 1, 2, 0...
        if (null != imageList && !imageList.isEmpty()) {
            if (index < 0) {
                index = 0;
            }
            if (index >= imageList.size()) {
                index = 0;
            }

            postDynamicInfo(imageList.get(index));
            index++;
        }
    }

    final NavHomeActivity10 activity;
}
