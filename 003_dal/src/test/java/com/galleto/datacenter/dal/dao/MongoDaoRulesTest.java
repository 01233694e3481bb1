/*
 * Checks DAO rules against an in-memory MongoDB: tenant scoping and partial updates, sort and
 * limit, date windows on loan applications, the load-on-miss cache, stored field names on decision
 * sessions, and one collection per vendor source. The server and client start once for the class.
 * They are wired into MongoUtil and into one MongoDbWrapper shared by all four DAOs. Each test
 * starts with the database dropped and tenant T1 set in the AppParmUtil request, which is removed
 * after the test.
 */
package com.galleto.datacenter.dal.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galleto.datacenter.common.EnumCollections;
import com.galleto.datacenter.dal.dao.impl.DataCacheDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DecisionSessionMongoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.LoanApplyBindMongoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.VarWrapperDaoImpl;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.ExtDataCache;
import com.galleto.datacenter.dal.dao.model.SupCollections;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.wapper.MongoDbWrapper;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.DateUtil;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoCollection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.bson.Document;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * DAO rules the jobs rest on, against an in-process mongo-java-server.
 */
public class MongoDaoRulesTest {

    private static MongoServer server;
    private static MongoClient client;
    /**
     * The DAOs are static and built without a container, so startMongo must give them the wrapper
     * before any test runs.
     */
    private static final DecisionSessionMongoDaoImpl sessions = new DecisionSessionMongoDaoImpl();
    private static final DataCacheDaoImpl<String> cache = new DataCacheDaoImpl<String>();
    private static final VarWrapperDaoImpl vars = new VarWrapperDaoImpl();
    private static final LoanApplyBindMongoDaoImpl loanApplies = new LoanApplyBindMongoDaoImpl();

    @BeforeClass
    public static void startMongo() {
        server = new MongoServer(new MemoryBackend());
        // bind() starts the server on a free local port and returns its address, so the tests need
        // no external MongoDB.
        client = new MongoClient(new ServerAddress(server.bind()));
        // MongoUtil is a process-wide singleton; the aggregation test reads collections through
        // it, so it must use the same client as the DAOs.
        MongoUtil.getInstance().setMongoClient(client);
        // All DAOs share database datacore, the same name clean() drops.
        MongoDbWrapper wrapper = new MongoDbWrapper(client, "datacore");
        sessions.setMongoDbWrapper(wrapper);
        cache.setMongoDbWrapper(wrapper);
        vars.setMongoDbWrapper(wrapper);
        loanApplies.setMongoDbWrapper(wrapper);
    }

    @AfterClass
    public static void stopMongo() {
        client.close();
        server.shutdownNow();
    }

    @Before
    public void clean() {
        // Dropping the database before each test keeps counts, such as the single cache entry,
        // independent of test order.
        client.getDatabase("datacore").drop();
        // DAO calls take the tenant from the request context, so one must be set before any test
        // body runs.
        tenant("T1");
    }

    @After
    public void clearRequest() {
        // Removing the request keeps a tenant from carrying over to later code on the same thread.
        AppParmUtil.removeRequest();
    }

    @Test
    public void queriesStayInTheTenantAndUpdateWritesOnlyNonNullFields() {
        DecisionSession first = session("u1", 1);
        first.setIdNo("110101199001011234");
        // save returns the generated id, used below as mid for the partial update and the lookup.
        String id = sessions.save(first);
        // A second session for u1 is saved under T2, so two documents exist for that user; the T1
        // query must still return one.
        tenant("T2");
        sessions.save(session("u1", 1));
        tenant("T1");

        List<DecisionSession> found = sessions.queryList(byUser("u1"));
        assertEquals(1, found.size());
        assertEquals("T1", found.get(0).getTenantId());

        DecisionSession change = new DecisionSession();
        change.setMid(id);
        change.setStatus("END");
        // change sets only mid and status; idNo and userId surviving the update show that null
        // fields are left as stored.
        sessions.update(change);
        DecisionSession stored = sessions.queryOne(DecisionSession.class, id);
        assertEquals("END", stored.getStatus());
        assertEquals("110101199001011234", stored.getIdNo());
        assertEquals("u1", stored.getUserId());
    }

