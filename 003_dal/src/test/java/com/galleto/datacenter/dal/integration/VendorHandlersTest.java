/*
 * Runs the vendor index handlers through ThreeIndexFactory.loadThreeData against a local vendor
 * server and an in-memory MongoServer that holds the data cache. It then checks the variables and
 * status codes each QMsg produces. The server, Mongo client and Spring context are created once in
 * start and shared by all tests. Each test first drops the datacore database and sets tenant T1,
 * so cached answers do not carry over between tests. The statuses seen here are 200 or 300 for
 * answers without records, 400 for missing inputs or an unreachable server, and 500 for LinkAge
 * without an ID number.
 */
package com.galleto.datacenter.dal.integration;

import static org.junit.Assert.assertEquals;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.impl.DataCacheDaoImpl;
import com.galleto.datacenter.dal.dao.wapper.MongoDbWrapper;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.ref.BRIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.BaiduIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.BqsIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.DanluIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.FicoIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.FintellAddrHandler;
import com.galleto.datacenter.dal.integration.integration.ref.IDataGZHandler;
import com.galleto.datacenter.dal.integration.integration.ref.LinkAgeIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.MfCodeHandler;
import com.galleto.datacenter.dal.integration.integration.ref.br.BRList;
import com.galleto.datacenter.dal.integration.integration.ref.geo.GeoList;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexFactory;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import standin.VendorStandIn;

/**
 * Vendor handlers as ThreeIndexFactory runs them, against the vendor stand-in (on a free
 * port) and an in-process mongo-java-server for the data cache.
 */
public class VendorHandlersTest {

    /**
     * Package prefix of the vendor handlers, used to build the component scan list.
     */
    static final String REF = "com.galleto.datacenter.dal.integration.integration.ref";

    /**
     * Static and shared: created in start, closed in stop.
     */
    private static MongoServer mongo;
    private static MongoClient client;
    private static VendorStandIn vendors;
    private static AnnotationConfigApplicationContext context;
    /**
     * A new factory for each test instance.
     */
    private final ThreeIndexFactory factory = new ThreeIndexFactory();

    /**
     * Spring config limited to the vendor packages and their handler classes, reading settings
     * from datacenter.properties.
     */
    @Configuration
    @PropertySource("classpath:datacenter.properties")
    @ComponentScan({REF + ".baidu", REF + ".bqs", REF + ".br", REF + ".danlu", REF + ".fico", REF + ".fintell", REF + ".geo",
            REF + ".idatagz", REF + ".linkage", REF + ".mf"})
    @Import({BaiduIndexHandler.class, BqsIndexHandler.class, BRIndexHandler.class, DanluIndexHandler.class, FicoIndexHandler.class,
            FintellAddrHandler.class, IDataGZHandler.class, LinkAgeIndexHandler.class, MfCodeHandler.class})
    static class Config {
        @Bean
        static PropertySourcesPlaceholderConfigurer placeholders() {
            return new PropertySourcesPlaceholderConfigurer();
        }

        @Bean
        DeployIntegrationStandIn deployIntegration() {
            return new DeployIntegrationStandIn();
        }

        @Bean
        @SuppressWarnings("rawtypes")
        DataCacheDaoImpl dataCacheDao() {
            DataCacheDaoImpl dao = new DataCacheDaoImpl();
            dao.setMongoDbWrapper(new MongoDbWrapper(client, "datacore"));
            return dao;
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // bind takes a free local port and returns its address; MongoUtil is handed the same
        // client for code that reads it from there.
        mongo = new MongoServer(new MemoryBackend());
        client = new MongoClient(new ServerAddress(mongo.bind()));
        MongoUtil.getInstance().setMongoClient(client);
        vendors = VendorContext.start();
        context = new AnnotationConfigApplicationContext(Config.class);
    }

    @AfterClass
    public static void stop() {
        // Shuts down in the reverse order of start.
        context.close();
        vendors.close();
        client.close();
        mongo.shutdownNow();
    }

    @Before
    public void tenant() {
        // Dropping datacore clears the cached vendor answers so each test starts with misses;
        // tenant T1 is then set through AppParmUtil.setRequest.
        client.getDatabase("datacore").drop();
        GalletoRequest request = new GalletoRequest();
        request.setTenantId("T1");
        AppParmUtil.setRequest(request);
    }

