/*
 * Runs several vendor integrations end to end. A Spring context registers their settings beans,
 * clients and index handlers, and the tests go through ThreeIndexFactory.loadThreeData or call
 * clients directly. A VendorStandIn server on a free port answers every vendor call. The fixed
 * vendor host and port are rewritten to it in datacenter.properties and in string values returned
 * by the deploy bean. DAOs write to an in-memory MongoDB. The tests check status codes, mapped
 * variables, that only successful results are cached, and the serial records.
 */
package com.galleto.datacenter.dal.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.common.util.SpringContextUtil;
import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.eventredirect.KafkaClient;
import com.galleto.datacenter.dal.dao.eventredirect.KafkaRedirectEventHanlder;
import com.galleto.datacenter.dal.dao.impl.DataCacheDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DefaultValConfDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DevInfoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.EventDaoImpl;
import com.galleto.datacenter.dal.dao.impl.ExtDataSerialDaoImpl;
import com.galleto.datacenter.dal.dao.impl.VqRecordDaoImpl;
import com.galleto.datacenter.dal.dao.model.VqRecord;
import com.galleto.datacenter.dal.dao.model.event.ClientRelationEventModel;
import com.galleto.datacenter.dal.dao.wapper.MongoDbWrapper;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.ref.TongdunBodyguardIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.TongdunIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.VqIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.WDZXCreditIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.rh.RHList;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.SemseRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.SemsetimeVerifyImpl;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseImageVerificationRequest;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.TdBodyguardServiceImpl;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.TongdunBaseParm;
import com.galleto.datacenter.dal.integration.integration.ref.txantifraud.TXAntiFraudIndexHandler;
import com.galleto.datacenter.dal.integration.integration.ref.txantifraud.TXAntiFraudServiceImpl;
import com.galleto.datacenter.dal.integration.integration.ref.vq.VqClientServiceImpl;
import com.galleto.datacenter.dal.integration.integration.ref.vq.VqConf;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqAutoEvaluateResquest;
import com.galleto.datacenter.dal.integration.integration.ref.wd.WDZXConf;
import com.galleto.datacenter.dal.integration.integration.ref.wd.WDZXServiceImpl;
import com.galleto.datacenter.dal.integration.integration.ref.wd.WdzxWhiteListServiceImpl;
import com.galleto.datacenter.dal.integration.integration.ref.wo.WoList;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.ZmCreditClient;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.ZmCreditClientFactory;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.ZmCreditThreeParamBean;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexFactory;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.bson.Document;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.client.RestTemplate;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import standin.VendorStandIn;

/**
 * Vendor handlers and clients of Tongdun, WDZX, Tencent anti-fraud, VQ, RongHui, Unicom, SenseTime and
 * Zhima, registered by a Spring context and run through ThreeIndexFactory against the vendor
 * stand-in (on a free port) and an in-process mongo-java-server.
 */
public class VendorDataTwoRulesTest {

    private static MongoServer mongo;
    private static MongoClient client;
    private static VendorStandIn vendor;
    private static AnnotationConfigApplicationContext ctx;
    /**
     * Made with new, outside the container; the tests use it only after start has refreshed the
     * context, which also registers SpringContextUtil.
     */
    private static final ThreeIndexFactory factory = new ThreeIndexFactory();

