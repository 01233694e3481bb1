/*
 * Runs identity checks for a person through the semsetimeVerify client: ID card OCR, liveness-id
 * verification, image-to-image comparison, photo-to-identity checks and video checks. The four
 * checks linvessVerify, imgVerify, verify and videoVerify follow the same path. Each honours the
 * skip flag, loads the image or video, builds a request and calls the client. It then copies the
 * response into a SemsetimeBean and judges the message and score. The bean is saved in a finally
 * block, so a failed attempt is stored with finalResult false. imgVerify compares against an image
 * from an earlier record that another check saved with finalResult true. The query methods read
 * stored records back into facade pojos.
 */
package com.galleto.datacenter.service.impl;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.common.util.FsCommonUtil;
import com.galleto.datacenter.core.OcrImgTypeCore;
import com.galleto.datacenter.dal.dao.SemsetimeDao;
import com.galleto.datacenter.dal.dao.SemsetimeOcrRecordDao;
import com.galleto.datacenter.dal.dao.model.SemsetimeBean;
import com.galleto.datacenter.dal.dao.model.SemsetimeOcrRecord;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.SemseConf;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.SemseRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.SemseResult;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseImageVerificationRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseImageVerificationResponse;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseLivenessVerificationRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseLivenessVerificationResponse;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseVideoVerificationRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseVideoVerificationResponse;
import com.galleto.datacenter.dal.integration.integration.service.SemsetimeVerify;
import com.galleto.datacenter.facade.pojo.SemseTimeInfoPojo;
import com.galleto.datacenter.facade.pojo.SemsetimePojo;
import com.galleto.datacenter.facade.response.LivenessCheckResponse;
import com.galleto.datacenter.facade.response.SemsetimeVideoVerifyResponse;
import com.galleto.datacenter.service.SemsetimeService;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.fs.util.FileUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 商汤验证核心业务处理实现
 */
@Component
public class SemsetimeServiceImpl implements SemsetimeService {

	private static final Log log = TenantLog.get(SemsetimeServiceImpl.class);
	/**
	 * Sub-folder joined to both the mount directory and the real directory, so the local file and
	 * the returned path share the same tail.
	 */
	private static final String SEMSETIME_FILE = "semsetime/";
	/**
	 * When true, the four checks that test it return at once, without calling the client or saving
	 * a record; the initializer is replaced by the injected property.
	 */
	@Value("${skip.semsetime}")// 跳过商汤的标志
	private Boolean isKip = false;

	/**
	 * Local root where videoVerify writes decoded images; it is concatenated directly with
	 * SEMSETIME_FILE, so it needs its own trailing separator.
	 */
	@Value("${semsetime.loccal.mount.file}")
	private String loccalMountFile;
	/**
	 * Root used for the path returned to callers and stored on the record, joined with the same
	 * sub-folder, date folder and file name as the local write.
	 */
	@Value("${semsetime.real.directory}")
	private String semsetimeRealDirectory;

	@Autowired
	private SemsetimeVerify semsetimeVerify;

	@Autowired
	private SemsetimeDao semsetimeDao;

	@Autowired
	private OcrImgTypeCore ocrImgTypeCore;

	@Autowired
	private SemsetimeOcrRecordDao semsetimeocrrecorddao;
	
	

