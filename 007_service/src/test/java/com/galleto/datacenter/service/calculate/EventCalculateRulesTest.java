/*
 * Runs the event calculators end to end: each test collects events through the same collecting
 * beans the service uses, then asks a calculator for its variables and checks them. A hand-built
 * Spring context scans the event, calculate and collecting packages and puts every DAO bean in
 * Config onto one wrapper over an in-memory Mongo server, so a collected event is visible to the
 * calculators at once. Tests share state only through the datacore database, dropped before each
 * test, and through the fixed NOW clock that every event date is measured from.
 */
package com.galleto.datacenter.service.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galleto.datacenter.common.util.SpringContextUtil;
import com.galleto.datacenter.common.util.ThreadLocalUtil;
import com.galleto.datacenter.core.bean.event.BaseEventBean;
import com.galleto.datacenter.core.bean.event.CreditAmtEventBean;
import com.galleto.datacenter.core.bean.event.LoanInvoiceEventBean;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.RepayPlanUpdateEventDao;
import com.galleto.datacenter.dal.dao.eventredirect.KafkaClient;
import com.galleto.datacenter.dal.dao.eventredirect.KafkaRedirectEventHanlder;
import com.galleto.datacenter.dal.dao.impl.EventDaoImpl;
import com.galleto.datacenter.dal.dao.impl.RepayPlanUpdateEventDaoImpl;
import com.galleto.datacenter.dal.dao.impl.RepaySerialEventDaoImpl;
import com.galleto.datacenter.dal.dao.impl.SemsetimeDaoImpl;
import com.galleto.datacenter.dal.dao.wapper.MongoDbWrapper;
import com.galleto.datacenter.facade.response.UserLoanRiskInfoResponse;
import com.galleto.datacenter.service.calculate.bean.ApplyEventCalculateBean;
import com.galleto.datacenter.service.calculate.bean.CardBindEventCalculateBean;
import com.galleto.datacenter.service.calculate.bean.CreditAmtCalculateBean;
import com.galleto.datacenter.service.calculate.bean.LoanApplyEventCalculateBean;
import com.galleto.datacenter.service.calculate.bean.LoanInvoiceCalculateBean;
import com.galleto.datacenter.service.collecting.ChooseHandlerEvent;
import com.galleto.datacenter.service.collecting.CollectEvent;
import com.galleto.datacenter.service.impl.QueryDataServiceImpl;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Primary;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.test.util.ReflectionTestUtils;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * The T+0 event variables (J10) from events collected by code (J11), against an in-process mongo-java-server.
 */
public class EventCalculateRulesTest {

    private static MongoServer server;
    private static MongoClient client;
    private static AnnotationConfigApplicationContext ctx;
    /**
     * Fixed once when the class loads, so daysAgo and date agree across every test and a day count
     * like 5 means exactly 5 × 86,400,000 ms before the same instant.
     */
    private static final long NOW = System.currentTimeMillis();

    /**
     * Only beans from the scanned packages, the three imported classes and the beans declared
     * below exist; anything else a test needs must be built by hand, as QueryDataServiceImpl is
     * later.
     */
    @Configuration
    @ComponentScan({"com.galleto.datacenter.core.impl.event", "com.galleto.datacenter.service.calculate",
            "com.galleto.datacenter.service.collecting"})
    @Import({SpringContextUtil.class, KafkaClient.class, KafkaRedirectEventHanlder.class})
    static class Config {
        @Bean
        static PropertySourcesPlaceholderConfigurer properties() {
            Properties p = new Properties();
            p.put("event.data.redirect", "0");
            p.put("kafka.bootstrap.servers", "");
            p.put("jd.channel.code", "jd");
            p.put("weloan.product.id", "weloan");
            p.put("danlu.product.id", "danlu");
            p.put("ownersloan.product.id", "ownersloan");
            p.put("bdd.product.id", "bdd");
            PropertySourcesPlaceholderConfigurer configurer = new PropertySourcesPlaceholderConfigurer();
            configurer.setProperties(p);
            return configurer;
        }

        @Bean
        MongoDbWrapper wrapper() {
            // Reads the static client at bean creation time, so start() must have set client
            // before the context is built.
            return new MongoDbWrapper(client, "datacore");
        }

