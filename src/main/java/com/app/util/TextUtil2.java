package com.app.util;

public final class TextUtil2 {
	
	public static String truncate(String source, String suffix){
		return truncate(source, 20, suffix);
	}

	/**
	 * Keeps as many leading chars as fit in max units, an ASCII char counting 1 and any other 2,
	 * and adds suffix when something was cut.
	 */
	public static String truncate(String source, int max, String suffix){
		String truncated = "";
		if(source == null){
			return truncated;
		}
		if(source == null || "".equals(source)){
			return truncated;
		}
		char[] ch = source.toCharArray();
		int cnt = 0;int len=0;int count=0;
		// The budget is max units (20 for truncate(source, suffix)): ASCII counts 1 and other chars
		// 2, so at 20 ten non-ASCII chars fit; the suffix marks a cut.
		for(int i=0;i<ch.length;i++){
			if(ch[i]/128==0){
				//------------ascii
				cnt = 1;
			}else{
				cnt = 2;
			}
			if(len > (max - cnt)){
				break;
			}else{
				len += cnt;
				count ++;
			}
		}
		truncated = new String(ch, 0, count);
		if(truncated.length() < source.length()){
			truncated = truncated + suffix;
		}
		return truncated;
	}

}
