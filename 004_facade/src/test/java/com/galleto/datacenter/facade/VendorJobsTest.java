/*
 * Calls the vendor-facing facades of the started context: ID-card OCR and face checks, property
 * lookups and valuation, white-list checks and an authorisation and certification flow. Each test
 * first makes sure the context is started, then empties the databases. Images are temporary files
 * passed by path. When the default vendor server cannot give the answer a case needs, the test
 * starts a local HttpServer on a free port. It points a client bean's private URL field at that
 * server and restores the field in finally. Results are checked in the facade answers and in
 * MongoDB collections read through the context's MongoClient. Redis is reached through the
 * risk.redis.ips property.
 */
package com.galleto.datacenter.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.dal.dao.SemsetimeDao;
import com.galleto.datacenter.dal.dao.model.SemsetimeBean;
import com.galleto.datacenter.dal.integration.integration.ref.geo.GeoListImpl;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.SemsetimeVerifyImpl;
import com.galleto.datacenter.facade.enums.EnumIcdmCertType;
import com.galleto.datacenter.facade.enums.EnumWhite;
import com.galleto.datacenter.facade.enums.EnumZmAuthype;
import com.galleto.datacenter.facade.pojo.UserRealNameEventPojo;
import com.galleto.datacenter.facade.request.CommonEventRequest;
import com.galleto.datacenter.facade.request.IdCardImgOcrRequest;
import com.galleto.datacenter.facade.request.SemsetimeImgVerifyRequest;
import com.galleto.datacenter.facade.request.SemsetimeLivenessVerifyRequest;
import com.galleto.datacenter.facade.request.SemsetimeVerifyRequest;
import com.galleto.datacenter.facade.request.SemsetimeVideoVerifyRequest;
import com.galleto.datacenter.facade.request.WiteListVerifyRequest;
import com.galleto.datacenter.facade.request.ZmxyAuthQueryRequest;
import com.galleto.datacenter.facade.request.ZmxyAuthRequest;
import com.galleto.datacenter.facade.request.ZmxyUserCertificationInitRequest;
import com.galleto.datacenter.facade.request.ZmxyUserCertificationRequest;
import com.galleto.datacenter.facade.request.ZmxyUserCertificationResultRequest;
import com.galleto.datacenter.facade.request.vq.AutoEvaluateResquest;
import com.galleto.datacenter.facade.request.vq.BuildingRequest;
import com.galleto.datacenter.facade.request.vq.FloorRequest;
import com.galleto.datacenter.facade.request.vq.HouseRequest;
import com.galleto.datacenter.facade.request.vq.ProjectRequest;
import com.galleto.datacenter.facade.request.vq.TreeRequest;
import com.galleto.datacenter.facade.response.IdCardImgOcrResonse;
import com.galleto.datacenter.facade.response.vq.AutoEvaluateResponse;
import com.galleto.datacenter.facade.response.vq.TreeResponse;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.mongodb.MongoClient;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import org.bson.Document;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.test.util.ReflectionTestUtils;

import redis.clients.jedis.Jedis;
import standin.VendorStandIn;

/**
 * J16, J17, J20-J23 through the facades of the started program, on the vendor stand-in.
 */
public class VendorJobsTest {

    /**
     * One ID number is used in the requests, in the local vendor answers and in the assertions, so
     * a value read back can be matched to what was sent.
     */
    private static final String ID_NO = "110101199001011234";

    /**
     * Files made here are deleted after each test, so the same file names can be reused across
     * tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh envelope.
     */
    private final GalletoRequest rpc = JobContext.request();

    /**
     * get comes first because reset needs the started context and databases.
     */
    @Before
    public void reset() throws Exception {
        JobContext.get();
        JobContext.reset();
    }

    /**
     * The text written here is also the image payload: the local OCR reader decodes it and returns
     * it as the validity period.
     */
    private String file(String name, String content) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /**
     * Sorted by _id descending; with generated ObjectIds this gives the latest inserted document.
     */
    private static Document last(String db, String collection) throws Exception {
        return JobContext.get().getBean(MongoClient.class).getDatabase(db).getCollection(collection).find()
                .sort(new Document("_id", -1)).first();
    }

    private static long count(String db, String collection, Document filter) throws Exception {
        return JobContext.get().getBean(MongoClient.class).getDatabase(db).getCollection(collection).countDocuments(filter);
    }

