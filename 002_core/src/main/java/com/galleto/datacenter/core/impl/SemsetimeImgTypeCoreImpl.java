/*
 * Uses the image-recognition service behind SemsetimeVerify for two jobs: classifying a single
 * user image, and reading an ID card from its two images. Each job stores one record through its
 * DAO and returns it with the saved id in mid. Images are fetched by URL through FsCommonUtil. An
 * image that cannot be fetched yields null with nothing stored, and one over 1 MiB is stored as an
 * error record with code "-1" without calling the service. Service exceptions are also stored as
 * "-1" records rather than thrown. queryRecord reads back one stored classification for a user.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.common.util.FsCommonUtil;
import com.galleto.datacenter.core.three.ssemsetime.SemsetimeHandler;
import com.galleto.datacenter.dal.dao.SemsetimeImgTypeDao;
import com.galleto.datacenter.dal.dao.SemsetimeOcrRecordDao;
import com.galleto.datacenter.dal.dao.model.SemsetimeImgType;
import com.galleto.datacenter.dal.dao.model.SemsetimeOcrRecord;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseIdCarRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseIdCarRespose;
import com.galleto.datacenter.dal.integration.integration.service.SemsetimeVerify;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 商汤图片类型识别及OCR实现类
 *
 *
 */
@Component
@Lazy(false)
public class SemsetimeImgTypeCoreImpl extends BaseOcrImgTypeCore {
    /**
     * 日志变量
     */
    private static Log log = TenantLog.get(SemsetimeHandler.class);

    /**
     * semsetime接口定义
     */
    @Autowired
    private SemsetimeVerify semsetimeVerify;

    /**
     * 图片信息
     */
    @Autowired
    private SemsetimeImgTypeDao semsetimeImgTypeDao;
    /**
     * 记录
     */
    @Autowired
    private SemsetimeOcrRecordDao semsetimeOcrRecordDao;

    @Override
    public SemsetimeImgType checkImg(String userId, String imgUrl) {
        byte[] dataFromFs = FsCommonUtil.getDataFromFs(imgUrl);
        if (dataFromFs == null) {
            return null;
        }
        SemsetimeImgType semsetimeImgType = new SemsetimeImgType();
        semsetimeImgType.setCreateTime(new Date());
        semsetimeImgType.setUpdateTime(new Date());
        semsetimeImgType.setUserId(userId);
        semsetimeImgType.setImgUrl(imgUrl);

        // 图片大于1M时不校验
        if (dataFromFs.length > 1048576) {
            // 1048576 bytes is 1 MiB: a 1048577-byte image lands here and is recorded without a
            // service call, while an image of exactly 1048576 bytes is sent.
            log.warn("图片{}大于1M,将不校验归照片类型", imgUrl);
            semsetimeImgType.setErrorCode("-1");
            semsetimeImgType.setErrorMsg("图片大于1M");
            String id = semsetimeImgTypeDao.save(semsetimeImgType);
            semsetimeImgType.setMid(id);
            return semsetimeImgType;

        }
        SemseIdCarRequest request = new SemseIdCarRequest();
        request.setImgData(dataFromFs);
        SemseIdCarRespose semseIdCarRespose = null;
        try {
            // On success the record keeps the image type and the raw response. An exception leaves
            // both unset and records "-1" with the exception message, and the record is saved
            // either way.
            semseIdCarRespose = semsetimeVerify.checkImgType(request);
            // 照片类型
            semsetimeImgType.setImgType(semseIdCarRespose.getType());
            semsetimeImgType.setOriginData(semseIdCarRespose.getOrgData());
        } catch (Exception e) {
            log.error("商汤获图片类型异常", e);
            semsetimeImgType.setErrorCode("-1");
            semsetimeImgType.setErrorMsg(e.getMessage());
        }
        String id = semsetimeImgTypeDao.save(semsetimeImgType);
        semsetimeImgType.setMid(id);
        return semsetimeImgType;
    }

