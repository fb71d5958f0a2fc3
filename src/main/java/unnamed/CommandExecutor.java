/*
 * Runs an external command in an optional working directory and returns everything it printed,
 * with error output merged into normal output. The method is synchronized, so calls on one
 * instance run one at a time.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class CommandExecutor {

	public synchronized String runCommand(String[] command, String workingDirectory) {
		String result = "";
		File dir = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			ProcessBuilder builder = new ProcessBuilder(command);

			if (workingDirectory != null) {
				dir = new File(workingDirectory);
				builder.directory(dir);
			}
			builder.redirectErrorStream(true);

			Process proc = builder.start();
			InputStream in = proc.getInputStream();

			byte[] re = new byte[1024];
			int len;
			while ((len = in.read(re)) != -1) {
				out.write(re, 0, len);
			}

			in.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// On any exception the bytes read so far are still returned, so a command that fails to
		// start yields an empty string; the bytes are decoded with the platform default charset.
		result = out.toString();
		return result;
	}
}
