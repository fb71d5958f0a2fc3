/*
 * Timer task that polls the push message list for NotifyService and posts a notification when
 * messages exist. Each run does nothing if the close-sound preference is true; otherwise it builds
 * signed parameters for a window from now to now plus the service's interval hours, posts them,
 * parses the reply and shows a notification whose intent opens NotifyListActivity with the
 * messages. Exceptions are caught and printed so the timer thread keeps running.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.cyvino.taobao.demo.m1.NotifyListActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.service.NotifyService;
import com.cyvino.taobao.demo.m1.vo.PushMessage;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**推送服务运行对应的Timer TimerTask*/
public class NotifyPollTask extends TimerTask{
	final NotifyService service;
	
	public NotifyPollTask(NotifyService service){
	   this.service = service;
	}
	
	@Override
	public void run() {
        try {
        	// Preferences are initialised on every run before the flag is read.
        	PrefsUtil.init(service);
        	
	        // 允许被通知且未被静音的保持运行
            if(!PrefsUtil.getBoolean(service.getString(R.string.key_close_sound), false)){
		        String start = DateUtils.now();
		        // E.g. an interval of 2 hours makes end two hours after start, both as strings
		        // from DateUtils.
		        String end = DateUtils.addHours(start, NotifyService.getIntervalHours(service));
		        
		        Map<String, String> params = new HashMap<String, String>();
		        ApiRequests.addCommonParams(params, service);
		        params.put("starttime", start); 
		        params.put("endtime", end); 
		        // The signature covers the common parameters and both times, so it is added after
		        // every other entry.
		        params.put("sign", SignUtil.sign(params, service.getString(R.string.api_sig_secret)));
				
				for(String key : params.keySet()){
				}
		        
		        // 获取通知信息列表.
		        InputStream in = HttpUtil.postForm(params, ApiUrls.getPushMessageListUrl());
		        String json = API.convertStreamToString(in);
	        	List<PushMessage> messages = JsonParser.getPushedInfo(json);
	            // Cleared once the reply is parsed; the map is not used again in this run.
	            params.clear();
	            
				if(messages != null && messages.size() > 0){
		    		// 显示通知信息.
					AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
					NotifyService.setNotificationManager(service, (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE));
					// 按照系统相应情景显示铃声、震动、灯泡等.
					service.adjustRingerMode(audioManager);
				    Intent intent = new Intent();
		            intent.setClass(service, NotifyListActivity.class);
		            // The cast throws ClassCastException unless the parser's list is Serializable
		            // at runtime.
		            intent.putExtra("notifylist", (Serializable)messages);
					NotifyService.showNotificationFor(service, "\"" + service.getString(R.string.app_name) + 
							"\"" + service.getString(R.string.new_pushed_info), service.getString(R.string.pushed_info_title),
							1, intent, 0);
				}
            }
        }catch(Exception e){
        	e.printStackTrace();
        	//必须得catch且不能rethrow之，不然，这线程就结束了。
        }
	}

}
