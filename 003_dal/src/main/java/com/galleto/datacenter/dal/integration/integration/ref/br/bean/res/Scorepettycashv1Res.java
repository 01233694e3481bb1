/*
 * Holds one score reply as a mutable set of String values, each with a plain getter and setter
 * that check nothing and derive nothing. Every value is kept as text, including those whose names
 * end in cnt, num or days, so any numeric use needs the caller to parse it. The fields fall into
 * three kinds by starting value: one block preset to "NA", private blocks left null, and a public
 * block left null that can be read or written directly or through accessors. toString prints only
 * the fields declared from code through als_m3_id_nbank_tot_mons.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.res;

import com.galleto.datacenter.dal.integration.integration.ref.br.BRResponse;

/**
 * The class inherits whatever BRResponse defines. It declares no constructor, so the implicit
 * no-argument one runs the field initializers below, and those initializers are the only place the
 * "NA" defaults are applied. The class declares no equals or hashCode of its own.
 */
public class Scorepettycashv1Res extends BRResponse {
	/**
	 * This field and the three below it have no initializer, so they start null rather than "NA".
	 * A caller that never sets code gets null from getCode and the text null from toString.
	 */
	private String code;
	/**
	 * flag_score is stored separately from the two score fields that follow. Setting it neither
	 * fills nor clears them.
	 */
	private String flag_score;
	/**
	 * Both score values are plain strings that start null. Nothing here links one to the other or
	 * requires either to be present.
	 */
	private String scorepettycashv1;
	private String scorelargecashv2;
	/**
	 * Every field from here to als_m3_id_nbank_tot_mons starts as the string "NA", so its getter
	 * returns "NA" for a value that was never supplied. A setter call with null replaces that
	 * default, and the getter then returns null instead of "NA".
	 */
	private String swift_number = "NA";
	private String sl_id_abnormal = "NA";
	private String sl_id_phone_overdue = "NA";
	private String sl_id_court_bad = "NA";
	private String sl_id_court_executed = "NA";
	private String sl_id_bank_lost = "NA";
	private String sl_id_p2p_lost = "NA";
	private String sl_cell_bank_lost = "NA";
	private String sl_cell_p2p_lost = "NA";
	/**
	 * The orgnum fields for d7, m1, m3 and m6 come in id and cell pairs. Each is an independent
	 * string; nothing keeps a pair consistent or checks that the text is numeric. The m12 orgnum
	 * pair in the public block further down has no preset and starts null.
	 */
	private String als_d7_id_nbank_orgnum = "NA";
	private String als_d7_cell_nbank_orgnum = "NA";
	private String als_m1_id_nbank_orgnum = "NA";
	private String als_m1_cell_nbank_orgnum = "NA";
	private String als_m3_id_nbank_orgnum = "NA";
	private String als_m3_cell_nbank_orgnum = "NA";
	private String als_m6_id_nbank_orgnum = "NA";
	private String als_m6_cell_nbank_orgnum = "NA";
	/**
	 * Both x_name counts default to "NA" like their neighbours, but the other ir_ counts declared
	 * in the public block start null. Code that tests whether an ir_ value is missing has to allow
	 * for both "NA" and null.
	 */
	private String ir_m3_cell_x_name_cnt = "NA";
	private String ir_m3_id_x_name_cnt = "NA";
	private String als_m3_cell_avg_monnum = "NA";
	private String als_m3_cell_max_monnum = "NA";
	private String als_m3_cell_min_monnum = "NA";
	private String als_m3_cell_tot_mons = "NA";
	/**
	 * ir_allmatch_days is kept as text even though its name ends in days. Comparing or adding it
	 * needs a parse that handles the "NA" default, which Integer.parseInt would reject with a
	 * NumberFormatException.
	 */
	private String ir_allmatch_days = "NA";
	private String als_m3_id_avg_monnum = "NA";
	private String als_m3_id_max_monnum = "NA";
	private String als_m3_id_min_monnum = "NA";
	private String als_m3_id_tot_mons = "NA";
	/**
	 * The m3 nbank fields for cell here, and for id from als_m3_id_nbank_allnum on, hold allnum,
	 * selfnum, avg, max, min and tot_mons values as separate strings. No field is computed from
	 * another, so nothing checks an avg value against the matching max or min.
	 */
	private String als_m3_cell_nbank_allnum = "NA";
	private String als_m3_cell_nbank_avg_monnum = "NA";
	private String als_m3_cell_nbank_max_monnum = "NA";
	private String als_m3_cell_nbank_min_monnum = "NA";
	private String als_m3_cell_nbank_selfnum = "NA";
	private String als_m3_cell_nbank_tot_mons = "NA";
	private String als_m3_id_nbank_allnum = "NA";
	private String als_m3_id_nbank_selfnum = "NA";
	private String als_m3_id_nbank_avg_monnum = "NA";
	private String als_m3_id_nbank_max_monnum = "NA";
	private String als_m3_id_nbank_min_monnum = "NA";
	/**
	 * This is the last field preset to "NA" and the last one that toString prints. Fields declared
	 * after this line never appear in that text.
	 */
	private String als_m3_id_nbank_tot_mons = "NA";
	
