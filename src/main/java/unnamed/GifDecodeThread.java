package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a GIF (from a stream or a byte array) on its own thread into full-size frames. It tells its
 * listener onStateChanged(true, 1) once the first frame is ready, (true, n) as frame n arrives,
 * (true, -1) once every frame is decoded and (false, 0) if the data cannot be parsed.
 */
public class GifDecodeThread extends Thread {
	private final StateChangeListener listener;
	private InputStream in;
	private byte[] data;
	private int pos;
	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final List<Integer> delays = new ArrayList<Integer>();
	private int current = -1;

	public GifDecodeThread(StateChangeListener listener) {
		this.listener = listener;
	}

	public void setStream(InputStream in) {
		this.in = in;
	}

	public void setBytes(byte[] bytes) {
		this.data = bytes;
	}

	@Override
	public void run() {
		try {
			if (in != null) {
				data = readAll(in);
			}
			decode();
			listener.onStateChanged(getFrameCount() > 0, getFrameCount() > 0 ? -1 : 0);
		} catch (Exception e) {
			listener.onStateChanged(false, 0);
		}
	}

	public synchronized int getFrameCount() {
		return frames.size();
	}

	/** The first frame, or null before it is decoded. */
	public synchronized Bitmap getImage() {
		return frames.isEmpty() ? null : frames.get(0);
	}

	/** Moves on to the next frame (wrapping round) and returns it; null when there are no frames. */
	public synchronized Bitmap next() {
		if (frames.isEmpty()) {
			return null;
		}
		current = (current + 1) % frames.size();
		return frames.get(current);
	}

	/** Delay in ms of the frame last returned by next(). */
	public synchronized int getDelay() {
		return current < 0 || current >= delays.size() ? 100 : delays.get(current);
	}

	public synchronized void free() {
		frames.clear();
		delays.clear();
		current = -1;
		data = null;
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
			in = null;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private int u8() {
		return data[pos++] & 0xff;
	}

	private int u16() {
		return u8() | (u8() << 8);
	}

	private int[] colorTable(int size) {
		int[] table = new int[256];
		for (int i = 0; i < size; i++) {
			table[i] = 0xff000000 | (u8() << 16) | (u8() << 8) | u8();
		}
		return table;
	}

	/** Concatenates the data sub-blocks that follow, up to the zero-length terminator. */
	private byte[] subBlocks() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int n; (n = u8()) != 0; pos += n) {
			out.write(data, pos, n);
		}
		return out.toByteArray();
	}

	private void decode() throws IOException {
		pos = 0;
		String sig = new String(data, 0, 6, "US-ASCII");
		if (!sig.startsWith("GIF")) {
			throw new IOException("not a GIF");
		}
		pos = 6;
		int width = u16(), height = u16(), packed = u8();
		pos += 2; // background colour index, pixel aspect ratio
		int[] global = (packed & 0x80) != 0 ? colorTable(2 << (packed & 7)) : null;
		int[] canvas = new int[width * height];
		int[] saved = null;
		int delay = 0, disposal = 0, transIndex = -1;
		int lastDisposal = 0, lx = 0, ly = 0, lw = 0, lh = 0;
		while (true) {
			int block = u8();
			if (block == 0x3B) { // trailer
				return;
			} else if (block == 0x21) { // extension
				int label = u8();
				if (label == 0xF9) { // graphic control
					u8();
					int p = u8();
					disposal = (p >> 2) & 7;
					delay = u16() * 10;
					int t = u8();
					transIndex = (p & 1) != 0 ? t : -1;
				}
				subBlocks();
			} else if (block == 0x2C) { // image descriptor
				int ix = u16(), iy = u16(), iw = u16(), ih = u16(), p = u8();
				int[] act = (p & 0x80) != 0 ? colorTable(2 << (p & 7)) : global;
				boolean interlaced = (p & 0x40) != 0;
				int minCodeSize = u8();
				byte[] pixels = lzw(subBlocks(), minCodeSize, iw * ih);
				// dispose of the previous frame as it asked
				if (lastDisposal == 2) {
					for (int y = ly; y < Math.min(ly + lh, height); y++) {
						for (int x = lx; x < Math.min(lx + lw, width); x++) {
							canvas[y * width + x] = 0;
						}
					}
				} else if (lastDisposal == 3 && saved != null) {
					System.arraycopy(saved, 0, canvas, 0, canvas.length);
				}
				if (disposal == 3) {
					saved = canvas.clone();
				}
				int pass = 0, step = 8, line = 0;
				for (int row = 0; row < ih; row++) {
					int y = row;
					if (interlaced) {
						while (line >= ih) {
							pass++;
							line = pass == 1 ? 4 : pass == 2 ? 2 : 1;
							step = pass == 1 ? 8 : pass == 2 ? 4 : 2;
						}
						y = line;
						line += step;
					}
					y += iy;
					if (y >= height) {
						continue;
					}
					for (int col = 0; col < iw && ix + col < width; col++) {
						int index = pixels[row * iw + col] & 0xff;
						if (index != transIndex && act != null) {
							canvas[y * width + ix + col] = act[index];
						}
					}
				}
				Bitmap bitmap = Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
				int count;
				synchronized (this) {
					frames.add(bitmap);
					delays.add(delay > 0 ? delay : 100);
					count = frames.size();
				}
				listener.onStateChanged(true, count);
				lastDisposal = disposal;
				lx = ix;
				ly = iy;
				lw = iw;
				lh = ih;
				delay = 0;
				disposal = 0;
				transIndex = -1;
			} else {
				throw new IOException("bad block " + block);
			}
		}
	}

	/** Expands the LZW-coded image data into n colour indexes. */
	private static byte[] lzw(byte[] in, int minCodeSize, int n) {
		byte[] out = new byte[n];
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		byte[] stack = new byte[4097];
		int clear = 1 << minCodeSize, end = clear + 1;
		for (int i = 0; i < clear; i++) {
			suffix[i] = (byte) i;
		}
		int avail = clear + 2, codeSize = minCodeSize + 1, mask = (1 << codeSize) - 1;
		int old = -1, first = 0, datum = 0, bits = 0, ip = 0, op = 0;
		while (op < n) {
			while (bits < codeSize && ip < in.length) {
				datum |= (in[ip++] & 0xff) << bits;
				bits += 8;
			}
			if (bits < codeSize) {
				break;
			}
			int code = datum & mask;
			datum >>= codeSize;
			bits -= codeSize;
			if (code == clear) {
				avail = clear + 2;
				codeSize = minCodeSize + 1;
				mask = (1 << codeSize) - 1;
				old = -1;
				continue;
			}
			if (code == end || code > avail) {
				break;
			}
			if (old == -1) {
				out[op++] = suffix[code];
				old = first = code;
				continue;
			}
			int inCode = code, sp = 0;
			if (code == avail) {
				stack[sp++] = (byte) first;
				code = old;
			}
			while (code >= clear) {
				stack[sp++] = suffix[code];
				code = prefix[code];
			}
			first = suffix[code] & 0xff;
			stack[sp++] = (byte) first;
			if (avail < 4096) {
				prefix[avail] = (short) old;
				suffix[avail] = (byte) first;
				avail++;
				if ((avail & mask) == 0 && avail < 4096) {
					codeSize++;
					mask = (1 << codeSize) - 1;
				}
			}
			old = inCode;
			while (sp > 0 && op < n) {
				out[op++] = stack[--sp];
			}
		}
		return out;
	}
}
