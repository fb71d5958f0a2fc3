/*
 * Parses the server's spec JSON array and stores four comma-joined lists in the "specXML"
 * preferences. BannerSdkConfig.getSpecForWidth and hasSpecs read those lists back.
 */
package cn.obrevik.advertise.sdk.api.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规格格式内部使用存储类
 */
public class SpecSaver {

	private static final String TAG = SpecSaver.class.getSimpleName();

	/**
	 * 把广告规格存到SharedPreferences
	 */
	public static boolean saveSpecs(Context context, JSONArray json) {
		boolean flag = false;
		Log.d(TAG, "response_spec:" + json);
		// A null array returns false and writes nothing.
		if (json != null) {
			int length = json.length();
			String widthList = "";
			String heightList = "";
			String nameList = "";
			String valueList = "";
			try {
				for (int i = 0; i < length; i++) {
					JSONObject specification = json.getJSONObject(i);
					cn.obrevik.advertise.sdk.model.Specification modelSpec = new cn.obrevik.advertise.sdk.model.Specification();
					// A JSONException returns false before anything is written. A
					// NumberFormatException from parseInt is not caught and propagates.
					modelSpec.setValue(Integer.parseInt(specification
							.getString("value")));
					modelSpec.setId(Integer.parseInt(specification
							.getString("id")));
					modelSpec.setWidth(Integer.parseInt(specification
							.getString("width")));
					modelSpec.setHeight(Integer.parseInt(specification
							.getString("height")));
					modelSpec.setName(specification.getString("name"));

					// Each entry is prefixed with a comma, so widths 320 and 480 give ",320,480",
					// and an empty array stores empty strings.
					nameList = nameList + "," + modelSpec.getName();
					widthList = widthList + "," + modelSpec.getWidth();
					heightList = heightList + "," + modelSpec.getHeight();
					valueList = valueList + "," + modelSpec.getValue();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return flag;
			}
			SharedPreferences.Editor editor = context.getSharedPreferences(
					"specXML", Context.MODE_PRIVATE).edit();
			editor.putString("spec_name", nameList);
			editor.putString("spec_widths", widthList);
			editor.putString("spec_height", heightList);
			editor.putString("spec_value", valueList);

			Log.i(TAG, "储存规格列表到本地");

			// Returns the result of commit.
			return editor.commit();
		} else {
			Log.e(TAG, "服务器返回的规格列表为空");
			return flag;
		}
	}

}