	/**
	 * From here to sl_cell_p2p_refuse the fields have no initializer and start null, unlike the
	 * "NA" sl_ fields above. None of them is included in toString, so logging an instance will not
	 * show these values.
	 */
	private String flag_specialList_c;
	private String sl_id_bank_bad;
	private String sl_id_bank_overdue;
	private String sl_id_bank_fraud;
	private String sl_id_bank_refuse;
	private String sl_id_p2p_bad;
	private String sl_id_p2p_overdue;
	private String sl_id_p2p_fraud;
	private String sl_id_p2p_refuse;	
	private String sl_cell_bank_bad;
	private String sl_cell_bank_overdue;
	private String sl_cell_bank_fraud;
	private String sl_cell_bank_refuse;
	private String sl_cell_p2p_bad;
	private String sl_cell_p2p_overdue;
	private String sl_cell_p2p_fraud;
	private String sl_cell_p2p_refuse;

	/**
	 * From here on, each getter returns its field as stored and each setter assigns its argument
	 * unchanged, with no trimming or validation. Any string, empty or null, is kept exactly as
	 * given.
	 */
	public String getSl_id_bank_bad() {
		return sl_id_bank_bad;
	}

	public void setSl_id_bank_bad(String sl_id_bank_bad) {
		this.sl_id_bank_bad = sl_id_bank_bad;
	}

	public String getSl_id_bank_overdue() {
		return sl_id_bank_overdue;
	}

	public void setSl_id_bank_overdue(String sl_id_bank_overdue) {
		this.sl_id_bank_overdue = sl_id_bank_overdue;
	}

	public String getSl_id_bank_fraud() {
		return sl_id_bank_fraud;
	}

	public void setSl_id_bank_fraud(String sl_id_bank_fraud) {
		this.sl_id_bank_fraud = sl_id_bank_fraud;
	}

	public String getSl_id_bank_refuse() {
		return sl_id_bank_refuse;
	}

	public void setSl_id_bank_refuse(String sl_id_bank_refuse) {
		this.sl_id_bank_refuse = sl_id_bank_refuse;
	}

	public String getSl_id_p2p_bad() {
		return sl_id_p2p_bad;
	}

	public void setSl_id_p2p_bad(String sl_id_p2p_bad) {
		this.sl_id_p2p_bad = sl_id_p2p_bad;
	}

	public String getSl_id_p2p_overdue() {
		return sl_id_p2p_overdue;
	}

	public void setSl_id_p2p_overdue(String sl_id_p2p_overdue) {
		this.sl_id_p2p_overdue = sl_id_p2p_overdue;
	}

	public String getSl_id_p2p_fraud() {
		return sl_id_p2p_fraud;
	}

	public void setSl_id_p2p_fraud(String sl_id_p2p_fraud) {
		this.sl_id_p2p_fraud = sl_id_p2p_fraud;
	}

	public String getSl_id_p2p_refuse() {
		return sl_id_p2p_refuse;
	}

	public void setSl_id_p2p_refuse(String sl_id_p2p_refuse) {
		this.sl_id_p2p_refuse = sl_id_p2p_refuse;
	}

	public String getSl_cell_bank_bad() {
		return sl_cell_bank_bad;
	}

	public void setSl_cell_bank_bad(String sl_cell_bank_bad) {
		this.sl_cell_bank_bad = sl_cell_bank_bad;
	}

	public String getSl_cell_bank_overdue() {
		return sl_cell_bank_overdue;
	}

	public void setSl_cell_bank_overdue(String sl_cell_bank_overdue) {
		this.sl_cell_bank_overdue = sl_cell_bank_overdue;
	}

	public String getSl_cell_bank_fraud() {
		return sl_cell_bank_fraud;
	}

	public void setSl_cell_bank_fraud(String sl_cell_bank_fraud) {
		this.sl_cell_bank_fraud = sl_cell_bank_fraud;
	}

	public String getSl_cell_bank_refuse() {
		return sl_cell_bank_refuse;
	}

	public void setSl_cell_bank_refuse(String sl_cell_bank_refuse) {
		this.sl_cell_bank_refuse = sl_cell_bank_refuse;
	}

	public String getSl_cell_p2p_bad() {
		return sl_cell_p2p_bad;
	}

	public void setSl_cell_p2p_bad(String sl_cell_p2p_bad) {
		this.sl_cell_p2p_bad = sl_cell_p2p_bad;
	}

	public String getSl_cell_p2p_overdue() {
		return sl_cell_p2p_overdue;
	}