    @BeforeClass
    public static void start() throws Exception {
        mongo = new MongoServer(new MemoryBackend());
        client = new MongoClient(new ServerAddress(mongo.bind()));
        // MongoUtil is a process-wide singleton and must use this client for code that reads
        // collections through it.
        MongoUtil.getInstance().setMongoClient(client);
        MongoDbWrapper wrapper = new MongoDbWrapper(client, "datacore");
        // Port 0 lets the server pick a free port, read back with getPort and used to rewrite all
        // vendor addresses.
        vendor = new VendorStandIn("127.0.0.1", 0);
        String here = "127.0.0.1:" + vendor.getPort();
        Properties settings = new Properties();
        try (InputStream in = VendorDataTwoRulesTest.class.getResourceAsStream("/datacenter.properties")) {
            settings.load(in);
        }
        // Each property value has the fixed vendor host and port replaced by the live one, so
        // beans injected from these settings call the local server.
        settings.replaceAll((k, v) -> v.toString().replace("127.0.0.1:18090", here));
        ctx = new AnnotationConfigApplicationContext();
        // addFirst lets these values override every other property source.
        ctx.getEnvironment().getPropertySources().addFirst(new PropertiesPropertySource("test", settings));
        // The deploy bean is subclassed so string settings it returns get the same host rewrite;
        // other values are returned unchanged.
        ctx.registerBean("deployIntegration", DeployIntegrationStandIn.class, () -> new DeployIntegrationStandIn() {
            @Override
            public <T> T getDeployBeanForDc(Class<T> clazz, EnumDeployCenterPathForDc path, boolean needConfig) {
                T val = super.getDeployBeanForDc(clazz, path, needConfig);
                return val instanceof String ? clazz.cast(((String) val).replace("127.0.0.1:18090", here)) : val;
            }
        });
        // The DAOs are built here, given the shared wrapper and registered as ready instances, so
        // the container uses these objects and does not create its own.
        for (AbstractMongoDao<?> dao : new AbstractMongoDao<?>[] {new DataCacheDaoImpl<Object>(), new ExtDataSerialDaoImpl(),
                new VqRecordDaoImpl(), new DevInfoDaoImpl(), new EventDaoImpl<ClientRelationEventModel>(), new DefaultValConfDaoImpl()}) {
            dao.setMongoDbWrapper(wrapper);
            registerInstance(dao);
        }
        // RestTemplate is registered as a plain bean for clients in the list below that inject
        // one.
        ctx.registerBean(RestTemplate.class);
        ctx.register(SpringContextUtil.class, KafkaClient.class, KafkaRedirectEventHanlder.class, ThreeIndexFactory.class, TongdunBaseParm.class, TdBodyguardServiceImpl.class,
                TXAntiFraudServiceImpl.class, WDZXConf.class, WDZXServiceImpl.class, WdzxWhiteListServiceImpl.class,
                VqConf.class, VqClientServiceImpl.class, RHList.class, WoList.class, SemsetimeVerifyImpl.class,
                ZmCreditThreeParamBean.class, TongdunIndexHandler.class, TongdunBodyguardIndexHandler.class,
                WDZXCreditIndexHandler.class, VqIndexHandler.class, TXAntiFraudIndexHandler.class);
        // Creating the beans also publishes ZmCreditThreeParamBean's settings, which the Zhima
        // test needs when it makes one with new.
        ctx.refresh();
    }

    @SuppressWarnings("unchecked")
    private static <T> void registerInstance(T bean) {
        // The cast registers the bean under its own class, so getBean with that class, as done for
        // VqRecordDaoImpl, finds it.
        ctx.registerBean((Class<T>) bean.getClass(), () -> bean);
    }

    @AfterClass
    public static void stop() {
        // The context closes first so its beans stop before the servers they call.
        ctx.close();
        vendor.close();
        client.close();
        mongo.shutdownNow();
    }

    @Before
    public void tenant() {
        // Tenant T1 for every test; the VQ record saved later also carries T1 so the lookup can
        // match.
        GalletoRequest request = new GalletoRequest();
        request.setTenantId("T1");
        AppParmUtil.setRequest(request);
    }

    /**
     * Shared QMsg: fixed mobile and name, expire time 60000, with vendor, variable code, id number
     * and params given by the caller.
     */
    private static QMsg msg(EnumDataComp comp, String varsCode, String idNo, Map<String, String> params) {
        QMsg msg = new QMsg();
        msg.setCompCode(comp);
        msg.setVarsCode(varsCode);
        msg.setIdNo(idNo);
        msg.setMobile("13800000000");
        msg.setUserName("张三");
        msg.setParams(params);
        msg.setExpireTime(60000);
        return msg;
    }

    /**
     * The event id travels in the url field of the message; passing null gives the refused Tongdun
     * case.
     */
    private static QMsg tongdun(String idNo, String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("id_number", idNo);
        params.put("account_mobile", "13800000000");
        QMsg msg = msg(EnumDataComp.TONGDUN_CREDIT, "TD_CREDIT", idNo, params);
        msg.setUrl(eventId);
        return msg;
    }

    /**
     * Flattens the key-value list into a map; a repeated key keeps the last value.
     */
    private static Map<String, Object> vals(ThreeCollections result) {
        Map<String, Object> vals = new HashMap<>();
        for (ThreeKV kv : result.getKvs()) {
            vals.put(kv.getKey(), kv.getValue());
        }
        return vals;
    }

