/*
 * Turns a PCB103 response into typed ThreeKV indicator entries. handlerVar takes a variable code
 * prefix and looks up each output key in the static mappings table. It reads status and query time
 * from the response and monthly figures from its nested DataResult, derives averages, sums and
 * non-zero month counts with the private helpers, and appends each entry to the caller's list.
 * newThreeKV builds every entry from the mapped key, a data type and the value. The mappings table
 * is the only shared state and is filled once when the class loads.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.vrhandler;

import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.pcb103.DataResult;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.pcb103.P_C_B103Response;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.pcb103.Retdata;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * PCB103指标处理handler
 */
public class PCB103VarHandler {

    private static final Log  log    = TenantLog.get(PCB103VarHandler.class);

    /**
     * Maps a prefixed source key to its output key: the WDZX_B103 group maps to the base keys and
     * the WDZX_B103_1 group to the keys ending in _1. The table is filled only in this static
     * block and only read by handlerVar.
     */
    private static HashMap<String, EnumExtVarKey> mappings = new HashMap<String,EnumExtVarKey>();
    static {

        // B103部分
        mappings.put("WDZX_B103.T06_WDZX_XF_STATUS", EnumExtVarKey.T06_WDZX_XF_STATUS); // 查询状态
        mappings.put("WDZX_B103.T06_WDZX_XF_QUERY_TIME", EnumExtVarKey.T06_WDZX_XF_QUERY_TIME); // 查询时间
        mappings.put("WDZX_B103.T06_WDZX_XF_LAST_1M_POST_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_1M_POST_NUM); // 上月贷记交易笔数
        mappings.put("WDZX_B103.T06_WDZX_XF_LAST_3M_A_POST_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_3M_A_POST_NUM); // 前三月平均贷记交易笔数
        mappings.put("WDZX_B103.T06_WDZX_XF_LAST_1M_POST_AMT", EnumExtVarKey.T06_WDZX_XF_LAST_1M_POST_AMT); // 上月贷记交易金额
        mappings.put("WDZX_B103.T06_WDZX_XF_LAST_3M_A_POST_AMT", EnumExtVarKey.T06_WDZX_XF_LAST_3M_A_POST_AMT); // 前三月平均贷记交易金额
        mappings.put("WDZX_B103.T06_WDZX_XF_LAST_3M_OFF_AC_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_3M_OFF_AC_NUM); // 前三月销账笔数
        mappings.put("WDZX_B103.T06_WDZX_XF_LAST_3M_AL_POS_AMT", EnumExtVarKey.T06_WDZX_XF_LAST_3M_AL_POS_AMT); // 前3月总加权交易金额
        mappings.put("WDZX_B103.T06_WDZX_XF_LAST_6M_AL_POS_AMT", EnumExtVarKey.T06_WDZX_XF_LAST_6M_AL_POS_AMT); // 前6月总加权交易金额
        mappings.put("WDZX_B103.T06_WDZX_XF_LAST_3M_TRX_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_3M_TRX_NUM); // 前3月总交易笔数
        mappings.put("WDZX_B103.T06_WDZX_XF_NIGHT_XF_AMT_PRO", EnumExtVarKey.T06_WDZX_XF_NIGHT_XF_AMT_PRO); // 凌晨交易的金额占比
        mappings.put("WDZX_B103.T06_WDZX_XF_MON_REPAY_EVA", EnumExtVarKey.T06_WDZX_XF_MON_REPAY_EVA); // 当月消费信呗满足还款情况评估
        mappings.put("WDZX_B103.T06_WDZX_XF_PERMANENT_CITY", EnumExtVarKey.T06_WDZX_XF_PERMANENT_CITY); // 消费信呗使用对应户籍所在地
        mappings.put("WDZX_B103.T06_WDZX_XF_MON_AVG_TRADE_AMT", EnumExtVarKey.T06_WDZX_XF_MON_AVG_TRADE_AMT); // 月均交易金额
        mappings.put("WDZX_B103.T06_WDZX_XF_DISCR_ARBITRAGE", EnumExtVarKey.T06_WDZX_XF_DISCR_ARBITRAGE); // 是否存在差异类套利
        mappings.put("WDZX_B103.T06_WDZX_XF_LAS_1M_AL_POS_AMT", EnumExtVarKey.T06_WDZX_XF_LAS_1M_AL_POS_AMT); // 上月总加权交易金额
        mappings.put("WDZX_B103.T06_WDZX_XF_LAS_12M_AL_POS_AMT", EnumExtVarKey.T06_WDZX_XF_LAS_12M_AL_POS_AMT); // 前12月总加权交易金额
        mappings.put("WDZX_B103.T06_WDZX_XF_LAST_6M_POST_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_6M_POST_NUM); // 前六月贷记交易笔数
        mappings.put("WDZX_B103.T06_WDZX_XF_LAST_12M_POST_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_12M_POST_NUM); // 前12月贷记交易笔数

        // Same suffixes as the group above but under the WDZX_B103_1 prefix, so values handled
        // under this prefix land in separate output keys.
        mappings.put("WDZX_B103_1.T06_WDZX_XF_STATUS", EnumExtVarKey.T06_WDZX_XF_STATUS_1); // 查询状态
        mappings.put("WDZX_B103_1.T06_WDZX_XF_QUERY_TIME", EnumExtVarKey.T06_WDZX_XF_QUERY_TIME_1); // 查询时间
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAST_1M_POST_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_1M_POST_NUM_1); // 上月贷记交易笔数
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAST_3M_A_POST_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_3M_A_POST_NUM_1); // 前三月平均贷记交易笔数
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAST_1M_POST_AMT", EnumExtVarKey.T06_WDZX_XF_LAST_1M_POST_AMT_1); // 上月贷记交易金额
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAST_3M_A_POST_AMT", EnumExtVarKey.T06_WDZX_XF_LAST_3M_A_POST_AMT_1); // 前三月平均贷记交易金额
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAST_3M_OFF_AC_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_3M_OFF_AC_NUM_1); // 前三月销账笔数
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAST_3M_AL_POS_AMT", EnumExtVarKey.T06_WDZX_XF_LAST_3M_AL_POS_AMT_1); // 前3月总加权交易金额
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAST_6M_AL_POS_AMT", EnumExtVarKey.T06_WDZX_XF_LAST_6M_AL_POS_AMT_1); // 前6月总加权交易金额
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAST_3M_TRX_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_3M_TRX_NUM_1); // 前3月总交易笔数
        mappings.put("WDZX_B103_1.T06_WDZX_XF_NIGHT_XF_AMT_PRO", EnumExtVarKey.T06_WDZX_XF_NIGHT_XF_AMT_PRO_1); // 凌晨交易的金额占比
        mappings.put("WDZX_B103_1.T06_WDZX_XF_MON_REPAY_EVA", EnumExtVarKey.T06_WDZX_XF_MON_REPAY_EVA_1); // 当月消费信呗满足还款情况评估
        mappings.put("WDZX_B103_1.T06_WDZX_XF_PERMANENT_CITY", EnumExtVarKey.T06_WDZX_XF_PERMANENT_CITY_1); // 消费信呗使用对应户籍所在地
        mappings.put("WDZX_B103_1.T06_WDZX_XF_MON_AVG_TRADE_AMT", EnumExtVarKey.T06_WDZX_XF_MON_AVG_TRADE_AMT_1); // 月均交易金额
        mappings.put("WDZX_B103_1.T06_WDZX_XF_DISCR_ARBITRAGE", EnumExtVarKey.T06_WDZX_XF_DISCR_ARBITRAGE_1); // 是否存在差异类套利
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAS_1M_AL_POS_AMT", EnumExtVarKey.T06_WDZX_XF_LAS_1M_AL_POS_AMT_1); // 上月总加权交易金额
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAS_12M_AL_POS_AMT", EnumExtVarKey.T06_WDZX_XF_LAS_12M_AL_POS_AMT_1); // 前12月总加权交易金额
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAST_6M_POST_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_6M_POST_NUM_1); // 前六月贷记交易笔数
        mappings.put("WDZX_B103_1.T06_WDZX_XF_LAST_12M_POST_NUM", EnumExtVarKey.T06_WDZX_XF_LAST_12M_POST_NUM_1); // 前12月贷记交易笔数
    }

    /**
     * Appends nineteen entries to kvs in a fixed order and returns that same list, so kvs and
     * response must be non-null. varCode must be one of the prefixes in mappings; otherwise each
     * lookup yields null and newThreeKV throws a NullPointerException on the first entry.
     */
    public List<ThreeKV> handlerVar(String varCode, P_C_B103Response response, List<ThreeKV> kvs ) {
        // Adds the separator once so each lookup is prefix plus suffix, e.g. WDZX_B103 becomes
        // WDZX_B103. and the first key is WDZX_B103.T06_WDZX_XF_STATUS.
        varCode = varCode + ".";
        // 消费信呗状态
        ThreeKV status = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_STATUS"), EnumIcdmDataType.CHAR,
                ThreeIndexHandler.getCharWithDefault(response.getStatus()));
        // kvs is changed in place, and the order of these adds is the order of entries in the
        // result.
        kvs.add(status);

        // 查询时间
        ThreeKV searchDate = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_QUERY_TIME"), EnumIcdmDataType.CHAR,
                ThreeIndexHandler.getCharWithDefault(response.getSearchDate()));
        kvs.add(searchDate);