	@Override
	public  SemsetimeOcrRecord idCrdImgOcr(String imgUrlFont, String imgUrlBack) {
		// The last two arguments are passed as null; the record is rejected when null or when its
		// error code equals "1000", in which case its own error message is reused.
		SemsetimeOcrRecord semsetimeOcrRecord = ocrImgTypeCore.idCrdImgOcr(imgUrlFont, imgUrlBack, null, null);
		if(semsetimeOcrRecord==null) {
			throw new GalletoCheckException("OCR失败",EnumDataCenterErrCode.DATA_THREE_OCR_CHECK.getCode(), getClass());
		}
		if("1000".equals(semsetimeOcrRecord.getErrorCode())) {
			throw new GalletoCheckException(semsetimeOcrRecord.getErrorMsg(),EnumDataCenterErrCode.DATA_THREE_OCR_CHECK.getCode(), getClass());
		}
		return semsetimeOcrRecord;
	}

	
	/*活体比对*/
	@Override
	public void linvessVerify(String idNo, String userName, String imgPath,String linvessId) {
		// The image read below only proves imgPath can be loaded; the request sends the liveness
		// id, ID number and name, not the image bytes.
		if (isKip != null && isKip) {
			log.warn("##########################商汤人脸识别被忽略##############################");
			return;
		}
		
		// 校验图片可读取，不存在时抛出异常
		getImgData(imgPath);
		
		SemsetimeBean condition = new SemsetimeBean();
		condition.setFinalResult(true);
		condition.setIdNo(idNo);

		SemseLivenessVerificationRequest	 request = new SemseLivenessVerificationRequest();

		request.setIdNo(idNo);
		request.setLivenessId(linvessId);
		request.setUserName(userName);

		
		//验证开始并获得结果

		SemseLivenessVerificationResponse verify = this.semsetimeVerify.livenessVerify(request);



		// 认证结果
		Boolean finalResult = false;
		// The record is built before judging so that the finally block can save it whether the
		// check passes or throws.
		SemsetimeBean bean = new SemsetimeBean();
		bean.setCode(verify.getCode());
		bean.setIdNo(idNo);
		bean.setImgPath(imgPath);
		bean.setMessage(verify.getMessage());
		bean.setRequestId(verify.getRequestId());
		bean.setUserName(userName);
		bean.setUpdateTime(new Date());
		bean.setCreateTime(new Date());
		bean.setUrl(verify.getUrl());
		bean.setVerificationScore(verify.getVerificationScore());
		bean.setOrginData(verify.getOrgData());
		bean.setTenantId(AppParmUtil.getTenantId());
		
		// A non-blank message from the client counts as failure and is rethrown with the client's
		// code; only an empty message lets the score be judged.
		try {
			String message = verify.getMessage();
			if (StringUtil.isNotBlank(message)) {
				log.error("[商汤]人脸识别{}信息{}", verify.getCode(), verify.getMessage());
				throw new GalletoCheckException(verify.getMessage(), verify.getCode(), getClass());
			}
			String verificationScore = verify.getVerificationScore(); // 得分

			// check either returns true or throws the auth-fail exception itself, so an
			// out-of-range score leaves through that exception.
			boolean check = check(verificationScore);
			if (!check) {
				log.error("[商汤]用户{}人脸识别失败", userName);
				throw new GalletoCheckException(EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getMsg(),
						EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getCode(), getClass());
			}

			log.info("用户商汤{}认证成功", userName);
			finalResult = true;
		} finally {
			// Runs on success and on every exception, so each attempt is stored; finalResult stays
			// false unless the success line was reached.
			if (bean != null) {
				bean.setFinalResult(finalResult);
				this.semsetimeDao.save(bean);
			}
		}

	}