    @Test
    public void tongdunRiskIsCachedOnlyWhenSuccessfulAndBodyguardMarksOutsideCalls() {
        ThreeCollections first = factory.loadThreeData(tongdun("440101199001011234", "loan_web"));
        Map<String, Object> vals = vals(first);
        assertEquals("200", first.getStatus());
        // The id and mobile sent in the request come back in the mapped variables.
        assertEquals("440101199001011234 13800000000", vals.get("T06_TD_ID") + " " + vals.get("T06_TD_MOBILE"));
        assertEquals(999999, vals.get("TD_FINAL_SCORE"));
        assertEquals("NA", vals.get("T06_TD_HIT_RULE30"));
        // The repeated request returns the same seqId, so the second result came from the cache.
        assertEquals(first.getSeqId(), factory.loadThreeData(tongdun("440101199001011234", "loan_web")).getSeqId());
        // 没有事件ID时同盾拒绝; 不成功的结果不从缓存取, 下次重新查询
        ThreeCollections refused = factory.loadThreeData(tongdun("110101199001011234", null));
        // The refusal shows in the mapped search status, 400, while loadThreeData still returns a
        // result.
        assertEquals("400", vals(refused).get("T06_TD_SEARCH_STATUS"));
        assertEquals("200", factory.loadThreeData(tongdun("110101199001011234", "loan_web")).getStatus());

        // The bodyguard request has no params; it carries only the id number, mobile and name set
        // by msg.
        QMsg bodyguard = msg(EnumDataComp.TONGDUN_BODYGUARD, "TD_BAK", "440101199001011234", null);
        ThreeCollections score = factory.loadThreeData(bodyguard);
        assertEquals("200", score.getStatus());
        assertEquals("300", vals(score).get("T06_TD_BAK_SCO_STATUS"));
        assertEquals(999999, vals(score).get("T06_TD_BAK_SCO_VAL"));
        // IS_WF is 1 for the first call, which reached the vendor, and 0 for the repeat, which did
        // not.
        assertEquals("1", vals(score).get("T06_TD_BAK_SCO_IS_WF"));
        assertEquals("0", vals(factory.loadThreeData(bodyguard)).get("T06_TD_BAK_SCO_IS_WF"));
    }

    @Test
    public void wdzxProductsGoEncryptedAndFailuresAreNotKept() {
        Map<String, String> params = new HashMap<>();
        params.put("OUT_MOBILE", "13900000000");
        // B040 returns 200 overall while its own XL status is 300.
        ThreeCollections edu = factory.loadThreeData(msg(EnumDataComp.WDCREDIT, "WDZX_B040", "440101199001011234", params));
        assertEquals("200", edu.getStatus());
        assertEquals("300", vals(edu).get("T06_WDZX_XL_STATUS"));
        ThreeCollections operator = factory.loadThreeData(msg(EnumDataComp.WDCREDIT, "WDZX_B150", "440101199001011234", params));
        // The OUT_MOBILE param comes back in the operator variables.
        assertEquals("13900000000", vals(operator).get("T06_WDZX_YYS_OUT_MOBILE"));
        assertEquals("NA", vals(operator).get("T06_WDZX_YYS_CHECK_RESULT"));
        ThreeCollections consume = factory.loadThreeData(msg(EnumDataComp.WDCREDIT, "WDZX_B103", "440101199001011234", params));
        assertEquals("200", vals(consume).get("T06_WDZX_XF_STATUS"));
        // The whitelist client keeps the raw reply in originData, checked here for isExist 0.
        assertTrue(ctx.getBean(WdzxWhiteListServiceImpl.class).queryWhitelist("13800000000").getOriginData().contains("\"isExist\":\"0\""));

        WDZXServiceImpl service = ctx.getBean(WDZXServiceImpl.class);
        // The service url is pointed at a path the server does not serve to force a failure, and
        // it is restored in finally so later calls are not affected.
        Object url = ReflectionTestUtils.getField(service, "url");
        ReflectionTestUtils.setField(service, "url", "http://127.0.0.1:" + vendor.getPort() + "/wdzx/none");
        try {
            ThreeCollections failed = factory.loadThreeData(msg(EnumDataComp.WDCREDIT, "WDZX_B040", "110101199001011234", params));
            assertEquals("400", failed.getStatus());
        } finally {
            ReflectionTestUtils.setField(service, "url", url);
        }
        // The same id now gives 200, so the failed 400 result was not kept.
        assertEquals("200", factory.loadThreeData(msg(EnumDataComp.WDCREDIT, "WDZX_B040", "110101199001011234", params)).getStatus());
    }

    @Test
    public void txAntiFraudNoRecordIsNeverServedFromCache() {
        Map<String, String> params = new HashMap<>();
        params.put("idNumber", "440101199001011234");
        params.put("phoneNumber", "13800000000");
        // Copies of params are passed because the call changes the map it gets.
        ThreeCollections first = factory.loadThreeData(msg(EnumDataComp.TX_ANTI_FRAUD, "TX", null, new HashMap<>(params)));
        // Status 300 with IS_WF 1, and the repeat again gives IS_WF 1, so the no-record answer
        // went back to the vendor instead of the cache.
        assertEquals("300", first.getStatus());
        assertEquals("1", vals(first).get("T06_TX_IS_WF"));
        assertEquals("1", vals(factory.loadThreeData(msg(EnumDataComp.TX_ANTI_FRAUD, "TX", null, new HashMap<>(params)))).get("T06_TX_IS_WF"));
        params.remove("idNumber");
        // Without idNumber the call gives status 500.
        assertEquals("500", factory.loadThreeData(msg(EnumDataComp.TX_ANTI_FRAUD, "TX", null, params)).getStatus());
        // The map passed in was changed in place: the phone number now has the 0086- prefix.
        assertEquals("0086-13800000000", params.get("phoneNumber"));
    }