	public void setSl_cell_p2p_overdue(String sl_cell_p2p_overdue) {
		this.sl_cell_p2p_overdue = sl_cell_p2p_overdue;
	}

	public String getSl_cell_p2p_fraud() {
		return sl_cell_p2p_fraud;
	}

	public void setSl_cell_p2p_fraud(String sl_cell_p2p_fraud) {
		this.sl_cell_p2p_fraud = sl_cell_p2p_fraud;
	}

	public String getSl_cell_p2p_refuse() {
		return sl_cell_p2p_refuse;
	}

	public void setSl_cell_p2p_refuse(String sl_cell_p2p_refuse) {
		this.sl_cell_p2p_refuse = sl_cell_p2p_refuse;
	}

	/**
	 * getCode returns null until setCode is called, because code has no default.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFlag_score() {
		return flag_score;
	}

	public void setFlag_score(String flag_score) {
		this.flag_score = flag_score;
	}

	public String getScorepettycashv1() {
		return scorepettycashv1;
	}

	public void setScorepettycashv1(String scorepettycashv1) {
		this.scorepettycashv1 = scorepettycashv1;
	}

	public String getScorelargecashv2() {
		return scorelargecashv2;
	}

	public void setScorelargecashv2(String scorelargecashv2) {
		this.scorelargecashv2 = scorelargecashv2;
	}

	/**
	 * Unlike code and flag_score just above, which start null, swift_number returns "NA" until
	 * setSwift_number runs.
	 */
	public String getSwift_number() {
		return swift_number;
	}

	/**
	 * The setter accepts null. Passing null replaces the "NA" default, so getSwift_number can
	 * return null afterwards.
	 */
	public void setSwift_number(String swift_number) {
		this.swift_number = swift_number;
	}

	public String getSl_id_abnormal() {
		return sl_id_abnormal;
	}

	public void setSl_id_abnormal(String sl_id_abnormal) {
		this.sl_id_abnormal = sl_id_abnormal;
	}

	public String getSl_id_phone_overdue() {
		return sl_id_phone_overdue;
	}

	public void setSl_id_phone_overdue(String sl_id_phone_overdue) {
		this.sl_id_phone_overdue = sl_id_phone_overdue;
	}

	public String getSl_id_court_bad() {
		return sl_id_court_bad;
	}

	public void setSl_id_court_bad(String sl_id_court_bad) {
		this.sl_id_court_bad = sl_id_court_bad;
	}

	public String getSl_id_court_executed() {
		return sl_id_court_executed;
	}

	public void setSl_id_court_executed(String sl_id_court_executed) {
		this.sl_id_court_executed = sl_id_court_executed;
	}

	public String getSl_id_bank_lost() {
		return sl_id_bank_lost;
	}

	public void setSl_id_bank_lost(String sl_id_bank_lost) {
		this.sl_id_bank_lost = sl_id_bank_lost;
	}

	public String getSl_id_p2p_lost() {
		return sl_id_p2p_lost;
	}

	public void setSl_id_p2p_lost(String sl_id_p2p_lost) {
		this.sl_id_p2p_lost = sl_id_p2p_lost;
	}

	public String getSl_cell_bank_lost() {
		return sl_cell_bank_lost;
	}

	public void setSl_cell_bank_lost(String sl_cell_bank_lost) {
		this.sl_cell_bank_lost = sl_cell_bank_lost;
	}

	public String getSl_cell_p2p_lost() {
		return sl_cell_p2p_lost;
	}

	public void setSl_cell_p2p_lost(String sl_cell_p2p_lost) {
		this.sl_cell_p2p_lost = sl_cell_p2p_lost;
	}

	public String getAls_d7_id_nbank_orgnum() {
		return als_d7_id_nbank_orgnum;
	}

	public void setAls_d7_id_nbank_orgnum(String als_d7_id_nbank_orgnum) {
		this.als_d7_id_nbank_orgnum = als_d7_id_nbank_orgnum;
	}

	public String getAls_d7_cell_nbank_orgnum() {
		return als_d7_cell_nbank_orgnum;
	}

	public void setAls_d7_cell_nbank_orgnum(String als_d7_cell_nbank_orgnum) {
		this.als_d7_cell_nbank_orgnum = als_d7_cell_nbank_orgnum;
	}

	public String getAls_m1_id_nbank_orgnum() {
		return als_m1_id_nbank_orgnum;
	}

	public void setAls_m1_id_nbank_orgnum(String als_m1_id_nbank_orgnum) {
		this.als_m1_id_nbank_orgnum = als_m1_id_nbank_orgnum;
	}

	public String getAls_m1_cell_nbank_orgnum() {
		return als_m1_cell_nbank_orgnum;
	}

	public void setAls_m1_cell_nbank_orgnum(String als_m1_cell_nbank_orgnum) {
		this.als_m1_cell_nbank_orgnum = als_m1_cell_nbank_orgnum;
	}

