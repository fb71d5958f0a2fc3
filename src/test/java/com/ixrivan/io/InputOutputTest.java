package com.ixrivan.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The record format cache files and http bodies are read and written in. */
public class InputOutputTest {

	@Test
	public void inputReadsBackWhatOutputWrote() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Output out = new Output(bytes);
		out.writeInt(-7);
		out.writeLong(1234567890123L);
		out.writeUTF8("数码家电 abc");
		out.writeUTF8("");
		out.writeInputStream(new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		out.close();

		Input in = new Input(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(-7, in.readInt());
		assertEquals(1234567890123L, in.readLong());
		assertEquals("数码家电 abc", in.readUTF8());
		assertEquals("", in.readUTF8());
		assertArrayEquals(new byte[] { 1, 2, 3 }, in.readAll());
	}
}
