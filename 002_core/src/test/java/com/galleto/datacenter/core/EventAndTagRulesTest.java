/*
 * Exercises event collection and the overdue tag batch against the shared test context. Before
 * each test, both databases are dropped and the thread's tenant is set to T1, so each test builds
 * its own rows. The first test checks that collected events with the same business key merge into
 * one stored record. It also checks that a credit application picks up household and commissioner
 * data from earlier events of the same user. The second test seeds tag levels, user tags, an
 * invoice and repay plans, runs the batch and checks which tags are left.
 */
package com.galleto.datacenter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galleto.datacenter.core.bean.event.CreditApplyEventBean;
import com.galleto.datacenter.core.bean.event.LoanInvoiceEventBean;
import com.galleto.datacenter.core.tag.UserTagCore;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.TagConfDao;
import com.galleto.datacenter.dal.dao.UserTagDao;
import com.galleto.datacenter.dal.dao.UserTagHistoryDao;
import com.galleto.datacenter.dal.dao.model.event.CommonEventModel;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanInvoiceEventModel;
import com.galleto.datacenter.dal.dao.model.event.RegisterEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserRealNameEventModel;
import com.galleto.datacenter.dal.dao.model.tag.TagConfModel;
import com.galleto.datacenter.dal.dao.model.tag.UserTagHistoryModel;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;
import com.galleto.lang.exception.impl.GalletoBizException;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Event collection (merge on the business key, enrichment from other events) and the overdue tag batch.
 */
public class EventAndTagRulesTest {

    private static ApplicationContext ctx;
    @SuppressWarnings("rawtypes")
    private static EventDao events;

    @BeforeClass
    public static void start() throws Exception {
        ctx = CoreContext.get();
        // The raw DAO is used to seed and read event models directly, bypassing the collection
        // cores.
        events = (EventDao) ctx.getBean("collectEventMongoDao");
    }