    /** The response's type and code. */
    private static void answered(GalletoResponse<?> response, EnumResponseType type, String code) {
        assertEquals(type, response.getResponseType());
        assertEquals(code, response.getRespCode());
    }

    private static IdCardImgOcrRequest ocr(String font, String back) {
        IdCardImgOcrRequest request = new IdCardImgOcrRequest();
        request.setImgFontUrl(font);
        request.setImgBackUrl(back);
        return request;
    }

    /**
     * The same vendor code 2006 gives SUCCESS from idCardImgOcr but VALIDATE_ERR from idCardOcr. A
     * missing front image gives SYS_ERR without a record, which is why the count stays at 2.
     */
    @Test
    public void idCardOcrReadsBothSidesAndTheValidityPeriod() throws Exception {
        SemsetimeFacade facade = JobContext.facade(SemsetimeFacade.class);
        String back = file("back.jpg", "back");
        // 替身识别不出证件: OCR 码随应答返回, 严格识别判为校验失败; 两次都留记录
        GalletoResponse<IdCardImgOcrResonse> read = facade.idCardImgOcr(rpc, ocr(file("f.jpg", "x"), back));
        answered(read, EnumResponseType.SUCCESS, "2006");
        read = facade.idCardOcr(rpc, ocr(file("f2.jpg", "x"), back));
        answered(read, EnumResponseType.VALIDATE_ERR, "2006");
        assertEquals("未识别到身份证", read.getRespMsg());
        assertEquals(false, last("datacore", "semsetime_ocr_record").get("ALL_VERIFY_PASS"));
        // 取不到图片: 失败, 不留记录
        answered(facade.idCardOcr(rpc, ocr(back + ".none", back)), EnumResponseType.SYS_ERR, EnumResponseType.SYS_ERR.getCode());
        assertEquals(2, count("datacore", "semsetime_ocr_record", new Document()));

        // 能读证件的商汤: 背面读姓名等, 正面读签发机关与有效期(图片内容即有效期)
        HttpServer reader = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reader.createContext("/checkImgType", exchange -> {
            // Decodes the base64 imgData field of the form body; the MIME decoder also accepts
            // base64 split into lines.
            String img = new String(Base64.getMimeDecoder().decode(VendorStandIn.params(VendorStandIn.body(exchange))
                    .get("imgData")), StandardCharsets.UTF_8);
            // The back image "back" answers with the holder's details. Any other image answers
            // with an authority and a timelimit equal to the decoded image text.
            VendorStandIn.answer(exchange, "application/json", "back".equals(img)
                    ? "{'code':'1000','type':'normal','info':{'name':'张三','number':'" + ID_NO + "','address':'北京',"
                            + "'gender':'男'},'validity':{'name':true,'gender':true,'address':true,'number':true}}"
                    : "{'code':'1000','type':'normal','info':{'authority':'公安局','timelimit':'" + img
                            + "'},'validity':{'authority':true}}");
        });
        reader.start();
        SemsetimeVerifyImpl client = JobContext.get().getBean(SemsetimeVerifyImpl.class);
        // The original URL is kept so the finally block can restore it for later tests.
        Object url = ReflectionTestUtils.getField(client, "url");
        ReflectionTestUtils.setField(client, "url", "http://127.0.0.1:" + reader.getAddress().getPort());
        try {
            read = facade.idCardOcr(rpc, ocr(file("f3.jpg", "20150101-20350101"), back));
            answered(read, EnumResponseType.SUCCESS, "1000");
            IdCardImgOcrResonse card = read.getReturnObject();
            assertEquals(ID_NO, card.getNumber());
            assertEquals("0", card.getImgTypeFont());
            // From "20150101-20350101" the publish and invalid dates are the two halves, and the
            // unit is 20, the years between 2015 and 2035.
            assertEquals("20150101 20350101 20", card.getPublishDate() + " " + card.getInvalidDate() + " " + card.getTimeLimitUnit());
            card = facade.idCardOcr(rpc, ocr(file("f4.jpg", "20150101-长期"), back)).getReturnObject();
            // The open-ended period gives 21000101 as the invalid date, and the unit is the
            // open-ended text itself.
            assertEquals("21000101 长期", card.getInvalidDate() + " " + card.getTimeLimitUnit());
            assertEquals(true, last("datacore", "semsetime_ocr_record").get("ALL_VERIFY_PASS"));
        } finally {
            ReflectionTestUtils.setField(client, "url", url);
            reader.stop(0);
        }
    }

