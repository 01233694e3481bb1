/*
 * Looks up the WiFi MAC and WiFi name last recorded for a device in a tenant and returns them as
 * two InnerVar results. preCheck requires non-blank USER_ID, TENANT_ID and DEVICEID entries in
 * input. invokeMatch then reads these values and calls queryDevInfo to fill the two variables.
 * Both variables start at the CHAR default and keep it for any missing, blank or mismatched data.
 * queryDevInfo reads only the newest document for the device and returns its values only if the
 * document belongs to the same user or names no user.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.bson.Document;

/**
 * @Desc Mongodb中取出设备的wifi地址和wifi名称
 */
public class DeviceInfo extends AbstractExecuteMatch {

	private final String name = InnerMatchTaskName.DeviceInfo.getKey();
	private final Object NA = EnumIcdmDataType.CHAR.getDefaultVal();
	private final String WIFI_MAC = "WIFI_MAC";
	private final String WIFI_NAME = "WIFI_NAME";
	public DeviceInfo() {
		setName(name);
	}

	/**
	 * Replaces the whole input map with the given params, so values put there earlier are dropped.
	 */
	public DeviceInfo(String taskName,Map<String, Object>params) {
		setName(taskName);
		input.clear();
		input.putAll(params);
	}

    /*Mongodb表*/
	private final String devInfoCollection = EnumInnerMatchMongnDB.DEV_INFO.getKey();

	@Override
	public boolean preCheck() {
		// 用户id 
		if (!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID"))) {
			return false;
		}

		// 租户id
		if (!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID"))) {
			return false;
		}

		// 设备号
		if (!input.containsKey("DEVICEID") || StringUtil.isBlank((String) input.get("DEVICEID"))) {
			log.warn("DeviceInfo设备ID都没有...");
			return false;
		}
		return true;
	}

	@Override
	public void invokeMatch() {
		long startTime1 = System.currentTimeMillis();

		String userId = (String) input.get("USER_ID");
		String tenantId = (String) input.get("TENANT_ID");
		String deviceId = (String) input.get("DEVICEID");

		/*最后装入result中返回的变量*/
		InnerVar WIFI_MAC_VAR = new InnerVar();
		WIFI_MAC_VAR.setKey( InnerMatchVarKey.T05_EPI_WIFI_MAC.getKey());
		WIFI_MAC_VAR.setKeyCn( InnerMatchVarKey.T05_EPI_WIFI_MAC.getKeyCn());
		WIFI_MAC_VAR.setVal(NA);
		InnerVar WIFI_NAME_VAR = new InnerVar();
		WIFI_NAME_VAR.setKey( InnerMatchVarKey.T05_EPI_WIFI_NAME.getKey());
		WIFI_NAME_VAR.setKeyCn( InnerMatchVarKey.T05_EPI_WIFI_NAME.getKeyCn());
		WIFI_NAME_VAR.setVal(NA);

		try {

			Map<String, String> map = queryDevInfo(tenantId, deviceId, userId);
			//Mongodb中查询到数据
			if ( null != map  && map.size() > 0) {

				// A key that is absent or blank in the map falls back to the CHAR default, so the
				// result never carries an empty string.
				WIFI_MAC_VAR.setVal(map.containsKey(WIFI_MAC) && StringUtils.isNotBlank(map.get(WIFI_MAC)) ? map.get(WIFI_MAC) : NA);
				WIFI_NAME_VAR.setVal(map.containsKey(WIFI_NAME) && StringUtils.isNotBlank(map.get(WIFI_NAME)) ? map.get(WIFI_NAME) : NA);
			}
		} catch (Exception e) {
			// Returning here still runs the finally block, so both variables are added even on
			// failure, holding whatever values they had when the error occurred.
			log.error(e, "DeviceInfo出错.");
			return;
		} finally {

			//无论最终是否查出了值,都add到result中
			result.add(WIFI_MAC_VAR);
			result.add(WIFI_NAME_VAR);

			log.info("会话交互,手机号码:{},用户ID：{},耗时:{}ms,变量中心【交叉变量】【DeviceInfo】计算结束...", input.get("TELEPHONE"), userId, System.currentTimeMillis() - startTime1);
		}
	}

	@SpendTime
	protected Map<String, String> queryDevInfo(String tenantId,String deviceId,String userId) {
		Map<String, String> data = new HashMap<>();
		try {
			MongoCollection<Document> collection = MongoUtil.getInstance().getCollection(dbName, devInfoCollection);
			// Filters by tenant and device, sorts by UPDATE_TIME descending, keeps one document
			// and projects only the user and WiFi fields, so only the latest record is considered.
			List<Document> pipeline = Arrays.asList(new Document("$match", new Document("TENANT_ID", tenantId).append("DEVICE_ID", deviceId)),
					new Document("$sort", new Document("UPDATE_TIME", -1)),
					new Document("$limit", 1),
					new Document("$project", new Document("USER_ID", 1).append("WIFI_MAC", 1).append("WIFI_NAME", 1)));

			MongoCursor<Document> cursor = collection.aggregate(pipeline).iterator();
			if (cursor.hasNext()) {
				Document doc = cursor.next();

				//找到USER_ID为同一个人的
				if (doc.containsKey("USER_ID")) {
					String currUserId = doc.getString("USER_ID");
					// If the newest record for the device belongs to another user, an empty map is
					// returned and both variables stay at the default; an older record for this
					// user is never consulted.
					if (!userId.equals(currUserId)) {
						cursor.close();
						return data;
					}
				}

				// getString returns null for a missing field, so the caller's blank check turns
				// that into the default.
				data.put(WIFI_MAC,doc.getString(WIFI_MAC));
				data.put(WIFI_NAME,doc.getString(WIFI_NAME));
				log.debug("invokeMatch Mongodb [" + name + "]-->" + doc.toString(),"");
			}
			cursor.close();
		} catch (Exception e) {
			// Errors are logged and swallowed here, so the caller receives whatever data holds at
			// that point, usually an empty map, and sees no exception.
			log.error("DeviceInfo查询mongodb出错，错误信息：{}", e.getMessage());
		}
		return data;
	}

	@Override
	public void postProcess() {

	}
}
