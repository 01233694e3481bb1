/*
 * Translates an inbound channel code into a channel label through a fixed table of enum constants.
 * Each constant pairs one code with a label identical to the constant's own name. Lookup is a
 * linear scan in declaration order, and the first constant whose code matches wins.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br;

public enum ChannelMapper {
	BR_WANDA_01("955DA9D225F54779B9D60A3967479161", "BR_WANDA_01"),
	BR_WANDA_02("188762EA2CC84734B7D0696BEEF0BDA1", "BR_WANDA_02"),
	BR_WANDA_03("9D9F3CB4DBCD4EBD9EF597F1B3B5F8F9", "BR_WANDA_03"),
	BR_WANDA_04("md_br_ol_cs0001", "BR_WANDA_04"),
	BR_WANDA_05("md_br_ol_cs0002", "BR_WANDA_05"),
	BR_WANDA_06("md_br_ol_cs0003", "BR_WANDA_06"),
	BR_WANDA_07("md_br_ol_cs0004", "BR_WANDA_07"),
	BR_WANDA_08("md_br_ol_cs0005", "BR_WANDA_08"),
	BR_WANDA_09("2937786AA1F148508394052C5479F5B6", "BR_WANDA_09"),
	BR_WANDA_10("8EE3DE9D4C154C2DA3C2B9E71ADD869C", "BR_WANDA_10"),
	BR_WANDA_11("A4F18FAEAB4E467FB3C8D7099001D6E9", "BR_WANDA_11"),
	
	BR_WANDA_12("cps_bh_bh_h50001", "BR_WANDA_12"),
	BR_WANDA_13("cps_bh_bh_h50002", "BR_WANDA_13"),
	BR_WANDA_14("cps_bh_sx_h50001", "BR_WANDA_14"),
	BR_WANDA_15("md_br_dx_cs0001", "BR_WANDA_15"),
	BR_WANDA_16("md_br_dx_cs0002", "BR_WANDA_16"),
	BR_WANDA_17("md_br_dx_cs0003", "BR_WANDA_17"),
	BR_WANDA_18("md_br_dx_cs0004", "BR_WANDA_18"),
	BR_WANDA_19("md_br_dx_cs0005", "BR_WANDA_19"),
	BR_WANDA_20("md_br_dx_cs0006", "BR_WANDA_20"),
	BR_WANDA_21("md_br_dx_cs0007", "BR_WANDA_21"),
	BR_WANDA_22("md_br_dx_cs0008", "BR_WANDA_22"),
	BR_WANDA_23("md_br_dx_cs0009", "BR_WANDA_23"),
	BR_WANDA_24("md_br_dx_cs0010", "BR_WANDA_24"),
	BR_WANDA_25("cps_bh_bh_h50003", "BR_WANDA_25"),
	BR_WANDA_26("cps_bh_bh_h50004", "BR_WANDA_26"),
	BR_WANDA_27("cps_bh_bh_h50005", "BR_WANDA_27"),
	BR_WANDA_28("cps_bh_sx_h50002", "BR_WANDA_28"),
	BR_WANDA_29("cps_bh_sx_h50003", "BR_WANDA_29"),
	BR_WANDA_30("cps_bh_sx_h50004", "BR_WANDA_30"),
	BR_WANDA_31("cps_bh_sx_h50005", "BR_WANDA_31"),
	BR_WANDA_32("cps_bh_sx_h50006", "BR_WANDA_32");
	
	/**
	 * Lookup key compared by getMappedChannelNum. The codes mix several formats, but all 32 shown
	 * are distinct, so no earlier entry shadows a later one.
	 */
	private String channelNo;
	/**
	 * Returned label; for every constant it equals name(), e.g. BR_WANDA_04 holds BR_WANDA_04.
	 */
	private String channelNum;
	
	private ChannelMapper(String no, String num) {
		this.channelNo = no;
		this.channelNum = num;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public String getChannelNum() {
		return channelNum;
	}
	
	/**
	 * Matching is exact and case-sensitive. A null or unknown code matches nothing and yields
	 * null, so callers must handle a null result. Example: md_br_dx_cs0003 returns BR_WANDA_17.
	 */
	public static String getMappedChannelNum(String no) {
		for(ChannelMapper cm : values()) {
			if(cm.getChannelNo().equals(no)) {
				return cm.getChannelNum();
			}
		}
		return null;
	}
}