	/**
	 * Compares a new photo with the photo of a stored passing record for the same ID number; with
	 * no such record it fails with the auth-fail code and saves nothing.
	 */
	@Override
	public void imgVerify(String idNo, String userName, String imgPath) {
		if (isKip != null && isKip) {
			log.warn("##########################商汤人脸识别被忽略##############################");
			return;
		}
		
		/** 判断此账号是不是已通过商汤验证**/
		SemsetimeBean condition = new SemsetimeBean();
		condition.setFinalResult(true);
		condition.setIdNo(idNo);
		// Asks the DAO for one record ordered by "-createTime"; index 0 of that result supplies
		// the reference image.
		List<SemsetimeBean> semsetimeBeans = this.semsetimeDao.queryList(condition, "-createTime", 1);
		if(semsetimeBeans!=null&&semsetimeBeans.size()>=1) {
		
			//对比是否是同一人 
			//去库中找一张图进行认证
			SemsetimeBean semsetimeBean = semsetimeBeans.get(0);
			
			// Both images are loaded fully into memory, and a missing or unreadable file on either
			// side throws before the client is called.
			byte[] firstImgData0 = getImgData(imgPath);
			byte[] secondImgData0 = getImgData(semsetimeBean.getImgPath());

			SemseImageVerificationRequest request = new SemseImageVerificationRequest();

			request.setFirstImage(firstImgData0);
			request.setSecondImage(secondImgData0);
			
			//验证开始并获得结果
			SemseImageVerificationResponse verify = this.semsetimeVerify.imageVerify(request);
			
		
			// 认证结果
			Boolean finalResult = false;
			SemsetimeBean bean = new SemsetimeBean();
			bean.setCode(verify.getCode());
			bean.setIdNo(idNo);
			bean.setImgPath(imgPath);
			// imgPath1 keeps the reference image so the stored record shows which two images were
			// compared.
			bean.setImgPath1(semsetimeBean.getImgPath());
			bean.setMessage(verify.getMessage());
			bean.setRequestId(verify.getRequestId());
			bean.setUserName(userName);
			bean.setUrl(verify.getUrl());
			bean.setUpdateTime(new Date());
			bean.setCreateTime(new Date());
			bean.setVerificationScore(verify.getVerificationScore());
			bean.setOrginData(verify.getOrgData());
			bean.setTenantId(AppParmUtil.getTenantId());
			
			try {
				String message = verify.getMessage();
				if (StringUtil.isNotBlank(message)) {
					log.error("[商汤]人脸识别{}信息{}", verify.getCode(), verify.getMessage());
					throw new GalletoCheckException(verify.getMessage(), verify.getCode(), getClass());
				}
				String verificationScore = verify.getVerificationScore(); // 得分

				boolean check = check(verificationScore);
				if (!check) {
					log.error("[商汤]用户{}人脸识别失败", userName);
					throw new GalletoCheckException(EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getMsg(),
							EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getCode(), getClass());
				}

				log.info("用户商汤{}认证成功", userName);
				finalResult = true;
			} finally {
				if (bean != null) {
					bean.setFinalResult(finalResult);
					this.semsetimeDao.save(bean);
				}
			}
			
		}else {
			log.info("[商汤]用户{}人脸识别失败,原因，只有实名后能调用此接口", userName);
			throw new GalletoCheckException(EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getMsg(),
					EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getCode(), getClass());
		}
	}

	/**
	 * Accepts a score inside the closed range from a freshly built SemseConf, bounds included;
	 * with a range of 0.7 to 1.0, "0.85" passes and "0.6" throws. A null or non-numeric score
	 * makes Double.valueOf throw.
	 */
	private boolean check(String verificationScore) {
		// 判断认证值是否符合阈值
		Double aDouble = Double.valueOf(verificationScore);
		SemseConf semseConf = new SemseConf();
		Double minScore = semseConf.getMinScore();
		Double maxScore = semseConf.getMaxScore();

		if (aDouble.compareTo(minScore) >= 0 && aDouble.compareTo(maxScore) <= 0) {
			return true;
		} else {
			throw new GalletoCheckException(EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getMsg(),
					EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getCode(), getClass());
		}
	}

	/**
	 * Sends the image bytes with ID number and name, then applies the same message and score rules
	 * as check, written inline.
	 */
	@Override
	public void verify(String idNo, String userName, String imgPath) {

		if (isKip != null && isKip) {
			log.warn("##########################商汤人脸识别被忽略##############################");
			return;
		}

		SemseRequest requestBean = new SemseRequest();
		requestBean.setIdNo(idNo);
		byte[] imgData = getImgData(imgPath);
		requestBean.setImgData(imgData);
		requestBean.setUserName(userName);

		SemseResult verify = this.semsetimeVerify.verify(requestBean);
		// bean stays null when the client returns null, and the finally block then saves nothing.
		SemsetimeBean bean = null;
		if (verify != null) {
			bean = new SemsetimeBean();
			bean.setCode(verify.getCode());
			bean.setIdNo(idNo);
			bean.setImgPath(imgPath);
			bean.setMessage(verify.getMessage());
			bean.setRequestId(verify.getRequestId());
			bean.setUserName(userName);
			bean.setUpdateTime(new Date());
			bean.setCreateTime(new Date());
			bean.setVerificationScore(verify.getVerificationScore());
			bean.setUrl(verify.getUrl());
			bean.setOrginData(verify.getOrgData());
			bean.setTenantId(AppParmUtil.getTenantId());
		}
		// 认证结果
		Boolean finalResult = false;
		try {

			String message = verify.getMessage();
			if (StringUtil.isNotBlank(message)) {
				log.error("[商汤]人脸识别{}信息{}", verify.getCode(), verify.getMessage());
				throw new GalletoCheckException(verify.getMessage(), verify.getCode(), getClass());
			}

			String verificationScore = verify.getVerificationScore(); // 得分
			// 判断认证值是否符合阈值
			Double aDouble = Double.valueOf(verificationScore);
			SemseConf semseConf = new SemseConf();
			Double minScore = semseConf.getMinScore();
			Double maxScore = semseConf.getMaxScore();

			// Inverse of the test in check: a score equal to either bound passes.
			if (aDouble.compareTo(minScore) < 0 || aDouble.compareTo(maxScore) > 0) {
				log.error("[商汤]用户{}人脸识别失败", userName);
				throw new GalletoCheckException(EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getMsg(),
						EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getCode(), getClass());
			}

			log.info("用户商汤{}认证成功", userName);
			finalResult = true;
		} finally {
			if (bean != null) {
				bean.setFinalResult(finalResult);
				this.semsetimeDao.save(bean);
			}
		}

	}

