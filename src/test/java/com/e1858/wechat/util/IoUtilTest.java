/*
 * Checks that IoUtil.read returns exactly the requested number of bytes or throws EOFException.
 */
package com.e1858.wechat.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.EOFException;

import org.junit.Test;

public class IoUtilTest {

	/**
	 * The timeout fails a read loop that never stops at end of stream.
	 */
	@Test(timeout = 5000)
	public void readLength() throws Exception {
		byte[] data = new byte[1500];
		// The last byte is nonzero, so a short copy would fail the comparison.
		data[1499] = 7;
		assertArrayEquals(data, IoUtil.read(new ByteArrayInputStream(data), 1500));
		for (int length : new int[] { 3000, 1600 }) {
			try {
				IoUtil.read(new ByteArrayInputStream(data), length);
				fail("stream ended before " + length + " bytes");
			} catch (EOFException e) {
			}
		}
	}
}
