/*
 * Reads a whole text file into one string, 1024 chars at a time, through a buffered reader that
 * the finally block closes even when a read throws.
 */
package com.app.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class FileUtil {
	
	private static final String TAG = FileUtil.class.getSimpleName();
	
	public static String readFile(String path) throws IOException{
		StringBuffer result = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(new FileReader(path));
		char[] buf = new char[1024];
		int numRead=0;
		try {
        // read returns -1 only at end of file, and appending just numRead chars keeps the stale
        // tail of buf out of the result after a short read.
        while((numRead=reader.read(buf)) != -1){
               result.append(String.valueOf(buf, 0, numRead));
        }
		} finally {
        reader.close();
		}
		return result.toString();
	}

}
