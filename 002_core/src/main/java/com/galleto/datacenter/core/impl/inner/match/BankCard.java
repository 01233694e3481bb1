/*
 * Looks up a user's primary and secondary bank card numbers and adds them to the inherited result
 * list as T01_BC_PRIMARY_CARD_NO and T01_BC_SECONDARY_CARD_NO. preCheck accepts only input with
 * non-blank USER_ID, TENANT_ID and TELEPHONE. invokeMatch then queries two collections with the
 * same user-and-tenant filter.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.model.Filters;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.bson.conversions.Bson;

/**
 * 银行卡匹配类
 *
 */
public class BankCard extends AbstractExecuteMatch {

    private final String name = InnerMatchTaskName.BankCard.getKey();
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
    private final String collectionName_cardBind = EnumInnerMatchMongnDB.CARD_BIND.getKey();

    public BankCard() {
        setName(name);
    }

    /**
     * input is cleared first, so only inputMap's entries are seen by preCheck and invokeMatch.
     */
    public BankCard(final String taskName, final Map<String, Object> inputMap) {
        setName(taskName);
        input.clear();
        input.putAll(inputMap);
    }

    @Override
    public boolean preCheck() {


        // Each of the three keys must hold a non-blank String, since the values are cast directly;
        // TELEPHONE is required here even though invokeMatch does not read it.
        if (input.containsKey("USER_ID")
                && !StringUtil.isBlank((String) input.get("USER_ID"))) {
            if (input.containsKey("TENANT_ID")
                    && !StringUtil.isBlank((String) input.get("TENANT_ID"))
                    && input.containsKey("TELEPHONE")
                    && !StringUtil.isBlank((String) input.get("TELEPHONE"))) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    @SpendTime
    @Override
    public void invokeMatch() {
        // One filter on USER_ID and TENANT_ID serves both lookups: SECOND_BANK_CARD_NO comes from
        // the user basic info collection and CARD_NO from the card bind collection.
        final Bson query = Filters
                .and(Filters.eq("USER_ID", (String) input.get("USER_ID")),
                        Filters.eq("TENANT_ID",
                                (String) input.get("TENANT_ID")));
        log.info(input.get("USER_ID") + "，银行卡，主副卡查询条件："+query.toString());
        final String secondaryCardNo = getValueByCollectionQuerySimpleType(collectionName_user, query,
                "SECOND_BANK_CARD_NO");
        String primaryCardNo = getValueByCollectionQuerySimpleType(collectionName_cardBind, query,
                "CARD_NO");
        log.info(input.get("USER_ID") + "，银行卡，主副卡查询结果：{},{}", primaryCardNo, secondaryCardNo);
        // A blank or null card number becomes "NA", so both variables are added on each run that
        // gets this far, primary first; for example, no bind record gives T01_BC_PRIMARY_CARD_NO =
        // "NA".
        primaryCardNo = StringUtils.isBlank(primaryCardNo) ? "NA" : primaryCardNo;
        final String secondarCardNo = StringUtils.isBlank(secondaryCardNo) ? "NA" : secondaryCardNo;
        result.add(newInnerVar(InnerMatchVarKey.T01_BC_PRIMARY_CARD_NO, primaryCardNo));
        result.add(newInnerVar(InnerMatchVarKey.T01_BC_SECONDARY_CARD_NO, secondarCardNo));
    }

    @Override
    public void postProcess() {
        return;
    }

}