    @Test
    public void queriesOrderAndLimit() {
        for (int step = 1; step <= 3; step++) {
            sessions.save(session("u2", step));
        }
        // A leading minus sorts descending, so steps 3, 2, 1 cut to size 2 give 3 then 2.
        List<DecisionSession> top = sessions.queryList(byUser("u2"), "-stepNum", 2);
        assertEquals(2, top.size());
        assertEquals(Integer.valueOf(3), top.get(0).getStepNum());
        assertEquals(Integer.valueOf(2), top.get(1).getStepNum());
        // no size, or a size below 1, means no limit
        assertEquals(3, sessions.queryList(byUser("u2"), "stepNum", 0).size());
    }

    @Test
    public void applyWindowsUseTheSubmitTime() {
        Date now = new Date();
        // Offsets given to DateUtil.addDate are -1 and -10 on the same ip and -20 for u4 on
        // another ip.
        loanApplies.save(loanApply("u4", "1.2.3.4", DateUtil.addDate(now, -1)));
        loanApplies.save(loanApply("u5", "1.2.3.4", DateUtil.addDate(now, -10)));
        loanApplies.save(loanApply("u4", "5.6.7.8", DateUtil.addDate(now, -20)));
        // the same ip within the last 7 days (today and the 6 days before)
        List<LoanApplyEventModel> sameIp = loanApplies.queryByIpTime("1.2.3.4", -6);
        // Only the -1 entry falls in the -6 window, because the -10 entry on the same ip lies
        // outside it; the single match is therefore u4.
        assertEquals(1, sameIp.size());
        assertEquals("u4", sameIp.get(0).getUserId());
        // u4 has entries at -1 and -20; a range starting at -30 holds both and one starting at -5
        // holds only the first.
        assertEquals(2, loanApplies.queryListByDateRange("u4", DateUtil.addDate(now, -30), now).size());
        assertEquals(1, loanApplies.queryListByDateRange("u4", DateUtil.addDate(now, -5), now).size());
    }

    @Test
    public void cacheLoadsOnMissRefreshAndExpiryOnly() throws InterruptedException {
        // One-element arrays let the anonymous CacheFunction change counters that the test also
        // reads and sets.
        final int[] loads = {0};
        final long[] expire = {60000};
        final boolean[] stale = {false};
        CacheFunction<String> function = new CacheFunction<String>() {
            @Override
            public String loadData() {
                loads[0]++;
                return "reply" + loads[0];
            }

            @Override
            public long getExpireTime() {
                return expire[0];
            }

            @Override
            public boolean refresh(String cached) {
                return stale[0];
            }
        };
        // The first get misses and loads reply1; the second falls within the 60000 expiry and is
        // served without a load.
        assertEquals("reply1", cache.get("k", String.class, function));
        assertEquals("reply1", cache.get("k", String.class, function));
        stale[0] = true;
        // refresh returning true for the cached value forces a reload, giving reply2.
        assertEquals("reply2", cache.get("k", String.class, function));
        stale[0] = false;
        // An expire time of 1 is passed after the 20 ms sleep, so the next get loads reply3.
        expire[0] = 1;
        Thread.sleep(20);
        assertEquals("reply3", cache.get("k", String.class, function));
        // Three loads in all, for the miss, the refresh and the expiry; the hit in between did not
        // load.
        assertEquals(3, loads[0]);
        // one entry per key, kept across reloads
        assertEquals(1, cache.listAll(ExtDataCache.class).size());
        // another tenant does not see it
        tenant("T2");
        // Read without a CacheFunction under T2, the key stored for T1 is not found.
        assertNull(cache.get("k", String.class));
    }