	public String getAls_m3_id_nbank_orgnum() {
		return als_m3_id_nbank_orgnum;
	}

	public void setAls_m3_id_nbank_orgnum(String als_m3_id_nbank_orgnum) {
		this.als_m3_id_nbank_orgnum = als_m3_id_nbank_orgnum;
	}

	public String getAls_m3_cell_nbank_orgnum() {
		return als_m3_cell_nbank_orgnum;
	}

	public void setAls_m3_cell_nbank_orgnum(String als_m3_cell_nbank_orgnum) {
		this.als_m3_cell_nbank_orgnum = als_m3_cell_nbank_orgnum;
	}

	public String getAls_m6_id_nbank_orgnum() {
		return als_m6_id_nbank_orgnum;
	}

	public void setAls_m6_id_nbank_orgnum(String als_m6_id_nbank_orgnum) {
		this.als_m6_id_nbank_orgnum = als_m6_id_nbank_orgnum;
	}

	public String getAls_m6_cell_nbank_orgnum() {
		return als_m6_cell_nbank_orgnum;
	}

	public void setAls_m6_cell_nbank_orgnum(String als_m6_cell_nbank_orgnum) {
		this.als_m6_cell_nbank_orgnum = als_m6_cell_nbank_orgnum;
	}

	/**
	 * This getter returns "NA" if the field was never set, while the getter for
	 * ir_m3_id_x_cell_cnt further down returns null in the same situation.
	 */
	public String getIr_m3_cell_x_name_cnt() {
		return ir_m3_cell_x_name_cnt;
	}

	public void setIr_m3_cell_x_name_cnt(String ir_m3_cell_x_name_cnt) {
		this.ir_m3_cell_x_name_cnt = ir_m3_cell_x_name_cnt;
	}

	public String getIr_m3_id_x_name_cnt() {
		return ir_m3_id_x_name_cnt;
	}

	public void setIr_m3_id_x_name_cnt(String ir_m3_id_x_name_cnt) {
		this.ir_m3_id_x_name_cnt = ir_m3_id_x_name_cnt;
	}

	public String getAls_m3_cell_avg_monnum() {
		return als_m3_cell_avg_monnum;
	}

	public void setAls_m3_cell_avg_monnum(String als_m3_cell_avg_monnum) {
		this.als_m3_cell_avg_monnum = als_m3_cell_avg_monnum;
	}

	public String getAls_m3_cell_max_monnum() {
		return als_m3_cell_max_monnum;
	}

	public void setAls_m3_cell_max_monnum(String als_m3_cell_max_monnum) {
		this.als_m3_cell_max_monnum = als_m3_cell_max_monnum;
	}

	public String getAls_m3_cell_min_monnum() {
		return als_m3_cell_min_monnum;
	}

	public void setAls_m3_cell_min_monnum(String als_m3_cell_min_monnum) {
		this.als_m3_cell_min_monnum = als_m3_cell_min_monnum;
	}

	public String getAls_m3_cell_tot_mons() {
		return als_m3_cell_tot_mons;
	}

	public void setAls_m3_cell_tot_mons(String als_m3_cell_tot_mons) {
		this.als_m3_cell_tot_mons = als_m3_cell_tot_mons;
	}

	/**
	 * The getter returns the stored text unparsed. A caller that wants a day count must parse it
	 * and handle "NA".
	 */
	public String getIr_allmatch_days() {
		return ir_allmatch_days;
	}

	public void setIr_allmatch_days(String ir_allmatch_days) {
		this.ir_allmatch_days = ir_allmatch_days;
	}

	public String getAls_m3_id_avg_monnum() {
		return als_m3_id_avg_monnum;
	}

	public void setAls_m3_id_avg_monnum(String als_m3_id_avg_monnum) {
		this.als_m3_id_avg_monnum = als_m3_id_avg_monnum;
	}

	public String getAls_m3_id_max_monnum() {
		return als_m3_id_max_monnum;
	}

	public void setAls_m3_id_max_monnum(String als_m3_id_max_monnum) {
		this.als_m3_id_max_monnum = als_m3_id_max_monnum;
	}

	public String getAls_m3_id_min_monnum() {
		return als_m3_id_min_monnum;
	}

	public void setAls_m3_id_min_monnum(String als_m3_id_min_monnum) {
		this.als_m3_id_min_monnum = als_m3_id_min_monnum;
	}

	public String getAls_m3_id_tot_mons() {
		return als_m3_id_tot_mons;
	}

	public void setAls_m3_id_tot_mons(String als_m3_id_tot_mons) {
		this.als_m3_id_tot_mons = als_m3_id_tot_mons;
	}

	public String getAls_m3_cell_nbank_allnum() {
		return als_m3_cell_nbank_allnum;
	}