        // A missing Retdata is replaced by a new one and set back on the response, so the caller's
        // response object is changed as a side effect.
        Retdata retdata = response.getRetdata();
        if (retdata == null) {
            retdata = new Retdata();
            response.setRetdata(retdata);
        }
        // A missing DataResult is replaced by a new local object that is not stored on the
        // response, and every field read below then comes from that blank object.
        DataResult dateResult = retdata.getData_result();
        if (dateResult == null) {
            dateResult = new DataResult();
        }

        // 上月贷记交易笔数
        ThreeKV last_1m_post_num = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAST_1M_POST_NUM"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getNumWithDefault(dateResult.getS0046_1()));
        // S0046_1 is passed to getNumWithDefault unchanged; the derived values below reuse the
        // same S0046 and S0047 month fields.
        kvs.add(last_1m_post_num);

        // 前三月平均贷记交易笔数
        Double avgNum = getAvgNum(dateResult.getS0046_1(),dateResult.getS0046_2(), dateResult.getS0046_3());
        // getAvgNum returns null when all three months are blank, and string concatenation turns a
        // null into the text "null". The result of getNumWithDefault here is passed through
        // getNumWithDefault a second time when the entry is built.
        Object numWithDefault = ThreeIndexHandler.getNumWithDefault(avgNum + "");
        ThreeKV last_3m_post_num = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAST_3M_A_POST_NUM"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getNumWithDefault(numWithDefault));
        kvs.add(last_3m_post_num);

