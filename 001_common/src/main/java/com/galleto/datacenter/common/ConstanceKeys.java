/*
 * Holds shared string constants used as field and result keys, plus two fallback values, so that
 * every module refers to one spelling of each key. The class has no methods and no instance state,
 * and it is only read through its static fields. Every field is a compile-time constant, so Java
 * copies the values into the classes that use them. A changed value therefore reaches those
 * callers only after they are recompiled too.
 */
package com.galleto.datacenter.common;

public class ConstanceKeys {

    /**
     * Fallback text for a string value that has no data. Code that checks for a missing string
     * must compare against this constant, since any other spelling would not match.
     */
    public static final String DEFAULT_STRING = "NA";
    /**
     * Fallback for a missing int value. It is a fixed positive number rather than zero, so a check
     * for the default has to compare against this constant and not against 0.
     */
    public static final int DEFAULT_INT = 999999;


    /**
     * For most keys the value is the constant name in lower case with the same underscores, so
     * SCOREPETTYCASHV1 reads back as scorepettycashv1. New keys in these groups can be added by
     * the same pattern.
     */
    public static final String CODE = "code";
    public static final String FLAG_SCORE = "flag_score";
    public static final String SCOREPETTYCASHV1 = "scorepettycashv1";
    public static final String SCORELARGECASHV2 = "scorelargecashv2";

    public static final String SWIFT_NUMBER = "swift_number";

    /**
     * SL_ID_BANK_LOST and SL_ID_P2P_LOST have twins below in SL_CELL_BANK_LOST and
     * SL_CELL_P2P_LOST. The ABNORMAL, PHONE_OVERDUE and COURT keys exist only in the id form.
     */
    public static final String SL_ID_ABNORMAL = "sl_id_abnormal";
    public static final String SL_ID_PHONE_OVERDUE = "sl_id_phone_overdue";
    public static final String SL_ID_COURT_BAD = "sl_id_court_bad";
    public static final String SL_ID_COURT_EXECUTED = "sl_id_court_executed";
    public static final String SL_ID_BANK_LOST = "sl_id_bank_lost";
    public static final String SL_ID_P2P_LOST = "sl_id_p2p_lost";

    public static final String SL_CELL_BANK_LOST = "sl_cell_bank_lost";
    public static final String SL_CELL_P2P_LOST = "sl_cell_p2p_lost";

    /**
     * ALS_ keys are built from a window token (d7, m1, m3, m6 or m12), then id or cell, then a
     * suffix, all joined by underscores. For example, ALS_M6_CELL_NBANK_ORGNUM has the value
     * als_m6_cell_nbank_orgnum, and swapping one token gives the neighbouring key.
     */
    public static final String ALS_D7_ID_NBANK_ORGNUM = "als_d7_id_nbank_orgnum";
    public static final String ALS_D7_CELL_NBANK_ORGNUM = "als_d7_cell_nbank_orgnum";

    public static final String ALS_M1_ID_NBANK_ORGNUM = "als_m1_id_nbank_orgnum";
    public static final String ALS_M1_CELL_NBANK_ORGNUM = "als_m1_cell_nbank_orgnum";

    public static final String ALS_M3_ID_NBANK_ORGNUM = "als_m3_id_nbank_orgnum";
    public static final String ALS_M3_CELL_NBANK_ALLNUM = "als_m3_cell_nbank_allnum";
    public static final String ALS_M3_CELL_NBANK_ORGNUM = "als_m3_cell_nbank_orgnum";

    public static final String ALS_M6_ID_NBANK_ORGNUM = "als_m6_id_nbank_orgnum";
    public static final String ALS_M6_CELL_NBANK_ORGNUM = "als_m6_cell_nbank_orgnum";

    /**
     * The IR_ keys follow the same window-then-subject order. IR_ALLMATCH_DAYS, IR_ID_X_CELL_CNT
     * and IR_CELL_X_MAIL_CNT carry no window token.
     */
    public static final String IR_M3_CELL_X_NAME_CNT = "ir_m3_cell_x_name_cnt";
    public static final String IR_M3_ID_X_NAME_CNT = "ir_m3_id_x_name_cnt";

    /**
     * The m3 max, avg and min monnum keys and the tot_mons keys come in parallel cell, id, cell
     * nbank and id nbank sets. Code that reads one set can read another by changing only the
     * subject token.
     */
    public static final String ALS_M3_CELL_MAX_MONNUM = "als_m3_cell_max_monnum";
    public static final String ALS_M3_CELL_AVG_MONNUM = "als_m3_cell_avg_monnum";
    public static final String ALS_M3_CELL_MIN_MONNUM = "als_m3_cell_min_monnum";
    public static final String ALS_M3_CELL_TOT_MONS = "als_m3_cell_tot_mons";
    public static final String IR_ALLMATCH_DAYS = "ir_allmatch_days";


