/*
 * Pins three pieces of pay logic with fixed inputs: the text ParseXml.main prints, the names
 * PayStr gives to pay type codes, and how ResultChecker reads a result string's status, sign and
 * success flag.
 */
package com.torvira.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvira.AppTestRunner;
import com.torvira.comm.pay.PayStr;
import com.torvira.comm.pay.aplipay.util.ResultChecker;
import com.torvira.comm.pay.pos.ParseXml;
import com.torvira.comm.util.InitResoures;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** ParseXml's main and the rules of the pay type string and the Alipay result. */
@RunWith(AppTestRunner.class)
public class PayRulesTest {

	@Test
	public void parseXmlMainPrintsCodeAndText() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Captures standard output as UTF-8 so that the non-ASCII text compares exactly; the
		// finally block restores the real stream.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			ParseXml.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The platform line separator is used because println ends each line with it.
		String n = System.lineSeparator();
		assertEquals("0000" + n + "支付成功" + n, bytes.toString("UTF-8"));
	}

	@Test
	public void payStrNamesKnownPlatformsOnly() {
		// Code 7 is dropped and the remaining codes keep their order, each written as name@code
		// and joined by commas; a list of only unknown codes gives an empty string.
		assertEquals("支付宝支付平台@1,银联支付平台@6", PayStr.creatPayStr("1,7,6"));
		assertEquals("", PayStr.creatPayStr("7"));
		assertEquals("沃3G平台@8", PayStr.creatPayStr("8"));
		assertEquals("包月", PayStr.getPayType(2));
		assertEquals("无此业务", PayStr.getPayType(9));
	}

	@Test
	public void resultCheckerReadsStatusAndRefusesUnverifiedSigns() {
		// Sets the application as the current activity before any ResultChecker is built.
		InitResoures.INSTANCE.setCurrActivity(RuntimeEnvironment.getApplication());
		ResultChecker cancelled = new ResultChecker("resultStatus={6001};memo={操作已经取消。};result={}");
		assertEquals(6001, cancelled.getCheckInt());
		// A result with an empty result part makes checkSign return RESULT_INVALID_PARAM, and
		// status 6001 does not count as paid.
		assertEquals(ResultChecker.RESULT_INVALID_PARAM, cancelled.checkSign());
		assertFalse(cancelled.isPayOk());
		String order = "partner=\"P\"&out_trade_no=\"258\"&total_fee=\"0.01\"&success=\"true\"";
		ResultChecker paid = new ResultChecker("resultStatus={9000};memo={付款成功。};result={" + order
				+ "&sign_type=\"RSA\"&sign=\"c2lnbg==\"}");
		assertEquals(9000, paid.getCheckInt());
		// isPayOk needs both status 9000 and success="true": the last case keeps 9000 but sets
		// success to false, and it is not ok.
		assertTrue(paid.isPayOk());
		// no Alipay public key ships, so no sign verifies and the screens answer 支付异常！
		assertEquals(ResultChecker.RESULT_CHECK_SIGN_FAILED, paid.checkSign());
		assertFalse(new ResultChecker("resultStatus={9000};memo={};result={" + order.replace("true", "false")
				+ "}").isPayOk());
	}
}