        // 上月贷记交易金额
        ThreeKV last_1m_post_amt = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAST_1M_POST_AMT"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getNumWithDefault(dateResult.getS0047_1()));
        kvs.add(last_1m_post_amt);

        // 前三月平均贷记交易金额
        Double avgAmount = getAvgNum(dateResult.getS0047_1(),dateResult.getS0047_2(), dateResult.getS0047_3());
        // Averages the same three months as the count above but from the S0047 fields; the Double
        // goes straight to getNumWithDefault without the text step.
        ThreeKV last_3m_post_amt = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAST_3M_A_POST_AMT"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getNumWithDefault(avgAmount));
        kvs.add(last_3m_post_amt);

        // 前三月销账笔数
        Double sumAmount3MOff = getSumNum(dateResult.getS0048_1(), dateResult.getS0048_2(), dateResult.getS0048_3());
        // Sum of the three S0048 fields, rounded to two decimals by getSumNum, or null when all
        // three are blank.
        ThreeKV last_3m_off_ac_num = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAST_3M_OFF_AC_NUM"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getNumWithDefault(sumAmount3MOff));
        kvs.add(last_3m_off_ac_num);

        // 上月加权交易金额
        Double sumAmount1M = getSumNum(dateResult.getS0047_1());
        // A sum over a single field, so the result is S0047_1 rounded to two decimals, e.g.
        // "123.456" gives 123.46, or null when it is blank.
        ThreeKV last_1m_al_pos_amt = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAS_1M_AL_POS_AMT"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getNumWithDefault(sumAmount1M));
        kvs.add(last_1m_al_pos_amt);

        // 前三月加权交易金额
        Double sumAmount3M = getSumNum(dateResult.getS0047_1(), dateResult.getS0047_2(), dateResult.getS0047_3());
        // The three-month sum of the same S0047 fields whose average was stored above.
        ThreeKV last_3m_al_pos_amt = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAST_3M_AL_POS_AMT"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getNumWithDefault(sumAmount3M));
        kvs.add(last_3m_al_pos_amt);

        // 前6月总加权交易金额
        Double sumAmount6M = getSumNum(dateResult.getS0047_1(), dateResult.getS0047_2(), dateResult.getS0047_3(), dateResult.getS0047_4(), dateResult.getS0047_5(), dateResult.getS0047_6());
        // The 3, 6 and 12 month sums all start at S0047_1, so each longer window includes the
        // shorter ones.
        ThreeKV last_6m_al_pos_amt = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAST_6M_AL_POS_AMT"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getNumWithDefault(sumAmount6M));
        kvs.add(last_6m_al_pos_amt);