        @Bean
        @Primary
        EventDaoImpl collectEventMongoDao(MongoDbWrapper w) {
            EventDaoImpl dao = new EventDaoImpl();
            dao.setMongoDbWrapper(w);
            return dao;
        }

        @Bean
        EventDaoImpl cardBindMongoDao(MongoDbWrapper w) {
            // Config is a @Configuration class, so this call returns the existing
            // collectEventMongoDao singleton rather than a new DAO; all three names share one
            // instance and one collection set.
            return collectEventMongoDao(w);
        }

        @Bean
        EventDaoImpl clientRelationBindMongoDao(MongoDbWrapper w) {
            return collectEventMongoDao(w);
        }

        @Bean
        RepayPlanUpdateEventDaoImpl repayPlanUpdateEventDao(MongoDbWrapper w) {
            RepayPlanUpdateEventDaoImpl dao = new RepayPlanUpdateEventDaoImpl();
            dao.setMongoDbWrapper(w);
            return dao;
        }

        @Bean
        RepaySerialEventDaoImpl repaySerialEventDao(MongoDbWrapper w) {
            RepaySerialEventDaoImpl dao = new RepaySerialEventDaoImpl();
            dao.setMongoDbWrapper(w);
            return dao;
        }

        @Bean
        SemsetimeDaoImpl semsetimeDao(@Qualifier("wrapper") MongoDbWrapper w) {
            SemsetimeDaoImpl dao = new SemsetimeDaoImpl();
            dao.setMongoDbWrapper(w);
            return dao;
        }
    }

    @BeforeClass
    public static void start() {
        // Order matters: the server must be bound before the client connects, and client plus
        // MongoUtil must be set before the context starts, since Config.wrapper() reads client
        // while beans are created.
        server = new MongoServer(new MemoryBackend());
        client = new MongoClient(new ServerAddress(server.bind()));
        MongoUtil.getInstance().setMongoClient(client);
        ctx = new AnnotationConfigApplicationContext(Config.class);
    }

    @AfterClass
    public static void stop() {
        // Closed in reverse order of start so beans stop before the client and server they use go
        // away.
        ctx.close();
        client.close();
        server.shutdownNow();
    }

    @Before
    public void clean() {
        // Drops everything collected by earlier tests, so each test starts with no events for
        // tenant T1 and user U1.
        client.getDatabase("datacore").drop();
    }