    /**
     * Each of the four vendor calls is rejected with 2004 and recorded. The unreadable image fails
     * with the path error and never reaches the vendor. imgVerify needs a passed record, which the
     * test saves through the DAO.
     */
    @Test
    public void faceChecksAreRecordedAndNeedAPassedPhotoToCompare() throws Exception {
        SemsetimeFacade facade = JobContext.facade(SemsetimeFacade.class);
        String img = file("face.jpg", "face");
        // 替身无登记照片(2004): 活体、人证比对、视频都被拒并记为未通过, 活体比对只回结果
        SemsetimeLivenessVerifyRequest liveness = new SemsetimeLivenessVerifyRequest();
        liveness.setIdNo(ID_NO);
        liveness.setUserName("张三");
        liveness.setImgPath(img);
        liveness.setLivenessId("L17");
        answered(facade.livenessVerify(rpc, liveness), EnumResponseType.BIZ_ERR, "2004");
        SemsetimeVerifyRequest verify = new SemsetimeVerifyRequest();
        verify.setIdNo(ID_NO);
        verify.setUserName("张三");
        verify.setImgPath(img);
        answered(facade.verify(rpc, verify), EnumResponseType.BIZ_ERR, "2004");
        SemsetimeVideoVerifyRequest video = new SemsetimeVideoVerifyRequest();
        video.setIdNo(ID_NO);
        video.setUserName("张三");
        video.setVideoPath(file("v.mp4", "video"));
        answered(facade.videoVerify(rpc, video), EnumResponseType.BIZ_ERR, "2004");
        assertEquals("2004", facade.livenessCompare(rpc, verify).getReturnObject().getCode());
        // The four records come from liveness, verify, video and livenessCompare; none of them
        // passed.
        assertEquals(4, count("datacore_three", "semsetime_verify", new Document()));
        assertEquals(0, count("datacore_three", "semsetime_verify", new Document("FINAL_RESULT", true)));
        // 图片不可读时不问商汤
        liveness.setImgPath(img + ".none");
        answered(facade.livenessVerify(rpc, liveness), EnumResponseType.BIZ_ERR, EnumDataCenterErrCode.DATA_VERIFY_PATHERROR.getCode());

        // 照片比对要先有通过的认证, 与其照片比对; 相同照片得1.0分, 通过并记录
        SemsetimeImgVerifyRequest compare = new SemsetimeImgVerifyRequest();
        compare.setIdNo(ID_NO);
        compare.setUserName("张三");
        compare.setImgPath(img);
        answered(facade.imgVerify(rpc, compare), EnumResponseType.BIZ_ERR, EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getCode());
        // Stores a passed check with the same image, so the comparison below compares the image
        // with itself.
        SemsetimeBean passed = new SemsetimeBean();
        passed.setIdNo(ID_NO);
        passed.setImgPath(img);
        passed.setFinalResult(true);
        passed.setCreateTime(new Date());
        JobContext.get().getBean(SemsetimeDao.class).save(passed);
        answered(facade.imgVerify(rpc, compare), EnumResponseType.SUCCESS, null);
        Document row = last("datacore_three", "semsetime_verify");
        assertEquals(true, row.get("FINAL_RESULT"));
        // IMG_PATH and IMG_PATH1 hold the compared pair; both are the same file here.
        assertEquals(img + " " + img, row.get("IMG_PATH") + " " + row.get("IMG_PATH1"));
    }