        // 前12月总加权交易金额
        Double sumAmount12M = getSumNum(dateResult.getS0047_1(), dateResult.getS0047_2(), dateResult.getS0047_3(), dateResult.getS0047_4(),
                dateResult.getS0047_5(), dateResult.getS0047_6(), dateResult.getS0047_7(), dateResult.getS0047_8(), dateResult.getS0047_9(), dateResult.getS0047_10(), dateResult.getS0047_11(), dateResult.getS0047_12());
        ThreeKV last_12m_al_pos_amt = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAS_12M_AL_POS_AMT"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getNumWithDefault(sumAmount12M));
        kvs.add(last_12m_al_pos_amt);

        // 前6月贷记交易笔数
        int amountCout6M = cntAmt$gt0(dateResult.getS0047_1(), dateResult.getS0047_2(), dateResult.getS0047_3(), dateResult.getS0047_4(), dateResult.getS0047_5(), dateResult.getS0047_6());
        // The count from cntAmt$gt0 is stored as is, without getNumWithDefault, so the 999999
        // marker for six unusable months reaches the output.
        ThreeKV last_6m_al_pos_amt_cnt = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAST_6M_POST_NUM"),
                EnumIcdmDataType.NUM, amountCout6M);
        kvs.add(last_6m_al_pos_amt_cnt);

        // 前12月贷记交易笔数
        int amountCout12M = cntAmt$gt0(dateResult.getS0047_1(), dateResult.getS0047_2(), dateResult.getS0047_3(), dateResult.getS0047_4(), dateResult.getS0047_5(), dateResult.getS0047_6(), dateResult.getS0047_7(), dateResult.getS0047_8(), dateResult.getS0047_9(), dateResult.getS0047_10(), dateResult.getS0047_11(), dateResult.getS0047_12());
        // Same count over all twelve S0047 fields; e.g. "10", "0" and ten blanks give 1, since
        // blanks are skipped as invalid and zero is not counted.
        ThreeKV last_12m_al_pos_amt_cnt = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAST_12M_POST_NUM"),
                EnumIcdmDataType.NUM, amountCout12M);
        kvs.add(last_12m_al_pos_amt_cnt);

        // 前3月总交易笔数
        Double avgNum1 = getSumNum(dateResult.getS0046_1(),dateResult.getS0046_2(), dateResult.getS0046_3());
        // The summed count is turned into text and passed through getNumWithDefault, and
        // getIntWithDefault converts that result for the stored entry; e.g. "2", "3" and a blank
        // sum to 5.0.
        Object numWithDefault1 = ThreeIndexHandler.getNumWithDefault(avgNum1 + "");
        ThreeKV last_3m_trx_num = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_LAST_3M_TRX_NUM"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getIntWithDefault(numWithDefault1));
        kvs.add(last_3m_trx_num);

        // 凌晨交易的金额占比(去掉%后转数值)
        String s0174 = dateResult.getS0174();
        // Strips the percent sign only when one is present, e.g. "12.5%" becomes "12.5"; blank or
        // plain numeric text goes to getNumWithDefault unchanged.
        if (StringUtil.isNotBlank(s0174) && s0174.indexOf("%") != -1) {
            s0174 = s0174.replace("%", "").trim();
        }
        ThreeKV night_xf_amt_pro = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_NIGHT_XF_AMT_PRO"),
                EnumIcdmDataType.NUM, ThreeIndexHandler.getNumWithDefault(s0174));
        kvs.add(night_xf_amt_pro);

        // 当月消费信呗满足还款情况评估
        ThreeKV mon_repay_eva = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_MON_REPAY_EVA"), EnumIcdmDataType.CHAR,
                ThreeIndexHandler.getCharWithDefault(dateResult.getS0474()));
        kvs.add(mon_repay_eva);

        // 消费信呗使用对应户籍所在地
        ThreeKV permanent_city = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_PERMANENT_CITY"), EnumIcdmDataType.CHAR,
                ThreeIndexHandler.getCharWithDefault(dateResult.getS0483()));
        kvs.add(permanent_city);

        // 月均交易金额
        ThreeKV mon_avg_trade_amt = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_MON_AVG_TRADE_AMT"), EnumIcdmDataType.NUM,
                ThreeIndexHandler.getNumWithDefault(dateResult.getS0478()));
        // S0478 is stored through getNumWithDefault as received, unlike the averages above, which
        // are computed here.
        kvs.add(mon_avg_trade_amt);

        // 是否存在差异类套利
        ThreeKV xf_discr_arbitrage = newThreeKV(mappings.get(varCode +"T06_WDZX_XF_DISCR_ARBITRAGE"), EnumIcdmDataType.CHAR,
                ThreeIndexHandler.getCharWithDefault(dateResult.getS0677()));
        kvs.add(xf_discr_arbitrage);

        // Returns the caller's list, now holding the nineteen entries appended above after
        // whatever it held before.
        return kvs;
    }

    /**
     * 统计金额不为0的月份数
     * @return 无有效数据时返回999999，否则返回非0金额的个数
     */
    private int cntAmt$gt0(String... amtStr) {
        // An empty argument list is treated like all-invalid input and yields the 999999 marker.
        if (amtStr == null || amtStr.length < 1) {
            return 999999;
        }
        int count = 0;
        int invalidCount = 0;
        for (String str : amtStr) {
            // Accepts only an optional minus, digits and an optional fractional part, e.g. "-5" or
            // "12.30"; blanks and text like "1,000" count as invalid and are skipped.
            if (StringUtil.isBlank(str) || !str.matches("^-{0,1}\\d+([.]\\d+){0,1}$")) {
                invalidCount ++;
                continue;
            }
            try {
                double dVal = Double.valueOf(str.trim());
                // Counts any non-zero value, negatives included; "0" and "0.00" are valid but not
                // counted.
                if (dVal > 0 || dVal < 0) {
                    count ++;
                }
            } catch(NumberFormatException e) {
                log.warn(e, "将{}强转成数值类型发生异常", str);
            }
        }
        // The marker is returned only when every entry was invalid; e.g. ("100", "0", "", "-5")
        // has one invalid entry and returns 2.
        if (amtStr.length == invalidCount) {
            return 999999;
        } else {
            return count;
        }
    }

    /**
     * 求平均值
     */
    private Double getAvgNum(String... numStr) {
        // Returns null for no arguments or when every argument is blank, so a missing average
        // stays apart from a zero average.
        if (numStr == null || numStr.length < 1) {
            return null;
        }
        boolean isAllEmpty = true;
        for (String str : numStr) {
            if (StringUtil.isNotBlank(str)) {
                isAllEmpty = false;
                break;
            }
        }
        if (isAllEmpty) {
            return null;
        }
        double total = 0.0d;
        for (String str : numStr) {
            // Entries that fail this pattern are skipped. An entry that matches but still does not
            // parse, such as "1.2.3", is logged and skipped by the catch below.
            if (StringUtil.isBlank(str) || !str.matches("-{0,1}[\\d\\\\.]+")) {
                continue;
            }
            try {
                double dVal = Double.valueOf(str.trim());
                total += dVal;
            } catch(NumberFormatException e) {
                log.warn(e, "将{}强转成数值类型发生异常", str);
            }
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        // Divides by the number of arguments, not by the number of usable ones, so blank entries
        // still count; e.g. ("10", "", "20") gives 30 / 3 = 10.00. The format rounds to two
        // decimals before the text is parsed back to a Double.
        return Double.valueOf(df.format(total / numStr.length));
    }

    /**
     * 求总和
     */
    private Double getSumNum(String... numStr) {
        // Same null rules as getAvgNum: no arguments or all blank gives null, while non-blank but
        // unusable entries such as "abc" give 0.0.
        if (numStr == null || numStr.length < 1) {
            return null;
        }
        boolean isAllEmpty = true;
        for (String str : numStr) {
            if (StringUtil.isNotBlank(str)) {
                isAllEmpty = false;
                break;
            }
        }
        if (isAllEmpty) {
            return null;
        }
        double total = 0.0d;
        for (String str : numStr) {
            if (StringUtil.isBlank(str) || !str.matches("-{0,1}[\\d\\\\.]+")) {
                continue;
            }
            try {
                double dVal = Double.valueOf(str.trim());
                total += dVal;
            } catch(NumberFormatException e) {
                log.warn(e, "将{}强转成数值类型发生异常", str);
            }
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        // Rounds the total to two decimals through text and parses it back; e.g. "1.234" and "2"
        // sum to 3.234 and return 3.23.
        return Double.valueOf(df.format(total));
    }

    /**
     * 封装数据
     */
    protected ThreeKV newThreeKV(EnumExtVarKey varKey, EnumIcdmDataType type, Object val) {
        // varKey must be non-null because its getKey and getKeyCn values are copied onto the
        // entry, so a prefix missing from mappings fails here.
        ThreeKV threeKV = new ThreeKV();
        threeKV.setKey(varKey.getKey());
        threeKV.setKeyCn(varKey.getKeyCn());
        threeKV.setType(type);
        threeKV.setValue(val);
        return threeKV;
    }
}