	public void setAls_m3_cell_nbank_allnum(String als_m3_cell_nbank_allnum) {
		this.als_m3_cell_nbank_allnum = als_m3_cell_nbank_allnum;
	}

	public String getAls_m3_cell_nbank_avg_monnum() {
		return als_m3_cell_nbank_avg_monnum;
	}

	public void setAls_m3_cell_nbank_avg_monnum(String als_m3_cell_nbank_avg_monnum) {
		this.als_m3_cell_nbank_avg_monnum = als_m3_cell_nbank_avg_monnum;
	}

	public String getAls_m3_cell_nbank_max_monnum() {
		return als_m3_cell_nbank_max_monnum;
	}

	public void setAls_m3_cell_nbank_max_monnum(String als_m3_cell_nbank_max_monnum) {
		this.als_m3_cell_nbank_max_monnum = als_m3_cell_nbank_max_monnum;
	}

	public String getAls_m3_cell_nbank_min_monnum() {
		return als_m3_cell_nbank_min_monnum;
	}

	public void setAls_m3_cell_nbank_min_monnum(String als_m3_cell_nbank_min_monnum) {
		this.als_m3_cell_nbank_min_monnum = als_m3_cell_nbank_min_monnum;
	}

	public String getAls_m3_cell_nbank_selfnum() {
		return als_m3_cell_nbank_selfnum;
	}

	public void setAls_m3_cell_nbank_selfnum(String als_m3_cell_nbank_selfnum) {
		this.als_m3_cell_nbank_selfnum = als_m3_cell_nbank_selfnum;
	}

	public String getAls_m3_cell_nbank_tot_mons() {
		return als_m3_cell_nbank_tot_mons;
	}

	public void setAls_m3_cell_nbank_tot_mons(String als_m3_cell_nbank_tot_mons) {
		this.als_m3_cell_nbank_tot_mons = als_m3_cell_nbank_tot_mons;
	}

	public String getAls_m3_id_nbank_allnum() {
		return als_m3_id_nbank_allnum;
	}

	public void setAls_m3_id_nbank_allnum(String als_m3_id_nbank_allnum) {
		this.als_m3_id_nbank_allnum = als_m3_id_nbank_allnum;
	}

	public String getAls_m3_id_nbank_selfnum() {
		return als_m3_id_nbank_selfnum;
	}

	public void setAls_m3_id_nbank_selfnum(String als_m3_id_nbank_selfnum) {
		this.als_m3_id_nbank_selfnum = als_m3_id_nbank_selfnum;
	}

	public String getAls_m3_id_nbank_avg_monnum() {
		return als_m3_id_nbank_avg_monnum;
	}

	public void setAls_m3_id_nbank_avg_monnum(String als_m3_id_nbank_avg_monnum) {
		this.als_m3_id_nbank_avg_monnum = als_m3_id_nbank_avg_monnum;
	}

	public String getAls_m3_id_nbank_max_monnum() {
		return als_m3_id_nbank_max_monnum;
	}

	public void setAls_m3_id_nbank_max_monnum(String als_m3_id_nbank_max_monnum) {
		this.als_m3_id_nbank_max_monnum = als_m3_id_nbank_max_monnum;
	}

	public String getAls_m3_id_nbank_min_monnum() {
		return als_m3_id_nbank_min_monnum;
	}

	public void setAls_m3_id_nbank_min_monnum(String als_m3_id_nbank_min_monnum) {
		this.als_m3_id_nbank_min_monnum = als_m3_id_nbank_min_monnum;
	}

	public String getAls_m3_id_nbank_tot_mons() {
		return als_m3_id_nbank_tot_mons;
	}

	public void setAls_m3_id_nbank_tot_mons(String als_m3_id_nbank_tot_mons) {
		this.als_m3_id_nbank_tot_mons = als_m3_id_nbank_tot_mons;
	}

	/**
	 * flag_specialList_c returns null by default. It and the sl_ bank and p2p fields declared
	 * beside it are private and left out of toString.
	 */
	public String getFlag_specialList_c() {
		return flag_specialList_c;
	}

	/**
	 * Setting this flag does not touch the sl_ bank or p2p fields; each one is written only
	 * through its own setter.
	 */
	public void setFlag_specialList_c(String flag_specialList_c) {
		this.flag_specialList_c = flag_specialList_c;
	}
	
