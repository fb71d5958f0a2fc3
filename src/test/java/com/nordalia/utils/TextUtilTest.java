package com.nordalia.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Shortening of category and item titles. */
public class TextUtilTest {

	@Test
	public void truncate2KeepsShortTextAndCutsLongTextToNCharacters() {
		assertEquals("数码家电", TextUtil.truncate2("数码家电", 4, ".."));
		assertEquals("数码家电..", TextUtil.truncate2("数码家电用品", 4, ".."));
		assertEquals("", TextUtil.truncate2(null, 4, ".."));
	}
}