    /**
     * ｜　身份证Ocr
     * 
     * @param imgUrlFont 正面图片
     * @param imgUrlBack 背面图片
     * @param imgFontUpdateTime 图片更新时间
     * @param imgBackUpdateTime
     * @return ocr记录
     */
    @Override
    public SemsetimeOcrRecord idCrdImgOcr(String imgUrlFont, String imgUrlBack, Date imgFontUpdateTime,
            Date imgBackUpdateTime) {

        byte[] imgUrlFontFs = FsCommonUtil.getDataFromFs(imgUrlFont);
        byte[] imgUrlBackFs = FsCommonUtil.getDataFromFs(imgUrlBack);
        if (imgUrlFontFs == null || imgUrlBackFs == null) {
            log.warn("ocr 失败,未获取到图片信息,font:{},back:{}", imgUrlFont, imgUrlBack);
            return null;
        }

        SemsetimeOcrRecord semsetimeOcrRecord = new SemsetimeOcrRecord();
        semsetimeOcrRecord.setCreateTime(new Date());
        semsetimeOcrRecord.setUpdateTime(new Date());
        semsetimeOcrRecord.setImgUrlFont(imgUrlFont);
        semsetimeOcrRecord.setImgUrlBack(imgUrlBack);

        semsetimeOcrRecord.setImgFontUpdateTime(imgFontUpdateTime);
        semsetimeOcrRecord.setImgBackUpdateTime(imgBackUpdateTime);

        int maxSize = 1048576;
        // One oversized side is enough to skip OCR for both images.
        if (imgUrlFontFs.length > maxSize || imgUrlBackFs.length > maxSize) {
            log.warn("图片{}大于1M,将不进行OCR");
            semsetimeOcrRecord.setErrorCode("-1");
            semsetimeOcrRecord.setErrorMsg("图片大于1M");
            String id = semsetimeOcrRecordDao.save(semsetimeOcrRecord);
            semsetimeOcrRecord.setMid(id);
            return semsetimeOcrRecord;

        }
        try {
            // 默认认证通过，任一验证不通过时置为false
            boolean isAllVerifyPass = true;
            SemseIdCarRequest request = new SemseIdCarRequest();
            // The image from imgUrlBack is sent first; its response fills the name, gender,
            // nation, birth year, month and day, address and number fields.
            request.setImgData(imgUrlBackFs);
            SemseIdCarRespose semseIdCarRespose = semsetimeVerify.checkImgType(request);
            SemseIdCarRespose.Info info = semseIdCarRespose.getInfo();
            if (info == null) {
                // A missing Info is replaced by an empty one so the field copies below do not fail
                // on null.
                info = new SemseIdCarRespose.Info();
            }

            semsetimeOcrRecord.setMonth(info.getMonth());
            semsetimeOcrRecord.setNation(info.getNation());
            semsetimeOcrRecord.setName(info.getName());
            semsetimeOcrRecord.setOriginDataBack(semseIdCarRespose.getOrgData());
            semsetimeOcrRecord.setAddress(info.getAddress());
            semsetimeOcrRecord.setDay(info.getDay());
            semsetimeOcrRecord.setErrorCode(semseIdCarRespose.getCode());
            semsetimeOcrRecord.setErrorMsg(semseIdCarRespose.getMessage());
            semsetimeOcrRecord.setGender(info.getGender());
            semsetimeOcrRecord.setYear(info.getYear());
            semsetimeOcrRecord.setNumber(info.getNumber());
            semsetimeOcrRecord.setImgTypeBack(semseIdCarRespose.getType());
            semsetimeOcrRecord.setOriginDataFont(semseIdCarRespose.getOrgData());

            // Validity comes from this same first response, and a null block counts as failed.
            SemseIdCarRespose.Validity validity = semseIdCarRespose.getValidity();// 背面验证
            // 身份证号码，姓名，住址，性别都验证通过才认为isAllVerifyPass=true
            if (validity == null || !validity.isAddress() || !validity.isGender()
                    ||
                    !validity.isName() ||
                    !validity.isNumber()) {
                isAllVerifyPass = false;
            }

            // Only a response code of "1000" for the first image leads to the second call;
            // otherwise the first response's code and message stay in the record.
            if ("1000".equals(semseIdCarRespose.getCode())) {

                // 图片orc
                request = new SemseIdCarRequest();
                request.setImgData(imgUrlFontFs);
                // The second response's code and message overwrite the first's, so the saved error
                // fields describe the last call made.
                semseIdCarRespose = semsetimeVerify.checkImgType(request);
                info = semseIdCarRespose.getInfo();
                if (info == null) {
                    info = new SemseIdCarRespose.Info();
                }
                semsetimeOcrRecord.setImgTypeFont(semseIdCarRespose.getType());

                semsetimeOcrRecord.setAuthority(info.getAuthority());
                semsetimeOcrRecord.setTimelimit(info.getTimelimit());
                semsetimeOcrRecord.setOriginDataFont(semseIdCarRespose.getOrgData());
                semsetimeOcrRecord.setErrorCode(semseIdCarRespose.getCode());
                semsetimeOcrRecord.setErrorMsg(semseIdCarRespose.getMessage());
                // 背面认证通过才认证正面
                if (isAllVerifyPass) {
                    // The authority check is made only while the first image's checks all passed,
                    // so when both calls run the flag ends true only if address, gender, name,
                    // number and authority all validated.
                    validity = semseIdCarRespose.getValidity();// 正面验证
                    if (validity == null || !validity.isAuthority()) {// 签发机关验证通过才认为正面认证通过
                        isAllVerifyPass = false;
                    }
                }
            }

            semsetimeOcrRecord.setUpdateTime(new Date());
            semsetimeOcrRecord.setCreateTime(new Date());
            semsetimeOcrRecord.setAllVerifyPass(isAllVerifyPass);
        } catch (Exception e) {
            // An exception from either call skips setAllVerifyPass and keeps any fields already
            // copied. It then overwrites the error fields with "-1" and the message before the
            // record is saved.
            log.error("商汤获图片类型异常", e);
            semsetimeOcrRecord.setErrorCode("-1");
            semsetimeOcrRecord.setErrorMsg(e.getMessage());
        }

        String id = semsetimeOcrRecordDao.save(semsetimeOcrRecord);
        semsetimeOcrRecord.setMid(id);
        return semsetimeOcrRecord;
    }

    /**
     * ｜　获取最新图片类型
     * 
     * @param userId 用户ID
     * @return 最新的图片类型记录
     */
    @Override

    public SemsetimeImgType queryRecord(String userId) {
        // A blank user id returns null without querying.
        if (StringUtil.isBlank(userId)) {
            return null;
        }
        SemsetimeImgType record = new SemsetimeImgType();
        record.setUserId(userId);
        // Asks the DAO for at most one record ordered by the key "-mid" and returns it, or null
        // when nothing is found.
        List<SemsetimeImgType> semsetimeImgTypes = semsetimeImgTypeDao.queryList(record, "-mid", 1);
        if (semsetimeImgTypes == null || semsetimeImgTypes.isEmpty()) {
            return null;
        }
        return semsetimeImgTypes.get(0);
    }

}
