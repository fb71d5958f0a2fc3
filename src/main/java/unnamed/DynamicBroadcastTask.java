/*
 * Timer task that, on each run, broadcasts an intent whose action is the app's package_name string
 * followed by a constant suffix, carrying the service's counter value as an extra.
 */
package unnamed;

import android.content.Intent;

import com.cyvino.taobao.demo.m1.R;

import com.cyvino.taobao.demo.m1.service.DynamicService;

import java.util.TimerTask;

/**推送服务运行对应的Timer TimerTask*/
public class DynamicBroadcastTask extends TimerTask{
	final DynamicService service;
	
	public DynamicBroadcastTask(DynamicService service){
	   this.service = service;
	}
	
	@Override
	public void run() {
		//送出广播
        Intent intent1 = new Intent(service.getString(R.string.package_name) + Constants.dynamicService);
        intent1.putExtra(Constants.dynamicServiceCount, DynamicService.getAndIncrementCounter(service));
        service.sendBroadcast(intent1);	
	}

}
