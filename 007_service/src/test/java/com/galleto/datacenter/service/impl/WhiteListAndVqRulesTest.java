package com.galleto.datacenter.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.util.SpringContextUtil;
import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.impl.BRColDaoImpl;
import com.galleto.datacenter.dal.dao.impl.BRWitListRegisDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DataCacheDaoImpl;
import com.galleto.datacenter.dal.dao.impl.GeoColDaoImpl;
import com.galleto.datacenter.dal.dao.impl.RHColDaoImpl;
import com.galleto.datacenter.dal.dao.impl.RedisCacheDaoImpl;
import com.galleto.datacenter.dal.dao.impl.VqRecordDaoImpl;
import com.galleto.datacenter.dal.dao.impl.WdzxWhiteListDaoImpl;
import com.galleto.datacenter.dal.dao.impl.WoColDaoImpl;
import com.galleto.datacenter.dal.dao.wapper.MongoDbWrapper;
import com.galleto.datacenter.dal.integration.integration.ref.rh.RHList;
import com.galleto.datacenter.dal.integration.integration.ref.vq.VqClientServiceImpl;
import com.galleto.datacenter.dal.integration.integration.ref.vq.VqConf;
import com.galleto.datacenter.dal.integration.integration.ref.wd.WDZXConf;
import com.galleto.datacenter.dal.integration.integration.ref.wd.WdzxWhiteListServiceImpl;
import com.galleto.datacenter.dal.integration.integration.ref.wo.WoList;
import com.galleto.datacenter.facade.enums.EnumWhite;
import com.galleto.datacenter.facade.request.vq.AutoEvaluateResquest;
import com.galleto.datacenter.facade.request.vq.ProjectRequest;
import com.galleto.datacenter.facade.response.vq.AutoEvaluateResponse;
import com.galleto.datacenter.service.VqService;
import com.galleto.datacenter.service.WiteListService;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.enums.EnumDeployCenterPath;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

import org.bson.Document;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.web.client.RestTemplate;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCluster;
import standin.RedisClusterStandIn;
import standin.VendorStandIn;

/**
 * The white-list decision over the vendors' answers (J21) and the VQ cache (J20), against the vendor
 * stand-in (on a free port), redis-server in cluster mode and an in-process mongo-java-server.
 */
public class WhiteListAndVqRulesTest {

    /**
     * Package prefix used to scan the br and geo vendor clients.
     */
    private static final String REF = "com.galleto.datacenter.dal.integration.integration.ref";
    private static final String MOBILE = "13800000000";
    /**
     * A channel the test expects the 百融 lookup to map; "unknown" is used where no mapping should
     * exist.
     */
    private static final String CHANNEL = "md_br_ol_cs0001";

    private static MongoServer mongo;
    private static MongoClient client;
    private static RedisClusterStandIn redis;
    private static JedisCluster cluster;
    private static Jedis jedis;
    private static VendorStandIn vendor;
    private static AnnotationConfigApplicationContext ctx;
    /** 配置中心的"是否对外开放" */
    private static volatile String open = "false";

