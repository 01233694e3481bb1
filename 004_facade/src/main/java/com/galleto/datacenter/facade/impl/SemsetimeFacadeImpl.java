/*
 * Exposes identity checks backed by SemsetimeService and OCR of identity-card images through
 * OcrImgTypeCore, wrapping each outcome in a GalletoResponse. The verification methods pass the id
 * number, user name and an image path, liveness id or video path straight to the service.
 * idCardImgOcr copies the OCR record into the response and maps the front and back image types to
 * codes. It also splits the card's validity text into a publish date and an invalid date, with a
 * year count from parseUnit. idCardOcr reuses idCardImgOcr and turns a failed or incomplete result
 * into a validation error.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.common.util.StringUtils;
import com.galleto.datacenter.core.OcrImgTypeCore;
import com.galleto.datacenter.dal.dao.model.SemsetimeOcrRecord;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.EnumOcrSemseType;
import com.galleto.datacenter.facade.SemsetimeFacade;
import com.galleto.datacenter.facade.request.IdCardImgOcrRequest;
import com.galleto.datacenter.facade.request.SemsetimeImgVerifyRequest;
import com.galleto.datacenter.facade.request.SemsetimeLivenessVerifyRequest;
import com.galleto.datacenter.facade.request.SemsetimeVerifyRequest;
import com.galleto.datacenter.facade.request.SemsetimeVideoVerifyRequest;
import com.galleto.datacenter.facade.response.IdCardImgOcrResonse;
import com.galleto.datacenter.facade.response.LivenessCheckResponse;
import com.galleto.datacenter.facade.response.SemsetimeVideoVerifyResponse;
import com.galleto.datacenter.service.SemsetimeService;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("semsetimeFacade")
@Lazy(value = false)
public class SemsetimeFacadeImpl implements SemsetimeFacade {

    private static final Log log = TenantLog.get(SemsetimeFacadeImpl.class);

    @Autowired
    private SemsetimeService service;
    
    @Autowired
    private OcrImgTypeCore ocrImgTypeCore;

    @FacadeCommonHandler
    @Override
    public GalletoResponse<Void> imgVerify(GalletoRequest galletoRequest, SemsetimeImgVerifyRequest request) {
        service.imgVerify(request.getIdNo(), request.getUserName(), request.getImgPath());
        return ResultUtils.getSuccessResponse(null);
    }

	@Override
	@FacadeCommonHandler
	public GalletoResponse<IdCardImgOcrResonse> idCardImgOcr(GalletoRequest galletoRequest, IdCardImgOcrRequest request) {
		// The record holds the OCR fields and also the error code and message that later replace
		// the response's own code and message.
		SemsetimeOcrRecord semsetimeOcrRecord = ocrImgTypeCore.idCrdImgOcr(request.getImgFontUrl(), request.getImgBackUrl(), request.getImgFontUpdateTime(), request.getImgBackUpdateTime());
		IdCardImgOcrResonse idCardImgOcrResonse = new IdCardImgOcrResonse();
		BeanUtil.copyProperties(semsetimeOcrRecord, idCardImgOcrResonse);
		// find can return null for an unknown type; the response then gets a null type code
		// instead of an exception.
		EnumOcrSemseType enumImgTypeFont = EnumOcrSemseType.find(semsetimeOcrRecord.getImgTypeFont());
		EnumOcrSemseType enumImgTypeBack = EnumOcrSemseType.find(semsetimeOcrRecord.getImgTypeBack());
		String imgTypeFont = (enumImgTypeFont==null)?null:enumImgTypeFont.getEnumOcrType().getCode();
		String imgTypeBack = (enumImgTypeBack==null)?null:enumImgTypeBack.getEnumOcrType().getCode();
		idCardImgOcrResonse.setImgTypeFont(imgTypeFont);
		idCardImgOcrResonse.setImgTypeBack(imgTypeBack);
		//解析原始有效期
		if(semsetimeOcrRecord != null && StringUtil.isNotBlank(semsetimeOcrRecord.getTimelimit())){
			String timelimit = semsetimeOcrRecord.getTimelimit().trim();
			// Two shapes are accepted: digits-dash-digits, such as "20150301-20250301", and
			// digits, a dash, then CJK characters, which this method treats as long-term.
			String regex = "\\d+-\\d+";
			String regexLongTime = "\\d+-[\\u4e00-\\u9fa5]+";
			if(timelimit.matches(regex)){
				String[] split = timelimit.split("-");
				String publishDate = split[0];
				String invalidDate = split[1];
				idCardImgOcrResonse.setPublishDate(publishDate);
				idCardImgOcrResonse.setInvalidDate(invalidDate);
				// For "20150301-20250301" the split gives publishDate 20150301 and invalidDate
				// 20250301, and parseUnit returns "10".
				String timeUnit = parseUnit(publishDate, invalidDate);
				idCardImgOcrResonse.setTimeLimitUnit(timeUnit);
			}else if(timelimit.matches(regexLongTime)){
				String[] split = timelimit.split("-");
				String publishDate = split[0];
				// Only the leading digits are kept; the invalid date becomes the fixed literal and
				// the unit becomes the text 长期.
				String invalidDate = "21000101".trim();
				idCardImgOcrResonse.setPublishDate(publishDate);
				idCardImgOcrResonse.setInvalidDate(invalidDate);
				idCardImgOcrResonse.setTimeLimitUnit("长期");
			}else{
				// Any other shape leaves the publish date, invalid date and unit unset and only
				// logs the raw text.
				log.warn("[ocr照片识别]未能识别出身份证照片的生产日期和失效日期,识别内容为:{}",timelimit);
			}
		}
		GalletoResponse<IdCardImgOcrResonse> successResponse = ResultUtils.getSuccessResponse(idCardImgOcrResonse);
		// Replaces the success code and message with the OCR record's error code and message, so
		// callers must read respCode to learn whether recognition worked.
		successResponse.setRespCode(semsetimeOcrRecord.getErrorCode());
		successResponse.setRespMsg(semsetimeOcrRecord.getErrorMsg());
		return successResponse;
	}
	
	@Override
	@FacadeCommonHandler
	public GalletoResponse<IdCardImgOcrResonse> idCardOcr(GalletoRequest galletoRequest, IdCardImgOcrRequest request) {
	    // Runs the same OCR path, then marks the response VALIDATE_ERR when the code is not "1000"
	    // or getAllVerifyPass is false; because of short-circuiting, getAllVerifyPass is read only
	    // when the code is "1000".
	    GalletoResponse<IdCardImgOcrResonse> ocrResponse = idCardImgOcr(galletoRequest,request);
	    if(!"1000".equals(ocrResponse.getRespCode()) || !ocrResponse.getReturnObject().getAllVerifyPass()){
	        ocrResponse.setResponseType(EnumResponseType.VALIDATE_ERR);
	        // An OCR error message is kept if there is one; the generic retry message is used only
	        // when it is empty.
	        if(StringUtils.isEmpty(ocrResponse.getRespMsg())){
	            ocrResponse.setRespMsg("身份信息识别失败或不全，请重试");
	        }
	    }
	    return ocrResponse;
	}

	
	/**
	 * 计算一个时间段单位.
	 * @param publishDate
	 * @param invalidDate
	 * @return
	 */
	private String parseUnit(String publishDate, String invalidDate) {
	    try {
            Integer begin = Integer.valueOf(publishDate);
            Integer end = Integer.valueOf(invalidDate);
            // This is integer subtraction followed by integer division by 10000: 20250301 minus
            // 20150301 is 100000, which gives "10", and any remainder is dropped.
            String timeUnit = ((end-begin)/10000)+"";
            return timeUnit;
        } catch (Exception e) {
            // A non-numeric or out-of-range part makes valueOf throw; the unit is then null while
            // the dates stay set.
            log.warn(e,"解析异常{}，{}",publishDate,invalidDate);
            return null;
        }
    }


    @Override
    @FacadeCommonHandler
    public GalletoResponse<Void> livenessVerify(GalletoRequest galletoRequest, SemsetimeLivenessVerifyRequest request) {
        service.linvessVerify(request.getIdNo(), request.getUserName(), 
                request.getImgPath(), request.getLivenessId());
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<Void> verify(GalletoRequest galletoRequest, SemsetimeVerifyRequest request) {
        service.verify(request.getIdNo(), request.getUserName(), request.getImgPath());
        return ResultUtils.getSuccessResponse(null);
    }

    @FacadeCommonHandler
    @Override
    public GalletoResponse<LivenessCheckResponse> livenessCompare(GalletoRequest galletoRequest, SemsetimeVerifyRequest request) {
        // Unlike the other verify calls, livenessCompare and videoVerify return the service's
        // result object as the response body.
        LivenessCheckResponse body = service.livenessCompare(request.getIdNo(), request.getUserName(), request.getImgPath());
        return ResultUtils.getSuccessResponse(body);
    }

    @FacadeCommonHandler
    @Override
    public GalletoResponse<SemsetimeVideoVerifyResponse> videoVerify(GalletoRequest galletoRequest, SemsetimeVideoVerifyRequest request) {
        SemsetimeVideoVerifyResponse response = service.videoVerify(request.getIdNo(), request.getUserName(), request.getVideoPath());
        return ResultUtils.getSuccessResponse(response);
    }
}