    @Test
    public void savedSessionIsFoundByTheInnerMatchQuery() {
        // Tenant 000 because the raw aggregation below filters on TENANT_ID itself and does not go
        // through the DAO.
        tenant("000");
        DecisionSession session = session("u3", 1);
        session.setApplyType("SQ");
        session.setBeginTime(new Date());
        DecisionSessionVal val = new DecisionSessionVal();
        val.setKey("T01_ORIGN_PROVINCE");
        val.setVal("广东");
        session.setConextVal(new ArrayList<DecisionSessionVal>(Collections.singletonList(val)));
        sessions.save(session);

        // the shapes of M16 (latest session of the user) and M28 (credit sessions of the user)
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection("datacore", "decision_session");
        // Runs on decision_session directly, so it checks the stored names USER_ID, TENANT_ID,
        // BEGIN_TIME and CONTEXT_VAL with KEY and VAL; sorting BEGIN_TIME descending with limit 1
        // picks the newest session.
        Document latest = coll.aggregate(Arrays.asList(
                new Document("$match", new Document("USER_ID", "u3").append("TENANT_ID", "000")),
                new Document("$sort", new Document("BEGIN_TIME", -1)), new Document("$limit", 1))).first();
        // The cast assumes CONTEXT_VAL is stored as an array of subdocuments, one per
        // DecisionSessionVal.
        List<Document> context = (List<Document>) latest.get("CONTEXT_VAL");
        assertEquals("T01_ORIGN_PROVINCE", context.get(0).getString("KEY"));
        assertEquals("广东", context.get(0).getString("VAL"));
        // This count matches on USER_ID and APPLY_TYPE SQ without any tenant filter.
        assertEquals(1, coll.count(new Document("USER_ID", "u3").append("APPLY_TYPE", "SQ")));
    }

    @Test
    public void vendorDataGoesToTheCollectionOfItsSource() {
        SupCollections collected = new SupCollections();
        collected.setSessionId("s1");
        collected.setCompCode("TD");
        // The EnumCollections argument, not the model, chooses the target collection.
        vars.save(collected, EnumCollections.TONGDUN_CREDIT);
        SupCollections condition = new SupCollections();
        condition.setSessionId("s1");
        assertEquals(1, vars.query(condition, EnumCollections.TONGDUN_CREDIT).size());
        // The stored compCode comes back as collectionName.
        assertEquals("TD", vars.query(condition, EnumCollections.TONGDUN_CREDIT).get(0).getCollectionName());
        // Querying the BR source finds nothing, because each source has its own collection.
        assertEquals(0, vars.query(condition, EnumCollections.BR).size());
        // The raw count shows that TONGDUN_CREDIT maps to collection tongdun_col.
        assertEquals(1, client.getDatabase("datacore").getCollection("tongdun_col").count());
    }

    /**
     * Sets no tenant; on save the DAO takes it from the request context, which the tenant check in
     * the first test relies on.
     */
    private static DecisionSession session(String userId, int step) {
        DecisionSession session = new DecisionSession();
        session.setUserId(userId);
        session.setStepNum(step);
        session.setStatus("RUNNING");
        return session;
    }

    /**
     * The submit time is converted with DateUtil.getDate and DATE_TIME_PATTERN before it is set,
     * so the window queries run on that form.
     */
    private static LoanApplyEventModel loanApply(String userId, String ip, Date submitTime) {
        LoanApplyEventModel apply = new LoanApplyEventModel();
        apply.setUserId(userId);
        apply.setIpAddress(ip);
        apply.setSubmitTime(DateUtil.getDate(submitTime, DateUtil.DATE_TIME_PATTERN));
        return apply;
    }

    /**
     * Only userId is set, so it is the only field that filters; every other field stays null.
     */
    private static DecisionSession byUser(String userId) {
        DecisionSession condition = new DecisionSession();
        condition.setUserId(userId);
        return condition;
    }

    /**
     * Replaces the request held by AppParmUtil; DAO calls after this read the new tenant.
     */
    private static void tenant(String tenantId) {
        GalletoRequest request = new GalletoRequest();
        request.setTenantId(tenantId);
        AppParmUtil.setRequest(request);
    }
}
