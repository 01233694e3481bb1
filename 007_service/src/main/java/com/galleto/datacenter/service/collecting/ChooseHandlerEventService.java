/*
 * Maps an event code string, "0" through "9", to one constant of a private enum. Each constant
 * does two jobs: it fetches the named Spring bean that processes that event type, and it parses a
 * JSON payload into the matching event bean. Every convertJson call then stamps tenantId, mid and
 * userId from a map read through the common-util ThreadLocalUtil, so that map must be set on the
 * calling thread before any conversion. The two public methods only delegate through
 * ChooseEvent.find, and the enum keeps no state beyond each constant's fixed code and description.
 */
package com.galleto.datacenter.service.collecting;

import com.galleto.datacenter.common.util.SpringContextUtil;
import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.bean.event.BaseEventBean;
import com.galleto.datacenter.core.bean.event.CardBindEventBean;
import com.galleto.datacenter.core.bean.event.ClientRelationEventBean;
import com.galleto.datacenter.core.bean.event.CreditAmtEventBean;
import com.galleto.datacenter.core.bean.event.CreditApplyEventBean;
import com.galleto.datacenter.core.bean.event.LoanApplyEventBean;
import com.galleto.datacenter.core.bean.event.LoanInvoiceEventBean;
import com.galleto.datacenter.core.bean.event.RegisterEventBean;
import com.galleto.datacenter.core.bean.event.RepayPlanUpdateEventBean;
import com.galleto.datacenter.core.bean.event.RepaySerialEventBean;
import com.galleto.datacenter.core.bean.event.UserLoginEventBean;
import com.galleto.lang.common.util.GsonUtil;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * CollectEventService injects this bean through a qualifier with the same value, so renaming one
 * without the other breaks the wiring.
 */
@Component(value = "chooseHandlerEventService")
public class ChooseHandlerEventService implements ChooseHandlerEvent {

    @Override
    public CollectEventCore getCollectEventCore(String code) {
        // find returns null for any code no constant carries, including null, so an unknown code
        // such as "10" surfaces here as a NullPointerException rather than as a null result.
        return ChooseEvent.find(code).getCollectEventCore();
    }

    @Override
    public <T extends BaseEventBean> T convertJson(String code, String objectJson) {
        // T is inferred from the caller's assignment and is never checked against the code.
        // Converting with code "3" into a variable of another event bean type compiles, but throws
        // ClassCastException at that assignment.
        return ChooseEvent.find(code).convertJson(objectJson);
    }

