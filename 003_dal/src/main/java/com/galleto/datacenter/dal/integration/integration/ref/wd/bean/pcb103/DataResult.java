/*
 * Carries the data part of a credit query result as flat String fields that Gson maps to and from
 * JSON. Keys with a hyphen, such as "S0046-1", cannot be Java field names, so each is mapped
 * through @SerializedName to a field with an underscore in its place. Every other field is bound
 * under its own name. A key missing from the JSON leaves its field null. Since every field is a
 * String, any conversion to numbers is left to the code that reads them. The class is reached
 * through Retdata, which holds it as its data_result.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.bean.pcb103;

import com.google.gson.annotations.SerializedName;

/**
 * 征信查询结果
 */
public class DataResult {

  /**
   * The S0046 group runs from part 1 to part 12. Each part pairs a hyphenated JSON key with an
   * underscored field, for example the key "S0046-3" fills S0046_3. Adding a part needs both the
   * field and its annotation, or Gson would look for a key spelled with an underscore.
   */
  @SerializedName(value = "S0046-1")
  private String S0046_1 ;
	@SerializedName(value = "S0046-2")
	private String S0046_2 ;
	@SerializedName(value = "S0046-3")
	private String S0046_3 ;
	@SerializedName(value = "S0046-4")
	private String S0046_4 ;
	@SerializedName(value = "S0046-5")
	private String S0046_5 ;
	@SerializedName(value = "S0046-6")
	private String S0046_6 ;
	@SerializedName(value = "S0046-7")
	private String S0046_7 ;
	@SerializedName(value = "S0046-8")
	private String S0046_8 ;
	@SerializedName(value = "S0046-9")
	private String S0046_9 ;
	@SerializedName(value = "S0046-10")
	private String S0046_10 ;
	@SerializedName(value = "S0046-11")
	private String S0046_11 ;
	@SerializedName(value = "S0046-12")
	private String S0046_12 ;
	/**
	 * The S0047 group follows the same twelve-part pattern, with keys "S0047-1" to "S0047-12".
	 */
	@SerializedName(value = "S0047-1")
	private String S0047_1 ;
	@SerializedName(value = "S0047-2")
	private String S0047_2 ;
	@SerializedName(value = "S0047-3")
	private String S0047_3 ;
	@SerializedName(value = "S0047-4")
	private String S0047_4 ;
	@SerializedName(value = "S0047-5")
	private String S0047_5 ;
	@SerializedName(value = "S0047-6")
	private String S0047_6 ;
	@SerializedName(value = "S0047-7")
	private String S0047_7 ;
	@SerializedName(value = "S0047-8")
	private String S0047_8 ;
	@SerializedName(value = "S0047-9")
	private String S0047_9 ;
	@SerializedName(value = "S0047-10")
	private String S0047_10 ;
	@SerializedName(value = "S0047-11")
	private String S0047_11 ;
	@SerializedName(value = "S0047-12")
	private String S0047_12 ;
	/**
	 * S0048 is the third twelve-part group, "S0048-1" to "S0048-12". Together the three groups
	 * make up 36 of the fields.
	 */
	@SerializedName(value = "S0048-1")
	private String S0048_1 ;
	@SerializedName(value = "S0048-2")
	private String S0048_2 ;
	@SerializedName(value = "S0048-3")
	private String S0048_3 ;
	@SerializedName(value = "S0048-4")
	private String S0048_4 ;
	@SerializedName(value = "S0048-5")
	private String S0048_5 ;
	@SerializedName(value = "S0048-6")
	private String S0048_6 ;
	@SerializedName(value = "S0048-7")
	private String S0048_7 ;
	@SerializedName(value = "S0048-8")
	private String S0048_8 ;
	@SerializedName(value = "S0048-9")
	private String S0048_9 ;
	@SerializedName(value = "S0048-10")
	private String S0048_10 ;
	@SerializedName(value = "S0048-11")
	private String S0048_11 ;
	@SerializedName(value = "S0048-12")
	private String S0048_12 ;
	/**
	 * From here the fields carry no annotation, so Gson reads and writes each one under its exact
	 * field name, for example the key "S0122". Under the default field naming, renaming such a
	 * field changes the JSON key it binds to.
	 */
	private String S0122 ;
	private String S0174 ;
	private String S0474 ;
	private String S0483 ;
	private String S0484_1 ;
	private String S0484_2 ;
	private String S0484_3 ;
	private String S0484_4 ;
	/**
	 * The S0501 group has thirteen parts, one more than the S0046 to S0048 groups, with keys
	 * "S0501-1" to "S0501-13".
	 */
	@SerializedName(value = "S0501-1")
	private String S0501_1 ;
	@SerializedName(value = "S0501-2")
	private String S0501_2 ;
	@SerializedName(value = "S0501-3")
	private String S0501_3 ;
	@SerializedName(value = "S0501-4")
	private String S0501_4 ;
	@SerializedName(value = "S0501-5")
	private String S0501_5 ;
	@SerializedName(value = "S0501-6")
	private String S0501_6 ;
	@SerializedName(value = "S0501-7")
	private String S0501_7 ;
	@SerializedName(value = "S0501-8")
	private String S0501_8 ;
	@SerializedName(value = "S0501-9")
	private String S0501_9 ;
	@SerializedName(value = "S0501-10")
	private String S0501_10 ;
	@SerializedName(value = "S0501-11")
	private String S0501_11 ;
	@SerializedName(value = "S0501-12")
	private String S0501_12 ;
	@SerializedName(value = "S0501-13")
	private String S0501_13 ;
	/**
	 * These six trailing fields again bind by their exact names, like S0122 above.
	 */
	private String S0478 ;
	private String S0238 ;
	private String S0256 ;
	private String S0551 ;
	private String S0452 ;
	private String S0677 ;