    /**
     * Request with fixed person fields and empty params. Comp, varsCode, url and expireTime vary
     * per test, and expireTime is in milliseconds, as the cache test shows with 1 and a 5 ms
     * pause.
     */
    private static QMsg msg(EnumDataComp comp, String varsCode, String url, long expireTime) {
        QMsg msg = new QMsg();
        msg.setCompCode(comp);
        msg.setVarsCode(varsCode);
        msg.setUrl(url);
        msg.setUserName("张三");
        msg.setIdNo("110101199001011234");
        msg.setMobile("13800000000");
        msg.setParams(new HashMap<String, String>());
        msg.setExpireTime(expireTime);
        return msg;
    }

    /**
     * Adds status and retry after the variables, so a result with no variables gives a map of size
     * 2.
     */
    private Map<String, Object> vars(QMsg msg) {
        ThreeCollections collections = factory.loadThreeData(msg);
        Map<String, Object> vars = new HashMap<>();
        for (ThreeKV kv : collections.getKvs()) {
            vars.put(kv.getKey(), kv.getValue());
        }
        vars.put("status", collections.getStatus());
        vars.put("retry", collections.isNeedRetry());
        return vars;
    }

    @Test
    public void noRecordAnswersBecomeStatusesAndDefaultVariables() {
        // Baidu answers without records report 200, where most other vendors here report 300.
        Map<String, Object> black = vars(msg(EnumDataComp.BAIDU, "BAIDU_BLACK", null, 60000));
        assertEquals("200", black.get("T06_BDHC_STATUS"));
        assertEquals(999999, black.get("T06_BDHC_LEVEL1_BLACK_COUNT"));
        Map<String, Object> lbs = vars(msg(EnumDataComp.BAIDU, "BAIDU_LBS", null, 60000));
        assertEquals("200", lbs.get("T06_BDLBS_STATUS"));
        assertEquals(999999, lbs.get("T06_BDLBS_HOME_FREQUENCE"));
        assertEquals("300", vars(msg(EnumDataComp.BQS, "BQS_QZF", null, 60000)).get("T06_BQS_STATUS"));
        Map<String, Object> br = vars(msg(EnumDataComp.BR, "BR_PF", null, 60000));
        assertEquals("300", br.get("T06_BR_PF_STATUS"));
        assertEquals(999999, br.get("T06_BR_ALS_M3_ID_NB_TOT_MONS"));
        Map<String, Object> danlu = vars(msg(EnumDataComp.DANLU, null, null, 60000));
        assertEquals("300", danlu.get("T06_DANLU_STATUS"));
        // Danlu's default is the string "999999", not the number used by the other handlers.
        assertEquals("999999", danlu.get("T06_DANLU_LAST_1M_ORDER_NUM"));
        Map<String, Object> fico = vars(msg(EnumDataComp.FICO, null, "fico", 60000));
        assertEquals("300", fico.get("T06_FICO_STATUS"));
        assertEquals(999999, fico.get("T06_FICO_SCORE"));
        assertEquals("NA", fico.get("T06_FICO_REASON1"));
        Map<String, Object> fintell = vars(msg(EnumDataComp.FINTELL, "RHJK", null, 60000));
        assertEquals("300", fintell.get("T06_RHJK_STATUS"));
        // A Fintell answer with no record asks for no retry, unlike the call without a mobile
        // further on.
        assertEquals(false, fintell.get("retry"));
        assertEquals("300", vars(msg(EnumDataComp.IDATA_GZ, null, "SCEdu0003", 60000)).get("T06_TP_IDATAGZ_EDU_STATUS"));
        Map<String, Object> raw = vars(msg(EnumDataComp.IDATA_GZ, null, "SCqry0004", 60000));
        assertEquals("300", raw.get("status"));
        // SCqry0004 yields only the two keys vars adds, so the handler produced no variables.
        assertEquals(2, raw.size());
        Map<String, Object> linkage = vars(msg(EnumDataComp.LINK_AGE, "LIANK_AGE", null, 60000));
        assertEquals("200", linkage.get("T06_LDYS_STATUS"));
        assertEquals(999999, linkage.get("T06_LDYS_SCORE"));
        assertEquals("300", vars(msg(EnumDataComp.MF_CODE, null, "mf", 60000)).get("T06_MF_CODE_STATUS"));
        // 白名单: 集奥无数据记为300, 未给客户要素不调用; 百融 Product 状态02为无结果
        Map<String, Object> person = new HashMap<>();
        // GeoList answers 300 for a phone and "NA" when no person fields are given; both BRList
        // queries return Product status "02".
        person.put("phone", "13800000000");
        assertEquals("300", context.getBean(GeoList.class).verify(person).get("code"));
        assertEquals("NA", context.getBean(GeoList.class).verify(new HashMap<String, Object>()).get("code"));
        BRList brList = context.getBean(BRList.class);
        assertEquals("02", brList.queryWhitelist("13800000000", "BR_WANDA_01").getProduct().getStatus());
        assertEquals("02", brList.queryWhenRegister("13800000000", "BR_WANDA_01", new GalletoRequest()).getProduct().getStatus());
    }