    @Test
    public void vqVarsComeFromTheLastValuationAndTheClientSigns() {
        Map<String, String> params = new HashMap<>();
        params.put("USER_ID", "u-vq");
        // No VQ record exists yet for u-vq, so the status is NA.
        assertEquals("NA", factory.loadThreeData(msg(EnumDataComp.VQ, "VQ", null, params)).getStatus());
        VqRecord record = new VqRecord();
        record.setUserId("u-vq");
        record.setStatus("200");
        record.setTotalPrice("3000000.00");
        record.setTenantId("T1");
        ctx.getBean(VqRecordDaoImpl.class).save(record);
        // The total price of the newest saved record is mapped into T06_VQ_TOTALPRICE.
        assertEquals("3000000.00", vals(factory.loadThreeData(msg(EnumDataComp.VQ, "VQ", null, params))).get("T06_VQ_TOTALPRICE"));

        VqAutoEvaluateResquest request = new VqAutoEvaluateResquest();
        request.setClientId("u-vq");
        request.setIp("127.0.0.1");
        request.setHouseId("h1");
        // 签名被替身接受(否则为ERROR), 不可估时为无数据
        assertEquals("300", ctx.getBean(VqClientServiceImpl.class).queryAutoEvaluate(request).getStatus());
    }

    @Test
    public void whiteListFaceAndZhimaClientsMapTheVendorAnswers() {
        // RHList maps the whitelist answer to isWhiteList 0 for this mobile.
        assertEquals(Integer.valueOf(0), ctx.getBean(RHList.class).queryWhitelist("13800000000").getData().getIsWhiteList());
        // The Boolean status is unboxed by assertFalse, so a null status would throw and fail the
        // test.
        assertFalse(ctx.getBean(WoList.class).queryWhitelist("13800000000").getBody().getStatus());

        SemsetimeVerifyImpl semse = ctx.getBean(SemsetimeVerifyImpl.class);
        SemseImageVerificationRequest same = new SemseImageVerificationRequest();
        same.setFirstImage(new byte[] {1, 2, 3});
        same.setSecondImage(new byte[] {1, 2, 3});
        Object url = ReflectionTestUtils.getField(semse, "url");
        // The imageVerify result carries the url it called, the base url plus /imageVerify.
        assertEquals(url + "/imageVerify", semse.imageVerify(same).getUrl());
        SemseRequest face = new SemseRequest();
        face.setIdNo("440101199001011234");
        face.setImgData(new byte[] {1});
        // One byte of image data gets a code other than 1000.
        assertNotEquals("1000", semse.verify(face).getCode());
        // An unserved path makes verify fail; the check exception must carry code 999711, and the
        // url is restored in finally.
        ReflectionTestUtils.setField(semse, "url", "http://127.0.0.1:" + vendor.getPort() + "/none");
        try {
            semse.verify(face);
            throw new AssertionError("no failure");
        } catch (GalletoCheckException e) {
            assertEquals("999711", e.getCode());
        } finally {
            ReflectionTestUtils.setField(semse, "url", url);
        }

        // A bean made with new copies the zmxy settings from the container instance published
        // during refresh.
        ZmCreditClient zm = ZmCreditClientFactory.getZmxyClient(new ZmCreditThreeParamBean());
        // The authorization query for this name and id answers not authorized.
        assertFalse(zm.queryZmxyAuthInfoAuth("张三", "440101199001011234").getAuthorized());
        // 认证初始化以人脸认证的产品码记流水
        String bizNo = zm.userCertificationInit("张三", "440101199001011234").getBizNo();
        // Sorting _id descending takes the newest serial; its URL holds the fixed code string and
        // SEQ_ID the bizNo that init returned.
        Document serial = client.getDatabase("datacore").getCollection("ext_data_serial").find().sort(new Document("_id", -1)).first();
        assertEquals("w1010100000000002978 " + bizNo, serial.get("URL") + " " + serial.get("SEQ_ID"));
        // The H5 url must name the authorize method in its query.
        assertTrue(zm.getUserAuthH5Url("张三", "440101199001011234", null, "s").contains("method=zhima.auth.info.authorize"));
        // The score query for this open id returns null.
        assertNull(zm.getZmxyCreditScore("openid"));
    }
}