    public static final String ALS_M3_ID_AVG_MONNUM = "als_m3_id_avg_monnum";
    public static final String ALS_M3_ID_MAX_MONNUM = "als_m3_id_max_monnum";
    public static final String ALS_M3_ID_MIN_MONNUM = "als_m3_id_min_monnum";
    public static final String ALS_M3_ID_TOT_MONS = "als_m3_id_tot_mons";


    public static final String ALS_M3_CELL_NBANK_AVG_MONNUM = "als_m3_cell_nbank_avg_monnum";
    public static final String ALS_M3_CELL_NBANK_MAX_MONNUM = "als_m3_cell_nbank_max_monnum";
    public static final String ALS_M3_CELL_NBANK_MIN_MONNUM = "als_m3_cell_nbank_min_monnum";
    public static final String ALS_M3_CELL_NBANK_SELFNUM = "als_m3_cell_nbank_selfnum";
    public static final String ALS_M3_CELL_NBANK_TOT_MONS = "als_m3_cell_nbank_tot_mons";

    public static final String ALS_M3_ID_NBANK_SELFNUM = "als_m3_id_nbank_selfnum";
    public static final String ALS_M3_ID_NBANK_AVG_MONNUM = "als_m3_id_nbank_avg_monnum";
    public static final String ALS_M3_ID_NBANK_MAX_MONNUM = "als_m3_id_nbank_max_monnum";
    public static final String ALS_M3_ID_NBANK_MIN_MONNUM = "als_m3_id_nbank_min_monnum";
    public static final String ALS_M3_ID_NBANK_ALLNUM = "als_m3_id_nbank_allnum";
    public static final String ALS_M3_ID_NBANK_TOT_MONS = "als_m3_id_nbank_tot_mons";

    /**
     * The bank and p2p keys each take four suffixes (bad, overdue, fraud, refuse) for both id and
     * cell. This gives sixteen keys across this group and the next three.
     */
    public static final String SL_ID_BANK_BAD = "sl_id_bank_bad";
    public static final String SL_ID_BANK_OVERDUE = "sl_id_bank_overdue" ;
    public static final String SL_ID_BANK_FRAUD = "sl_id_bank_fraud" ;
    public static final String SL_ID_BANK_REFUSE = "sl_id_bank_refuse" ;

    public static final String SL_ID_P2P_BAD = "sl_id_p2p_bad" ;
    public static final String SL_ID_P2P_OVERDUE = "sl_id_p2p_overdue" ;
    public static final String SL_ID_P2P_FRAUD = "sl_id_p2p_fraud" ;
    public static final String SL_ID_P2P_REFUSE = "sl_id_p2p_refuse" ;

    public static final String SL_CELL_BANK_BAD = "sl_cell_bank_bad";
    public static final String SL_CELL_BANK_OVERDUE = "sl_cell_bank_overdue" ;
    public static final String SL_CELL_BANK_FRAUD = "sl_cell_bank_fraud" ;
    public static final String SL_CELL_BANK_REFUSE = "sl_cell_bank_refuse" ;

    public static final String SL_CELL_P2P_BAD = "sl_cell_p2p_bad" ;
    public static final String SL_CELL_P2P_OVERDUE = "sl_cell_p2p_overdue" ;
    public static final String SL_CELL_P2P_FRAUD = "sl_cell_p2p_fraud" ;
    public static final String SL_CELL_P2P_REFUSE = "sl_cell_p2p_refuse" ;

    /**
     * Unlike its neighbours, this value keeps a capital L, so it is not simply the constant name
     * in lower case. Any exact-string match must use this spelling.
     */
    public static final String FLAG_SPECIALLIST_C = "flag_specialList_c";
    public static final String FLAG_APPLYLOANSTR = "flag_applyloanstr";

    /**
     * A mixed group of m6 and m12 keys, in which each id key is followed by its cell twin.
     */
    public static final String ALS_M12_ID_COOFF_ALLNUM = "als_m12_id_cooff_allnum" ;
    public static final String ALS_M12_CELL_COOFF_ALLNUM = "als_m12_cell_cooff_allnum" ;
    public static final String ALS_M6_ID_MAX_MONNUM = "als_m6_id_max_monnum" ;
    public static final String ALS_M6_CELL_MAX_MONNUM = "als_m6_cell_max_monnum" ;
    public static final String ALS_M12_ID_NBANK_MIN_INTEDAY = "als_m12_id_nbank_min_inteday" ;
    public static final String ALS_M12_CELL_NBANK_MIN_INTEDAY = "als_m12_cell_nbank_min_inteday" ;
    public static final String ALS_M12_ID_NBANK_ORGNUM = "als_m12_id_nbank_orgnum" ;
    public static final String ALS_M12_CELL_NBANK_ORGNUM = "als_m12_cell_nbank_orgnum" ;