    /**
     * The lookups find no data but still succeed, and project, building, floor and house answers
     * are stored under prefixed keys. A successful tree already in Redis is returned as stored,
     * children included. The valuation answer and its record show whether the house can be valued.
     */
    @Test
    public void propertyLookupsGoThroughTheCacheAndValuationsAreRecorded() throws Exception {
        VqFacade vq = JobContext.facade(VqFacade.class);
        TreeRequest tree = new TreeRequest();
        tree.setClientId("c20");
        // 替身无区域与楼盘: 各查询成功而无数据, 应答也存进redis
        assertTrue(vq.queryTree(rpc, tree).getReturnObject().getBody() == null);
        ProjectRequest project = new ProjectRequest();
        project.setCityId("310020");
        assertEquals("0", vq.queryProject(rpc, project).getReturnObject().getCode());
        BuildingRequest building = new BuildingRequest();
        building.setProjectId("P20");
        assertEquals("0", vq.queryBuilding(rpc, building).getReturnObject().getCode());
        FloorRequest floor = new FloorRequest();
        floor.setBuildingId("B20");
        assertEquals("0", vq.queryFloor(rpc, floor).getReturnObject().getCode());
        HouseRequest house = new HouseRequest();
        house.setBuildingId("B20");
        assertEquals("0", vq.queryHouse(rpc, house).getReturnObject().getCode());
        // risk.redis.ips holds host:port, split here into the two Jedis arguments.
        try (Jedis jedis = new Jedis(System.getProperty("risk.redis.ips").split(":")[0],
                Integer.parseInt(System.getProperty("risk.redis.ips").split(":")[1]))) {
            for (String prefix : new String[] {"vq_project_", "vq_building_", "vq_floor_", "vq_house_"}) {
                // One key per prefix, because each lookup ran once with one id.
                assertEquals(prefix, 1, jedis.keys(prefix + "*").size());
            }
            // 缓存中成功的区域树直接返回, 下级区域一并带出
            jedis.set("vq_tree", "{'code':'0','status':'200','childBody':[{'id':'310000','name':'上海',"
                    + "'children':[{'id':'310100','name':'上海市'}]}]}");
            TreeResponse cached = vq.queryTree(rpc, tree).getReturnObject();
            assertEquals("上海市", cached.getBody().get(0).getChildren().get(0).getName());
        }

        // 估值: 替身不可估, 应答与记录都带出
        AutoEvaluateResquest auto = new AutoEvaluateResquest();
        auto.setClientId("c20");
        auto.setHouseId("H20");
        GalletoResponse<AutoEvaluateResponse> valued = vq.queryAuto(rpc, auto);
        answered(valued, EnumResponseType.SUCCESS, null);
        assertEquals("0", valued.getReturnObject().getBody().getEstimable());
        Document record = last("datacore", "vq_record");
        // USER_ID comes from the client id; FROM_CACHE 0 marks an answer that came from the
        // vendor, not from Redis.
        assertEquals("c20 H20 0 0", record.get("USER_ID") + " " + record.get("HOUSE_ID") + " " + record.get("FROM_CACHE")
                + " " + record.get("ESTIMABLE"));
    }

    /**
     * The real-name event stores the user first, so the mobile lookup can add name and ID number
     * to the local server's request.
     */
    @Test
    public void whiteListMissFailsAndRegistrationIsRecorded() throws Exception {
        // 实名事件存下的用户: 集奥按手机号查出姓名与证件号一并送去
        UserRealNameEventPojo realName = new UserRealNameEventPojo();
        realName.setUserId("U21");
        realName.setMobile("13800000021");
        realName.setUserName("张三");
        realName.setIdNo(ID_NO);
        CommonEventRequest<UserRealNameEventPojo> event = new CommonEventRequest<>();
        event.setEventMsg(realName);
        answered(JobContext.facade(EventFacade.class).addEvent(rpc, event), EnumResponseType.SUCCESS, null);
        WiteListFacade facade = JobContext.facade(WiteListFacade.class);
        WiteListVerifyRequest request = new WiteListVerifyRequest();
        request.setMobile("13800000021");
        request.setChannelNo("md_br_ol_cs0001");
        HttpServer geo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array so the handler lambda can hand the captured body back to the test.
        String[] sent = new String[1];
        geo.createContext("/", exchange -> {
            sent[0] = VendorStandIn.body(exchange);
            VendorStandIn.answer(exchange, "application/json", "{\"code\":\"200\",\"data\":\"\"}");
        });
        geo.start();
        GeoListImpl geoList = JobContext.get().getBean(GeoListImpl.class);
        Object url = ReflectionTestUtils.getField(geoList, "verifyUrl");
        ReflectionTestUtils.setField(geoList, "verifyUrl", "http://127.0.0.1:" + geo.getAddress().getPort());
        try {
            // 五家都无记录: 校验失败, 带标志的校验答 false; 每家每次留一条记录
            answered(facade.verify(rpc, request), EnumResponseType.BIZ_ERR, EnumDataCenterErrCode.DATA_EXT_WHITE_NOTHIT.getCode());
        } finally {
            ReflectionTestUtils.setField(geoList, "verifyUrl", url);
            geo.stop(0);
        }
        Map<String, String> params = VendorStandIn.params(sent[0]);
        assertEquals("张三 " + ID_NO, params.get("name") + " " + params.get("idNumber"));
        GalletoResponse<Boolean> flagged = facade.verifyWithFlag(rpc, request);
        answered(flagged, EnumResponseType.SUCCESS, null);
        assertFalse(flagged.getReturnObject());
        for (String collection : new String[] {"geo_col", "wo_verify", "br_verify", "wdzx_verify", "rh_verify"}) {
            assertEquals(collection, 2, count("datacore_three", collection, new Document()));
        }
        // 注册时只问百融注册白名单, 结果记下
        request.setFlag(EnumWhite.BR);
        answered(facade.verify4Register(rpc, request), EnumResponseType.SUCCESS, null);
        Document registered = last("datacore", "br_witlist_regis");
        assertEquals("13800000021", registered.get("MOBIEL"));
        assertEquals(false, registered.get("ISHIT"));
        // A blank mobile is rejected with 000001 before any source is asked.
        request.setMobile(" ");
        answered(facade.verify(rpc, request), EnumResponseType.VALIDATE_ERR, "000001");
    }

