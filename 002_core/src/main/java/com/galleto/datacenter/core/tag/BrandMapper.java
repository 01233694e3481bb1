/*
 * Maps device brand or model text to a numeric code string. Spaces and commas are stripped, then
 * enum names are matched exactly, then by a four-character prefix, and finally the input falls
 * back to OTHER. getMappedChannelNum applies these steps, and getnum performs each lookup by
 * scanning the constants in declaration order.
 */
package com.galleto.datacenter.core.tag;

public enum BrandMapper {

	OPPO("OPPO", "1"),

	VIVO("VIVO", "2"),

	HUAWEI("HUAWEI", "3"),

	XIAOMI("XIAOMI", "4"),

	HONOR("HONOR", "5"),

	SAMSUNG("SAMSUNG", "6"),

	MEIZU("MEIZU", "7"),

	GIONEE("GIONEE", "8"),

	IPHONE("IPHONE", "9"),

	IPHONE4S("IPHONE4S", "10"),

	IPHONE5("IPHONE5", "11"),

	IPHONE5C("IPHONE5C", "12"),

	IPHONESE("IPHONESE", "13"),

	IPHONE5S("IPHONE5S","14"),

	IPHONE6("IPHONE6", "15"),

	IPHONE6PLUS("IPHONE6PLUS", "16"),

	IPHONE6S("IPHONE6S", "17"),

	IPHONE6SPLUS("IPHONE6SPLUS", "18"),

	IPHONE7("IPHONE7", "19"),

	IPHONE7PLUS("IPHONE7PLUS", "20"),

	IPHONE94("IPHONE94", "21"),

	IPHONE93("IPHONE93","22"),

	IPHONEX1("IPHONEX1","23"),

	IPHONE8("IPHONE8", "24"),

	IPHONE8PLUS("IPHONE8PLUS", "25"),

	IPHONEX("IPHONEX", "26"),

	IPAD ("IPAD","27"),

	OTHER("OTHER", "28"),
	;

	BrandMapper(String channelNo, String channelNum) {
		this.channelNo = channelNo;
		this.channelNum =channelNum;
	}

	private String channelNo;

	private String channelNum;

	/**
	 * A null argument returns the empty string, not null. Matching is case-sensitive, so "iphone8"
	 * matches no constant and ends as OTHER, which gives "28".
	 */
	public static String getMappedChannelNum(String channelNo){
		String brand = "";
		String bradninfo = "";
		if (channelNo != null){
			// Only input containing both a space and a capital X reaches this branch. So "IPHONE
			// X" yields "23", while "IPHONEX" skips the branch and yields "26".
			if (channelNo.indexOf(" ") !=-1 && channelNo.indexOf("X") !=-1) {
				String info = channelNo.replace(" ", "").replaceAll(",","");
				if ("IPHONEX".equals(info)) {
					brand = "IPHONEX1";
					bradninfo = getnum(brand);
					return bradninfo;
				}
			}
			brand = channelNo.replace(" ", "").replaceAll(",","");
			bradninfo = getnum(brand);
			if (null == bradninfo){
				// As a prefix fallback, "IPADPRO" misses the exact match and then "IPAD" yields
				// "27". Input of four characters or fewer is simply looked up unchanged a second
				// time.
				String index4 = brand.length() > 4 ? brand.substring(0,4) : brand;
				bradninfo = getnum(index4);
				if (null == bradninfo){
					brand = "OTHER";
					bradninfo = getnum(brand);
				}
			}
		}
		return bradninfo;
	}
	/**
	 * Returns null when no constant name equals brand, including when brand is null.
	 */
	public static String getnum(String brand){
		for (BrandMapper cm : BrandMapper.values()) {
			if (cm.getChannelNo().equals(brand)) {
				return cm.getChannelNum();
			}
		}
		return  null;
	}


	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(String channelNum) {
		this.channelNum = channelNum;
	}


}