	/**
	 * Fields from here to flag_media_c are public and start null, so other code can assign them
	 * without calling the setters below. Both routes write the same field, and nothing records
	 * which one was used. None of these fields is part of toString.
	 */
	public String flag_applyloanstr;
	public String als_m12_id_cooff_allnum;
	public String als_m12_cell_cooff_allnum;
	public String als_m6_id_max_monnum;
	public String als_m6_cell_max_monnum;
	public String als_m12_id_nbank_min_inteday;
	public String als_m12_cell_nbank_min_inteday;
	/**
	 * The m12 orgnum pair starts null, while the d7 to m6 orgnum pairs above start "NA". Any check
	 * for an absent orgnum value has to handle both cases.
	 */
	public String als_m12_id_nbank_orgnum;
	public String als_m12_cell_nbank_orgnum;	
	/**
	 * Each flag_ field in this block is stored apart from the values listed after it. Setting a
	 * flag does not clear, fill or validate those values.
	 */
	public String flag_stability_c;
	public String stab_auth_name;
	public String stab_auth_key_relation;
	public String stab_mail_num;
	public String stab_auth_id_name;
	public String stab_id_num;
	public String stab_cell_num;
	public String stab_auth_cell;
	public String flag_consumption_c;
	public String cons_tot_m12_num;
	public String cons_tot_m12_pay;
	public String cons_cont;
	/**
	 * The ir_ counts here, for m3, m6, m12 and one with no window in its name, are independent
	 * strings. None is derived from or totalled with another.
	 */
	public String flag_inforelation;
	public String ir_m3_id_x_cell_cnt;
	public String ir_m3_cell_x_id_cnt;
	public String ir_m6_id_x_device_cnt;
	public String ir_m6_cell_x_device_cnt;
	public String ir_id_x_cell_cnt;
	public String ir_m6_id_x_linkman_cell_cnt;
	public String ir_cell_x_mail_cnt;
	public String ir_m12_id_x_device_cnt;
	public String ir_m12_cell_x_device_cnt;
	public String flag_media_c;

	/**
	 * The accessors below map one to one onto the public fields. They are declared in a different
	 * order from the fields, which has no effect on behaviour.
	 */
	public String getFlag_applyloanstr() {
		return flag_applyloanstr;
	}

	public void setFlag_applyloanstr(String flag_applyloanstr) {
		this.flag_applyloanstr = flag_applyloanstr;
	}

	public String getAls_m12_id_cooff_allnum() {
		return als_m12_id_cooff_allnum;
	}

	public void setAls_m12_id_cooff_allnum(String als_m12_id_cooff_allnum) {
		this.als_m12_id_cooff_allnum = als_m12_id_cooff_allnum;
	}

	public String getAls_m12_cell_cooff_allnum() {
		return als_m12_cell_cooff_allnum;
	}

	public void setAls_m12_cell_cooff_allnum(String als_m12_cell_cooff_allnum) {
		this.als_m12_cell_cooff_allnum = als_m12_cell_cooff_allnum;
	}

	public String getAls_m6_id_max_monnum() {
		return als_m6_id_max_monnum;
	}

	public void setAls_m6_id_max_monnum(String als_m6_id_max_monnum) {
		this.als_m6_id_max_monnum = als_m6_id_max_monnum;
	}

	public String getAls_m6_cell_max_monnum() {
		return als_m6_cell_max_monnum;
	}

	public void setAls_m6_cell_max_monnum(String als_m6_cell_max_monnum) {
		this.als_m6_cell_max_monnum = als_m6_cell_max_monnum;
	}

	public String getAls_m12_id_nbank_min_inteday() {
		return als_m12_id_nbank_min_inteday;
	}

	public void setAls_m12_id_nbank_min_inteday(String als_m12_id_nbank_min_inteday) {
		this.als_m12_id_nbank_min_inteday = als_m12_id_nbank_min_inteday;
	}

	public String getAls_m12_cell_nbank_min_inteday() {
		return als_m12_cell_nbank_min_inteday;
	}

	public void setAls_m12_cell_nbank_min_inteday(String als_m12_cell_nbank_min_inteday) {
		this.als_m12_cell_nbank_min_inteday = als_m12_cell_nbank_min_inteday;
	}

	public String getFlag_stability_c() {
		return flag_stability_c;
	}

	public void setFlag_stability_c(String flag_stability_c) {
		this.flag_stability_c = flag_stability_c;
	}

	public String getStab_auth_name() {
		return stab_auth_name;
	}

	public void setStab_auth_name(String stab_auth_name) {
		this.stab_auth_name = stab_auth_name;
	}

	public String getStab_auth_key_relation() {
		return stab_auth_key_relation;
	}

	public void setStab_auth_key_relation(String stab_auth_key_relation) {
		this.stab_auth_key_relation = stab_auth_key_relation;
	}

	public String getStab_mail_num() {
		return stab_mail_num;
	}

	public void setStab_mail_num(String stab_mail_num) {
		this.stab_mail_num = stab_mail_num;
	}

	public String getFlag_consumption_c() {
		return flag_consumption_c;
	}

	public void setFlag_consumption_c(String flag_consumption_c) {
		this.flag_consumption_c = flag_consumption_c;
	}

	public String getCons_tot_m12_num() {
		return cons_tot_m12_num;
	}

	public void setCons_tot_m12_num(String cons_tot_m12_num) {
		this.cons_tot_m12_num = cons_tot_m12_num;
	}

