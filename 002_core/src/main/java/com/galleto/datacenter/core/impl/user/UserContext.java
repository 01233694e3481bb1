/*
 * Builds the applicant's data for one decision session, both as a UserBean and as a map keyed by
 * field name or @Alias name. Values come from the session itself (ids, name, mobile, and address
 * parts chosen by household kind) plus card-bind and client-relation events fetched through DAOs
 * and cached per instance. The Spring-managed instance stores itself in a static field once
 * initialized, and instances made with new copy its DAOs in their constructor, so that bean must
 * be initialized before any UserContext(session) is created. The map from queryUserInMap loads
 * everything lazily on first use, while get answers some keys from fresh lookups.
 */
package com.galleto.datacenter.core.impl.user;

import com.galleto.datacenter.common.EnumAddrType;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.event.CardBindEventModel;
import com.galleto.datacenter.dal.dao.model.event.ClientRelationEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.pojo.Alias;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class UserContext implements InitializingBean {

    private static Log log = TenantLog.get(UserContext.class);

    /**
     * Set to the Spring-created bean in afterPropertiesSet and read by init; until then it is null
     * and new instances get no DAOs.
     */
    private static UserContext context = null;


    @Autowired
    private EventDao<CardBindEventModel> eventDao;

    @Autowired
    private EventDao<ClientRelationEventModel> clientRelationEventDao;

    /**
     * Every lookup reads this session; with the no-argument constructor it stays null, and
     * queryUser and fromSession return null.
     */
    private DecisionSession session;


    public UserContext() {
        init();
    }

    public UserContext(DecisionSession session) {
        init();
        this.session = session;
    }

    /**
     * For the Spring bean itself, field injection runs after the constructor and replaces whatever
     * is copied here.
     */
    private void init() {
        if (context != null) {
            this.eventDao = context.eventDao;
            this.clientRelationEventDao = context.clientRelationEventDao;
        }
    }


    /**
     * Each call returns a new view, but all views share this instance's allVars cache and event
     * caches.
     */
    public Map<String, Object> queryUserInMap() {
        return new UserContextHashMap();
    }

    /**
     * Built once by parseAll and never rebuilt afterwards.
     */
    private Map<String, Object> allVars = null;

    private CardBindEventModel cardBindEventModel;

    private ClientRelationEventModel relationEventModel;


    /**
     * With no session this returns null and caches nothing, so the next call tries again.
     */
    private Map<String, Object> parseAll() {
        if (allVars != null) {
            return allVars;
        }
        UserBean userBean = queryUser();
        if (userBean == null) {
            return null;
        }
        allVars = toMap(userBean);
        return allVars;
    }


    /**
     * 所在城市 居住城市
     *
     * @return
     */

    private String getHomeCity() {
        SessionContextWrapper wrapper = new SessionContextWrapper(session);

        EnumAddrType type = getAddrType();

        // Only for HOME_ADDR is the resident city reported as the home city; unlike
        // getResidentCity, the CHAR default value is not filtered out here.
        if (type == EnumAddrType.HOME_ADDR) {
            DecisionSessionVal RESIDENT_CITY = wrapper.getVal(SessionContextWrapper.T01_RESIDENT_CITY);
            if (RESIDENT_CITY != null) {
                return RESIDENT_CITY.getVal() + "";
            }
        }

        return null;
    }

    /**
     * A missing household-kind value gives null, which matches neither address type, so home and
     * company fields all come out null.
     */
    private EnumAddrType getAddrType() {
        SessionContextWrapper wrapper = new SessionContextWrapper(session);

        DecisionSessionVal val = wrapper.getVal(SessionContextWrapper.T01_HOUSEHOLD_KIND);
        if (val == null) {
            return null;
        }
        EnumAddrType type = EnumAddrType.find(val.getVal() + "");
        return type;
    }

    /**
     * getCompanyAddr below mirrors this for COMPANY_ADDR; since the type is a single value, at
     * most one of the two addresses is non-null.
     */
    private String getHomeAddr() {
        EnumAddrType type = getAddrType();
        if (type == EnumAddrType.HOME_ADDR) {
            String residentAddress = getResidentAddress();
            return residentAddress;
        }
        return null;
    }

    private String getCompanyCity() {
        SessionContextWrapper wrapper = new SessionContextWrapper(session);

        EnumAddrType type = getAddrType();

        if (type == EnumAddrType.COMPANY_ADDR) {
            DecisionSessionVal RESIDENT_CITY = wrapper.getVal(SessionContextWrapper.T01_RESIDENT_CITY);
            if (RESIDENT_CITY != null) {
                return RESIDENT_CITY.getVal() + "";
            }
        }

        return null;
    }

    private String getCompanyAddr() {
        EnumAddrType type = getAddrType();
        if (type == EnumAddrType.COMPANY_ADDR) {
            String residentAddress = getResidentAddress();
            return residentAddress;
        }
        return null;
    }


    /**
     * Returns "" rather than null when the province is missing or holds the CHAR default value.
     */
    private String getResidentProvince() {
        String RESIDENT_PROVINC_STR = "";

        SessionContextWrapper wrapper = new SessionContextWrapper(session);

        DecisionSessionVal RESIDENT_PROVINC = wrapper.getVal(SessionContextWrapper.T01_RESIDENT_PROVINCE);
        if (RESIDENT_PROVINC != null && !EnumIcdmDataType.CHAR.getDefaultVal().equals(RESIDENT_PROVINC.getVal())) {
            RESIDENT_PROVINC_STR = RESIDENT_PROVINC.getVal() + "";
        }
        return RESIDENT_PROVINC_STR;
    }

    private String getResidentCity() {
        String RESIDENT_PROVINC_STR = "";

        SessionContextWrapper wrapper = new SessionContextWrapper(session);

        DecisionSessionVal RESIDENT_PROVINC = wrapper.getVal(SessionContextWrapper.T01_RESIDENT_CITY);
        if (RESIDENT_PROVINC != null && !EnumIcdmDataType.CHAR.getDefaultVal().equals(RESIDENT_PROVINC.getVal())) {
            RESIDENT_PROVINC_STR = RESIDENT_PROVINC.getVal() + "";
        }
        return RESIDENT_PROVINC_STR;
    }

    /**
     * 居住地址 居住省份 + 居住城市 + 居住地址
     *
     * @return
     */
    private String getResidentAddress() {
        SessionContextWrapper wrapper = new SessionContextWrapper(session);
        String RESIDENT_PROVINC_STR = "";
        //居住省份
        DecisionSessionVal RESIDENT_PROVINC = wrapper.getVal(SessionContextWrapper.T01_RESIDENT_PROVINCE);
        if (RESIDENT_PROVINC != null && !EnumIcdmDataType.CHAR.getDefaultVal().equals(RESIDENT_PROVINC.getVal())) {
            RESIDENT_PROVINC_STR = RESIDENT_PROVINC.getVal() + "";
        }

        //居住城市
        DecisionSessionVal RESIDENT_CITY = wrapper.getVal(SessionContextWrapper.T01_RESIDENT_CITY);
        String RESIDENT_CITY_STR = "";
        if (RESIDENT_CITY != null && !EnumIcdmDataType.CHAR.getDefaultVal().equals(RESIDENT_CITY.getVal())) {
            RESIDENT_CITY_STR = RESIDENT_CITY.getVal() + "";
        }


        //居住地址
        DecisionSessionVal RESIDENT_ADDR = wrapper.getVal(SessionContextWrapper.T01_RESIDENT_ADDR);
        String RESIDENT_ADDR_STR = "";
        if (RESIDENT_ADDR != null && !EnumIcdmDataType.CHAR.getDefaultVal().equals(RESIDENT_ADDR.getVal())) {
            RESIDENT_ADDR_STR = RESIDENT_ADDR.getVal() + "";
        }

        // Each part is "" when missing or defaulted, so province P, city C and no street address
        // give "PC"; parts are joined without separators.
        String address = RESIDENT_PROVINC_STR.toString() + RESIDENT_CITY_STR.toString() + RESIDENT_ADDR_STR.toString();
        return address;
    }


    /**
     * Only fields declared on the class itself are returned, not inherited ones; a field named
     * "class" is skipped, and a class with no declared fields gives null.
     */
    static private List<Field> listField(Class clazz) {
        Field[] declaredFields = clazz.getDeclaredFields();
        if (declaredFields == null || declaredFields.length < 1) {
            return null;
        }
        List<Field> result = new ArrayList<Field>();
        for (Field f : declaredFields) {
            String name = f.getName();
            if (!name.equals("class")) {
                result.add(f);
            }
        }
        return result;
    }

    /**
     * Contents are filled from parseAll by size, isEmpty, containsKey, put, putAll, keySet, values
     * and entrySet when the backing map is empty; containsValue, remove and clear never load.
     */
    class UserContextHashMap implements Map<String, Object> {
        private LinkedHashMap<String, Object> map = new LinkedHashMap();


        UserContextHashMap() {
        }

        UserContextHashMap(LinkedHashMap<String, Object> map) {
            this.map = map;

        }


        @Override
        public int size() {
            initAllVars();
            return map.size();
        }

        @Override
        public boolean isEmpty() {
            initAllVars();
            return map.isEmpty();
        }

        @Override
        public boolean containsKey(Object key) {
            initAllVars();
            return map.containsKey(key);
        }

        @Override
        public boolean containsValue(Object value) {
            return map.containsValue(value);
        }

        /**
         * The check is on emptiness, not a flag, so after clear or removing every entry the next
         * loading call refills from the cached allVars.
         */
        private void initAllVars() {
            if (map.isEmpty()) {
                Map<String, Object> stringObjectMap = parseAll();
                map.putAll(stringObjectMap);
            }
        }

        @Override
        public Object get(Object key) {
            // cardNo and secondBankCardNO are tried against the event DAOs first; when no event
            // matches, the lookup falls through to the session and then the loaded map.
            if ("cardNo".equals(key)) {

                CardBindEventModel cardBindEventModel = queryCarBindModel();
                if (cardBindEventModel != null) {
                    return cardBindEventModel.getCardNo();
                }

            }
            if ("secondBankCardNO".equals(key)) {
                ClientRelationEventModel model = queryCurrentClientRelation();
                if (model != null) {
                    String secondBankCardNo = model.getSecondBankCardNo();
                    return secondBankCardNo;
                }
            }

            // A UserBean is rebuilt from the session on every get, so a non-null session-derived
            // value wins over the loaded map, including over an entry written by put; a null value
            // falls back to the map.
            UserBean userBean = fromSession();
            Map<String, Object> sessionMap = toMap(userBean);
            Object val = sessionMap.get(key);
            if (val != null) {
                return val;
            }

            initAllVars();
            return map.get(key);
        }

        @Override
        public Object put(String key, Object value) {
            // Loading before the put matters: otherwise the map would be non-empty, initAllVars
            // would never fill it, and only the put entries would remain.
            initAllVars();
            return map.put(key, value);
        }

        @Override
        public Object remove(Object key) {
            return map.remove(key);
        }

        @Override
        public void putAll(Map<? extends String, ?> source) {
            initAllVars();
            map.putAll(source);
        }

        @Override
        public void clear() {
            map.clear();
        }

        @Override
        public Set<String> keySet() {
            initAllVars();
            return map.keySet();
        }

        @Override
        public Collection<Object> values() {
            initAllVars();
            return map.values();
        }

        @Override
        public Set<Entry<String, Object>> entrySet() {
            initAllVars();
            return map.entrySet();
        }
    }

    private Map<String, Object> toMap(UserBean bean) {
        if (bean == null) {
            return null;
        }
        Map<String, Object> result = new LinkedHashMap();
        try {
            List<Field> fields = listField(bean.getClass());
            for (Field f : fields) {
                f.setAccessible(true);
                Alias annotation = f.getAnnotation(Alias.class);
                String[] strings=null;

                if (annotation == null) {
                    strings =new String[]{f.getName()};
                }else{
                    strings = annotation.aliNames();
                }

                // The value is read once and shared by all of the field's alias names; null values
                // are stored too.
                Object val = f.get(bean);


                for (String aliasName : strings) {
                    if (result.containsKey(aliasName)) {
                        log.warn("存在重复的别名:" + f.getName() + " 别名:" + aliasName);
                    }else {
                        result.put(aliasName, val);

                    }
                }

            }
            return result;

        } catch (Exception e) {
            // The entries gathered before the failure are returned rather than null.
            log.warn(e, "解析异常");
        }
        return result;
    }


    /**
     * cardNo is set only from a card-bind event already cached by an earlier get("cardNo"),
     * whereas the client relation is queried here, so whether cardNo is filled depends on call
     * order.
     */
    public UserBean queryUser() {
        if (session == null) {
            return null;
        }
        UserBean userBean = fromSession();
        if (cardBindEventModel != null) {
            String cardNo = cardBindEventModel.getCardNo();
            userBean.setCardNo(cardNo);
        }

        ClientRelationEventModel clientRelationEventModel = queryCurrentClientRelation();
        if (clientRelationEventModel != null) {
            String secondBankCardNo = clientRelationEventModel.getSecondBankCardNo();
            userBean.setSecondBankCardNO(secondBankCardNo);
        }
        return userBean;

    }

    /**
     * Returns a new bean on each call; address fields are derived through the helpers above, so
     * home and company values depend on the household kind.
     */
    private UserBean fromSession() {

        if (session == null) {
            return null;
        }

        UserBean userBean = new UserBean();
        userBean.setUserId(session.getUserId());
        userBean.setUserName(session.getUserName());
        userBean.setIdNO(session.getIdNo());
        userBean.setMobile(session.getMobile());

        String homeAddr = getHomeAddr();
        String homeCity = getHomeCity();
        String companyAddr = getCompanyAddr();
        String companyCity = getCompanyCity();
        userBean.setHomeAddr(homeAddr);
        userBean.setHomeCity(homeCity);
        userBean.setCompanyAddr(companyAddr);
        userBean.setCompanyCity(companyCity);

        userBean.setResidentCity(getResidentCity());
        userBean.setResidentProvince(getResidentProvince());

        userBean.setCompanyCity(getCompanyCity());

        return userBean;
    }

    /**
     * The userId is used when isBlank accepts it, otherwise the mobile as relation mobile; the
     * mobile check does not reject the CHAR default value. One row ordered by "-mid" is fetched,
     * and only a found row is cached, so a miss is queried again on the next call.
     */
    private CardBindEventModel queryCarBindModel() {

        if (cardBindEventModel != null) {
            return cardBindEventModel;
        }

        if (isBlank(session.getUserId()) && StringUtil.isBlank(session.getMobile())) {
            return null;
        }


        CardBindEventModel condition = new CardBindEventModel();
        if (!isBlank(session.getUserId())) {
            condition.setUserId(session.getUserId());
        } else if (StringUtil.isNotBlank(session.getMobile())) {
            condition.setRelationMobile(session.getMobile());
        }

        List<CardBindEventModel> cardBindEventModels = eventDao.queryList(condition, "-mid", 1);
        if (cardBindEventModels == null || cardBindEventModels.isEmpty()) {
            return null;
        }

        CardBindEventModel clientRelationEventModel = cardBindEventModels.get(0);

        cardBindEventModel = clientRelationEventModel;
        return clientRelationEventModel;
    }

    /**
     * Same pattern as queryCarBindModel but by userId alone; a blank or defaulted userId skips the
     * lookup and returns null.
     */
    private ClientRelationEventModel queryCurrentClientRelation() {
        if (relationEventModel != null) {
            return relationEventModel;
        }

        if (isBlank(session.getUserId())) {
            return null;
        }

        ClientRelationEventModel condition = new ClientRelationEventModel();
        condition.setUserId(session.getUserId());

        List<ClientRelationEventModel> clientRelationEventModels = clientRelationEventDao.queryList(condition, "-mid", 1);
        if (clientRelationEventModels == null || clientRelationEventModels.isEmpty()) {
            return null;

        }
        ClientRelationEventModel clientRelationEventModel = clientRelationEventModels.get(0);
        relationEventModel = clientRelationEventModel;
        return relationEventModel;

    }

    /**
     * Treats blank strings and the CHAR default value alike as absent.
     */
    private boolean isBlank(String userId) {
        if (StringUtil.isBlank(userId)) {
            return true;
        }
        if (EnumIcdmDataType.CHAR.getDefaultVal().equals(userId)) {
            return true;
        }
        return false;
    }

    /**
     * Runs after field injection, so the DAOs later copied from this instance by init are already
     * set.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        context = this;
    }


}
