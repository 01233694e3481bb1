/*
 * Morphia entity for the collection user_lev_code, storing per user a user id, an ID number and
 * twenty numbered level codes. Each level code is an Integer slot under its own key, LEV_CODE1 to
 * LEV_CODE20, read and written through a matching getter and setter with no checks, so any slot
 * may hold null. A static prefix constant sits beside them and is not stored.
 */
package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 用户层级表定义
 */
@Entity(value = "user_lev_code",noClassnameStored = true)
public class UserLevCode extends CommonKey {

    /**
     * Morphia skips static fields, so this is never written to documents. Appending a number from
     * 1 to 20 gives a Java field name, for example levCode plus 7 is levCode7, while the stored
     * key for that slot is LEV_CODE7, so a name built this way matches the field, not the document
     * key.
     */
    public static final String prefix="levCode";

    /**
     * Getter and setter names follow this field name as it stands, getUsesrId and setUsesrId,
     * while the stored key is USER_ID.
     */
    @Property("USER_ID")
    private String usesrId;

    @Property("ID_NO")
    private String idNO;

    /**
     * These identity accessors sit before the level fields; declaration order has no effect on
     * which key each field maps to.
     */
    public String getIdNO() {
        return idNO;
    }

    public void setIdNO(String idNO) {
        this.idNO = idNO;
    }

    public String getUsesrId() {
        return usesrId;
    }

    public void setUsesrId(String usesrId) {
        this.usesrId = usesrId;
    }

    @Property("LEV_CODE1")
    private Integer levCode1;

    @Property("LEV_CODE2")
    private Integer levCode2;

    @Property("LEV_CODE3")
    private Integer levCode3;

    @Property("LEV_CODE4")
    private Integer levCode4;

    @Property("LEV_CODE5")
    private Integer levCode5;

    @Property("LEV_CODE6")
    private Integer levCode6;

    @Property("LEV_CODE7")
    private Integer levCode7;

    @Property("LEV_CODE8")
    private Integer levCode8;

    @Property("LEV_CODE9")
    private Integer levCode9;

    @Property("LEV_CODE10")
    private Integer levCode10;

    @Property("LEV_CODE11")
    private Integer levCode11;

    @Property("LEV_CODE12")
    private Integer levCode12;

    @Property("LEV_CODE13")
    private Integer levCode13;

    @Property("LEV_CODE14")
    private Integer levCode14;

    @Property("LEV_CODE15")
    private Integer levCode15;

    @Property("LEV_CODE16")
    private Integer levCode16;

    @Property("LEV_CODE17")
    private Integer levCode17;

    @Property("LEV_CODE18")
    private Integer levCode18;

    @Property("LEV_CODE19")
    private Integer levCode19;

    @Property("LEV_CODE20")
    private Integer levCode20;

    /**
     * Returns the boxed value, so callers get null for a slot the document lacks and must check
     * before unboxing.
     */
    public Integer getLevCode1() {
        return levCode1;
    }

    public void setLevCode1(Integer levCode1) {
        this.levCode1 = levCode1;
    }

    public Integer getLevCode2() {
        return levCode2;
    }

    public void setLevCode2(Integer levCode2) {
        this.levCode2 = levCode2;
    }

    public Integer getLevCode3() {
        return levCode3;
    }

    public void setLevCode3(Integer levCode3) {
        this.levCode3 = levCode3;
    }

    public Integer getLevCode4() {
        return levCode4;
    }

    public void setLevCode4(Integer levCode4) {
        this.levCode4 = levCode4;
    }

    public Integer getLevCode5() {
        return levCode5;
    }

    public void setLevCode5(Integer levCode5) {
        this.levCode5 = levCode5;
    }

    public Integer getLevCode6() {
        return levCode6;
    }

    public void setLevCode6(Integer levCode6) {
        this.levCode6 = levCode6;
    }

    public Integer getLevCode7() {
        return levCode7;
    }

    public void setLevCode7(Integer levCode7) {
        this.levCode7 = levCode7;
    }

    public Integer getLevCode8() {
        return levCode8;
    }

    public void setLevCode8(Integer levCode8) {
        this.levCode8 = levCode8;
    }

    public Integer getLevCode9() {
        return levCode9;
    }

    public void setLevCode9(Integer levCode9) {
        this.levCode9 = levCode9;
    }

    public Integer getLevCode10() {
        return levCode10;
    }

    public void setLevCode10(Integer levCode10) {
        this.levCode10 = levCode10;
    }

    public Integer getLevCode11() {
        return levCode11;
    }

    public void setLevCode11(Integer levCode11) {
        this.levCode11 = levCode11;
    }

    public Integer getLevCode12() {
        return levCode12;
    }

    public void setLevCode12(Integer levCode12) {
        this.levCode12 = levCode12;
    }

    public Integer getLevCode13() {
        return levCode13;
    }

    public void setLevCode13(Integer levCode13) {
        this.levCode13 = levCode13;
    }

    public Integer getLevCode14() {
        return levCode14;
    }

    public void setLevCode14(Integer levCode14) {
        this.levCode14 = levCode14;
    }

    public Integer getLevCode15() {
        return levCode15;
    }

    public void setLevCode15(Integer levCode15) {
        this.levCode15 = levCode15;
    }

    public Integer getLevCode16() {
        return levCode16;
    }

    public void setLevCode16(Integer levCode16) {
        this.levCode16 = levCode16;
    }

    public Integer getLevCode17() {
        return levCode17;
    }

    public void setLevCode17(Integer levCode17) {
        this.levCode17 = levCode17;
    }

    public Integer getLevCode18() {
        return levCode18;
    }

    public void setLevCode18(Integer levCode18) {
        this.levCode18 = levCode18;
    }

    public Integer getLevCode19() {
        return levCode19;
    }

    public void setLevCode19(Integer levCode19) {
        this.levCode19 = levCode19;
    }

    public Integer getLevCode20() {
        return levCode20;
    }

    /**
     * Last of the twenty slots; like the others it stores whatever Integer is passed, null
     * included.
     */
    public void setLevCode20(Integer levCode20) {
        this.levCode20 = levCode20;
    }
}