    @BeforeClass
    public static void start() throws Exception {
        mongo = new MongoServer(new MemoryBackend());
        client = new MongoClient(new ServerAddress(mongo.bind()));
        MongoUtil.getInstance().setMongoClient(client);
        // The vendor server binds port 0, so the system picks its port and the real address is
        // only known after it starts.
        int port = RedisClusterStandIn.freePort();
        redis = RedisClusterStandIn.start("127.0.0.1", port);
        cluster = new JedisCluster(new HostAndPort("127.0.0.1", port));
        // The cache DAO gets the cluster client through a static setter, so it must be set before
        // any bean that caches runs.
        RedisCacheDaoImpl.setJedisCluster(cluster);
        // A plain connection to the same node, used by tests for KEYS and SET without going
        // through the cluster client.
        jedis = new Jedis("127.0.0.1", port);
        vendor = new VendorStandIn("127.0.0.1", 0);
        String here = "127.0.0.1:" + vendor.getPort();
        Properties settings = new Properties();
        try (InputStream in = WhiteListAndVqRulesTest.class.getResourceAsStream("/datacenter.properties")) {
            settings.load(in);
        }
        settings.replaceAll((k, v) -> v.toString().replace("127.0.0.1:18090", here));
        ctx = new AnnotationConfigApplicationContext();
        // addFirst puts these settings ahead of every other property source, so they win over any
        // same-named value.
        ctx.getEnvironment().getPropertySources().addFirst(new PropertiesPropertySource("test", settings));
        ctx.registerBean("deployIntegration", DeployIntegrationStandIn.class, () -> new DeployIntegrationStandIn() {
            @Override
            public <T> T getDeployBean(Class<T> clazz, EnumDeployCenterPath path, boolean needConfig) {
                T val = super.getDeployBean(clazz, path, needConfig);
                // The parent lookup still runs, but for the outside-open path its result is
                // replaced by the current open value.
                return path == EnumDeployCenterPath.IS_OPEN_TO_OUTSIDE ? clazz.cast(open) : val;
            }

            @Override
            public <T> T getDeployBeanForDc(Class<T> clazz, EnumDeployCenterPathForDc path, boolean needConfig) {
                T val = super.getDeployBeanForDc(clazz, path, needConfig);
                // Strings from the data-center config get the same address rewrite as the
                // properties file; other types pass through.
                return val instanceof String ? clazz.cast(((String) val).replace("127.0.0.1:18090", here)) : val;
            }
        });
        // Two databases on one server: datacore for cache, registration and VQ records,
        // datacore_three for one verification collection per vendor.
        MongoDbWrapper core = new MongoDbWrapper(client, "datacore");
        MongoDbWrapper three = new MongoDbWrapper(client, "datacore_three");
        register(new DataCacheDaoImpl<Object>(), core);
        register(new BRWitListRegisDaoImpl(), core);
        register(new VqRecordDaoImpl(), core);
        // Each of these DAOs writes its vendor's verification records into datacore_three.
        for (AbstractMongoDao<?> dao : new AbstractMongoDao<?>[] {new GeoColDaoImpl(), new WoColDaoImpl(), new BRColDaoImpl(),
                new WdzxWhiteListDaoImpl(), new RHColDaoImpl()}) {
            register(dao, three);
        }
        ctx.registerBean(RestTemplate.class);
        ctx.scan(REF + ".br", REF + ".geo");
        ctx.register(SpringContextUtil.class, RHList.class, WoList.class, WDZXConf.class, WdzxWhiteListServiceImpl.class,
                VqConf.class, VqClientServiceImpl.class, WiteListServiceImpl.class, VqServiceImpl.class);
        // Must come last: every bean above is only registered until refresh creates them.
        ctx.refresh();
    }

    @SuppressWarnings("unchecked")
    private static <T extends AbstractMongoDao<?>> void register(T dao, MongoDbWrapper wrapper) {
        dao.setMongoDbWrapper(wrapper);
        ctx.registerBean((Class<T>) dao.getClass(), () -> dao);
    }

    @AfterClass
    public static void stop() throws Exception {
        // Context first, so beans stop before the vendor server, redis and Mongo they talk to are
        // closed.
        ctx.close();
        vendor.close();
        jedis.close();
        cluster.close();
        redis.close();
        client.close();
        mongo.shutdownNow();
    }

    @Before
    public void tenant() {
        GalletoRequest request = new GalletoRequest();
        request.setTenantId("T1");
        // Sets tenant T1 on the request before each test, matching the TENANT_ID stored with the
        // user_info_event document.
        AppParmUtil.setRequest(request);
    }

    private static long count(String db, String collection) {
        return client.getDatabase(db).getCollection(collection).countDocuments();
    }

    private static void notHit(EnumWhite flag, String channel) {
        try {
            // fail throws AssertionError, which the catch below does not take, so a verify that
            // returns normally fails the test.
            ctx.getBean(WiteListService.class).verify(MOBILE, channel, flag);
            fail("白名单应未命中");
        } catch (GalletoCheckException e) {
            assertEquals(EnumDataCenterErrCode.DATA_EXT_WHITE_NOTHIT.getCode(), e.getCode());
        }
    }

