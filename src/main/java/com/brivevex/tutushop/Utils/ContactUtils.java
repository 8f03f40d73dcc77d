/*
 * Reads the device's phone contacts through the ContentResolver, strips spaces from each number
 * and name, and keeps only rows whose number passes StringUtils.isValidatePhoneNumber, returning
 * them as Contact objects.
 */
package com.brivevex.tutushop.Utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {
	
	private static final String[] CONTACT_PROJECTION = { Phone.NUMBER, Phone.DISPLAY_NAME };
	
	/**
	 * 获取当前设备联系人列表
	 */
	public static final List<Contact> getContacts()
	{
		
		ContentResolver cr = Application.instance.getContentResolver();
		List<Contact> contacts = new ArrayList<Contact>();
		Cursor cursor = null;
		
		// Each phone-number row is handled separately, so a person with several valid numbers, or
		// a number stored twice, produces several Contacts; a null cursor gives an empty list.
		cursor = cr.query(Phone.CONTENT_URI, CONTACT_PROJECTION, null, null, null);
		if (null == cursor) {
			return contacts;
		}
		
		while(cursor.moveToNext()) {
			String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
			String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
			if (!StringUtils.isEmpty(number)) {
				// Only spaces are removed, e.g. "123 456" becomes "123456"; any other separator is
				// left for the validator to judge.
				number = number.replaceAll(" ", "");
			}
			if (!StringUtils.isEmpty(name)) {
				name = name.replaceAll(" ", "");
			}
			if (StringUtils.isValidatePhoneNumber(number)) {
			    contacts.add(new Contact(number, name));
			}
		}
		cursor.close();
		return contacts;
	}

}
