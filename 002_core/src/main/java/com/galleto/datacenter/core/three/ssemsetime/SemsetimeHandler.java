/*
 * Turns the latest stored face-comparison results for an identity number into a ThreeCollections
 * of keyed variables. analysisAndCreateThreeKV routes a message by its vars code: the
 * image-comparison code goes to queryImg and every other code, null included, goes to queryId.
 * Each of those reads one record through SemsetimeDao and emits five ThreeKV entries. queryVals
 * builds a wider eight-entry set from the latest record of any kind, adding the last successful
 * score, the photo source of the newest OCR id-card event and the card's update time. Each main
 * record lookup catches DAO exceptions and falls back to the data-type defaults.
 */
package com.galleto.datacenter.core.three.ssemsetime;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.core.OcrImgTypeCore;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.SemsetimeDao;
import com.galleto.datacenter.dal.dao.SemsetimeOcrRecordDao;
import com.galleto.datacenter.dal.dao.model.SemsetimeBean;
import com.galleto.datacenter.dal.dao.model.SemsetimeImgType;
import com.galleto.datacenter.dal.dao.model.SemsetimeOcrRecord;
import com.galleto.datacenter.dal.dao.model.event.OcrIdcardEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserRealNameEventModel;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.service.SemsetimeVerify;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class SemsetimeHandler extends ThreeIndexHandler {

    private static Log log = TenantLog.get(SemsetimeHandler.class);

    /**
     * Source of the face-comparison records, all keyed by identity number: the latest overall, the
     * latest ID check, the latest image check and the latest successful one.
     */
    @Autowired
    private SemsetimeDao semsetimeDao;


    /**
     * Resolves the photo source for getImgType, first from a stored record and otherwise by
     * checking the reverse-side image URL.
     */
    @Autowired
    private OcrImgTypeCore semsetimeImgTypeCore;

    /**
     * Real-name events, looked up by user id in getImgType.
     */
    @Autowired
    private EventDao<UserRealNameEventModel> eventDao;
    /**
     * OCR id-card events, looked up by identity number in getImgTypeByIdNo.
     */
    @Autowired
    private EventDao<OcrIdcardEventModel> ocrEventDao;
    /**
     * OCR records, read by getIDCardModifyTime for the back-image update time.
     */
    @Autowired
    private SemsetimeOcrRecordDao semsetimeOcrRecordDao;

    @Autowired
    private SemsetimeVerify semsetimeVerify;

    /**
     * Dispatch is a plain string match on the vars code. Only ST_IMGVS selects the image path; any
     * other value, unknown or null, is handled as the ID check, so a new event kind falls into
     * queryId unless a branch is added here.
     */
    @Override
    public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
        String varsCode = msg.getVarsCode();
        if (EnumEventCode.SEMSE_IMG_VERIFY.getCode().equals(varsCode)) {
            return queryImg(msg);
        }
        return queryId(msg);
    }

    /**
     * Returns the same SEMSETIME tag that the builders below stamp onto each collection.
     */
    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.SEMSETIME;
    }

    /**
     * Builds eight variables from the latest record for idNo. Status, code, score, last-success
     * score and message start as the CHAR default text, and the consistency flag starts as the raw
     * CHAR default. A present score marks success and sets the flag TRUE; a present code also
     * marks success and, when it is 3003, sets the flag FALSE. Because the code check runs second,
     * score 0.91 with code 3003 gives success, score 0.91 and flag FALSE. The score stays a string
     * here even though its entry is typed NUM.
     */
    public ThreeCollections queryVals(String userId, String idNo) {
        SemsetimeBean semsetimeBean = null;

        // A failed lookup is only logged. The bean stays null, so every variable keeps its default
        // instead of the call failing.
        try {
            semsetimeBean = semsetimeDao.queryLast(idNo);
        } catch (Exception e) {
            log.warn(e, "调用人脸识别异常");
        }

        String status = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        String codeVal = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        Object score = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        Object seccussScore = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        String eroMsg = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        String orgData = "";
        Object faUniformIdName = EnumIcdmDataType.CHAR.getDefaultVal();
        if (semsetimeBean != null) {
            if (StringUtil.isNotBlank(semsetimeBean.getVerificationScore())) {
                status = ExtDataStatus.SUCCESS.getCode();
                score = semsetimeBean.getVerificationScore();
                faUniformIdName = EnumBoolean.TRUE.getCode();

                // 历史最近一笔成功的分值
                if (semsetimeBean.getFinalResult() != null && semsetimeBean.getFinalResult()) {
                    seccussScore = score;
                } else {
                    // When the latest record is not marked final, a separate lookup supplies the
                    // success score. That call is outside the try above, so its exceptions reach
                    // the caller.
                    seccussScore = handlerLastSeccuss(idNo, EnumIcdmDataType.CHAR);
                }
            }
            if (StringUtil.isNotBlank(semsetimeBean.getCode())) {
                status = ExtDataStatus.SUCCESS.getCode();
                String message = semsetimeBean.getMessage();
                // A blank message leaves the default reject reason in place, so a record with a
                // code but no message still reports the default text.
                if (StringUtil.isNotBlank(message)) {
                    eroMsg = message;
                }
                codeVal = semsetimeBean.getCode();
                if (codeVal.equals("3003")) {
                    faUniformIdName = EnumBoolean.FALSE.getCode();
                }
            }
            // The whole bean is kept as JSON for the original-data field, not just the fields read
            // above; the field stays empty when no record was found.
            orgData = GsonUtil.objectToJsonString(semsetimeBean);
        }

        // 1. 响应码字符类型
        ThreeKV code = new ThreeKV();
        code.setType(EnumIcdmDataType.CHAR);
        code.setValue(codeVal);
        code.setKeyCn(EnumExtVarKey.T06_FA_CODE.getKeyCn());
        code.setKey(EnumExtVarKey.T06_FA_CODE.getKey());

        // 2. 姓名与证件是否一致字符类型
        ThreeKV faUnIfOrm = new ThreeKV();
        faUnIfOrm.setType(EnumIcdmDataType.CHAR);
        faUnIfOrm.setValue(faUniformIdName);
        faUnIfOrm.setKeyCn(EnumExtVarKey.T06_FA_UNIFORM_ID_NAME.getKeyCn());
        faUnIfOrm.setKey(EnumExtVarKey.T06_FA_UNIFORM_ID_NAME.getKey());

        // 3. 比对状态
        ThreeKV statusKv = new ThreeKV();
        statusKv.setType(EnumIcdmDataType.CHAR);
        statusKv.setValue(status);
        statusKv.setKeyCn(EnumExtVarKey.T06_FA_STATUS.getKeyCn());
        statusKv.setKey(EnumExtVarKey.T06_FA_STATUS.getKey());

        // 4. 相似度 数字类型
        ThreeKV scoreKv = new ThreeKV();
        scoreKv.setType(EnumIcdmDataType.NUM);
        scoreKv.setValue(score);
        scoreKv.setKeyCn(EnumExtVarKey.T06_FA_STATUS_SIMILARITY.getKeyCn());
        scoreKv.setKey(EnumExtVarKey.T06_FA_STATUS_SIMILARITY.getKey());
        // 4.1 最近一笔成功的相似度 数字类型
        ThreeKV seccussScoreKv = new ThreeKV();
        seccussScoreKv.setType(EnumIcdmDataType.NUM);
        seccussScoreKv.setValue(seccussScore);
        seccussScoreKv.setKeyCn(EnumExtVarKey.T06_FA_STATUS_SUCC_SIMILARITY.getKeyCn());
        seccussScoreKv.setKey(EnumExtVarKey.T06_FA_STATUS_SUCC_SIMILARITY.getKey());

        // 5. 调用人脸识别的照片来源
        String type = getImgTypeByIdNo(idNo);

        ThreeKV imgType = new ThreeKV();
        imgType.setType(EnumIcdmDataType.CHAR);
        imgType.setValue(type);
        imgType.setKeyCn(EnumExtVarKey.T07_OCRR_PHOTO_SRC.getKeyCn());
        imgType.setKey(EnumExtVarKey.T07_OCRR_PHOTO_SRC.getKey());

        // 6. 最近一笔交易中对相似度与身份证一致性判别失败的审核意见
        ThreeKV eroMsgKv = new ThreeKV();
        eroMsgKv.setType(EnumIcdmDataType.CHAR);
        eroMsgKv.setValue(eroMsg);
        eroMsgKv.setKeyCn(EnumExtVarKey.T06_FA_STATUS_REJ_REASON.getKeyCn());
        eroMsgKv.setKey(EnumExtVarKey.T06_FA_STATUS_REJ_REASON.getKey());

        //7. 身份证修改时间
        String modifyTime = getIDCardModifyTime(idNo);
        ThreeKV modifyTimeKv = new ThreeKV();
        modifyTimeKv.setValue(modifyTime);
        modifyTimeKv.setKeyCn(EnumExtVarKey.T06_FA_CARD_MODIFY_DATE.getKeyCn());
        modifyTimeKv.setKey(EnumExtVarKey.T06_FA_CARD_MODIFY_DATE.getKey());

        // Entries go in a fixed order that differs from the numbered steps: code, flag, status,
        // reject reason, score, last-success score, photo source, modify time.
        List<ThreeKV> kvs = new ArrayList<>();
        kvs.add(code);
        kvs.add(faUnIfOrm);
        kvs.add(statusKv);
        kvs.add(eroMsgKv);
        kvs.add(scoreKv);
        kvs.add(seccussScoreKv);
        kvs.add(imgType);
        kvs.add(modifyTimeKv);


        ThreeCollections collections = new ThreeCollections();
        collections.setStatus(status);
        collections.setComp(EnumDataComp.SEMSETIME);
        collections.setKvs(kvs);
        // The decision value is the current score, not the last successful one; it is the CHAR
        // default text when the record had no score.
        collections.setFinalDescion(score);
        collections.setOrginData(orgData);
        // 暂没有值
        collections.setUrl("");

        return collections;
    }

    /**
     * 查询人脸最近一次成功记录分数
     *
     * @param idNo
     * @return
     */
    private Object handlerLastSeccuss(String idNo, EnumIcdmDataType type) {
        Object seccussScore = type.getDefaultVal().toString();
        SemsetimeBean lastSeccuss = semsetimeDao.queryLastSeccuss(idNo);
        if (lastSeccuss != null) {
            String verificationScore = lastSeccuss.getVerificationScore();
            if (StringUtil.isNotBlank(verificationScore))
                seccussScore = verificationScore;
            return seccussScore;
        } else {
            return seccussScore;
        }
    }

    /**
     * Resolves a user's photo source in steps, and any miss returns the CHAR default text. It
     * fetches a real-name event for the user (one row requested, no sort key), reuses a stored
     * photo-source record when its type is non-blank, and otherwise has semsetimeImgTypeCore check
     * the event's reverse-side image URL.
     */
    public String getImgType(String userId) {
        String result = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        if (StringUtil.isBlank(userId)) {
            return result;
        }
        UserRealNameEventModel model = new UserRealNameEventModel();
        model.setUserId(userId);
        List<UserRealNameEventModel> userRealNameEventModels = eventDao.queryList(model, null, 1);
        if (userRealNameEventModels == null || userRealNameEventModels.isEmpty()) {
            return result;
        }
        UserRealNameEventModel userRealNameEventModel = userRealNameEventModels.get(0);
        // 照片来源 T07_OCRR_PHOTO_SRC
        SemsetimeImgType record = semsetimeImgTypeCore.queryRecord(userRealNameEventModel.getUserId());
        if (record != null && StringUtil.isNotBlank(record.getImgType())) {
            return record.getImgType();
        }
        String idImgReverseUrl = userRealNameEventModel.getIdImgReverseUrl();
        // Reached only when the stored record is missing or its type is blank.
        SemsetimeImgType semsetimeImgType = semsetimeImgTypeCore.checkImg(userRealNameEventModel.getUserId(), idImgReverseUrl);
        if (semsetimeImgType == null || StringUtil.isBlank(semsetimeImgType.getImgType())) {
            return result;
        }
        return semsetimeImgType.getImgType();
    }

    /**
     * Asks for one OCR id-card event for idNo with sort key -mid and returns the first row's
     * reverse-side image type. A blank idNo, no row or a blank type each give the CHAR default
     * text.
     */
    public String getImgTypeByIdNo(String idNo) {
        String result = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        if (StringUtil.isBlank(idNo)) {
            return result;
        }
        OcrIdcardEventModel condition = new OcrIdcardEventModel();
        condition.setIdNo(idNo);
        List<OcrIdcardEventModel> ocrIdcardEventModels = ocrEventDao.queryList(condition, "-mid", 1);
        if (ocrIdcardEventModels == null || ocrIdcardEventModels.isEmpty()) {
            return result;
        }
        OcrIdcardEventModel ocrIdcardEventModel = ocrIdcardEventModels.get(0);
        String idImgReverseType = ocrIdcardEventModel.getIdImgReverseType();
        if (StringUtil.isBlank(idImgReverseType)) {
            return result;
        }

        return idImgReverseType;
    }

    /**
     * 查询公安部
     *
     * @param msg
     * @return
     */
    private ThreeCollections queryId(QMsg msg) {

        String idNo = msg.getIdNo();

        SemsetimeBean semsetimeBean = null;
        try {
            // Reads the latest ID-check record. An exception is logged and treated as no record,
            // which gives status 400 and all defaults.
            semsetimeBean = semsetimeDao.queryIdVerifyLast(idNo);
        } catch (Exception e) {
            log.warn(e, "调用人脸识别异常");
        }

        ThreeCollections collections = new ThreeCollections();

        String status = "400";
        String codeVal = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        // The default score is the NUM default parsed to Double, so both paths hand a Double to
        // the NUM entry and to the decision field.
        Double score = Double.valueOf(EnumIcdmDataType.NUM.getDefaultVal().toString());
        String eroMsg = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        String orgData = "";
        Object faUniformIdName = EnumIcdmDataType.CHAR.getDefaultVal();
        if (semsetimeBean != null) {
            if (StringUtil.isNotBlank(semsetimeBean.getVerificationScore())) {
                status = "200";
                score = Double.valueOf(semsetimeBean.getVerificationScore());
                faUniformIdName = EnumBoolean.TRUE.getCode();
            }
            if (StringUtil.isNotBlank(semsetimeBean.getCode())) {
                status = "200";
                String message = semsetimeBean.getMessage();
                if (StringUtil.isNotBlank(message)) {
                    eroMsg = message;
                }
                codeVal = semsetimeBean.getCode();
                if (codeVal.equals("3003")) {
                    faUniformIdName = EnumBoolean.FALSE.getCode();
                }
            }
            orgData = GsonUtil.objectToJsonString(semsetimeBean);
        }

        // 1. 响应码字符类型
        ThreeKV code = new ThreeKV();
        code.setType(EnumIcdmDataType.CHAR);
        code.setValue(codeVal);
        code.setKeyCn(EnumExtVarKey.T06_FA_CODE.getKeyCn());
        code.setKey(EnumExtVarKey.T06_FA_CODE.getKey());

        // 2. 姓名与证件是否一致字符类型
        ThreeKV faUnIfOrm = new ThreeKV();
        faUnIfOrm.setType(EnumIcdmDataType.CHAR);
        faUnIfOrm.setValue(faUniformIdName);
        faUnIfOrm.setKeyCn(EnumExtVarKey.T06_FA_UNIFORM_ID_NAME.getKeyCn());
        faUnIfOrm.setKey(EnumExtVarKey.T06_FA_UNIFORM_ID_NAME.getKey());

        // 3. 比对状态 成功200、失败400
        ThreeKV statusKv = new ThreeKV();
        statusKv.setType(EnumIcdmDataType.CHAR);
        statusKv.setValue(status);
        statusKv.setKeyCn(EnumExtVarKey.T06_FA_STATUS.getKeyCn());
        statusKv.setKey(EnumExtVarKey.T06_FA_STATUS.getKey());

        // 4. 相似度 数字类型
        ThreeKV scoreKv = new ThreeKV();
        scoreKv.setType(EnumIcdmDataType.NUM);
        scoreKv.setValue(score);
        scoreKv.setKeyCn(EnumExtVarKey.T06_FA_STATUS_SIMILARITY.getKeyCn());
        scoreKv.setKey(EnumExtVarKey.T06_FA_STATUS_SIMILARITY.getKey());

        // 5. 最近一笔交易中对相似度与身份证一致性判别失败的审核意见
        ThreeKV eroMsgKv = new ThreeKV();
        eroMsgKv.setType(EnumIcdmDataType.CHAR);
        eroMsgKv.setValue(eroMsg);
        eroMsgKv.setKeyCn(EnumExtVarKey.T06_FA_STATUS_REJ_REASON.getKeyCn());
        eroMsgKv.setKey(EnumExtVarKey.T06_FA_STATUS_REJ_REASON.getKey());


        List<ThreeKV> kvs = new ArrayList<>();
        kvs.add(code);
        kvs.add(faUnIfOrm);
        kvs.add(statusKv);
        kvs.add(eroMsgKv);
        kvs.add(scoreKv);

        collections.setStatus(status);
        collections.setComp(EnumDataComp.SEMSETIME);
        collections.setKvs(kvs);
        collections.setFinalDescion(score);
        collections.setOrginData(orgData);
        // Unlike queryVals, which sets an empty URL, this passes through the URL from the incoming
        // message.
        collections.setUrl(msg.getUrl());

        return collections;
    }

    /**
     * 查询图片
     *
     * @param msg
     * @return
     */
    private ThreeCollections queryImg(QMsg msg) {
        ThreeCollections collections = new ThreeCollections();
        String idNo = msg.getIdNo();
        SemsetimeBean semsetimeBean = null;

        try {
            semsetimeBean = semsetimeDao.queryImgVerifyLast(idNo);
        } catch (Exception e) {
            log.warn(e, "调用人脸识别异常");
        }

        String status = "400";
        String codeVal = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        Double score = Double.valueOf(EnumIcdmDataType.NUM.getDefaultVal().toString());
        String eroMsg = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        String orgData = "";
        Object faUniformIdName = EnumIcdmDataType.CHAR.getDefaultVal();

        if (semsetimeBean != null) {
            if (StringUtil.isNotBlank(semsetimeBean.getVerificationScore())) {
                status = "200";
                // Parsed outside the try, so a non-numeric score string throws out of this method.
                score = Double.valueOf(semsetimeBean.getVerificationScore());
                faUniformIdName = EnumBoolean.TRUE.getCode();
            }
            if (StringUtil.isNotBlank(semsetimeBean.getCode())) {
                status = "200";
                String message = semsetimeBean.getMessage();
                if (StringUtil.isNotBlank(message)) {
                    eroMsg = message;
                }
                codeVal = semsetimeBean.getCode();
            }
            orgData = GsonUtil.objectToJsonString(semsetimeBean);

            // The sequence id is set only when a record exists; with no record this method leaves
            // it unset.
            collections.setSeqId(semsetimeBean.getRequestId());
        }

        // 1. 响应码字符类型
        ThreeKV code = new ThreeKV();
        code.setType(EnumIcdmDataType.CHAR);
        code.setValue(codeVal);
        code.setKeyCn(EnumExtVarKey.T06_FA_CODE.getKeyCn());
        code.setKey(EnumExtVarKey.T06_FA_CODE.getKey());

        // 2. 姓名与证件是否一致字符类型
        ThreeKV faUnIfOrm = new ThreeKV();
        faUnIfOrm.setType(EnumIcdmDataType.CHAR);
        faUnIfOrm.setValue(faUniformIdName);
        faUnIfOrm.setKeyCn(EnumExtVarKey.T06_FA_UNIFORM_ID_NAME.getKeyCn());
        faUnIfOrm.setKey(EnumExtVarKey.T06_FA_UNIFORM_ID_NAME.getKey());

        // 3. 比对状态 成功200、失败400
        ThreeKV statusKv = new ThreeKV();
        statusKv.setType(EnumIcdmDataType.CHAR);
        statusKv.setValue(status);
        statusKv.setKeyCn(EnumExtVarKey.T06_FA_STATUS.getKeyCn());
        statusKv.setKey(EnumExtVarKey.T06_FA_STATUS.getKey());

        // 4. 相似度 数字类型
        ThreeKV scoreKv = new ThreeKV();
        scoreKv.setType(EnumIcdmDataType.NUM);
        scoreKv.setValue(score);
        scoreKv.setKeyCn(EnumExtVarKey.T06_FA_STATUS_SIMILARITY.getKeyCn());
        scoreKv.setKey(EnumExtVarKey.T06_FA_STATUS_SIMILARITY.getKey());

        // 5. 最近一笔交易中对相似度与身份证一致性判别失败的审核意见
        ThreeKV eroMsgKv = new ThreeKV();
        eroMsgKv.setType(EnumIcdmDataType.CHAR);
        eroMsgKv.setValue(eroMsg);
        eroMsgKv.setKeyCn(EnumExtVarKey.T06_FA_STATUS_REJ_REASON.getKeyCn());
        eroMsgKv.setKey(EnumExtVarKey.T06_FA_STATUS_REJ_REASON.getKey());


        List<ThreeKV> kvs = new ArrayList<>();
        kvs.add(code);
        kvs.add(faUnIfOrm);
        kvs.add(statusKv);
        kvs.add(eroMsgKv);
        kvs.add(scoreKv);

        collections.setComp(EnumDataComp.SEMSETIME);
        collections.setStatus(status);
        collections.setKvs(kvs);
        collections.setFinalDescion(score);
        collections.setOrginData(orgData);
        collections.setUrl(msg.getUrl());

        return collections;
    }

    /**
     * 查询身份证最近一次OCR记录的修改时间
     *
     * @param idNo
     * @return
     */
    public String getIDCardModifyTime(String idNo) {
        String result = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        if (StringUtil.isBlank(idNo)) {
            return result;
        }
        SemsetimeOcrRecord semsetimeOcrRecord = new SemsetimeOcrRecord();
        semsetimeOcrRecord.setNumber(idNo);
        // Only records whose error code is exactly "1000" match, so records with any other code
        // never supply a time.
        semsetimeOcrRecord.setErrorCode("1000");
        List<SemsetimeOcrRecord> semsetimeOcrRecords = semsetimeOcrRecordDao.queryList(semsetimeOcrRecord, "-CREATE_TIME", 1);
        if (semsetimeOcrRecords == null || semsetimeOcrRecords.isEmpty()) {
            return result;
        }
        // The probe object is reused to hold the result row, and the null check below also covers
        // a list whose first element is null.
        semsetimeOcrRecord = semsetimeOcrRecords.get(0);
        if (semsetimeOcrRecord != null && semsetimeOcrRecord.getImgBackUpdateTime() != null) {
            result = DateUtil.formatDate(semsetimeOcrRecord.getImgBackUpdateTime(), "yyyy-MM-dd HH:mm:ss");
        }
        return result;
    }
}
