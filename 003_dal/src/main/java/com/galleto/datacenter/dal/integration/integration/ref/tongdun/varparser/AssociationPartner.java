/*
 * Turns association-partner rule detail into numeric ThreeKV variables. For each rule config of
 * this type it reads the first AssociationPartnerDetail for the rule id. It then tests the rule
 * code against four groups of EnumExtVarKey keys. The bank, consumer-finance and small-loan groups
 * sum hit counts over fixed sets of industry display names, while the loan-result group copies the
 * detail's result. A code that matched several groups would add one variable per matching group.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun.varparser;

import cn.fraudmetrix.riskservice.ruledetail.AssociationPartnerDetail;
import cn.fraudmetrix.riskservice.ruledetail.AssociationPartnerHit;

import com.google.common.collect.ImmutableSet;
import com.galleto.datacenter.dal.dao.model.TdRuleConfig;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;

import java.util.ArrayList;
import java.util.List;

public class AssociationPartner extends Paser {

    private final static String type = "association_partner";

    @Override
    public String getType() {
        return type;
    }

    @Override
    public List<ThreeKV> parse() {
        List<ThreeKV> list = new ArrayList<>();

        List<TdRuleConfig> tdRuleConfigs = listRuleConfByType();
        // A null or empty config list gives an empty list, never null.
        if (tdRuleConfigs == null || tdRuleConfigs.isEmpty()) {
            return list;
        }
        for (TdRuleConfig config : tdRuleConfigs) {
            String ruleId = config.getRuleId();
            List<AssociationPartnerDetail> details = findResult(ruleId, AssociationPartnerDetail.class);
            // A rule with no detail in the response produces no variable, not a zero.
            if (details == null || details.isEmpty()) {
                continue;
            }
            // Only the first detail is read; any later ones are ignored.
            AssociationPartnerDetail detail = details.get(0);
            boolean matchLoanKv = matchBank(config.getRuleCode());
            if (matchLoanKv) {
                ThreeKV threeKV = queryBank(config, detail);
                // The summing queries return null when the detail has no hits, and that null is
                // skipped, so an empty hit list adds no variable.
                if (threeKV != null)
                    list.add(threeKV);
            }
            boolean matchFINNACE = matchFINNACE(config.getRuleCode());
            if (matchFINNACE) {
                ThreeKV threeKV = queryFINNACE(config, detail);
                if (threeKV != null)
                    list.add(threeKV);
            }
            boolean matchLOAN = matchLOAN(config.getRuleCode());
            if (matchLOAN) {
                ThreeKV threeKV = queryLOAN(config, detail);
                if (threeKV != null)
                    list.add(threeKV);
            }
            boolean matchLoanResult = matchLoanReult(config.getRuleCode());
            if (matchLoanResult) {
                // queryLoanReult always builds a ThreeKV, so this branch adds one with no null
                // check.
                ThreeKV threeKV = queryLoanReult(config, detail);
                list.add(threeKV);
            }
        }

        return list;
    }

    /**
     * Matches the loan-success-quarter key and the applicant-loan week, month and quarter keys.
     */
    private boolean matchLoanReult(String code) {
        String day = EnumExtVarKey.T06_TD_LOAN_SUCCESS_QUARTER.getKey();
        if (day.equals(code))
            return true;

        String week = EnumExtVarKey.T06_TD_APPLICANT_LOAN_WEEK.getKey();
        if (week.equals(code))
            return true;
        String month = EnumExtVarKey.T06_TD_APPLICANT_LOAN_MONTH.getKey();
        if (month.equals(code))
            return true;
        String quarter = EnumExtVarKey.T06_TD_APPLICANT_LOAN_QUARTER.getKey();
        if (quarter.equals(code))
            return true;
        return false;
    }

    /**
     * Uses detail.getResult(), falling back to the NUM default when it is null. The variable is
     * keyed by rule code, with the rule name as its display key.
     */
    private ThreeKV queryLoanReult(TdRuleConfig config, AssociationPartnerDetail detail) {
        Object val = detail.getResult();

        Object defaultVal = EnumIcdmDataType.NUM.getDefaultVal();
        if (val == null) {
            val = defaultVal;
        }

        ThreeKV kv = new ThreeKV();
        kv.setValue(val);
        kv.setType(EnumIcdmDataType.NUM);
        kv.setKeyCn(config.getRuleName());
        kv.setKey(config.getRuleCode());
        return kv;
    }

    /**
     * Matches the internet-small-loan day, week, month and quarter keys.
     */
    private boolean matchLOAN(String code) {
        String day = EnumExtVarKey.T06_TD_APPLICANT_INTERNET_SMALL_LOAN_DAY.getKey();
        if (day.equals(code))
            return true;

        String week = EnumExtVarKey.T06_TD_APPLICANT_INTERNET_SMALL_LOAN_WEEK.getKey();
        if (week.equals(code))
            return true;
        String month = EnumExtVarKey.T06_TD_APPLICANT_INTERNET_SMALL_LOAN_MONTH.getKey();
        if (month.equals(code))
            return true;
        String quarter = EnumExtVarKey.T06_TD_APPLICANT_INTERNET_SMALL_LOAN_QUARTER.getKey();
        if (quarter.equals(code))
            return true;
        return false;
    }

    /**
     * Sums the counts of hits whose industry display name is in the six-name set; other names and
     * null counts add nothing. E.g. listed hits of 3 and 2 plus an unlisted hit of 5 give 5.
     * Returns null when there are no hits, but 0 when hits exist and none match.
     */
    private ThreeKV queryLOAN(TdRuleConfig config, AssociationPartnerDetail detail) {
        List<AssociationPartnerHit> hits = detail.getHits();
        if (hits == null || hits.isEmpty())
            return null;
        ImmutableSet<String> set = ImmutableSet.of(
                "小额贷款公司",
                "一般消费分期平台",
                "P2P网贷",
                "互联网金融门户",
                "厂商汽车金融",
                "汽车租赁"
        );
        int total = 0;
        for (AssociationPartnerHit hit : hits) {
            String industryDisplayName = hit.getIndustryDisplayName();
            boolean contains = set.contains(industryDisplayName);
            if (contains) {
                Integer count = hit.getCount();
                if (count != null)
                    total += count;
            }
        }
        ThreeKV kv = new ThreeKV();
        kv.setValue(total);
        kv.setType(EnumIcdmDataType.NUM);
        kv.setKeyCn(config.getRuleName());
        kv.setKey(config.getRuleCode());
        return kv;
    }

    /**
     * Matches the consumer-finance day, week, month and quarter keys.
     */
    private boolean matchFINNACE(String code) {
        String day = EnumExtVarKey.T06_TD_APPLICANT_LOAN_CONSUMER_FINNACE_DAY.getKey();
        if (day.equals(code))
            return true;

        String week = EnumExtVarKey.T06_TD_APPLICANT_LOAN_CONSUMER_FINNACE_WEEK.getKey();
        if (week.equals(code))
            return true;
        String month = EnumExtVarKey.T06_TD_APPLICANT_LOAN_CONSUMER_FINNACE_MONTH.getKey();
        if (month.equals(code))
            return true;
        String quarter = EnumExtVarKey.T06_TD_APPLICANT_LOAN_CONSUMER_FINNACE_QUARTER.getKey();
        if (quarter.equals(code))
            return true;
        return false;
    }

    /**
     * Same summing as queryLOAN, but over a set with a single industry name.
     */
    private ThreeKV queryFINNACE(TdRuleConfig config, AssociationPartnerDetail detail) {
        List<AssociationPartnerHit> hits = detail.getHits();
        if (hits == null || hits.isEmpty())
            return null;

        ImmutableSet<String> set = ImmutableSet.of(
                "大型消费金融公司"
        );
        int total = 0;
        for (AssociationPartnerHit hit : hits) {
            String industryDisplayName = hit.getIndustryDisplayName();
            boolean contains = set.contains(industryDisplayName);
            if (contains) {
                Integer count = hit.getCount();
                if (count != null)
                    total += count;
            }
        }

        ThreeKV kv = new ThreeKV();
        kv.setValue(total);
        kv.setType(EnumIcdmDataType.NUM);
        kv.setKeyCn(config.getRuleName());
        kv.setKey(config.getRuleCode());
        return kv;
    }


    /**
     * Matches the bank day, week, month and quarter keys.
     */
    private boolean matchBank(String code) {
        String day = EnumExtVarKey.T06_TD_APPLICANT_LOAN_BANK_DAY.getKey();
        if (day.equals(code))
            return true;

        String week = EnumExtVarKey.T06_TD_APPLICANT_LOAN_BANK_WEEK.getKey();
        if (week.equals(code))
            return true;
        String month = EnumExtVarKey.T06_TD_APPLICANT_LOAN_BANK_MONTH.getKey();
        if (month.equals(code))
            return true;
        String quarter = EnumExtVarKey.T06_TD_APPLICANT_LOAN_BANK_QUARTER.getKey();
        if (quarter.equals(code))
            return true;
        return false;
    }

    /**
     * Same summing as queryLOAN, over a set of six bank industry names.
     */
    private ThreeKV queryBank(TdRuleConfig config, AssociationPartnerDetail detail) {
        List<AssociationPartnerHit> hits = detail.getHits();
        if (hits == null || hits.isEmpty())
            return null;
        ImmutableSet<String> set = ImmutableSet.of(
                "网上银行",
                "信用卡中心",
                "银行消费金融公司",
                "银行个人业务",
                "银行小微贷款",
                "直销银行"
        );
        int total = 0;
        for (AssociationPartnerHit hit : hits) {
            String industryDisplayName = hit.getIndustryDisplayName();
            boolean contains = set.contains(industryDisplayName);
            if (contains) {
                Integer count = hit.getCount();
                if (count != null)
                    total += count;
            }
        }

        ThreeKV kv = new ThreeKV();
        kv.setValue(total);
        kv.setType(EnumIcdmDataType.NUM);
        String ruleCode = config.getRuleCode();
        kv.setKeyCn(config.getRuleName());
        kv.setKey(ruleCode);

        return kv;
    }

}
