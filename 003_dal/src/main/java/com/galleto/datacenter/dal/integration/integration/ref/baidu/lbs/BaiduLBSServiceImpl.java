/*
 * Checks a person's address through Baidu's LBS endpoint. It looks up the latest stored GPS
 * coordinates for the ID number in MongoDB, adds them with the caller's fields to a signed GET
 * request, and maps the JSON reply onto an LBSResponse. Return code 0 gives SUCCESS, other codes
 * ERROR, and exceptions FAIL. Java unicode escapes in the reply are decoded for the log and the
 * return message.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs;

import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.BaiduConf;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.CommonService;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.bean.LBSResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.bson.Document;
import org.springframework.stereotype.Component;

/***
 * 
 * 百度LBS服务实现类
 * 
 */
@Component
public class BaiduLBSServiceImpl extends CommonService implements BaiduLBSService {

	private static final Log log = TenantLog.get(BaiduLBSServiceImpl.class);

	private static final String SUBFIXURL = "/risk/api/info/check/address";


	@Override
	public LBSResponse getLBSData(String userName, String idNo, String mobile,Map<String,String> extParam,BaiduConf conf) {
		// 拼装请求参数map
        Map<String, Object> params = new LinkedHashMap<String, Object>();;
        params.put("sp_no", conf.getSpNo());
        params.put("name", userName);
        params.put("id_type", "1");
        params.put("id_no", idNo);
        params.put("phone", mobile);
        params.put("datetime", (System.currentTimeMillis() + ""));
        String reqid = UUIDUtil.getUUID();
        params.put("reqid", reqid);
        params.put("sign_type", "1");
        // These writes go into the caller's extParam map itself, so the caller sees
        // fix_addr_coorType and both coordinates after the call; a null extParam throws here,
        // outside the try.
        extParam.put("fix_addr_coorType", "5");
      //根据身份证号码查询是否有设备信息
        DevInfoModel docEnv = this.getDeviceIdByIdNo(idNo);
        if(null != docEnv){
           extParam.put("fix_address_lng", docEnv.getEpiLongitude());
           extParam.put("fix_address_lat", docEnv.getEpiLatitude());
        }else{//没有设备信息
           extParam.put("fix_address_lng", "999999");
           extParam.put("fix_address_lat", "999999");
        }       
        params.putAll(extParam);
        params=sortMap(params);
        params.put("key", conf.getApiKey());
        String urlParamStr = mapToRequestParam(params);
        String sign = sign(urlParamStr);
        // Here sign is added before key is removed; the sent map still ends with sign and holds no
        // key.
        params.put("sign", sign);
        params.remove("key");
		final String url = getUrl(prefixUrl, SUBFIXURL);
		log.info("调用百度LBS入参{}", GsonUtil.objectToJsonString(params));
		String searchDate = DateUtil.formatDate(new Date(), "yyyyMMdd");
		try {
			String json = WebUtils.doGet(url, params, "UTF-8");
			// logStr is only for the log; if unescapeJava rejects the text, the raw reply is
			// logged instead.
			String logStr = json;
			try {
				logStr = StringEscapeUtils.unescapeJava(json);
			} catch (Exception e) {
				log.warn("unicode decode fail{}", e.getMessage());
			}
			log.info("调用百度LBS结果:{}", logStr);
			if(StringUtil.isNotBlank(json)&&json.contains(",\"result\":\"\"")){
				json = json.replace(",\"result\":\"\"", "");
			}
			// json still keeps its unicode escapes here, so the stored original data is the raw
			// reply minus any empty result entry.
			LBSResponse baiduLBSResponse = GsonUtil.jsonStringToObject(json, LBSResponse.class);
			if(StringUtil.isNotBlank(baiduLBSResponse.getRetMsg())){
				try {
					// Only retMsg is decoded on the response; a failed decode leaves the escaped
					// message in place.
					String decode = StringEscapeUtils.unescapeJava(baiduLBSResponse.getRetMsg());
					baiduLBSResponse.setRetMsg(decode);
				} catch (Exception e) {
					log.warn("unicode decode fail{}", e.getMessage());
				}
			}
			if ("0".equals(baiduLBSResponse.getRetCode())) {
				baiduLBSResponse.setReqStatus(ExtDataStatus.SUCCESS.getCode());
			} else {
				baiduLBSResponse.setReqStatus(ExtDataStatus.ERROR.getCode());
			}
			baiduLBSResponse.setReqId(reqid);
			baiduLBSResponse.setSearchDate(searchDate);
			baiduLBSResponse.setOrginData(json);
			return baiduLBSResponse;
		} catch (Exception e) {
			log.warn(e, "调用百度LBS异常");
			LBSResponse response = new LBSResponse();
			response.setReqStatus(ExtDataStatus.FAIL.getCode());
			response.setSearchDate(searchDate);
			return response;
		}
	}
	
	private DevInfoModel getDeviceIdByIdNo(String idNo){
		try {
			MongoCollection<Document> collection = MongoUtil.getInstance().getCollection("datacore", "user_info_event");
			// Matches records by ID_NO, keeps the one with the newest UPDATE_TIME, and returns
			// only DEVICE_ID and the two GPS fields.
			List<Document> pipeline = Arrays.asList(new Document("$match",new Document("ID_NO", idNo)),
					new Document("$sort",new Document("UPDATE_TIME", -1)),
					new Document("$limit", 1),
					new Document("$project",new Document("DEVICE_ID",1).append("_id",0).append("GPS_LONGITGUE",1).append("GPS_LATITUDE",1)));
			MongoCursor<Document> cursor = collection.aggregate(pipeline).iterator();
			if(!cursor.hasNext()) {
				return null;
			}
			DevInfoModel devInfoModel =new DevInfoModel();
			Document doc = cursor.next();
			// getString throws if a field is not a string; the catch below then returns null,
			// which the caller treats like no record.
			String gpsLongitgue = doc.getString("GPS_LONGITGUE");
			String gpsLatitude = doc.getString("GPS_LATITUDE");
			// A missing or blank longitude or latitude becomes 999999, so a found record always
			// yields two non-null coordinates.
			if(null != gpsLongitgue && StringUtils.isNotBlank(gpsLongitgue.trim())){
				devInfoModel.setEpiLongitude(gpsLongitgue);
			}else{
				devInfoModel.setEpiLongitude("999999");
			}
			
			if(null != gpsLatitude && StringUtils.isNotBlank(gpsLatitude)){
				devInfoModel.setEpiLatitude(gpsLatitude);
			}else{
				devInfoModel.setEpiLatitude("999999");
			}
			cursor.close();
			return devInfoModel;
		} catch (Exception e) {
			log.info("百度LBS业务:根据身份证号码查询设备信息错误:{},身份证号码：{}", e.getMessage(),idNo);
		}
		
		return null;
	}

}