	public String getCons_tot_m12_pay() {
		return cons_tot_m12_pay;
	}

	public void setCons_tot_m12_pay(String cons_tot_m12_pay) {
		this.cons_tot_m12_pay = cons_tot_m12_pay;
	}

	public String getCons_cont() {
		return cons_cont;
	}

	public void setCons_cont(String cons_cont) {
		this.cons_cont = cons_cont;
	}

	public String getFlag_inforelation() {
		return flag_inforelation;
	}

	public void setFlag_inforelation(String flag_inforelation) {
		this.flag_inforelation = flag_inforelation;
	}

	public String getIr_m3_id_x_cell_cnt() {
		return ir_m3_id_x_cell_cnt;
	}

	public void setIr_m3_id_x_cell_cnt(String ir_m3_id_x_cell_cnt) {
		this.ir_m3_id_x_cell_cnt = ir_m3_id_x_cell_cnt;
	}

	public String getIr_m3_cell_x_id_cnt() {
		return ir_m3_cell_x_id_cnt;
	}

	public void setIr_m3_cell_x_id_cnt(String ir_m3_cell_x_id_cnt) {
		this.ir_m3_cell_x_id_cnt = ir_m3_cell_x_id_cnt;
	}

	/**
	 * Accessors for the m12 orgnum pair sit here rather than beside the other orgnum accessors.
	 * Until set, they return null rather than "NA".
	 */
	public String getAls_m12_id_nbank_orgnum() {
		return als_m12_id_nbank_orgnum;
	}

	public void setAls_m12_id_nbank_orgnum(String als_m12_id_nbank_orgnum) {
		this.als_m12_id_nbank_orgnum = als_m12_id_nbank_orgnum;
	}

	public String getAls_m12_cell_nbank_orgnum() {
		return als_m12_cell_nbank_orgnum;
	}

	public void setAls_m12_cell_nbank_orgnum(String als_m12_cell_nbank_orgnum) {
		this.als_m12_cell_nbank_orgnum = als_m12_cell_nbank_orgnum;
	}

	public String getStab_auth_id_name() {
		return stab_auth_id_name;
	}

	public void setStab_auth_id_name(String stab_auth_id_name) {
		this.stab_auth_id_name = stab_auth_id_name;
	}

	public String getStab_id_num() {
		return stab_id_num;
	}

	public void setStab_id_num(String stab_id_num) {
		this.stab_id_num = stab_id_num;
	}

	public String getStab_cell_num() {
		return stab_cell_num;
	}

	public void setStab_cell_num(String stab_cell_num) {
		this.stab_cell_num = stab_cell_num;
	}

	public String getStab_auth_cell() {
		return stab_auth_cell;
	}

	public void setStab_auth_cell(String stab_auth_cell) {
		this.stab_auth_cell = stab_auth_cell;
	}

	public String getIr_m6_id_x_device_cnt() {
		return ir_m6_id_x_device_cnt;
	}

	public void setIr_m6_id_x_device_cnt(String ir_m6_id_x_device_cnt) {
		this.ir_m6_id_x_device_cnt = ir_m6_id_x_device_cnt;
	}

	public String getIr_m6_cell_x_device_cnt() {
		return ir_m6_cell_x_device_cnt;
	}

	public void setIr_m6_cell_x_device_cnt(String ir_m6_cell_x_device_cnt) {
		this.ir_m6_cell_x_device_cnt = ir_m6_cell_x_device_cnt;
	}

	public String getIr_id_x_cell_cnt() {
		return ir_id_x_cell_cnt;
	}

	public void setIr_id_x_cell_cnt(String ir_id_x_cell_cnt) {
		this.ir_id_x_cell_cnt = ir_id_x_cell_cnt;
	}

	public String getIr_m6_id_x_linkman_cell_cnt() {
		return ir_m6_id_x_linkman_cell_cnt;
	}

	public void setIr_m6_id_x_linkman_cell_cnt(String ir_m6_id_x_linkman_cell_cnt) {
		this.ir_m6_id_x_linkman_cell_cnt = ir_m6_id_x_linkman_cell_cnt;
	}

	public String getIr_cell_x_mail_cnt() {
		return ir_cell_x_mail_cnt;
	}

	public void setIr_cell_x_mail_cnt(String ir_cell_x_mail_cnt) {
		this.ir_cell_x_mail_cnt = ir_cell_x_mail_cnt;
	}

	public String getIr_m12_id_x_device_cnt() {
		return ir_m12_id_x_device_cnt;
	}

	public void setIr_m12_id_x_device_cnt(String ir_m12_id_x_device_cnt) {
		this.ir_m12_id_x_device_cnt = ir_m12_id_x_device_cnt;
	}

	public String getIr_m12_cell_x_device_cnt() {
		return ir_m12_cell_x_device_cnt;
	}