	/**
	 * Ignores the skip flag and does not judge the score. A GalletoCheckException from the client
	 * becomes a result holding only its code and message. The record is saved without setting
	 * finalResult, and the raw code, message and score are returned for the caller to judge.
	 */
	@Override
	public LivenessCheckResponse livenessCompare(String idNo, String userName, String imgPath) {

		SemseRequest requestBean = new SemseRequest();
		requestBean.setIdNo(idNo);
		byte[] imgData = getImgData(imgPath);
		requestBean.setImgData(imgData);
		requestBean.setUserName(userName);

		SemseResult verify = null;
		try {
			verify = this.semsetimeVerify.verify(requestBean);
		} catch (GalletoCheckException e) {
			verify = new SemseResult();
			verify.setCode(e.getCode());
			verify.setMessage(e.getErrMsg());
		}
		SemsetimeBean bean = new SemsetimeBean();
		bean.setCode(verify.getCode());
		bean.setIdNo(idNo);
		bean.setImgPath(imgPath);
		bean.setMessage(verify.getMessage());
		bean.setRequestId(verify.getRequestId());
		bean.setUserName(userName);
		bean.setUpdateTime(new Date());
		bean.setCreateTime(new Date());
		bean.setVerificationScore(verify.getVerificationScore());
		bean.setUrl(verify.getUrl());
		bean.setOrginData(verify.getOrgData());
		bean.setTenantId(AppParmUtil.getTenantId());
		// Saved on every path that gets past the image load, including client failures.
		this.semsetimeDao.save(bean);

		LivenessCheckResponse response = new LivenessCheckResponse();
		response.setCode(verify.getCode());
		response.setMessage(verify.getMessage());
		response.setVerificationScore(verify.getVerificationScore());

		return response;
	}