    /**
     * The authorisation URL is built locally and URL-encoded. It is decoded before its prefix and
     * its content are checked.
     */
    @Test
    public void zhimaAuthorisationUrlAndQuery() throws Exception {
        ZmxyAuthFacede facade = JobContext.facade(ZmxyAuthFacede.class);
        ZmxyAuthRequest auth = new ZmxyAuthRequest();
        auth.setUserName("张三");
        auth.setCertNo(ID_NO);
        auth.setCallBackParms("s22");
        // 证件类型必填
        answered(facade.getAuthH5Url(rpc, auth), EnumResponseType.VALIDATE_ERR, "000001");
        auth.setType(EnumIcdmCertType.IDENTITY_CARD);
        String url = URLDecoder.decode(facade.getAuthH5Url(rpc, auth).getReturnObject().getUrl(), StandardCharsets.UTF_8);
        // The URL starts with the zmxy.server.url property followed by the app id and the method.
        assertTrue(url, url.startsWith(System.getProperty("zmxy.server.url") + "?app_id=zmxy_app_id&method=zhima.auth.info.authorize"));
        assertTrue(url, url.contains(ID_NO) && url.contains("s22"));
        // 替身处无人授权
        ZmxyAuthQueryRequest query = new ZmxyAuthQueryRequest();
        query.setUserName("张三");
        query.setCertNo(ID_NO);
        assertEquals(EnumZmAuthype.NOT_AUTH, facade.userAuthQuery(rpc, query).getReturnObject().getResult());
    }

    /**
     * Init returns a bizNo and records a serial. The certify URL carries the same bizNo and the
     * return URL, and the result query reports not passed. A missing bizNo fails validation.
     */
    @Test
    public void zhimaCertificationRunsByBizNo() throws Exception {
        ZmxyAuthFacede facade = JobContext.facade(ZmxyAuthFacede.class);
        ZmxyUserCertificationInitRequest init = new ZmxyUserCertificationInitRequest();
        init.setUserName("张三");
        init.setCertNo(ID_NO);
        init.setType(EnumIcdmCertType.IDENTITY_CARD);
        String bizNo = facade.userCertificationInit(rpc, init).getReturnObject().getBizNo();
        // 初始化以人脸认证的产品码记一条芝麻流水
        Document serial = last("datacore", "ext_data_serial");
        // The serial row joins four fields into one string: company code 1, the product code, the
        // bizNo and success true.
        assertEquals("1 w1010100000000002978 " + bizNo + " true", serial.get("COMP_CODE") + " " + serial.get("URL") + " "
                + serial.get("SEQ_ID") + " " + serial.get("SUCCESS"));
        ZmxyUserCertificationRequest certify = new ZmxyUserCertificationRequest();
        certify.setBizNo(bizNo);
        certify.setReturnUrl("http://app/back");
        String url = URLDecoder.decode(facade.userCertification(rpc, certify).getReturnObject().getUrl(), StandardCharsets.UTF_8);
        assertTrue(url, url.contains("zhima.customer.certification.certify") && url.contains(bizNo) && url.contains("http://app/back"));
        ZmxyUserCertificationResultRequest result = new ZmxyUserCertificationResultRequest();
        result.setBizNo(bizNo);
        assertEquals("false", facade.userCertificationResult(rpc, result).getReturnObject().getPassed());
        result.setBizNo(null);
        answered(facade.userCertificationResult(rpc, result), EnumResponseType.VALIDATE_ERR, "000001");
    }
}
