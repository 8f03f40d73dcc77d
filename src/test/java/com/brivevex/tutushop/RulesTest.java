/*
 * Checks StringUtils' static helpers against fixed inputs. They cover amount rounding,
 * metre-to-kilometre text, the SHA-256 hex digest the login sends, and the phone, password, code,
 * ID-number, name and card-masking rules.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivevex.tutushop.Utils.StringUtils;

import org.junit.Test;

/** The shared rules the screens rest on: amounts and distances, the password hash, the input checks. */
public class RulesTest {

    @Test
    public void amountsRoundHalfUpAndDistancesTurnToKilometres() {
        // Rounds half up at two places: 2.345 drops a 5 and rounds up to "2.35", and a whole
        // number is padded to "1.00".
        assertEquals("2.35", StringUtils.formatAmount(2.345, 2));
        assertEquals("1.00", StringUtils.formatAmount(1, 2));
        // Below 1000 the value stays in metres; 1500 divided by 1000 prints with one decimal as
        // "1.5km".
        assertEquals("999m", StringUtils.m2KM(999));
        assertEquals("1.5km", StringUtils.m2KM(1500));
    }

    @Test
    public void passwordsAreSentAsTheirSha256() {
        // The expected value is the 64-character lowercase hex SHA-256 digest of "abc".
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", StringUtils.encodeToSHA256("abc"));
    }

    @Test
    public void inputChecksAcceptAndRefuseAsTheirNamesSay() {
        assertTrue(StringUtils.isValidatePhoneNumber("13800000000"));
        // Ten digits fail on length and a leading 2 fails on prefix, so only the eleven-digit
        // number starting with 1 passes.
        assertFalse(StringUtils.isValidatePhoneNumber("1380000000"));
        assertFalse(StringUtils.isValidatePhoneNumber("23800000000"));
        // Letters mixed with digits pass at six characters, digit-only strings need at least nine,
        // and a space anywhere fails.
        assertTrue(StringUtils.isValidatePassword("abc123"));
        assertTrue(StringUtils.isValidatePassword("123456789"));
        assertFalse("short all-digit passwords are refused", StringUtils.isValidatePassword("12345678"));
        assertFalse(StringUtils.isValidatePassword("ab c123"));
        assertTrue(StringUtils.isValidateVerifyCode("4821"));
        assertFalse(StringUtils.isValidateVerifyCode("48a1"));
        assertTrue(StringUtils.isValidateIDNumber("110101199003074514"));
        assertTrue(StringUtils.isValidateIDNumber("11010119900307451X"));
        // This is the accepted number with 13 in the month digits, so a date check refuses it; a
        // final X is accepted in place of the last digit.
        assertFalse(StringUtils.isValidateIDNumber("110101199013074514"));
        assertTrue(StringUtils.isChineseName("王明"));
        assertFalse(StringUtils.isChineseName("Wang"));
        // Sixteen digits keep only the last four, and the rest show as three masked groups of
        // four.
        assertEquals("**** **** **** 4321", StringUtils.hideCreditNumber("6222020200114321"));
    }
}