    private static String daysAgo(int days) {
        // Seconds precision only: milliseconds of NOW are dropped, which is why the date assertion
        // later parses daysAgo(5) back instead of using date(5).
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date(days));
    }

    private static Date date(int days) {
        // The long literal makes the product long before subtraction; date(30) needs 2,592,000,000
        // ms, which would overflow an int.
        return new Date(NOW - days * 86400000L);
    }

    /** 按事件编码采集: 租户与用户取自线程变量, 报文转为该事件的bean后存入 */
    private static void collect(String code, String json) {
        // The thread-local map must be in place before convertJson runs, as that conversion takes
        // tenant and user from it.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", "T1");
        map.put("userId", "U1");
        ThreadLocalUtil.getInstance().getThreadLocal().set(map);
        BaseEventBean bean = ctx.getBean(ChooseHandlerEvent.class).convertJson(code, json);
        collect(code, bean);
    }

    private static void collect(String code, BaseEventBean bean) {
        // Tenant and user are forced onto the bean as well, so events built directly as beans,
        // like the credit amounts below, carry the same ids as JSON ones.
        bean.setTenantId("T1");
        bean.setUserId("U1");
        ctx.getBean(CollectEvent.class).collectingEvent(bean, code);
    }

    @Test
    public void registerClientRelationAndCardBindVariables() {
        RegisterEventCalculate register = ctx.getBean(RegisterEventCalculate.class);
        ClientRelationEventCalculate relation = ctx.getBean(ClientRelationEventCalculate.class);
        // With nothing collected yet, register and card-bind calculators return null while the
        // relation calculator still returns a bean with NA fields.
        assertNull(register.calculateRegisterEvent("U1", "T1"));
        assertNull(ctx.getBean(CardBindEventCalculate.class).calculateCardBindEvent("T1", "U1"));
        assertEquals("NA", relation.calculate("T1", "U1").getBddEffectDate());

        // The telephone here must equal the relationMobile of a counted card for sameTelNo to come
        // out true below.
        collect("2", "{'telephone':'13800000001','registerTime':'" + daysAgo(10) + "','channelLevel1':'c1','channelLevel2':''}");
        collect("4", "{'bddInsuranceType':'life','bddTermPayAmt':12.5,'bddPayTerm':''}");
        // 主卡: 40天前的旧卡与2天前的新卡; 副卡最新但不计
        collect("3", "{'cardType':'1','bindTime':'" + daysAgo(40) + "','bindSuccessTime':'" + daysAgo(40) + "','branchName':'A','relationMobile':'139'}");
        collect("3", "{'bindTime':'" + daysAgo(2) + "','bindSuccessTime':'" + daysAgo(2) + "','branchName':'B','relationMobile':'13800000001'}");
        collect("3", "{'cardType':'2','bindTime':'" + daysAgo(1) + "','bindSuccessTime':'" + daysAgo(1) + "','branchName':'C','relationMobile':'137'}");

        // Blank fields such as channelLevel2 here and bddPayTerm below are expected back as NA
        // rather than as blanks.
        assertEquals("c1", register.calculateRegisterEvent("U1", "T1").getChannelLevel1());
        assertEquals("NA", register.calculateRegisterEvent("U1", "T1").getChannelLevel2());
        assertEquals("life", relation.calculate("T1", "U1").getBddInsuranceType());
        assertEquals("NA", relation.calculate("T1", "U1").getBddPayTerm());
        assertEquals(12.5, relation.calculate("T1", "U1").getBddTermPayAmt(), 0);
        CardBindEventCalculateBean card = ctx.getBean(CardBindEventCalculate.class).calculateCardBindEvent("T1", "U1");
        assertTrue(card.getSameTelNo());
        // Only the main card bound 2 days ago falls inside the last month; the 40-day-old card is
        // outside it and the 1-day-old secondary card is not counted.
        assertEquals(Integer.valueOf(1), card.getCardBindNumInLastMonth());
        // Bank and relation mobile come from that same 2-day-old main card, not from the newer
        // secondary one.
        assertEquals("B", card.getOwnedBank());
        assertEquals("13800000001", card.getRelationMobile());
    }

    @Test
    public void creditApplyVariablesLookAtTheEarlierApplies() throws Exception {
        // Registration 10 days ago and applies 5 and 1 day ago give the gaps checked below.
        collect("2", "{'registerTime':'" + daysAgo(10) + "'}");
        collect("1", "{'creditApplyId':'A1','applyStartTime':'" + daysAgo(5) + "','deviceId':'D1','city':'X'}");
        collect("1", "{'creditApplyId':'A2','applyStartTime':'" + daysAgo(1) + "','deviceId':'D1','city':'Y','channelLevel1':'ch'}");
        ApplyEventCalculate apply = ctx.getBean(ApplyEventCalculate.class);

        // Asked for A2, the calculator looks only at applies before it, so A1 is the earlier apply
        // it compares against.
        ApplyEventCalculateBean second = apply.applyEventCalculate("U1", "T1", "A2");
        assertFalse(second.getIfFirstApply());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(daysAgo(5)), second.getLastApplyDate());
        // Both applies used device D1 but cities X and Y, hence same device true and same city
        // false.
        assertTrue(second.getSameThisCreditApplyDeviceWithBeforeDevice());
        assertFalse(second.getSameCityThisCreditApplyWithBeforeCreditApply());
        // 10 days since registration minus 5 days since the first apply A1 gives 5.
        assertEquals(Long.valueOf(5), second.getBetweenFirstApplyAndRegisterTime());
        assertFalse(second.getApplyDateIsRegisterDate());
        assertEquals("ch", second.getChannelLevel1());
        assertEquals("NA", second.getChannelLevel2());

        ApplyEventCalculateBean first = apply.applyEventCalculate("U1", "T1", "A1");
        // For A1 there is no earlier apply, so it is the first, has no last date, and the
        // same-city flag is expected true with nothing to differ from.
        assertTrue(first.getIfFirstApply());
        assertNull(first.getLastApplyDate());
        assertTrue(first.getSameCityThisCreditApplyWithBeforeCreditApply());
    }

    @Test
    public void loanApplyVariablesAgainstEarlierLoansCardsAndInvoices() {
        // Timeline, in days before NOW: credit apply ends at 20, loans L1 at 10, L2 at 3, L3 at 0,
        // a card bound at 5, invoices created at 30 and 9.
        collect("1", "{'creditApplyId':'A1','productId':'P','applyStatus':'06','applyEndTime':'" + daysAgo(20) + "'}");
        collect("0", "{'loanApplyId':'L1','submitTime':'" + daysAgo(10) + "','applyStatus':'17','city':'X','deviceId':'D1','channelLevel2':'jd'}");
        collect("0", "{'loanApplyId':'L2','submitTime':'" + daysAgo(3) + "','applyStatus':'07','city':'Y','deviceId':'D1'}");
        collect("0", "{'loanApplyId':'L3','submitTime':'" + daysAgo(0) + "','city':'X','deviceId':'D2'}");
        collect("3", "{'bindTime':'" + daysAgo(5) + "','bindSuccessTime':'" + daysAgo(5) + "'}");
        collect("8", invoice("I1", null, 1000.0, null, 30));
        collect("8", invoice("I2", null, 3000.0, null, 9));
        creditAmt("P", 7000, 3000);

        LoanApplyEventCalculateBean loan = ctx.getBean(LoanApplyEventCalculate.class)
                .calculateLoanApplyEvent("T1", "U1", "L3", "P", "ID1", 5000.0);
        // Asked for L3, so L1 and L2 are the earlier loans; neither first-loan flag holds.
        assertFalse(loan.getIfFirstLoan());
        assertFalse(loan.getIfFirstSuccessLoan());
        // L2 submitted 3 days before L3 gives 3.
        assertEquals(Integer.valueOf(3), loan.getWhenLongThisAndLastLoanApply());
        // 240 is 10 days × 24, the gap from L1 to L3, so L1 is the loan treated as the last
        // success here.
        assertEquals(Integer.valueOf(240), loan.getWhenLongThisAndLastLoanApplySuccess());
        // Matches the credit apply that ended 20 days before NOW.
        assertEquals(Integer.valueOf(20), loan.getWhenLongBeginNoFirstCheck());
        // 绑卡在上次借款之前, 但在上次成功借款之后
        assertFalse(loan.getIfCardBindInThisLoanAndLastLoan());
        assertTrue(loan.getIfSuccessCardBindInThisLoanAndLastLoan());
        assertTrue(loan.getIfNewCardBind());
        // L3 is in city X like L1, so X is a history city, but the last loan L2 was in Y.
        assertTrue(loan.getIsinhistoryCity());
        assertFalse(loan.getIfSameCityThisLoanAndLastLoan());
        // L3 uses device D2 while both earlier loans used D1.
        assertFalse(loan.getIfSameDeviceIdThisLoanWithBeforeDevice());
        // L1's channelLevel2 'jd' equals the configured jd.channel.code, which makes both jd flags
        // true for L3.
        assertTrue(loan.getLoanByJd());
        assertTrue(loan.getLoanByJdSuccess());
        // 上次成功提现(最新借据 3000)与本次申请(5000)占授信额度 10000 的比例
        assertEquals(0.3, loan.getLastLoanSuccAmtPerc(), 0);
        assertEquals(0.5, loan.getLoanAmoutAmtPerc(), 0);

        LoanApplyEventCalculateBean first = ctx.getBean(LoanApplyEventCalculate.class)
                .calculateLoanApplyEvent("T1", "U1", "L1", "P", "ID1", 5000.0);
        // Asked for L1, only loans before it count, so L1's own 'jd' channel does not make
        // getLoanByJd true.
        assertTrue(first.getIfFirstLoan());
        assertTrue(first.getIfNewCardBind());
        assertFalse(first.getLoanByJd());
    }

    private static LoanInvoiceEventBean invoice(String id, String status, Double loanAmt, Double left, int createdDaysAgo) {
        // Invoices are built as beans so createTime can be a Date offset from NOW; a null status
        // or remaining principal is passed through as null.
        LoanInvoiceEventBean bean = new LoanInvoiceEventBean();
        bean.setLoanInvoiceId(id);
        bean.setLoanInvoiceStatus(status);
        bean.setLoanAmt(loanAmt);
        bean.setLeftPrinciple(left);
        bean.setCreateTime(date(createdDaysAgo));
        return bean;
    }

    private static void creditAmt(String product, double amt, double used) {
        // Product id and product number are set to the same value, and the bean skips JSON
        // conversion by going through the bean overload of collect.
        CreditAmtEventBean bean = new CreditAmtEventBean();
        bean.setCreditProductId(product);
        bean.setCreditProductNo(product);
        bean.setCreditAmt(amt);
        bean.setUseCreditAmt(used);
        collect("9", bean);
    }

    @Test
    public void creditAmountAndInvoiceVariables() {
        // Three products with credit: weloan 1000 plus 500 used, bdd 2000 with none used, P 300
        // plus 200 used.
        creditAmt("weloan", 1000, 500);
        creditAmt("bdd", 2000, 0);
        creditAmt("P", 300, 200);
        collect("1", "{'creditApplyId':'A1','productId':'ownersloan','applyStatus':'06'}");
        CreditAmtCalculateBean amt = ctx.getBean(CreditAmtEventCalculate.class).calculate("U1", "P");
        // For P, 300 and 200 add up to 500, with 300 available, matching the figures asserted
        // here.
        assertEquals(500.0, amt.getCreditAmt().doubleValue(), 0);
        assertEquals(200.0, amt.getCreditLeftAmt().doubleValue(), 0);
        assertEquals(300.0, amt.getCreditAmtAvaliable().doubleValue(), 0);
        // 1000 + 2000 + 300 available across the three products gives 3300.
        assertEquals(3300.0, amt.getCreditAmtMutilProductAvaliable().doubleValue(), 0);
        // WeLoan total 1000 + 500 = 1500, of which 1000 is available.
        assertEquals(1500.0, amt.getWeLoanCreditAmt().doubleValue(), 0);
        assertEquals(1000.0, amt.getWeLoanAvailAmt().doubleValue(), 0);
        assertEquals(2000.0, amt.getBddCreditAmt().doubleValue(), 0);
        assertEquals(0.0, amt.getDanluCreditAmt().doubleValue(), 0);
        // Three products hold credit; the ownersloan flag comes from the credit apply under the
        // configured ownersloan product id, not from a credit amount.
        assertEquals(3, amt.getUserHoldProdNum());
        assertEquals(1, amt.getIsHoldOwnersLoan());

        // 授信共 4000: 结清借据 1000 超过其2倍的限制
        collect("8", invoice("I1", "3", 1000.0, 0.0, 60));
        // QueryDataServiceImpl lies outside the scanned packages, so it is built by hand and given
        // only the two DAOs set here.
        QueryDataServiceImpl query = new QueryDataServiceImpl();
        ReflectionTestUtils.setField(query, "repayPlanUpdateEventModelEventDao", ctx.getBean(RepayPlanUpdateEventDao.class));
        ReflectionTestUtils.setField(query, "collectEventMongoDao", ctx.getBean("collectEventMongoDao"));
        UserLoanRiskInfoResponse info = query.queryUserLoanInfoByUserId("U1");
        // Checked with a single settled invoice of 1000 against the 4000 total (500 + 1500 +
        // 2000); two more invoices below move the flag to 3.
        assertEquals(Integer.valueOf(2), info.getUserFlag());
        assertEquals(Integer.valueOf(1), info.getSettleTradeNums());
        collect("8", invoice("I2", "2", 1000.0, 100.5, 20));
        collect("8", invoice("I3", "1", 1000.0, 50.0, 10));
        assertEquals(Integer.valueOf(3), query.queryUserLoanInfoByUserId("U1").getUserFlag());

        // Passing null as the second argument; the user has invoices I1, I2 and I3 at this point.
        LoanInvoiceCalculateBean invoices = ctx.getBean(LoanInvoiceCalculate.class).calculate("U1", null);
        assertTrue(invoices.getOverDUE());
        // Remaining principal adds up over the invoices: 0 + 100.5 + 50.0 = 150.5.
        assertEquals(150.5, invoices.getLeftPrinciple().doubleValue(), 0);
        assertTrue(invoices.getSettle());
        // Becomes true below only after a second invoice with status 3, created 30 days before
        // NOW, is collected.
        assertFalse(invoices.getSettle12mon());
        collect("8", invoice("I4", "3", 2000.0, 0.0, 30));
        assertTrue(ctx.getBean(LoanInvoiceCalculate.class).calculate("U1", null).getSettle12mon());
    }
}
