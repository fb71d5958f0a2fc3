package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps an Editor's dirty-file stream: a failed write, flush or close marks the editor as having
 * errors instead of throwing, so that commit() discards the edit.
 */
class EditorOutputStream extends FilterOutputStream {
	private final Editor editor;

	EditorOutputStream(Editor editor, OutputStream out) {
		super(out);
		this.editor = editor;
	}

	@Override
	public void write(int b) {
		try {
			out.write(b);
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int length) {
		try {
			out.write(buffer, offset, length);
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}

	@Override
	public void flush() {
		try {
			out.flush();
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}

	@Override
	public void close() {
		try {
			out.close();
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}
}
