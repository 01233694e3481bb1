/*
 * Finds or creates a per-user record of twenty random integers (0–9999) keyed by user id, id
 * number or both. The one-argument form queries by user id and saves a new record if none exists.
 * The two-argument form first turns blank or default-valued keys into null, then looks up by user
 * id and next by id number, and creates a record if neither lookup matches. If a record is found,
 * a partial update fills in whichever key the stored record lacks. randomCode and random20num
 * supply the values.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.core.UserLevCodeCore;
import com.galleto.datacenter.dal.dao.UserLevCodeDao;
import com.galleto.datacenter.dal.dao.model.UserLevCode;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.util.StringUtil;

import java.util.Random;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserLevCodeCoreImpl implements UserLevCodeCore{

	

	@Autowired
	private UserLevCodeDao userLevCodeDao;
	
	@Override
	public UserLevCode randomUserLevCode(String userId) {
		// No blank check here, so a null or blank userId goes straight to queryCode, and a new
		// record is saved under it if nothing matches.
		UserLevCode userLevCode = userLevCodeDao.queryCode(userId);
		if(userLevCode==null){
			userLevCode=randomCode(userId, null);
			userLevCodeDao.save(userLevCode);
		}
		return userLevCode;
	}
	
	@Override
	public UserLevCode randomUserLevCode(String userId, String idNo) {
		userId=checkDefault(userId);
		idNo=checkDefault(idNo);
		// Returns null when both keys are blank or equal to the default value, so nothing is
		// queried or saved.
		if(StringUtil.isBlank(userId)&&StringUtil.isBlank(idNo)){
			return null;
		}
		UserLevCode userLevCode = null;
		if(StringUtil.isNotBlank(userId)){
			userLevCode=userLevCodeDao.queryCode(userId);
		}
		// The id-number lookup runs only when the user-id lookup found nothing, so a match on
		// userId wins even when idNo points to another record.
		if(userLevCode==null&&StringUtil.isNotBlank(idNo)){
			userLevCode=userLevCodeDao.queryCodeByIdNO(idNo);
		}
		if(userLevCode==null){
			userLevCode=randomCode(userId, idNo);
			userLevCodeDao.save(userLevCode);
		}else{
			boolean isNeedUpdate = false;
			// Carries only mid plus the keys being filled in, so the update is keyed by mid and
			// names just the changed columns.
			UserLevCode updateRecord = new UserLevCode();
			updateRecord.setMid(userLevCode.getMid());
			if(StringUtil.isNotBlank(idNo)&&StringUtil.isBlank(userLevCode.getIdNO())){
				updateRecord.setIdNO(idNo);
				// Setting the key on the returned object too means the caller sees the filled-in
				// key without reading the record again.
				userLevCode.setIdNO(idNo);
				isNeedUpdate = true;
			}
			if(StringUtil.isNotBlank(userId)&&StringUtil.isBlank(userLevCode.getUsesrId())){
				updateRecord.setUsesrId(userId);
				userLevCode.setUsesrId(userId);
				isNeedUpdate = true;
			}
			if(isNeedUpdate){
				userLevCodeDao.update(updateRecord);
			}
		}
		return userLevCode;
	}
	
	private String checkDefault(String target){
		// Returns null for blank input or for the CHAR default value, and the input itself
		// otherwise.
		if(StringUtil.isNotBlank(target)&&!target.equals(EnumIcdmDataType.CHAR.getDefaultVal())){
			return target;
		}
		return null;
	}
	private int[] random20num() {
		int[] arr = new int[20];
		Random random = new Random();
		for (int i = 0; i < arr.length; i++) {
			// nextInt(10000) gives 0 to 9999 inclusive. A new Random is created on each call.
			int randomInt = random.nextInt(10000);
			arr[i] = randomInt;
		}
		return arr;
	}
	
	private UserLevCode randomCode(String userId,String idNO) {
		UserLevCode code = new UserLevCode();
		code.setIdNO(idNO);
		code.setUsesrId(userId);
		int[] ints = random20num();
		// Index i of the array goes to levCode(i+1), so ints[0] becomes levCode1 and ints[19]
		// becomes levCode20.
		code.setLevCode1(ints[0]);
		code.setLevCode2(ints[1]);
		code.setLevCode3(ints[2]);
		code.setLevCode4(ints[3]);
		code.setLevCode5(ints[4]);
		code.setLevCode6(ints[5]);
		code.setLevCode7(ints[6]);
		code.setLevCode8(ints[7]);
		code.setLevCode9(ints[8]);
		code.setLevCode10(ints[9]);
		code.setLevCode11(ints[10]);
		code.setLevCode12(ints[11]);
		code.setLevCode13(ints[12]);
		code.setLevCode14(ints[13]);
		code.setLevCode15(ints[14]);
		code.setLevCode16(ints[15]);
		code.setLevCode17(ints[16]);
		code.setLevCode18(ints[17]);
		code.setLevCode19(ints[18]);
		code.setLevCode20(ints[19]);
		return code;
	}

}
