/*
 * Produces seven vehicle-certificate variables for one user. invokeMatch stores USER_ID and
 * TENANT_ID in fields that both the remote archive query and the Mongo lookup read. It then
 * fetches the archive through VehicleArchiveFacade. calculateVehicleVals starts every variable at
 * a default and reads the applicant's USERNAME from the newest user-info document. It overrides
 * the defaults from the archive when one came back, then adds all seven to the inherited result.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.wandaph.dsp.facade.faircar.VehicleArchiveFacade;
import com.wandapu.dsp.facade.pojo.response.VehicleArchiveRes;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.bson.Document;

/**
 * <p>Title:车证信息变量集合 </p>
 * <p>Description: 内部匹配工具实体类</p>
 *
 */
public class VehicleInfo extends AbstractExecuteMatch{
	
	private final String name = InnerMatchTaskName.VehicleInfo.getKey();
	
	/**
	 * Placeholder for text variables the archive does not supply.
	 */
	private static final Object NA=EnumIcdmDataType.CHAR.getDefaultVal();
	private static final Object NUM=EnumIcdmDataType.NUM.getDefaultVal();

	private final String collectionName_userInfo = EnumInnerMatchMongnDB.USER_INFO_EVENT.getKey();

	/**
	 * Assigned in invokeMatch and read later by vehicleArchVarsService and the Mongo query, so
	 * they must be set before either runs.
	 */
	private Object userId;
	private Object tenant_id;
	
	public VehicleInfo() {
		super.setName(name);
	}
	
	/**
	 * Empties the inherited input map before copying m into it, and takes n as the task name.
	 */
	public VehicleInfo(String n, Map<String,Object> m){
		super.setName(n);
		this.input.clear();
		this.input.putAll(m);
	}
	
	@Override
	public void invokeMatch() {
		
		userId = input.get("USER_ID");
		tenant_id = input.get("TENANT_ID");
		
		VehicleArchiveRes res = vehicleArchVarsService((String)userId);
		this.calculateVehicleVals(res);
	}
	
	private void calculateVehicleVals(VehicleArchiveRes res){
		// Timing starts after the remote call, so the logged time covers only the Mongo lookup and
		// building the variables.
		long startTime=System.currentTimeMillis();
		//申请人车证信息
		InnerVar t06_gpj_status = new InnerVar();
		t06_gpj_status.setKey(InnerMatchVarKey.T06_GPJ_STATUS.getKey());
		t06_gpj_status.setKeyCn(InnerMatchVarKey.T06_GPJ_STATUS.getKeyCn());
		t06_gpj_status.setVal(NA);
		
		InnerVar t06_gpj_is_wf = new InnerVar();
		t06_gpj_is_wf.setKey(InnerMatchVarKey.T06_GPJ_IS_WF.getKey());
		t06_gpj_is_wf.setKeyCn(InnerMatchVarKey.T06_GPJ_IS_WF.getKeyCn());
		t06_gpj_is_wf.setVal(NUM);
		
		InnerVar t06_gpj_vin = new InnerVar();
		t06_gpj_vin.setKey(InnerMatchVarKey.T06_GPJ_VIN.getKey());
		t06_gpj_vin.setKeyCn(InnerMatchVarKey.T06_GPJ_VIN.getKeyCn());
		t06_gpj_vin.setVal(NA);
		
		InnerVar t06_gpj_volume = new InnerVar();
		t06_gpj_volume.setKey(InnerMatchVarKey.T06_GPJ_VOLUME.getKey());
		t06_gpj_volume.setKeyCn(InnerMatchVarKey.T06_GPJ_VOLUME.getKeyCn());
		t06_gpj_volume.setVal(NA);
		
		InnerVar t06_gpj_owner = new InnerVar();
		t06_gpj_owner.setKey(InnerMatchVarKey.T06_GPJ_OWNER.getKey());
		t06_gpj_owner.setKeyCn(InnerMatchVarKey.T06_GPJ_OWNER.getKeyCn());
		t06_gpj_owner.setVal(NA);
		
		InnerVar t06_gpj_owner_is_apply = new InnerVar();
		t06_gpj_owner_is_apply.setKey(InnerMatchVarKey.T06_GPJ_OWNER_IS_APPLY.getKey());
		t06_gpj_owner_is_apply.setKeyCn(InnerMatchVarKey.T06_GPJ_OWNER_IS_APPLY.getKeyCn());
		t06_gpj_owner_is_apply.setVal(NA);

		InnerVar t08_is_car_production = new InnerVar();
		t08_is_car_production.setKey(InnerMatchVarKey.T08_IS_CAR_PRODUCTION.getKey());
		t08_is_car_production.setKeyCn(InnerMatchVarKey.T08_IS_CAR_PRODUCTION.getKeyCn());
		t08_is_car_production.setVal(NA);

		// Stays empty when the collection or a matching document is missing, so the owner then
		// never matches the applicant.
		String userName = "";
		MongoCollection<Document> userInfoColl=MongoUtil.getInstance().getCollection(dbName, collectionName_userInfo);
		if(userInfoColl != null){
			Document sortField = new Document("UPDATE_TIME",-1);
			// Newest document for this user and tenant, by UPDATE_TIME descending.
			Document _doc=userInfoColl.find(Filters.and(Filters.eq("USER_ID", userId), Filters.eq("TENANT_ID", tenant_id))).sort(sortField).first();
			if(_doc!=null){
				userName = _doc.getString("USERNAME");
			}
		}

		if(res != null){
			t06_gpj_status.setVal(StringUtils.isBlank(res.getStatus()) ? NA : res.getStatus());
			// 1 when isWf is true, otherwise 0; this replaces the NUM default.
			t06_gpj_is_wf.setVal(res.isWf() ? 1 :0);
			t06_gpj_vin.setVal(StringUtils.isBlank(res.getVin()) ? NA : res.getVin());
			t06_gpj_volume.setVal(res.getVolume() ==null ? NA : res.getVolume());
			t06_gpj_owner.setVal(StringUtils.isBlank(res.getOwner()) ? NA : res.getOwner());
			// An owner equal to the applicant's USERNAME gives "1", any other non-blank owner
			// gives "-1", and a blank owner is reset to NA below. For example, owner "A" with
			// userName "A" gives "1"; with no user-info document userName is "" and the result is
			// "-1".
			t06_gpj_owner_is_apply.setVal( StringUtils.isNotBlank(res.getOwner()) && res.getOwner().equals(userName) ? "1" : "-1");
			if(StringUtils.isBlank(res.getOwner())){
				t06_gpj_owner_is_apply.setVal(NA);
			}

			// "1" means an archive was returned; "0" means the call gave none or was skipped
			// because the user id was blank.
			t08_is_car_production.setVal("1");
		}else {
			t08_is_car_production.setVal("0");
		}

		result.add(t06_gpj_owner_is_apply);
		result.add(t06_gpj_status);
		result.add(t06_gpj_is_wf);
		result.add(t06_gpj_vin);
		result.add(t06_gpj_volume);
		result.add(t06_gpj_owner);

		result.add(t08_is_car_production);

		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",input.get("TELEPHONE"),System.currentTimeMillis()-startTime, this.name);
	}
	
