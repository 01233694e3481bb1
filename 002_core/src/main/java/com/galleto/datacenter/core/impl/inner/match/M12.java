/*
 * Derives the most severe reject codes from a user's past risk-engine decisions: one for credit
 * applications, one for cash withdrawals and one over both. A tenant's reject-code table gives
 * each code a numeric level. For each event type, rejected decisions are read from MongoDB, and
 * their codes are kept only if the table knows them. Those codes are sorted by level, highest
 * first, and a selection rule picks the first qualifying code. The results go to result as three
 * InnerVar entries, each "NA" when no known codes exist, or "TT" when codes exist but none
 * qualify.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.impl.CreditRejectCodeMongoDaoImpl;
import com.galleto.datacenter.dal.dao.model.CreditRejectCodeBean;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.bson.Document;
import org.tinygroup.beancontainer.BeanContainerFactory;

/**
 * <P>
 * 描述功能 申请和提现历史最严重拒绝代码,历史拒绝代码
 */
public class M12 extends AbstractExecuteMatch {
	private final String name = InnerMatchTaskName.M12.getKey();
	private final String collectionName_risk = EnumInnerMatchMongnDB.RISKENGINE_IO_INFO.getKey();
	/**
	 * uid and tenantid are set by invokeMatch and read by getRejectCode's query, so they must be
	 * assigned before the history lookups.
	 */
	private String uid = "";
	private String tenantid = "";
	private String apply_loan_no = "";
	private String apply_loan_type = "";

	public M12() {
		setName(name);
	}

	public M12(String taskName, Map<String, Object> params) {
		this.setName(taskName);
		input.clear();
		input.putAll(params);
	}

