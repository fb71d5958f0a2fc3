package com.app.util;

public final class TextUtil2 {
	
	public static String truncate(String source, String suffix){
		String truncated = "";
		if(source == null){
			return truncated;
		}
		if(source == null || "".equals(source)){
			return truncated;
		}
		char[] ch = source.toCharArray();
		int cnt = 0;int len=0;int count=0;
		// The budget is 20 units: ASCII counts 1 and other chars 2, so ten non-ASCII chars fit;
		// the suffix marks a cut.
		for(int i=0;i<ch.length;i++){
			if(ch[i]/128==0){
				//------------ascii
				cnt = 1;
			}else{
				cnt = 2;
			}
			if(len > (20 - cnt)){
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