	public void setIr_m12_cell_x_device_cnt(String ir_m12_cell_x_device_cnt) {
		this.ir_m12_cell_x_device_cnt = ir_m12_cell_x_device_cnt;
	}

	public String getFlag_media_c() {
		return flag_media_c;
	}

	public void setFlag_media_c(String flag_media_c) {
		this.flag_media_c = flag_media_c;
	}
	
	/**
	 * toString builds its text by plain string concatenation, which turns a null field into the
	 * text null and leaves "NA" as it is. A freshly constructed instance gives text beginning
	 * "Scorepettycashv1Res [code=null, flag_score=null, scorepettycashv1=null,
	 * scorelargecashv2=null, swift_number=NA" and ending "als_m3_id_nbank_tot_mons=NA]". It does
	 * not call super.toString, so nothing held by BRResponse appears.
	 */
	@Override
	public String toString() {
		// Only the fields from code to als_m3_id_nbank_tot_mons are listed, in declaration order.
		// A new field appears in the output only if it is added to this expression by hand, and
		// each label has to be kept in step with its field name, because the compiler checks only
		// the field references.
		return "Scorepettycashv1Res [code=" + code + ", flag_score=" + flag_score 
				+ ", scorepettycashv1=" + scorepettycashv1 + ", scorelargecashv2=" + scorelargecashv2
				+ ", swift_number=" + swift_number + ", sl_id_abnormal=" + sl_id_abnormal
				+ ", sl_id_phone_overdue=" + sl_id_phone_overdue + ", sl_id_court_bad=" + sl_id_court_bad
				+ ", sl_id_court_executed=" + sl_id_court_executed + ", sl_id_bank_lost=" + sl_id_bank_lost
				+ ", sl_id_p2p_lost=" + sl_id_p2p_lost + ", sl_cell_bank_lost=" + sl_cell_bank_lost
				+ ", sl_cell_p2p_lost=" + sl_cell_p2p_lost + ", als_d7_id_nbank_orgnum=" + als_d7_id_nbank_orgnum
				+ ", als_d7_cell_nbank_orgnum=" + als_d7_cell_nbank_orgnum + ", als_m1_id_nbank_orgnum="
				+ als_m1_id_nbank_orgnum + ", als_m1_cell_nbank_orgnum=" + als_m1_cell_nbank_orgnum
				+ ", als_m3_id_nbank_orgnum=" + als_m3_id_nbank_orgnum + ", als_m3_cell_nbank_orgnum="
				+ als_m3_cell_nbank_orgnum + ", als_m6_id_nbank_orgnum=" + als_m6_id_nbank_orgnum
				+ ", als_m6_cell_nbank_orgnum=" + als_m6_cell_nbank_orgnum + ", ir_m3_cell_x_name_cnt="
				+ ir_m3_cell_x_name_cnt + ", ir_m3_id_x_name_cnt=" + ir_m3_id_x_name_cnt + ", als_m3_cell_avg_monnum="
				+ als_m3_cell_avg_monnum + ", als_m3_cell_max_monnum=" + als_m3_cell_max_monnum
				+ ", als_m3_cell_min_monnum=" + als_m3_cell_min_monnum + ", als_m3_cell_tot_mons="
				+ als_m3_cell_tot_mons + ", ir_allmatch_days=" + ir_allmatch_days + ", als_m3_id_avg_monnum="
				+ als_m3_id_avg_monnum + ", als_m3_id_max_monnum=" + als_m3_id_max_monnum + ", als_m3_id_min_monnum="
				+ als_m3_id_min_monnum + ", als_m3_id_tot_mons=" + als_m3_id_tot_mons + ", als_m3_cell_nbank_allnum="
				+ als_m3_cell_nbank_allnum + ", als_m3_cell_nbank_avg_monnum=" + als_m3_cell_nbank_avg_monnum
				+ ", als_m3_cell_nbank_max_monnum=" + als_m3_cell_nbank_max_monnum + ", als_m3_cell_nbank_min_monnum="
				+ als_m3_cell_nbank_min_monnum + ", als_m3_cell_nbank_selfnum=" + als_m3_cell_nbank_selfnum
				+ ", als_m3_cell_nbank_tot_mons=" + als_m3_cell_nbank_tot_mons + ", als_m3_id_nbank_allnum="
				+ als_m3_id_nbank_allnum + ", als_m3_id_nbank_selfnum=" + als_m3_id_nbank_selfnum
				+ ", als_m3_id_nbank_avg_monnum=" + als_m3_id_nbank_avg_monnum + ", als_m3_id_nbank_max_monnum="
				+ als_m3_id_nbank_max_monnum + ", als_m3_id_nbank_min_monnum=" + als_m3_id_nbank_min_monnum
				+ ", als_m3_id_nbank_tot_mons=" + als_m3_id_nbank_tot_mons + "]";
	}
}