	/**
	 * Gson sets and reads the fields directly rather than through these accessors, so the accessor
	 * names play no part in the JSON mapping. Each setter stores its argument as given, null
	 * included, with no check or conversion.
	 */
	public String getS0046_1() {
		return S0046_1;
	}

	public void setS0046_1(String s0046_1) {
		S0046_1 = s0046_1;
	}

	public String getS0046_2() {
		return S0046_2;
	}

	public void setS0046_2(String s0046_2) {
		S0046_2 = s0046_2;
	}

	public String getS0046_3() {
		return S0046_3;
	}

	public void setS0046_3(String s0046_3) {
		S0046_3 = s0046_3;
	}

	public String getS0046_4() {
		return S0046_4;
	}

	public void setS0046_4(String s0046_4) {
		S0046_4 = s0046_4;
	}

	public String getS0046_5() {
		return S0046_5;
	}

	public void setS0046_5(String s0046_5) {
		S0046_5 = s0046_5;
	}

	public String getS0046_6() {
		return S0046_6;
	}

	public void setS0046_6(String s0046_6) {
		S0046_6 = s0046_6;
	}

	public String getS0046_7() {
		return S0046_7;
	}

	public void setS0046_7(String s0046_7) {
		S0046_7 = s0046_7;
	}

	public String getS0046_8() {
		return S0046_8;
	}

	public void setS0046_8(String s0046_8) {
		S0046_8 = s0046_8;
	}

	public String getS0046_9() {
		return S0046_9;
	}

	public void setS0046_9(String s0046_9) {
		S0046_9 = s0046_9;
	}

	public String getS0046_10() {
		return S0046_10;
	}

	public void setS0046_10(String s0046_10) {
		S0046_10 = s0046_10;
	}

	public String getS0046_11() {
		return S0046_11;
	}

	public void setS0046_11(String s0046_11) {
		S0046_11 = s0046_11;
	}

	public String getS0046_12() {
		return S0046_12;
	}

	public void setS0046_12(String s0046_12) {
		S0046_12 = s0046_12;
	}

	/**
	 * Accessors for the S0047 group mirror the S0046 ones, with one getter and one setter per
	 * part.
	 */
	public String getS0047_1() {
		return S0047_1;
	}

	public void setS0047_1(String s0047_1) {
		S0047_1 = s0047_1;
	}

