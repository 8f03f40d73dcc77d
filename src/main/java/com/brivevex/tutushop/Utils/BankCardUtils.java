/*
 * Validates bank card numbers and derives their Luhn check digit. checkBankCard only tests for a
 * non-empty string of at least 12 characters, while getBankCardCheckCode computes the digit to
 * append to a number that does not yet carry one.
 */
package com.brivevex.tutushop.Utils;

import android.text.TextUtils;

public class BankCardUtils {
	public static boolean checkBankCard(String bankCard) {
		if(TextUtils.isEmpty(bankCard)){
			return false;
		}
		if (bankCard.length() < 12) {
			return false;
		}
		return true;
	}

	/**
	 * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
	 */
	public static char getBankCardCheckCode(String nonCheckCodeCardId) {
		// Null, empty or any non-digit character gives 'N' instead of a digit.
		if (StringUtils.isEmpty(nonCheckCodeCardId) || !nonCheckCodeCardId.matches("\\d+")) {
			return 'N';
		}
		char[] chs = nonCheckCodeCardId.trim().toCharArray();
		int luhmSum = 0;
		// Starting from the rightmost digit, every other digit is doubled and its two digits
		// added; e.g. "12": 2 becomes 4, plus 1, sum 5, so the check digit is '5'.
		for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
			int k = chs[i] - '0';
			if (j % 2 == 0) {
				k *= 2;
				k = k / 10 + k % 10;
			}
			luhmSum += k;
		}
		return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
	}

	public static void main(String[] args) {
		System.out.println(BankCardUtils.checkBankCard("5218991315736063"));
	}
}