	/**
	 * 获取车证信息信息
	 * @param userId 用户编号
	 * @return VehicleArchiveRes 车证信息
	 */
	@SpendTime
	protected VehicleArchiveRes vehicleArchVarsService(String userId){
		// Stays null for a blank user id, a null response or a null return object; exceptions from
		// the facade are not caught here.
		VehicleArchiveRes response = null;
		if(StringUtils.isNotBlank(userId)){
			VehicleArchiveFacade vehicleArchiveFacade = TinyServiceProxyUtil.getServiceBean(VehicleArchiveFacade.class);
			log.info("调用DSP模块[com.wandaph.dsp.facade.faircar.VehicleArchiveFacade.queryVehicleArchiveVars]接口请求[{}]", userId);
			GalletoRequest galletoRequest = new GalletoRequest();
			galletoRequest.setAsk(EnumModuleCode.DATACENTER);
			galletoRequest.setServiceScence(EnumServiceScence.QUERY);
			galletoRequest.setSerialNo(UUIDUtil.getUUID());
			// The tenant comes from the field set in invokeMatch, not from a parameter.
			galletoRequest.setTenantId((String)tenant_id);

			GalletoResponse<VehicleArchiveRes> res = vehicleArchiveFacade.queryVehicleArchiveVars(galletoRequest, userId);
			log.info("调用DSP模块[com.wandaph.dsp.facade.faircar.VehicleArchiveFacade.queryVehicleArchiveVars]接口响应[{}]", res == null ? null : JSON.toJSON(res.getReturnObject()));

			if(res != null && res.getReturnObject() != null){
				response = res.getReturnObject();
			}
		}
		return response;
	}
	
	@Override
	public boolean preCheck() {
		// Both keys must be present and non-blank. The values are cast to String, so a value of
		// another type throws ClassCastException rather than returning false.
		if (input.containsKey("USER_ID") 
				&& !StringUtil.isBlank(((String)input.get("USER_ID")))
				)
		{
			if(input.containsKey("TENANT_ID") 
				&& !StringUtil.isBlank(((String)input.get("TENANT_ID")))){
				return true;
			}else {
				return false;
			}

		} else {
			return false;
		}
	}

	@Override
	public void postProcess() {
		
	}

}