    /**
     * FLAG_STABILITY_C sits ahead of the STAB_ keys that follow it, in the same way
     * FLAG_CONSUMPTION_C and FLAG_INFORELATION head the CONS_ and IR_ keys below.
     */
    public static final String FLAG_STABILITY_C = "flag_stability_c" ;
    public static final String STAB_AUTH_NAME = "stab_auth_name" ;
    public static final String STAB_AUTH_KEY_RELATION = "stab_auth_key_relation" ;
    public static final String STAB_MAIL_NUM = "stab_mail_num" ;
    public static final String STAB_AUTH_ID_NAME = "stab_auth_id_name" ;
    public static final String STAB_ID_NUM = "stab_id_num" ;
    public static final String STAB_CELL_NUM = "stab_cell_num" ;
    public static final String STAB_AUTH_CELL = "stab_auth_cell" ;

    public static final String FLAG_CONSUMPTION_C = "flag_consumption_c" ;
    public static final String CONS_TOT_M12_NUM = "cons_tot_m12_num" ;
    public static final String CONS_TOT_M12_PAY = "cons_tot_m12_pay" ;
    public static final String CONS_CONT = "cons_cont" ;

    public static final String FLAG_INFORELATION = "flag_inforelation" ;
    public static final String IR_M3_ID_X_CELL_CNT = "ir_m3_id_x_cell_cnt" ;
    public static final String IR_M3_CELL_X_ID_CNT = "ir_m3_cell_x_id_cnt" ;
    public static final String IR_M6_ID_X_DEVICE_CNT = "ir_m6_id_x_device_cnt" ;
    public static final String IR_M6_CELL_X_DEVICE_CNT = "ir_m6_cell_x_device_cnt" ;
    public static final String IR_ID_X_CELL_CNT = "ir_id_x_cell_cnt" ;
    public static final String IR_M6_ID_X_LINKMAN_CELL_CNT = "ir_m6_id_x_linkman_cell_cnt" ;
    public static final String IR_CELL_X_MAIL_CNT = "ir_cell_x_mail_cnt" ;
    public static final String IR_M12_ID_X_DEVICE_CNT = "ir_m12_id_x_device_cnt" ;
    public static final String IR_M12_CELL_X_DEVICE_CNT = "ir_m12_cell_x_device_cnt" ;


    public static final String FLAG_MEDIA_C = "flag_media_c" ;
    /**
     * From here on the values are camelCase, so they no longer equal the constant name in lower
     * case. For example, FINALDECISION maps to finalDecision.
     */
    public static final String FINALDECISION = "finalDecision";
    public static final String FINALSCORE = "finalScore";
    public static final String RESULTDESC = "resultDesc";
    public static final String RESULTCODE = "resultCode";
    /**
     * The value equals the constant name exactly, including capitals and digits.
     */
    public static final String BQS000 = "BQS000";


    /**
     * CamelCase keys for call and message counts and durations. The TERM_INATING names split the
     * word, while their values spell terminating as one word, so search by the value when tracing
     * where a key is used.
     */
    public static final String CALL_ACTIVE_AREA = "callActiveArea";
    public static final String NOT_CALL_AND_SMS_DAY_COUNT = "notCallAndSmsDayCount";
    public static final String ORIGINATING_MOBILE_COUNT="originatingMobileCount";
    public static final String TERM_INATING_CALL_COUNT = "terminatingCallCount";
    public static final String TERM_INATING_CALL_DURATION = "terminatingCallDuration";
    public static final String ORIGINATING_CALL_DURATION = "ORIGINATING_CALL_DURATION";
    public static final String RECEIVE_MSG_COUNT="receiveMsgCount";
    public static final String SEND_MSG_COUNT="sendMsgCount";
    public static final String NIGHT_CALL_COUNT="nightCallCount";
    public static final String CALL_DURATION_LESS1_MIN_SIZE="callDurationLess1minSize";
    public static final String CALL_DURATION_1TO5_MIN_SIZE="callDuration1to5minSize";
    public static final String CALL_DURATION_5TO10_MIN_SIZE="callDuration5to10minSize";
    public static final String P2P_CONNECT_INFO="p2pConnectInfo";
    public static final String BANK_CONNECT_INFO ="bankConnectInfo";
    public static final String CREDITCARD_CONNECT_INFO="creditCardConnectInfo";
    /**
     * Like BQS000, both values equal their constant names exactly.
     */
    public static final String CCOM1000 = "CCOM1000";
    public static final String CCOM3017="CCOM3017";

}
