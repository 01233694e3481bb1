/*
 * Maps each rejection code, a letter prefix plus two digits such as "M01" or "F23", to a
 * description and a level string, and find turns a code back into its constant. Within a prefix
 * group the level is usually shared, but not always: F01 carries "65" while F02 to F23 carry "70",
 * and T03 carries "5" while T01 and T02 carry "15".
 */
package com.galleto.datacenter.core.common;

public enum EnumCREDIT_JJDM {

    /**
     * Constant names keep their own numbering, which does not follow the codes: CREDIT_JJDM53
     * holds "M03" and CREDIT_JJDM44 holds "C07", so look constants up by code rather than by name.
     */
    CREDIT_JJDM1("M01", "综合评估未达要求", "5"),
    CREDIT_JJDM2("M02", "综合评估未达要求2", "5"),
    CREDIT_JJDM53("M03", "综合评估未达要求53", "5"),

    CREDIT_JJDM3("C01", "综合评估未达要求3", "15"),
    CREDIT_JJDM4("C02", "综合评估未达要求4	", "15"),
    CREDIT_JJDM5("C03", "综合评估未达要求5	", "15"),
    CREDIT_JJDM6("C04", "综合评估未达要求6	", "15"),
    CREDIT_JJDM7("C05", "综合评估未达要求7	", "15"),
    CREDIT_JJDM8("C06", "综合评估未达要求8	", "15"),
    CREDIT_JJDM44("C07", "综合评估未达要求44", "15"),

    CREDIT_JJDM9("A01", "综合评估未达要求9", "90"),
    CREDIT_JJDM10("A02", "综合评估未达要求10", "90"),
    CREDIT_JJDM11("A03", "综合评估未达要求11", "90"),
    CREDIT_JJDM12("A04", "综合评估未达要求12", "90"),
    CREDIT_JJDM13("A05", "综合评估未达要求13", "90"),

    CREDIT_JJDM14("B01", "综合评估未达要求14", "55"),
    CREDIT_JJDM15("B02", "综合评估未达要求15", "55"),
    CREDIT_JJDM16("B03", "综合评估未达要求16", "55"),
    CREDIT_JJDM17("B04", "综合评估未达要求17", "55"),
    CREDIT_JJDM18("B05", "综合评估未达要求18", "55"),
    CREDIT_JJDM19("B06", "综合评估未达要求19", "55"),
    CREDIT_JJDM20("B07", "综合评估未达要求20", "55"),

    CREDIT_JJDM21("F01", "综合评估未达要求21", "65"),
    CREDIT_JJDM22("F02", "综合评估未达要求22", "70"),
    CREDIT_JJDM23("F03", "综合评估未达要求23", "70"),
    CREDIT_JJDM24("F04", "综合评估未达要求24", "70"),
    CREDIT_JJDM25("F05", "综合评估未达要求25", "70"),
    CREDIT_JJDM26("F06", "综合评估未达要求26", "70"),
    CREDIT_JJDM27("F07", "综合评估未达要求27", "70"),
    CREDIT_JJDM28("F08", "综合评估未达要求28", "70"),
    CREDIT_JJDM29("F09", "综合评估未达要求29", "70"),
    CREDIT_JJDM30("F10", "综合评估未达要求30", "70"),
    CREDIT_JJDM31("F11", "综合评估未达要求31", "70"),
    CREDIT_JJDM32("F12", "综合评估未达要求32", "70"),
    CREDIT_JJDM33("F13", "综合评估未达要求33", "70"),
    CREDIT_JJDM34("F14", "综合评估未达要求34", "70"),
    CREDIT_JJDM35("F15", "综合评估未达要求35", "70"),
    CREDIT_JJDM45("F16", "综合评估未达要求45", "70"),
    CREDIT_JJDM46("F17", "综合评估未达要求46", "70"),
    CREDIT_JJDM47("F18", "综合评估未达要求47", "70"),
    CREDIT_JJDM48("F19", "综合评估未达要求48", "70"),
    CREDIT_JJDM49("F20", "综合评估未达要求49", "70"),
    CREDIT_JJDM50("F21", "综合评估未达要求50", "70"),
    CREDIT_JJDM51("F22", "综合评估未达要求51", "70"),
    CREDIT_JJDM52("F23", "综合评估未达要求52", "70"),

    CREDIT_JJDM36("Q01", "综合评估未达要求36", "85"),
    CREDIT_JJDM37("Q02", "综合评估未达要求37", "85"),
    CREDIT_JJDM38("Q03", "综合评估未达要求38", "85"),
    CREDIT_JJDM54("Q04", "综合评估未达要求54", "85"),
    CREDIT_JJDM55("Q05", "综合评估未达要求55", "85"),
    CREDIT_JJDM56("Q06", "综合评估未达要求56", "85"),


    CREDIT_JJDM39("T01", "综合评估未达要求39", "15"),
    CREDIT_JJDM40("T02", "综合评估未达要求40", "15"),
    CREDIT_JJDM41("T03", "综合评估未达要求41", "5"),

    CREDIT_JJDM42("L01", "综合评估未达要求42", "5"),
    CREDIT_JJDM43("L02", "综合评估未达要求43", "5");

    /**
     * Set only by the constructor, and this enum has no setters, so each constant keeps the values
     * listed above.
     */
    private String code;
    private String description;
    /**
     * Held as text such as "90", not as a number; compared as strings, "5" sorts after "15", so
     * any numeric use needs parsing first.
     */
    private String level;

    EnumCREDIT_JJDM(String code, String description, String level) {
        this.code = code;
        this.description = description;
        this.level = level;
    }

    /**
     * Scans values() in declaration order and returns the constant whose code equals the argument
     * exactly, case included. Every code listed is distinct, so at most one constant can match. An
     * unknown code, or null, returns null because equals(null) is false, so callers must check the
     * result before using it.
     */
    public static EnumCREDIT_JJDM find(String code) {
        for (EnumCREDIT_JJDM frs : EnumCREDIT_JJDM.values()) {
            if (frs.getCode().equals(code)) {
                return frs;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getLevel() {
        return level;
    }}