	public String getS0047_2() {
		return S0047_2;
	}

	public void setS0047_2(String s0047_2) {
		S0047_2 = s0047_2;
	}

	public String getS0047_3() {
		return S0047_3;
	}

	public void setS0047_3(String s0047_3) {
		S0047_3 = s0047_3;
	}

	public String getS0047_4() {
		return S0047_4;
	}

	public void setS0047_4(String s0047_4) {
		S0047_4 = s0047_4;
	}

	public String getS0047_5() {
		return S0047_5;
	}

	public void setS0047_5(String s0047_5) {
		S0047_5 = s0047_5;
	}

	public String getS0047_6() {
		return S0047_6;
	}

	public void setS0047_6(String s0047_6) {
		S0047_6 = s0047_6;
	}

	public String getS0047_7() {
		return S0047_7;
	}

	public void setS0047_7(String s0047_7) {
		S0047_7 = s0047_7;
	}

	public String getS0047_8() {
		return S0047_8;
	}

	public void setS0047_8(String s0047_8) {
		S0047_8 = s0047_8;
	}

	public String getS0047_9() {
		return S0047_9;
	}

	public void setS0047_9(String s0047_9) {
		S0047_9 = s0047_9;
	}

	public String getS0047_10() {
		return S0047_10;
	}

	public void setS0047_10(String s0047_10) {
		S0047_10 = s0047_10;
	}

	public String getS0047_11() {
		return S0047_11;
	}

	public void setS0047_11(String s0047_11) {
		S0047_11 = s0047_11;
	}

	public String getS0047_12() {
		return S0047_12;
	}

	public void setS0047_12(String s0047_12) {
		S0047_12 = s0047_12;
	}

	/**
	 * Accessors for the S0048 group. Like the fields, none of them trims, validates or converts
	 * the value.
	 */
	public String getS0048_1() {
		return S0048_1;
	}

	public void setS0048_1(String s0048_1) {
		S0048_1 = s0048_1;
	}

	public String getS0048_2() {
		return S0048_2;
	}

	public void setS0048_2(String s0048_2) {
		S0048_2 = s0048_2;
	}

	public String getS0048_3() {
		return S0048_3;
	}

	public void setS0048_3(String s0048_3) {
		S0048_3 = s0048_3;
	}

	public String getS0048_4() {
		return S0048_4;
	}

	public void setS0048_4(String s0048_4) {
		S0048_4 = s0048_4;
	}

	public String getS0048_5() {
		return S0048_5;
	}

	public void setS0048_5(String s0048_5) {
		S0048_5 = s0048_5;
	}

	public String getS0048_6() {
		return S0048_6;
	}

	public void setS0048_6(String s0048_6) {
		S0048_6 = s0048_6;
	}

	public String getS0048_7() {
		return S0048_7;
	}

	public void setS0048_7(String s0048_7) {
		S0048_7 = s0048_7;
	}

	public String getS0048_8() {
		return S0048_8;
	}

	public void setS0048_8(String s0048_8) {
		S0048_8 = s0048_8;
	}

	public String getS0048_9() {
		return S0048_9;
	}

	public void setS0048_9(String s0048_9) {
		S0048_9 = s0048_9;
	}

	public String getS0048_10() {
		return S0048_10;
	}

	public void setS0048_10(String s0048_10) {
		S0048_10 = s0048_10;
	}

	public String getS0048_11() {
		return S0048_11;
	}

	public void setS0048_11(String s0048_11) {
		S0048_11 = s0048_11;
	}

	public String getS0048_12() {
		return S0048_12;
	}

	public void setS0048_12(String s0048_12) {
		S0048_12 = s0048_12;
	}

	/**
	 * Accessors for the single unannotated fields, running up to S0483 before the S0484 parts.
	 */
	public String getS0122() {
		return S0122;
	}

	public void setS0122(String s0122) {
		S0122 = s0122;
	}

	public String getS0174() {
		return S0174;
	}

	public void setS0174(String s0174) {
		S0174 = s0174;
	}