    /**
     * Each constant supplies its own bodies for both interface methods. The shared constructor
     * fields hold the lookup code and a human-readable description exposed by getDescription.
     */
    private enum ChooseEvent implements GetCollectEventCore, ConvertJson2Bean {
        LOAN_PAY("0", "提现事件") {
            @Override
            public CollectEventCore getCollectEventCore() {
                // The bean is looked up by name in the Spring context on every call, not cached; a
                // bean of another type fails the cast here.
                return (CollectEventCore) SpringContextUtil.getBean("loanApplyBindEventCore");
            }

            @Override
            public LoanApplyEventBean convertJson(String objectJson) {
                // Reads the per-thread map from the common ThreadLocalUtil. If it comes back null,
                // the map.get calls below throw NullPointerException, so the request must fill
                // this map on the same thread before converting.
                Map<String, Object> map = (Map<String, Object>) com.galleto.datacenter.common.util.ThreadLocalUtil
                        .getInstance().getThreadLocal().get();
                // If the parse yields null, the first setter below throws NullPointerException.
                LoanApplyEventBean loanApplyEventBean = (LoanApplyEventBean) GsonUtil.jsonStringToObject(objectJson, LoanApplyEventBean.class);
                // The three identity fields are overwritten from the thread-local map, replacing
                // any values the JSON carried. A key absent from the map sets the field to null,
                // and a non-String value throws ClassCastException.
                loanApplyEventBean.setTenantId((String) map.get("tenantId"));
                loanApplyEventBean.setMid((String) map.get("mid"));
                loanApplyEventBean.setUserId((String) map.get("userId"));
                return loanApplyEventBean;
            }
        },
        /**
         * Same shape as LOAN_PAY for code "1": look up the named core bean, parse the JSON, then
         * overwrite the identity fields from the thread-local map.
         */
        CREDIT_APPLY("1", "进件申请") {
            @Override
            public CollectEventCore getCollectEventCore() {
                return (CollectEventCore) SpringContextUtil.getBean("creditApplyBindEventCore");
            }

            @Override
            public CreditApplyEventBean convertJson(String objectJson) {
                Map<String, Object> map = (Map<String, Object>) com.galleto.datacenter.common.util.ThreadLocalUtil
                        .getInstance().getThreadLocal().get();
                CreditApplyEventBean eventBean = (CreditApplyEventBean) GsonUtil.jsonStringToObject(objectJson, CreditApplyEventBean.class);
                eventBean.setTenantId((String) map.get("tenantId"));
                eventBean.setMid((String) map.get("mid"));
                eventBean.setUserId((String) map.get("userId"));
                return eventBean;
            }
        },
        /**
         * Code "2" pairs registration JSON with the registerBindEventCore bean.
         */
        REGISTER("2", "注册事件") {
            @Override
            public CollectEventCore getCollectEventCore() {
                return (CollectEventCore) SpringContextUtil.getBean("registerBindEventCore");
            }

            @Override
            public RegisterEventBean convertJson(String objectJson) {
                Map<String, Object> map = (Map<String, Object>) com.galleto.datacenter.common.util.ThreadLocalUtil
                        .getInstance().getThreadLocal().get();
                RegisterEventBean registerEventBean = (RegisterEventBean) GsonUtil.jsonStringToObject(objectJson, RegisterEventBean.class);
                registerEventBean.setTenantId((String) map.get("tenantId"));
                registerEventBean.setMid((String) map.get("mid"));
                registerEventBean.setUserId((String) map.get("userId"));
                return registerEventBean;
            }
        },
        /**
         * Code "3" yields CardBindEventBean, the type whose card type EventUtils checks when
         * filtering primary cards.
         */
        CARDBIND("3", "绑卡") {
            @Override
            public CollectEventCore getCollectEventCore() {
                return (CollectEventCore) SpringContextUtil.getBean("cardBindCollectEventCore");
            }

            @Override
            public CardBindEventBean convertJson(String objectJson) {
                Map<String, Object> map = (Map<String, Object>) com.galleto.datacenter.common.util.ThreadLocalUtil
                        .getInstance().getThreadLocal().get();
                CardBindEventBean eventBean = (CardBindEventBean) GsonUtil.jsonStringToObject(objectJson, CardBindEventBean.class);
                eventBean.setTenantId((String) map.get("tenantId"));
                eventBean.setMid((String) map.get("mid"));
                eventBean.setUserId((String) map.get("userId"));
                return eventBean;
            }
        },
        /**
         * Code "4" produces ClientRelationEventBean, even though the constant is named USERINFO.
         */
        USERINFO("4", "客户关系信息事件") {
            @Override
            public CollectEventCore getCollectEventCore() {
                return (CollectEventCore) SpringContextUtil.getBean("clientRelationBindEventCore");
            }

            @Override
            public ClientRelationEventBean convertJson(String objectJson) {
                Map<String, Object> map = (Map<String, Object>) com.galleto.datacenter.common.util.ThreadLocalUtil
                        .getInstance().getThreadLocal().get();
                ClientRelationEventBean eventBean = (ClientRelationEventBean) GsonUtil.jsonStringToObject(objectJson, ClientRelationEventBean.class);
                eventBean.setTenantId((String) map.get("tenantId"));
                eventBean.setMid((String) map.get("mid"));
                eventBean.setUserId((String) map.get("userId"));
                return eventBean;
            }
        },
        /**
         * Code "5" handles repayment-plan changes through the repayPlanUpdateEventCore bean.
         */
        REPAYPLAN_UPDATE("5", "还款计划变更事件") {
            @Override
            public CollectEventCore getCollectEventCore() {
                return (CollectEventCore) SpringContextUtil.getBean("repayPlanUpdateEventCore");
            }

            @Override
            public RepayPlanUpdateEventBean convertJson(String objectJson) {
                Map<String, Object> map = (Map<String, Object>) com.galleto.datacenter.common.util.ThreadLocalUtil
                        .getInstance().getThreadLocal().get();
                RepayPlanUpdateEventBean eventBean = (RepayPlanUpdateEventBean) GsonUtil.jsonStringToObject(objectJson, RepayPlanUpdateEventBean.class);
                eventBean.setTenantId((String) map.get("tenantId"));
                eventBean.setMid((String) map.get("mid"));
                eventBean.setUserId((String) map.get("userId"));
                return eventBean;
            }
        },
        /**
         * Code "6" handles repayment records through the repaySerialEventCore bean.
         */
        REPAYSERIAL("6", "还款事件") {
            @Override
            public CollectEventCore getCollectEventCore() {
                return (CollectEventCore) SpringContextUtil.getBean("repaySerialEventCore");
            }

            @Override
            public RepaySerialEventBean convertJson(String objectJson) {
                Map<String, Object> map = (Map<String, Object>) com.galleto.datacenter.common.util.ThreadLocalUtil
                        .getInstance().getThreadLocal().get();
                RepaySerialEventBean eventBean = (RepaySerialEventBean) GsonUtil.jsonStringToObject(objectJson, RepaySerialEventBean.class);
                eventBean.setTenantId((String) map.get("tenantId"));
                eventBean.setMid((String) map.get("mid"));
                eventBean.setUserId((String) map.get("userId"));
                return eventBean;
            }
        },
        /**
         * Code "7" handles login events through the userLoginEventCore bean.
         */
        USERLOGIN("7", "用户登录事件") {
            @Override
            public CollectEventCore getCollectEventCore() {
                return (CollectEventCore) SpringContextUtil.getBean("userLoginEventCore");
            }

            @Override
            public UserLoginEventBean convertJson(String objectJson) {
                Map<String, Object> map = (Map<String, Object>) com.galleto.datacenter.common.util.ThreadLocalUtil
                        .getInstance().getThreadLocal().get();
                UserLoginEventBean eventBean = (UserLoginEventBean) GsonUtil.jsonStringToObject(objectJson, UserLoginEventBean.class);
                eventBean.setTenantId((String) map.get("tenantId"));
                eventBean.setMid((String) map.get("mid"));
                eventBean.setUserId((String) map.get("userId"));
                return eventBean;
            }
        },
        /**
         * Code "8" handles loan invoice changes; the bean name is matched exactly as written, case
         * included.
         */
        LOANINVOICE("8", "借据变更事件") {
            @Override
            public CollectEventCore getCollectEventCore() {
                return (CollectEventCore) SpringContextUtil.getBean("loaninvoiceEventCore");
            }

            @Override
            public LoanInvoiceEventBean convertJson(String objectJson) {
                Map<String, Object> map = (Map<String, Object>) com.galleto.datacenter.common.util.ThreadLocalUtil
                        .getInstance().getThreadLocal().get();
                LoanInvoiceEventBean eventBean = (LoanInvoiceEventBean) GsonUtil.jsonStringToObject(objectJson, LoanInvoiceEventBean.class);
                eventBean.setTenantId((String) map.get("tenantId"));
                eventBean.setMid((String) map.get("mid"));
                eventBean.setUserId((String) map.get("userId"));
                return eventBean;
            }
        },
        /**
         * Code "9" is the last constant; its bean name must match the Spring registration exactly
         * as spelled here.
         */
        CREDITAMT("9", "授信额度事件") {
            @Override
            public CollectEventCore getCollectEventCore() {
                return (CollectEventCore) SpringContextUtil.getBean("creidtAmtEventCore");
            }

            @Override
            public CreditAmtEventBean convertJson(String objectJson) {
                Map<String, Object> map = (Map<String, Object>) com.galleto.datacenter.common.util.ThreadLocalUtil
                        .getInstance().getThreadLocal().get();
                CreditAmtEventBean eventBean = (CreditAmtEventBean) GsonUtil.jsonStringToObject(objectJson, CreditAmtEventBean.class);
                eventBean.setTenantId((String) map.get("tenantId"));
                eventBean.setMid((String) map.get("mid"));
                eventBean.setUserId((String) map.get("userId"));
                return eventBean;
            }
        };

        /**
         * Runs once per constant when the enum class initializes, so each code and description
         * stays fixed for the life of the class.
         */
        ChooseEvent(String code, String description) {
            this.code = code;
            this.description = description;
        }

        private String code;
        private String description;

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Linear scan over values(), which returns a fresh copy of the ten constants on each call.
         * The first match wins, so two constants sharing a code would leave the later one
         * unreachable.
         */
        public static ChooseEvent find(String code) {
            ChooseEvent[] frss = ChooseEvent.values();
            for (ChooseEvent frs : frss) {
                // Calls equals on the stored code, so a null argument never matches and does not
                // throw; the match is exact, so " 1" or "01" find nothing.
                if (frs.getCode().equals(code)) {
                    return frs;
                }
            }
            // Null signals no match, and both public methods dereference it at once.
            return null;
        }
    }
}