    @Test
    public void whiteListFailsWhenNoVendorHitsAndPassesWhenOpen() {
        // 五家都答无记录: 每家存一条未命中记录, 校验不通过; 集奥要用实名事件中的姓名与身份证号
        client.getDatabase("datacore").getCollection("user_info_event").insertOne(new Document("MOBILE", MOBILE)
                .append("TENANT_ID", "T1").append("USERNAME", "张三").append("ID_NO", "110101199001011234"));
        // A null flag asks every vendor; each of the five collections then holds exactly one
        // record whose ISHIT is anything but true.
        notHit(null, CHANNEL);
        for (String collection : new String[] {"geo_col", "wo_verify", "br_verify", "wdzx_verify", "rh_verify"}) {
            assertEquals(collection, 1, count("datacore_three", collection));
            assertNotEquals(true, client.getDatabase("datacore_three").getCollection(collection).find().first().get("ISHIT"));
        }
        // 百融渠道号映射不到时不问百融, 仍不通过; 指定一家时只问那一家
        notHit(EnumWhite.BR, "unknown");
        // br_verify stays at 1 after the unmapped channel, while asking only RH adds a second
        // rh_verify record.
        notHit(EnumWhite.RH, CHANNEL);
        assertEquals(1, count("datacore_three", "br_verify"));
        assertEquals(2, count("datacore_three", "rh_verify"));

        open = "true";
        // No exception is expected here; finally puts the flag back so later calls see a closed
        // setting even if verify throws.
        try {
            ctx.getBean(WiteListService.class).verify(MOBILE, CHANNEL, null);
        } finally {
            open = "false";
        }

        // 注册时只记录百融结果; 第二次的结果来自缓存
        WiteListService service = ctx.getBean(WiteListService.class);
        // Three calls leave two br_witlist_regis records; the second one in insertion order, from
        // the unknown channel, has ISHIT false.
        service.verify4Register(AppParmUtil.getGalletoRequest(), MOBILE, CHANNEL, EnumWhite.BR);
        service.verify4Register(AppParmUtil.getGalletoRequest(), MOBILE, CHANNEL, EnumWhite.BR);
        service.verify4Register(AppParmUtil.getGalletoRequest(), MOBILE, "unknown", EnumWhite.BR);
        assertEquals(2, count("datacore", "br_witlist_regis"));
        Document last = client.getDatabase("datacore").getCollection("br_witlist_regis").find().skip(1).first();
        assertEquals("0", last.get("WF_FLAG"));
        assertEquals(false, last.get("ISHIT"));
    }

    private static String cacheKey(String prefix) {
        // Asserts that exactly one key with this prefix exists and returns it, so the cache key
        // never has to be built here.
        Set<String> keys = jedis.keys(prefix + "_*");
        assertEquals(1, keys.size());
        return keys.iterator().next();
    }

    private static Document lastRecord() {
        // Newest record by _id, since ids created later in the same process sort higher.
        return client.getDatabase("datacore").getCollection("vq_record").find().sort(new Document("_id", -1)).first();
    }

    @Test
    public void vqServesOnlySuccessfulAnswersFromTheCache() {
        VqService vq = ctx.getBean(VqService.class);
        ProjectRequest project = new ProjectRequest();
        project.setClientId("c1");
        project.setCityId("310000");
        project.setKey("万达");
        // The vendor answers with an empty body; a cache key for this query exists afterwards, and
        // the test overwrites its value with a successful answer.
        assertTrue(vq.queryProject(project).getBody().isEmpty());
        // 缓存键不含 clientId/ip: 另一客户端的同样查询取缓存
        jedis.set(cacheKey("vq_project"), "{'code':'0','status':'200','body':[{'projectId':'P1','projectName':'N1'}]}");
        project.setClientId("c2");
        project.setIp("10.0.0.2");
        // Served from the cache even though clientId and ip changed.
        assertEquals("P1", vq.queryProject(project).getBody().get(0).getProjectId());

        AutoEvaluateResquest auto = new AutoEvaluateResquest();
        auto.setClientId("c1");
        auto.setCityId("310000");
        auto.setHouseId("H1");
        // 无数据的估值不从缓存取
        vq.queryAuto(auto);
        vq.queryAuto(auto);
        // Two calls with no data make two records and the latest is not from the cache, so empty
        // valuations are always re-asked.
        assertEquals(2, count("datacore", "vq_record"));
        assertEquals("0", lastRecord().get("FROM_CACHE"));
        jedis.set(cacheKey("vq_auto_eva"), "{'code':'0','status':'200','body':{'estimable':'1','totalPrice':'3.2145121E7'}}");
        AutoEvaluateResponse cached = vq.queryAuto(auto);
        assertEquals("3.2145121E7", cached.getBody().getTotalPrice());
        assertEquals("1", lastRecord().get("FROM_CACHE"));
        // The record keeps the cached 3.2145121E7 as 32,145,121 with two decimals, while the
        // response body keeps the original string.
        assertEquals("32145121.00", lastRecord().get("TOTAL_PRICE"));
    }
}