	@Override
	public SemsetimeVideoVerifyResponse videoVerify(String idNo, String userName, String videoPath) {

		// The skip path returns a response built from an empty string instead of an image path.
		if (isKip != null && isKip) {
			log.warn("##########################商汤人脸识别被忽略##############################");
			return new SemsetimeVideoVerifyResponse("");
		}

		SemseVideoVerificationRequest request = new SemseVideoVerificationRequest();
		request.setIdNo(idNo);
		// The video is passed to the client as a stream from FsCommonUtil, not as a byte array.
		InputStream is = FsCommonUtil.getVideoIS(videoPath);
		request.setVideoIS(is);
		request.setName(userName);

		SemseVideoVerificationResponse verify = this.semsetimeVerify.videoVerify(request);
		SemsetimeBean bean = null;
		if (verify != null) {
			bean = new SemsetimeBean();
			bean.setCode(verify.getCode());
			bean.setIdNo(idNo);
			bean.setVideoPath(videoPath);
			bean.setMessage(verify.getMessage());
			bean.setRequestId(verify.getRequestId());
			bean.setUserName(userName);
			bean.setUpdateTime(new Date());
			bean.setCreateTime(new Date());
			bean.setVerificationScore(verify.getVerificationScore());
			bean.setUrl(verify.getUrl());
			bean.setOrginData(verify.getOrgData());
			bean.setTenantId(AppParmUtil.getTenantId());
		}

		// 认证结果
		Boolean finalResult = false;
		try {

			String message = verify.getMessage();
			if (StringUtil.isNotBlank(message)) {
				log.error("[商汤]静默活体检测{}信息{}", verify.getCode(), verify.getMessage());
				throw new GalletoCheckException(verify.getMessage(), verify.getCode(), getClass());
			}
			// isPassed is checked before the score, and the score window comes from the H5 bounds
			// rather than the ones used by check.
			if (!verify.isPassed()) {
				log.error("[商汤]用户{}静默活体检测失败", userName);
				throw new GalletoCheckException(EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getMsg(),
						EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getCode(), getClass());
			}
			
			String verificationScore = verify.getVerificationScore(); // 得分
			// 判断认证值是否符合阈值
			Double aDouble = Double.valueOf(verificationScore);
			SemseConf semseConf = new SemseConf();
			Double minScore = semseConf.getH5MinScore();
			Double maxScore = semseConf.getH5MaxScore();
			if (aDouble.compareTo(minScore) < 0 || aDouble.compareTo(maxScore) > 0) {
				log.error("[商汤]用户{}静默活体检测失败", userName);
				throw new GalletoCheckException(EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getMsg(),
						EnumDataCenterErrCode.DATA_SEMSE_AUTHFAIL.getCode(), getClass());
			}

			log.info("[商汤]用户{}静默活体检测成功", userName);
			// Files are grouped per day: the folder is loccalMountFile + "semsetime/" + the
			// yyyyMMdd date + "/", and the file name is a random UUID with ".jpg".
			String datePath = DateUtil.formatDate(new java.util.Date(), "yyyyMMdd") + "/"; // 按照日期分文件夹，保存文件
			String path = this.loccalMountFile + SEMSETIME_FILE + datePath;
			String fileName = UUID.randomUUID().toString() + ".jpg";
			// A failed image save is only logged; the check is still reported as passed.
			boolean isSaveSuccess = generateImage(verify.getBase64Image(), path, fileName); // 将Base64的报文转发为图片存储在指定路径
			log.info("[商汤]保存返回视频图片{}{}", path + fileName, isSaveSuccess ? "成功" : "失败");
			
			// Set before building the response, so the finally block saves the record as passed.
			finalResult = true;
			SemsetimeVideoVerifyResponse response = new SemsetimeVideoVerifyResponse();
			response.setImagePaht(this.semsetimeRealDirectory + SEMSETIME_FILE + datePath + fileName);
			// Stores the returned path on the record before the finally block saves it.
			bean.setImgPath(response.getImagePaht());
			return response;
		} finally {
			if (bean != null) {
				bean.setFinalResult(finalResult);
				this.semsetimeDao.save(bean);
			}
		}
	}

	/**
	 * Returns the stored records for the ID number whose imgPath is in imgs, each copied into a
	 * new pojo through BeansUtil.beanCopyWithoutNull; a null or empty imgs list matches every
	 * record, and no records gives an empty list.
	 */
	@Override
	public List<SemsetimePojo> queryRecord(String idNO, List<String> imgs) {
		List<SemsetimePojo> result = new ArrayList<>();
		SemsetimeBean condition = new SemsetimeBean();
		condition.setIdNo(idNO);
		List<SemsetimeBean> semsetimeBeans = this.semsetimeDao.queryList(condition);
		if (semsetimeBeans == null || semsetimeBeans.isEmpty()) {
			return result;
		}

		for (SemsetimeBean bean : semsetimeBeans) {
			boolean match = isMatch(bean.getImgPath(), imgs);
			if (match) {
				SemsetimePojo pojo = new SemsetimePojo();
				BeansUtil.beanCopyWithoutNull(pojo, bean);
				result.add(pojo);
			}
		}
		return result;

	}
	
	/**
	 * Looks up the OCR record by ID number through queryone and copies it into a new pojo. Any
	 * exception is only logged, so the result is never null; a missing record gives an empty pojo.
	 */
	@Override
	public SemseTimeInfoPojo queryUserInfo(String idNo){
		SemseTimeInfoPojo stp=new SemseTimeInfoPojo();
		SemsetimeOcrRecord condition = new SemsetimeOcrRecord();
		try {
		if (null!=idNo) {
			condition.setNumber(idNo);
		}
		
		SemsetimeOcrRecord semsetimeocrrecord = semsetimeocrrecorddao.queryone(idNo);
		if(null==semsetimeocrrecord) {
			return stp;
		}else {
			BeansUtil.beanCopyWithoutNull(stp, semsetimeocrrecord);
		}
		}catch (Exception e) {
			log.error(e, "查询数据异常");
		}
		return stp;
	}

