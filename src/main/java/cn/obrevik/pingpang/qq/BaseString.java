package cn.obrevik.pingpang.qq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the OAuth 1.0 signature base string: METHOD&encode(url)&encode(k1=v1&k2=v2...), the
 * parameters sorted by name. Values go in as given (callers encode the ones that need it, e.g.
 * content).
 */
public class BaseString {

	private String httpMethod;
	private String url;
	private List<QParameter> params = new ArrayList<QParameter>();

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void addParams(String name, String value) {
		params.add(new QParameter(name, value));
	}

	public String getBaseString() {
		Collections.sort(params);
		StringBuilder sb = new StringBuilder();
		for (QParameter p : params) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(p.getName()).append("=").append(p.getValue() == null ? "" : p.getValue());
		}
		return httpMethod.toUpperCase() + "&" + QStr.encode(url) + "&" + QStr.encode(sb.toString());
	}
}
