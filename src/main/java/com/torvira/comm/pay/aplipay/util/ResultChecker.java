package com.torvira.comm.pay.aplipay.util;

import com.torvira.comm.util.InitResoures;

/**
 * Reads the result string of the Alipay secure-pay app:
 * resultStatus={code};memo={text};result={order&success="true"&sign_type="RSA"&sign="..."}.
 */
public class ResultChecker {

	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private String content;

	public ResultChecker(String content) {
		this.content = content;
	}

	/** The resultStatus code; 0 when it is missing. */
	public int getCheckInt() {
		try {
			return Integer.parseInt(field("resultStatus"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The result's signed part (before &sign_type=) checked against its sign with Alipay's public
	 * key (string nskypayd_alipay_public_key). RESULT_INVALID_PARAM when the result is not signed.
	 */
	public int checkSign() {
		String result = field("result");
		int signType = result.indexOf("&sign_type=");
		int sign = result.indexOf("&sign=\"");
		if (signType < 0 || sign < 0) {
			return RESULT_INVALID_PARAM;
		}
		String signValue = result.substring(sign + 7, result.indexOf('"', sign + 7));
		String publicKey = InitResoures.INSTANCE.SDKfindString("nskypayd_alipay_public_key");
		return Rsa.doCheck(result.substring(0, signType), signValue, publicKey)
				? RESULT_CHECK_SIGN_SUCCEED : RESULT_CHECK_SIGN_FAILED;
	}

	/** resultStatus 9000 and success="true" in the result. */
	public boolean isPayOk() {
		return getCheckInt() == 9000 && field("result").contains("success=\"true\"");
	}

	/** The text in the braces after name=; result runs to the last brace. */
	private String field(String name) {
		int start = content.indexOf(name + "={");
		if (start < 0) {
			return "";
		}
		start += name.length() + 2;
		int end = name.equals("result") ? content.lastIndexOf('}') : content.indexOf('}', start);
		return end < start ? "" : content.substring(start, end);
	}
}
