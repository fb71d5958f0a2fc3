/*
 * Static helpers for local files on Android: choosing a storage folder with enough free space,
 * creating, reading and writing files, saving raw bytes, splitting path strings and formatting
 * sizes. getFolderPath picks external storage when it is mounted and otherwise the app's private
 * files directory, and it returns a path only when the matching free-space check passes;
 * createFile builds on it. Text reads and writes use the app-private file API, while saveBytes
 * writes under external storage. Most failures are printed and turned into empty, null or false
 * results rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.google.chinese.ly.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class FileUtils {
	/**
	 * Returns null when getFolderPath gives an empty path, which happens when the chosen storage
	 * has no more than size bytes free. prefix is appended straight after the trailing separator,
	 * so it is the file name itself. An IOException from createNewFile escapes unchecked through
	 * rethrow, even though this method declares none.
	 */
	public static File createFile(String prefix, Context context, int size) {
		File file = null;
		try {
			String path = getFolderPath(context, size);
			if (path != null && !path.equals("")) {
				// getFolderPath is evaluated again here, so the storage state and free space are
				// checked a second time.
				file = new File(getFolderPath(context, size) + prefix);
				if (!file.exists()) {
					file.createNewFile();
				}
			}
		} catch (IOException e) {
			throw rethrow(e);
		}
		return file;
	}

	public static File resolveFile(String path, String fileName) {
		File folder = new File(path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return new File(path, fileName);
	}

	/**
	 * Converts bytes to kilobytes, then to megabytes once the value reaches 1024 K, keeping at
	 * most two decimals: 1536 gives 1.5K and 3145728 gives 3M. A zero or negative length gives "0"
	 * with no unit, and there is no unit above M, so 2 GB prints as 2048M.
	 */
	public static String formatSize(long length) {
		String result = null;
		if (length <= 0) {
			result = "0";
		} else {
			float temp = (float) length / 1024;
			DecimalFormat df = new DecimalFormat("##.##");
			if (temp >= 1024) {
				result = df.format((float) temp / 1024) + "M";
			} else {
				result = df.format(temp) + "K";
			}
		}
		return result;
	}

	/**
	 * Returns the external storage root with a trailing separator when it is mounted and has more
	 * than size bytes free. Otherwise it returns the app files directory, under the same size test
	 * on the data partition. The result is the empty string when the selected location lacks
	 * space, and a mounted card without room does not fall back to internal storage.
	 */
	public static String getFolderPath(Context context, int size) {
		String basePath = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			if (FileUtils.hasFreeSpaceOnExternal(size)) {
				basePath = Environment.getExternalStorageDirectory()
						+ File.separator;
			}
		} else {
			if (FileUtils.hasFreeSpaceOnRoot(size)) {
				basePath = context.getFilesDir().getPath() + File.separator;
			}
		}
		Logger.e("folderPath", basePath);
		return basePath;
	}

	/**
	 * 读取文件
	 */
	public static String readFile(Context context, String fileName) {
		// Any exception, including a missing file, leaves the result as the empty string, but an
		// IOException during the read gives null because readStream returns null.
		String res = "";
		try {
			FileInputStream fin = context.openFileInput(fileName);
			res = readStream(fin);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 读取文件流
	 */
	private static String readStream(FileInputStream fileInputStream) {
		byte[] buffer;
		try {
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			buffer = new byte[512];
			int length;
			while ((length = fileInputStream.read(buffer)) != -1) {
				bytestream.write(buffer, 0, length);
			}

			bytestream.close();
			fileInputStream.close();
			// Bytes are decoded with the platform default charset.
			return bytestream.toString();
		} catch (IOException e) {
			Logger.i("FileTest", e.getMessage());
			return null;
		}
	}

	public static String getFileName(String file) {
		if (ParamFilter.isEmpty(file)) {
			return "";
		}
		// lastIndexOf gives -1 when there is no separator, so adding 1 returns the whole string as
		// the name.
		return file.substring(file.lastIndexOf(File.separator) + 1);
	}

	/**
	 * write text in a file
	 */
	public static void writeFile(Context context, String fileName,
			String content) {
		try {
			if (content == null)
				content = "";

			// MODE_PRIVATE replaces any existing content, the text is encoded with the platform
			// default charset, and a null content writes an empty file.
			FileOutputStream fos = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			fos.write(content.getBytes());

			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 判断是否有空余的内存空间
	public static boolean hasFreeSpaceOnExternal(int size) {
		// 取得sdcard文件路径
		File path = Environment.getExternalStorageDirectory();
		StatFs statFs = new StatFs(path.getPath());
		long blocSize = statFs.getBlockSize();
		long blockCount = statFs.getBlockCount();
		long availaBlock = statFs.getAvailableBlocks();
		Logger.d("", "block大小:" + blocSize + ",block数目:" + blockCount + ",总大小:"
				+ blocSize * blockCount / 1024 + "KB");
		// 可用的大小千字节
		Logger.d("", "可用的block数目：:" + availaBlock + ",剩余空间:" + availaBlock
				* blocSize / 1024 + "KB");
		Logger.d("", (availaBlock * blocSize) + "&&" + size);
		// Compares the available bytes, blocks times block size, strictly against size in bytes:
		// 10 free blocks of 4096 bytes give 40960, which passes for 40000 but not for 40960.
		if ((availaBlock * blocSize) > size) {
			// 表示有空余空间
			return true;
		} else {
			return false;
		}
	}

	public static boolean hasFreeSpaceOnRoot(int size) {
		// Applies the same test as hasFreeSpaceOnExternal, but to the data partition, which holds
		// the app files directory used by getFolderPath.
		File path = Environment.getDataDirectory();
		StatFs statFs = new StatFs(path.getPath());
		long blocSize = statFs.getBlockSize();
		long blockCount = statFs.getBlockCount();
		long availaBlock = statFs.getAvailableBlocks();
		Logger.d("", "block大小:" + blocSize + ",block数目:" + blockCount + ",总大小:"
				+ blocSize * blockCount / 1024 + "KB");
		Logger.d("", "可用的block数目：:" + availaBlock + ",可用大小:" + availaBlock
				* blocSize / 1024 + "KB");
		Logger.d("", (availaBlock * blocSize) + "&&" + size);
		if ((availaBlock * blocSize) > size) {
			// 表示有空余空间
			return true;
		} else {
			return false;
		}
	}

	/******************** 字节处理 ********************/
	public static boolean saveBytes(byte[] data, String path, String fileName) {
		boolean isOk = false;
		// path is taken relative to the external storage root. When storage is not mounted it
		// becomes the empty string, so fileName alone is opened relative to the process working
		// directory.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory() + File.separator
					+ path + File.separator;
		} else {
			path = "";
		}
		File filePath = new File(path);
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
		File file = new File(path + fileName);
		FileOutputStream fileOut = null;
		try {
			// Existing content is overwritten. true is set only after write finishes, and close
			// failures are printed without changing the result.
			fileOut = new FileOutputStream(file);
			fileOut.write(data);
			isOk = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileOut != null) {
					fileOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}

	/**
	 * Reads one byte per call until the end of the stream and leaves is open, so closing it is up
	 * to the caller.
	 */
	public static byte[] readBytes(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int i;
		while ((i = is.read()) != -1) {
			out.write(i);
		}

		byte[] bs = out.toByteArray();
		out.close();
		return bs;
	}

	public static String getBaseName(String file) {
		if (ParamFilter.isEmpty(file)) {
			return "";
		}
		// Takes the text between the last separator and the last dot, so "/a/b/song.mp3" gives
		// "song". The name needs a dot after its last separator; otherwise the substring end falls
		// before its start and substring throws.
		return file.substring(file.lastIndexOf(File.separator) + 1,
				file.lastIndexOf('.'));
	}

	public static String getExtension(String file) {
		if (ParamFilter.isEmpty(file)) {
			return "";
		}
		// With no dot, lastIndexOf returns -1 and the whole string comes back; "/a/b/song.mp3"
		// gives "mp3".
		return file.substring(file.lastIndexOf('.') + 1);
	}

	public static long getFileSize(String localPath) {
		long length = 0;
		File file = new File(localPath);
		// A path that does not exist yields 0, the same result as an empty file.
		if (file != null && file.exists()) {
			length = file.length();
		}
		return length;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to the type variable T is unchecked and erased, so the checked exception is
		// thrown unchanged. The RuntimeException return type lets callers write throw rethrow(e),
		// so the compiler sees that branch end.
		throw (T) thrown;
	}

}