    @Test
    public void refusalsOutagesAndExpiredTokensAreHandled() throws Exception {
        // Missing inputs: BQS without a name and Fintell or Danlu without a mobile give 400,
        // Fintell with retry true; LinkAge without an ID number gives 500.
        QMsg noName = msg(EnumDataComp.BQS, "BQS_QZF", null, 60000);
        noName.setUserName(null);
        assertEquals("400", vars(noName).get("T06_BQS_STATUS"));
        QMsg noMobile = msg(EnumDataComp.FINTELL, "RHJK", null, 60000);
        noMobile.setMobile(null);
        Map<String, Object> fintell = vars(noMobile);
        assertEquals("400", fintell.get("T06_RHJK_STATUS"));
        assertEquals(true, fintell.get("retry"));
        noMobile.setCompCode(EnumDataComp.DANLU);
        assertEquals("400", vars(noMobile).get("T06_DANLU_STATUS"));
        QMsg noIdNo = msg(EnumDataComp.LINK_AGE, "LIANK_AGE", null, 60000);
        noIdNo.setIdNo(null);
        assertEquals("500", vars(noIdNo).get("T06_LDYS_STATUS"));
        // 令牌取得后替身重启: 旧令牌被拒, 丢弃后重新取令牌再查一次
        assertEquals("300", vars(msg(EnumDataComp.IDATA_GZ, null, "SComni011", 60000)).get("T06_TP_IDATAGZ_11_STATUS"));
        // bqs is reused: its 300 answer is not cached, so the second call after the server closes
        // goes out again and fails with 400.
        QMsg bqs = msg(EnumDataComp.BQS, "BQS_QZF", null, 60000);
        assertEquals("300", vars(bqs).get("T06_BQS_STATUS"));
        // Port kept so the server can be restarted at the same address.
        int port = vendors.getPort();
        vendors.close();
        assertEquals("400", vars(msg(EnumDataComp.FICO, null, "fico", 60000)).get("T06_FICO_STATUS"));
        // 白骑士无数据的答复不当作有效结果缓存: 再查时重新调用
        assertEquals("400", vars(bqs).get("T06_BQS_STATUS"));
        // The new server on the same port does not know the token issued before it.
        vendors = new VendorStandIn("127.0.0.1", port);
        assertEquals("300", vars(msg(EnumDataComp.IDATA_GZ, null, "SComni012", 60000)).get("T06_TP_IDATAGZ_OMNI_STATUS"));
    }

    @Test
    public void cacheServesFreshAnswersAndReloadsExpiredOrFailedOnes() throws Exception {
        // T06_LDYS_IS_WF is "1" for a fetched answer and "0" when it comes from the cache within
        // expireTime; with expireTime 1 and a 5 ms pause, the entry has expired and the third call
        // fetches again.
        QMsg linkage = msg(EnumDataComp.LINK_AGE, "LIANK_AGE", null, 60000);
        assertEquals("1", vars(linkage).get("T06_LDYS_IS_WF"));
        assertEquals("0", vars(linkage).get("T06_LDYS_IS_WF"));
        linkage.setExpireTime(1);
        Thread.sleep(5);
        assertEquals("1", vars(linkage).get("T06_LDYS_IS_WF"));
        // 非成功(无数据)的结果不从缓存取
        QMsg mf = msg(EnumDataComp.MF_CODE, null, "mf", 60000);
        assertEquals("1", vars(mf).get("T06_MF_CODE_IS_WF"));
        assertEquals("1", vars(mf).get("T06_MF_CODE_IS_WF"));
    }
}