	/**
	 * Blank entries in imgs are skipped. The loop keeps going after a match, and the result is
	 * true if any entry equals img, so a null img never matches.
	 */
	private boolean isMatch(String img, List<String> imgs) {
		if (imgs == null || imgs.isEmpty()) {
			return true;
		}
		boolean isMatch = false;
		for (String temImg : imgs) {
			if (StringUtil.isBlank(temImg) || StringUtil.isBlank(temImg)) {
				continue;
			}
			if (temImg.equals(img)) {
				isMatch = true;
			}
		}
		return isMatch;
	}

	/**
	 * Reads the whole file into a byte array in 50 KB chunks. A null stream or an IOException
	 * while opening maps to the path-error code, and a read failure maps to the image-error code.
	 * The stream is closed in the inner finally either way.
	 */
	private byte[] getImgData(String imgPath) {
		InputStream fileIn = null;
		try {
			fileIn = FileUtil.downloadFile(imgPath);
		} catch (IOException e) {
			log.error(e, "文件获取异常");
		}
		if (fileIn == null) {
			log.error("[商汤]文件路径{}不存在", imgPath);
			throw new GalletoCheckException(EnumDataCenterErrCode.DATA_VERIFY_PATHERROR.getMsg(),
					EnumDataCenterErrCode.DATA_VERIFY_PATHERROR.getCode(), getClass());
		}
		int i = 50 * 1024;
		byte[] data = new byte[i];
		// 图片总数据
		byte[] imgTotalData = new byte[0];
		int len = -1;
		try {
			try {
				while ((len = fileIn.read(data)) != -1) {

					// Only len bytes are copied, so a final partial chunk of, say, 30 bytes out of
					// 51200 adds exactly 30 bytes.
					byte[] bytes = Arrays.copyOf(data, len);
					// Each chunk builds a new combined array, so a 200 KB image passes through
					// arrays of 50, 100, 150 and 200 KB.
					imgTotalData = addAll(imgTotalData, bytes);
				}
				return imgTotalData;
			} finally {
				fileIn.close();
			}

		} catch (IOException e) {
			log.error(e, "[商汤]文件路径{}不存在", imgPath);
			throw new GalletoCheckException(EnumDataCenterErrCode.DATA_VERIFY_IMGERROR.getMsg(),
					EnumDataCenterErrCode.DATA_VERIFY_IMGERROR.getCode(), getClass());
		}

	}

	/**
	 * 基于Base64将图片存储
	 * 
	 * @param imgStr    图片base64字符串
	 * @param path      存储图片的文件夹
	 * @param fileName  图片文件名
	 * @return 是否保存成功
	 */
	public boolean generateImage(String imgStr, String path, String fileName) {
		if (imgStr == null) // 图像数据为空
			return false;
		// The MIME decoder accepts Base64 text broken into lines, which the basic decoder rejects.
		Base64.Decoder decoder = Base64.getMimeDecoder();
		File f = new File(path);
		// If the folder cannot be created, opening the stream below throws and the method returns
		// false.
		if (!f.exists()) {
			f.mkdirs();
		}
		// Decoding happens after the file is opened, so invalid Base64 leaves an empty file behind
		// and returns false.
		try (OutputStream out = new FileOutputStream(path + fileName)) {
			// 解码
			byte[] b = decoder.decode(imgStr);
			// 处理数据
			for (int i = 0; i < b.length; ++i) {
				if (b[i] < 0) {
					b[i] += 256;
				}
			}
			out.write(b);
			out.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Concatenates two arrays into a new one; when one is null, a copy of the other is returned,
	 * and when both are null the result is null.
	 */
	private byte[] addAll(byte[] array1, byte[] array2) {
		if (array1 == null) {
			return clone(array2);
		} else if (array2 == null) {
			return clone(array1);
		}
		byte[] joinedArray = new byte[array1.length + array2.length];
		System.arraycopy(array1, 0, joinedArray, 0, array1.length);
		System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
		return joinedArray;
	}

	private byte[] clone(byte[] array) {
		if (array == null) {
			return null;
		}
		return array.clone();
	}
	
	public static void main(String[] args) {
		Double aDouble = Double.valueOf("0.5");
		
	}

}
