/*
 * Stores each value with Java serialization, one object per entry stream, written by writeValue
 * and read back by readValue. Failures are printed and swallowed, so an unreadable entry comes
 * back as null and a failed write leaves whatever bytes were already written.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;

public class SerializedFileCache extends SizeLimitedFileCache<Object> {

	public SerializedFileCache(File dir, String filePrefix, String fileSuffix, int maxSize) {
		super(dir, filePrefix, fileSuffix, maxSize);
	}

	@Override
	protected Object readValue(String key, InputStream in) {
		ObjectInputStream ois = null;
		Object obj = null;
		try {
			ois = new ObjectInputStream(in);
			obj = ois.readObject();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (ois != null) {
				try {
					// Closing the object stream also closes the stream the base class passed in.
					ois.close();
				} catch (IOException e) {
				}
			}
		}
		return obj;
	}

	@Override
	protected void writeValue(String key, Object value, OutputStream out) {
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(out);
			oos.writeObject(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
				}
			}
		}		
	}

}
