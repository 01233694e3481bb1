/*
 * Looks up the Chinese-language region description of a phone number and checks whether a number
 * is valid, using libphonenumber and assuming country code 86. Each instance holds its own
 * references to the library singletons and the country code; main only prints sample calls.
 */
package com.galleto.datacenter.common.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.galleto.lang.common.util.StringUtil;

import java.util.Locale;

public class MobileFromUtil
{

	// 电话号码工具类类
	private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

	// 电话号码地址匹配类
	private PhoneNumberOfflineGeocoder phoneNumberOfflineGeocoder = PhoneNumberOfflineGeocoder
			.getInstance();
	// 国家代码
	private String countryCode = "86";

	/**
	 * 获取手机归属
	 */
	public String getArea(String phoneNum)
	{

		// Region CN applies to numbers given without a leading plus, so they are read with country
		// code 86.
		String language = "CN";  //语言
		Phonenumber.PhoneNumber referencePhonenumber = null;

		try
		{
			referencePhonenumber = phoneUtil.parse(phoneNum, language);
		}
		catch (NumberParseException e)
		{
			// On a parse failure no area is returned.
			e.printStackTrace();
			return "";
		}

		// 获取归属的城市
		String city = phoneNumberOfflineGeocoder.getDescriptionForNumber(
				referencePhonenumber, Locale.CHINA);
		// The description is in Chinese because of Locale.CHINA; it is empty when the geocoder has
		// none for the number.
		return city;

	}
	
	/**
	 * 验证手机号是否正确
	 */
	public boolean isValidPhoneNum(String phoneNum){
		Phonenumber.PhoneNumber pn = new Phonenumber.PhoneNumber();
		int ccode = Integer.parseInt(countryCode);//国家代码
		// Input with non-digits, or too long for a long, throws NumberFormatException here instead
		// of returning false; the number is checked only against country code 86.
		long phone = Long.parseLong(phoneNum);//手机号码
		pn.setCountryCode(ccode);
		pn.setNationalNumber(phone);
		return phoneUtil.isValidNumber(pn);
	}

	public static void main(String[] args)
	{
		MobileFromUtil mf = new MobileFromUtil();
		String s = mf.getArea("13000000000");
		System.out.println(s);
		System.out.println(mf.isValidPhoneNum("11"));
		String ss=null;
		System.out.println(StringUtil.isBlank(null));
		System.out.println("1234567".substring(0,6));
	}
}