	public String getS0474() {
		return S0474;
	}

	public void setS0474(String s0474) {
		S0474 = s0474;
	}

	public String getS0483() {
		return S0483;
	}

	public void setS0483(String s0483) {
		S0483 = s0483;
	}

	/**
	 * The S0484 accessors share the underscored spelling of their fields, which here is also the
	 * spelling of the JSON keys.
	 */
	public String getS0484_1() {
		return S0484_1;
	}

	public void setS0484_1(String s0484_1) {
		S0484_1 = s0484_1;
	}

	public String getS0484_2() {
		return S0484_2;
	}

	public void setS0484_2(String s0484_2) {
		S0484_2 = s0484_2;
	}

	public String getS0484_3() {
		return S0484_3;
	}

	public void setS0484_3(String s0484_3) {
		S0484_3 = s0484_3;
	}

	public String getS0484_4() {
		return S0484_4;
	}

	public void setS0484_4(String s0484_4) {
		S0484_4 = s0484_4;
	}

	/**
	 * The S0501 accessors run to part 13, matching the thirteen fields declared above.
	 */
	public String getS0501_1() {
		return S0501_1;
	}

	public void setS0501_1(String s0501_1) {
		S0501_1 = s0501_1;
	}

	public String getS0501_2() {
		return S0501_2;
	}

	public void setS0501_2(String s0501_2) {
		S0501_2 = s0501_2;
	}

	public String getS0501_3() {
		return S0501_3;
	}

	public void setS0501_3(String s0501_3) {
		S0501_3 = s0501_3;
	}

	public String getS0501_4() {
		return S0501_4;
	}

	public void setS0501_4(String s0501_4) {
		S0501_4 = s0501_4;
	}

	public String getS0501_5() {
		return S0501_5;
	}

	public void setS0501_5(String s0501_5) {
		S0501_5 = s0501_5;
	}

	public String getS0501_6() {
		return S0501_6;
	}

	public void setS0501_6(String s0501_6) {
		S0501_6 = s0501_6;
	}

	public String getS0501_7() {
		return S0501_7;
	}

	public void setS0501_7(String s0501_7) {
		S0501_7 = s0501_7;
	}

	public String getS0501_8() {
		return S0501_8;
	}

	public void setS0501_8(String s0501_8) {
		S0501_8 = s0501_8;
	}

	public String getS0501_9() {
		return S0501_9;
	}

	public void setS0501_9(String s0501_9) {
		S0501_9 = s0501_9;
	}

	public String getS0501_10() {
		return S0501_10;
	}

	public void setS0501_10(String s0501_10) {
		S0501_10 = s0501_10;
	}

	public String getS0501_11() {
		return S0501_11;
	}

	public void setS0501_11(String s0501_11) {
		S0501_11 = s0501_11;
	}

	public String getS0501_12() {
		return S0501_12;
	}

	public void setS0501_12(String s0501_12) {
		S0501_12 = s0501_12;
	}

	public String getS0501_13() {
		return S0501_13;
	}

	public void setS0501_13(String s0501_13) {
		S0501_13 = s0501_13;
	}

	/**
	 * The last six accessors cover the trailing plain fields in declaration order.
	 */
	public String getS0478() {
		return S0478;
	}

	public void setS0478(String s0478) {
		S0478 = s0478;
	}

	public String getS0238() {
		return S0238;
	}

	public void setS0238(String s0238) {
		S0238 = s0238;
	}

	public String getS0256() {
		return S0256;
	}

	public void setS0256(String s0256) {
		S0256 = s0256;
	}

	public String getS0551() {
		return S0551;
	}

	public void setS0551(String s0551) {
		S0551 = s0551;
	}

	public String getS0452() {
		return S0452;
	}

	public void setS0452(String s0452) {
		S0452 = s0452;
	}

	public String getS0677() {
		return S0677;
	}

	/**
	 * This is the last setter of the class. A value the JSON sends under a new key needs a new
	 * field here, because Gson skips unknown keys rather than failing.
	 */
	public void setS0677(String s0677) {
		S0677 = s0677;
	}
}