	@Override
	public void invokeMatch() {
		long start_time = System.currentTimeMillis();
		String T07_AH_CHEATCODE_WORST = "NA";
		String T07_CAH_CHEATCODE_WORST = "NA";
		String T02_LAST_WORST_CODE = "NA";
		uid = (String) input.get("USER_ID");
		tenantid = (String) input.get("TENANT_ID");
		///////////////////////////////////处理结果中的被评级的规则////////////////////////////////
		Map<String, Integer> rejCodeMap = new HashMap<>();
		// Loads every reject code defined for this tenant. Each level string goes through
		// Integer.valueOf, so a non-numeric level throws NumberFormatException and aborts the
		// whole match.
		CreditRejectCodeBean filCondition = new CreditRejectCodeBean();
		filCondition.setTenantId(tenantid);
		CreditRejectCodeMongoDaoImpl creditRejectCodeMongoDao = (CreditRejectCodeMongoDaoImpl) BeanContainerFactory.getBeanContainer(this.getClass().getClassLoader())
				.getBean("creditRejectCodeMongoDao");
		List<CreditRejectCodeBean> resultList = creditRejectCodeMongoDao.queryList(filCondition);
		for (CreditRejectCodeBean mCRCB : resultList) {
			rejCodeMap.put(mCRCB.getCode(), Integer.valueOf(mCRCB.getLevel()));
		}
		// Credit-event history. An empty map means no known reject codes, so the flag stays "NA"
		// rather than "TT".
		Map<String, Integer> ah_cheatcode = getAhCheatCode(rejCodeMap);
		if (ah_cheatcode.size() > 0) {
			ArrayList<Map.Entry<String, Integer>> sortAHCode = sortMap(ah_cheatcode);
			log.info("排序后历史申请拒绝代码：" + JSONObject.toJSON(sortAHCode).toString());
			String worstARejCode = this.getWorstApplyCreditCode(sortAHCode);
			if (StringUtil.isNotBlank(worstARejCode)) {
				T07_AH_CHEATCODE_WORST = worstARejCode;
			} else {
				T07_AH_CHEATCODE_WORST = "TT";
			}
		}
		Map<String, Integer> cah_cheatcode = getCahCheatCode(rejCodeMap);
		if (cah_cheatcode.size() > 0) {
			ArrayList<Map.Entry<String, Integer>> sortCAHCode = sortMap(cah_cheatcode);
			log.info("排序后历史提现拒绝代码：" + JSONObject.toJSON(sortCAHCode).toString());
			String worstCARejCode = this.getWorstCashApplyCode(sortCAHCode);
			if (StringUtil.isNotBlank(worstCARejCode)) {
				T07_CAH_CHEATCODE_WORST = worstCARejCode;
			} else {
				T07_CAH_CHEATCODE_WORST = "TT";
			}
		}
		// The combined map merges both histories. Both draw their levels from the same rejCodeMap,
		// so a code present in both keeps one level.
		Map<String, Integer> rejcode = new HashMap<>();
		rejcode.putAll(ah_cheatcode);
		rejcode.putAll(cah_cheatcode);
		if (rejcode.size() > 0) {
			ArrayList<Map.Entry<String, Integer>> sortREJCode = sortMap(rejcode);
			log.info("排序后历史拒绝代码：" + JSONObject.toJSON(sortREJCode).toString());
			String worstRejCode = this.getWorstRejCode(sortREJCode);
			if (StringUtil.isNotBlank(worstRejCode)) {
				T02_LAST_WORST_CODE = worstRejCode;
			} else {
				T02_LAST_WORST_CODE = "TT";
			}
		}
		InnerVar AH_CHEATCODE_WORST = new InnerVar();
		AH_CHEATCODE_WORST.setKey(InnerMatchVarKey.T07_AH_CHEATCODE_WORST.getKey());
		AH_CHEATCODE_WORST.setKeyCn(InnerMatchVarKey.T07_AH_CHEATCODE_WORST.getKeyCn());
		AH_CHEATCODE_WORST.setVal(T07_AH_CHEATCODE_WORST);
		result.add(AH_CHEATCODE_WORST);
		InnerVar CAH_CHEATCODE_WORST = new InnerVar();
		CAH_CHEATCODE_WORST.setKey(InnerMatchVarKey.T07_CAH_CHEATCODE_WORST.getKey());
		CAH_CHEATCODE_WORST.setKeyCn(InnerMatchVarKey.T07_CAH_CHEATCODE_WORST.getKeyCn());
		CAH_CHEATCODE_WORST.setVal(T07_CAH_CHEATCODE_WORST);
		result.add(CAH_CHEATCODE_WORST);
		InnerVar LAST_WORST_CODE = new InnerVar();
		LAST_WORST_CODE.setKey(InnerMatchVarKey.T02_LAST_WORST_CODE.getKey());
		LAST_WORST_CODE.setKeyCn(InnerMatchVarKey.T02_LAST_WORST_CODE.getKeyCn());
		LAST_WORST_CODE.setVal(T02_LAST_WORST_CODE);
		result.add(LAST_WORST_CODE);
		log.info("计算申请和提现历史最严重拒绝代码耗时" + (System.currentTimeMillis() - start_time));
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), System.currentTimeMillis() - start_time,
				InnerMatchTaskName.M12.getKey());
	}

	/**
	 * Walks the codes from highest level down and returns the first containing A, Q, F or T. For
	 * example, [C06:9, A01:5, Q02:3] gives A01, since C06 contains none of those letters. It
	 * returns null, which becomes "TT", when none match.
	 */
	private String getWorstRejCode(ArrayList<Map.Entry<String, Integer>> sortREJCode) {
		if (sortREJCode != null) {
			Iterator<Map.Entry<String, Integer>> iterator = sortREJCode.iterator();
			while (iterator.hasNext()) {
				String aRejCode = iterator.next().getKey();
				if (aRejCode.contains("A") || aRejCode.contains("Q") || aRejCode.contains("F") || aRejCode.contains("T"))
					return aRejCode;
			}
		}
		return null;
	}

	private String getWorstApplyCreditCode(ArrayList<Map.Entry<String, Integer>> sortAHCode) {
		return getWorstApplyCode(sortAHCode);
	}

	private String getWorstCashApplyCode(ArrayList<Map.Entry<String, Integer>> sortCAHCode) {
		return getWorstApplyCode(sortCAHCode);
	}

	/**
	 * Returns the highest-level code that is not C06, M01, M02, M03 or L01. For example, [C06:9,
	 * A01:5] gives A01, while [M01:7, L01:2] gives null, which the caller turns into "TT".
	 */
	private String getWorstApplyCode(ArrayList<Map.Entry<String, Integer>> sortAHCode) {
		if (sortAHCode != null) {
			Iterator<Map.Entry<String, Integer>> iterator = sortAHCode.iterator();
			while (iterator.hasNext()) {
				String aRejCode = iterator.next().getKey();
				if (!aRejCode.equals("C06") && !aRejCode.equals("M01") && !aRejCode.equals("M02")
						&& !aRejCode.equals("M03") && !aRejCode.equals("L01"))
					return aRejCode;
			}
		}
		return null;
	}

	@SpendTime
	protected Map<String, Integer> getCahCheatCode(Map<String, Integer> rejCodeMap) {
		Set<String> codes = new TreeSet<>();
		codes = getRejectCode(EnumCreditEventType.GETCASH.getCode());
		log.info("历史申请提现代码：" + JSONObject.toJSON(codes).toString());
		return getHM(codes, rejCodeMap);
	}

	@SpendTime
	protected Map<String, Integer> getAhCheatCode(Map<String, Integer> rejCodeMap) {
		Set<String> codes = new TreeSet<>();
		codes = getRejectCode(EnumCreditEventType.CREDIT.getCode());
		log.info("历史申请授信代码：" + JSONObject.toJSON(codes).toString());
		return getHM(codes, rejCodeMap);
	}

	/**
	 * Intersects the historic codes with the level table. Codes unknown to the tenant's table are
	 * dropped, so a history of only unknown codes yields an empty map.
	 */
	private Map<String, Integer> getHM(Set<String> codes, Map<String, Integer> rejCodeMap) {
		Map<String, Integer> code_level = new HashMap<String, Integer>();
		Iterator<String> it = codes.iterator();
		while (it.hasNext()) {
			String str = it.next();
			if (rejCodeMap.containsKey(str)) {
				code_level.put(str, rejCodeMap.get(str));
			}
		}
		return code_level;
	}

	/**
	 * Returns the distinct reject codes from the user's past decisions of the given event type.
	 */
	private Set<String> getRejectCode(String eventType) {
		Set<String> codes = new HashSet<>();
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_risk);
		// Matches records by USER_ID, event type and OUT_WORKFLOWCODE "D", then projects only the
		// three reject-code slots under output.
		List<Document> pipeline = Arrays.asList(
				new Document("$match", new Document("USER_ID", uid).append("EVENT_TYPE", eventType).append("OUT_WORKFLOWCODE", "D")),
				new Document("$project",
						new Document("_id", 1).append("output.OUT_REJECTCODE1", 1).append("output.OUT_REJECTCODE2", 1)
								.append("output.OUT_REJECTCODE3", 1)));
		MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
		int count = 0;
		while (cursor.hasNext()) {
			count++;
			Document _doc = cursor.next();
			// Records without an output document are skipped, and blank slots are ignored. Because
			// codes is a set, a code repeated across records or slots appears once.
			Document output = (Document) _doc.get("output");
			if (output != null) {
				String codeRej1 = output.getString("OUT_REJECTCODE1");
				if (StringUtil.isNotBlank(codeRej1))
					codes.add(codeRej1);
				String codeRej2 = output.getString("OUT_REJECTCODE2");
				if (StringUtil.isNotBlank(codeRej2))
					codes.add(codeRej2);
				String codeRej3 = output.getString("OUT_REJECTCODE3");
				if (StringUtil.isNotBlank(codeRej3))
					codes.add(codeRej3);
			}
			log.debug(eventType + "invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
		}
		// The cursor is closed only after a full iteration; an exception inside the loop skips
		// this close.
		cursor.close();
		return codes;
	}

	/**
	 * Sorts entries by level in descending order. Collections.sort is stable, so codes with equal
	 * levels keep the HashMap's iteration order, which has no defined sequence.
	 */
	private static ArrayList<Map.Entry<String, Integer>> sortMap(Map map) {
		ArrayList<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(map.entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> obj1, Map.Entry<String, Integer> obj2) {
				return obj2.getValue().compareTo(obj1.getValue());
			}
		});
		return entries;
	}

	@Override
	public void postProcess() {

	}

	@Override
	public boolean preCheck() {
		// Requires a non-blank USER_ID that is not the CHAR type's default value, plus a non-blank
		// TENANT_ID. TELEPHONE is not required; it is only logged.
		if (!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID"))) {
			return false;
		}
		String userId = (String) input.get("USER_ID");
		if (EnumIcdmDataType.CHAR.getDefaultVal().equals(userId)) {
			return false;
		}
		if (!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID"))) {
			return false;
		}
		return true;
	}

}
