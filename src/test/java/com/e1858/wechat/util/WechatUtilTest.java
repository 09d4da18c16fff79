/*
 * Checks the signature value for three fixed strings, and that checkSignature rejects one changed
 * digit.
 */
package com.e1858.wechat.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class WechatUtilTest {

	// sha1("13205621321409735669token"): the three parts sorted, then joined
	static final String SIGN = "c91e8bd0af37c203c231973fdc78a5615fd9674d";

	@Test
	public void signature() {
		assertEquals(SIGN, WechatUtil.getSignature("token", "1409735669", "1320562132"));
		assertTrue(WechatUtil.checkSignature("token", "1409735669", "1320562132", SIGN));
		assertFalse(WechatUtil.checkSignature("token", "1409735669", "1320562133", SIGN));
		// A null part gives false rather than an exception.
		assertFalse(WechatUtil.checkSignature("token", null, "1320562132", SIGN));
	}
}
