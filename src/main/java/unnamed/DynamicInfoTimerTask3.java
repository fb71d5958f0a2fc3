/*
 * Cycles through a list of dynamic infos on a timer. Each run posts one info to the activity's
 * scroll handler as a message with what set to 1, so the handler's thread can display it.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

import java.util.List;
import java.util.TimerTask;

public class DynamicInfoTimerTask3 extends TimerTask {
    final NavHomeActivity9 activity;

    public DynamicInfoTimerTask3(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    private List<DynamicInfo> infos;
    /**
     * Position of the next info to send. It wraps to 0 once past the end, so with three infos
     * successive runs send 0, 1, 2, 0.
     */
    private int index = 0;

    private void sendInfo(DynamicInfo dynamicInfo) {
        if(dynamicInfo!=null){
            Message msg = NavHomeActivity9.getScrollHandler(activity).obtainMessage(1,dynamicInfo);
            NavHomeActivity9.getScrollHandler(activity).sendMessage(msg);
        }
    }

    /**
     * The list may be replaced between runs. The bounds check in run resets the index to 0 if the
     * new list is shorter.
     */
    public void setInfos(List<DynamicInfo> infos) {
        this.infos = infos;
    }

    @Override
    public void run() {
        // A null or empty list makes the run do nothing, and the index is left unchanged.
        if (infos != null && !infos.isEmpty()) {
            if (index < 0) {
                index = 0;
            } else if (index >= infos.size()) {
                index = 0;
            }
            sendInfo(infos.get(index));
            index++;
        }
    }
}