    @Before
    public void clean() {
        CoreContext.reset("T1");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void eventsMergeOnTheirKeyAndTakeHouseholdAndCommissionerFromOtherEvents() {
        CollectEventCore<LoanInvoiceEventBean> invoices = (CollectEventCore<LoanInvoiceEventBean>) ctx.getBean("loaninvoiceEventCore");
        try {
            // An invoice without an id must throw GalletoBizException; any other outcome fails the
            // test.
            invoices.collectEvent(new LoanInvoiceEventBean());
            fail("an invoice without its id is refused");
        } catch (GalletoBizException expected) {
        }
        LoanInvoiceEventBean invoice = new LoanInvoiceEventBean();
        invoice.setLoanInvoiceId("L1");
        invoice.setLoanInvoiceStatus("1");
        invoice.setLoanAmt(100d);
        invoices.collectEvent(invoice);
        // The second invoice carries the same id but only a new status. The checks below expect
        // one record with status 2 and the amount of 100 kept from the first invoice.
        invoice = new LoanInvoiceEventBean();
        invoice.setLoanInvoiceId("L1");
        invoice.setLoanInvoiceStatus("2");
        invoices.collectEvent(invoice);
        List<LoanInvoiceEventBean> found = ((QueryEventCore<LoanInvoiceEventBean>) invoices).queryList(invoice);
        assertEquals(1, found.size());
        assertEquals("2", found.get(0).getLoanInvoiceStatus());
        assertEquals(100d, found.get(0).getLoanAmt(), 0);

        UserRealNameEventModel realName = new UserRealNameEventModel();
        realName.setUserId("U1");
        realName.setHouseholdAddress("北京市朝阳区88号");
        // The real-name and register events are saved straight to the store, so only the
        // credit-apply core's lookup can bring their data into the application.
        save(realName);
        RegisterEventModel register = new RegisterEventModel();
        register.setUserId("U1");
        register.setProductId("P1");
        register.setCommissionerNo("C9");
        save(register);
        CollectEventCore<CreditApplyEventBean> applies = (CollectEventCore<CreditApplyEventBean>) ctx.getBean("creditApplyBindEventCore");
        CreditApplyEventBean apply = new CreditApplyEventBean();
        apply.setUserId("U1");
        apply.setProductId("P1");
        apply.setCreditApplyId("A1");
        apply.setApplyStatus("1");
        applies.collectEvent(apply);
        // a later event names the application by its id in mid
        apply = new CreditApplyEventBean();
        apply.setMid("A1");
        apply.setApplyStatus("2");
        // Merging must find A1 through mid; otherwise the store would hold two records and the
        // size check would fail.
        applies.collectEvent(apply);
        CreditApplyEventModel condition = new CreditApplyEventModel();
        condition.setCreditApplyId("A1");
        List stored = events.queryList(condition);
        assertEquals(1, stored.size());
        CreditApplyEventModel model = (CreditApplyEventModel) stored.get(0);
        assertEquals("2", model.getApplyStatus());
        // The stored application is expected to hold a trimmed household address from the
        // real-name event and the commissioner number from the register event. Both events share
        // user U1, and the register event also shares product P1.
        assertEquals("北京市朝阳区", model.getHouseholdAddressSimple());
        assertEquals("C9", model.getCommissionerNo());
    }

    @Test
    public void overdueTagsFollowTheLargestOverdueReplaceLowerOnesAndLeaveWithTheInvoice() {
        TagConfDao conf = ctx.getBean(TagConfDao.class);
        String[] codes = {"PD", "CP", "TB", "FP"};
        // Levels are i + 1 as strings, so PD is 1, CP is 2, TB is 3 and FP is 4.
        for (int i = 0; i < codes.length; i++) {
            TagConfModel tag = new TagConfModel();
            tag.setTenantId("T1");
            tag.setTagCode(codes[i]);
            tag.setTagName(codes[i]);
            tag.setLevel(String.valueOf(i + 1));
            conf.save(tag);
        }
        UserTagDao tags = ctx.getBean(UserTagDao.class);
        tags.save(userTag("U1", "PD", "1"));
        tags.save(userTag("U2", "TB", "3"));
        LoanInvoiceEventModel invoice = new LoanInvoiceEventModel();
        invoice.setUserId("U1");
        invoice.setLoanInvoiceId("L1");
        invoice.setLoanInvoiceStatus("2");
        save(invoice);
        // U1 has one invoice in status 2 with two plans, the second of them 40 days overdue; U2
        // has no invoice at all.
        save(plan("L1", 1, "3", null));
        save(plan("L1", 2, "4", 40));

        ctx.getBean(UserTagCore.class).runTag();

        List<UserTagModel> u1 = tags.queryList(userTag("U1", null, null));
        assertEquals(1, u1.size());
        assertEquals("CP", u1.get(0).getTagCode());
        // Expected after the batch: U1's PD gives way to CP alone, U2's TB is removed, and two
        // history rows exist.
        assertTrue(tags.queryList(userTag("U2", null, null)).isEmpty());
        assertEquals(2, ctx.getBean(UserTagHistoryDao.class).queryList(new UserTagHistoryModel()).size());
    }

    private static UserTagModel userTag(String userId, String code, String level) {
        UserTagModel tag = new UserTagModel();
        tag.setUserId(userId);
        tag.setTagCode(code);
        tag.setLevel(level);
        return tag;
    }

    /**
     * Overdue days may be null, as for the first plan.
     */
    private static RepayPlanUpdateEventModel plan(String invoiceId, int num, String status, Integer overdueDays) {
        RepayPlanUpdateEventModel plan = new RepayPlanUpdateEventModel();
        plan.setLoanInvoiceId(invoiceId);
        plan.setCurrentNum(num);
        plan.setRepayPlanStatus(status);
        plan.setOverdueDays(overdueDays);
        return plan;
    }

    /**
     * The events DAO is raw, so the save call is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static void save(CommonEventModel model) {
        events.save(model);
    }
}
