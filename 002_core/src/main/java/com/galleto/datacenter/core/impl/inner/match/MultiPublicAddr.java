/*
 * Computes anti-fraud "shared attribute" variables for one user's credit or loan application and
 * appends them to the inherited result list. First it counts distinct users whose household
 * address starts with the same non-digit text as this user's, over several time windows. Then it
 * counts distinct users who applied from the current application's IP within a seven-day window
 * and checks another such user's address against this user's resident province and city. The
 * Spring-managed singleton stores itself in a static field when its properties are set. Per-task
 * instances built with the five-argument constructor copy their DAOs from that singleton, so the
 * bean must be initialised before any task instance is created.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.core.impl.user.UserBean;
import com.galleto.datacenter.core.impl.user.UserContext;
import com.galleto.datacenter.dal.dao.CreditApplyBindMongoDao;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.LoanApplyBindMongoDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.event.ClientRelationEventModel;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserRealNameEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 同一原籍地申请人数
 * 包括：同一原籍地近1天申请人数,近7天申请人数,近1月申请人数,近3月申请人数,总共有的申请人数
 *
 */
@Component
@Lazy(value = false)
public class MultiPublicAddr extends AbstractExecuteMatch implements InitializingBean {

    private final static Log log = TenantLog.get(MultiPublicAddr.class);
    /**
     * Spring-managed instance, assigned in afterPropertiesSet and read by init; until it is set,
     * newly constructed instances get no DAOs.
     */
    private static MultiPublicAddr orignAddrNum;

    /**
     * Reused for the household-address listing, the lookup of the current credit application, and
     * the same-IP credit query.
     */
    @Autowired
    private CreditApplyBindMongoDao creditApplyMongoDao;//授信申请事件
    @Autowired
    private LoanApplyBindMongoDao loanApplyBindMongoDao;//借款申请事件
    @Autowired
    private DecisionSessionMongoDao decisionSessionMongoDao;//会话数据
    /**
     * Loan applies for the household-address listing come from this DAO, while the current loan
     * application and same-IP loan queries go through loanApplyBindMongoDao.
     */
    @Autowired
    private EventDao<LoanApplyEventModel> loanApplyEventDao;
    /**
     * Read only in calculateSameIpMatch, to fetch the address of another user who shares this
     * application's IP.
     */
    @Autowired
    private EventDao<ClientRelationEventModel> clientRelationEventDao;
    /**
     * Supplies the user's household address that all five address-based variables start from.
     */
    @Autowired
    private EventDao<UserRealNameEventModel> userRealNameEventModelEventDao;


    /**
     * Selects how isMatch derives its cutoff: NATURE adds one to the day offset and calls
     * DateUtil.addDay, while UNNATURE passes the offset to DateUtil.addDayTime unchanged.
     */
    private static final int VARMODEL_NATURE = 10;
    private static final int VARMODEL_UNNATURE = 11;

    private String userId;
    /**
     * Request context captured at construction and written back through AppParmUtil in call(), so
     * the match sees the request that created the task.
     */
    public GalletoRequest galletoRequest;
    public EnumCreditEventType eventType;
    public String loanApplyId;
    public String creditApplyId;
    public String sessionId;

    /**
     * Per-instance caches of every application at the simplified address, filled by the first
     * non-blank query and returned by every later call whatever its argument. Each task instance
     * queries just one address, so a stale hit cannot occur within one run.
     */
    private List<CreditApplyEventModel> allSameAddrCreditModels;
    private List<LoanApplyEventModel> allSameAddrLoanModels;

    public MultiPublicAddr() {
        init();
    }

    /**
     * Builds one task for a single application; the DAOs are copied from the Spring singleton
     * because this object is created with new and never injected.
     */
    public MultiPublicAddr(String userId, String loanApplyId, String creditApplyId, EnumCreditEventType eventType, String sessionId) {
        this.userId = userId;
        this.galletoRequest = AppParmUtil.getGalletoRequest();
        this.loanApplyId = loanApplyId;
        this.creditApplyId = creditApplyId;
        this.eventType = eventType;
        this.sessionId = sessionId;
        init();
    }


    /**
     * Copies all six DAO references from the singleton, leaving them null if the singleton has not
     * yet run afterPropertiesSet.
     */
    private void init() {
        if (orignAddrNum != null) {
            this.creditApplyMongoDao = orignAddrNum.creditApplyMongoDao;
            this.loanApplyBindMongoDao = orignAddrNum.loanApplyBindMongoDao;
            this.decisionSessionMongoDao = orignAddrNum.decisionSessionMongoDao;
            this.loanApplyEventDao = orignAddrNum.loanApplyEventDao;
            this.userRealNameEventModelEventDao = orignAddrNum.userRealNameEventModelEventDao;
            this.clientRelationEventDao = orignAddrNum.clientRelationEventDao;
        }
    }

    /**
     * Restores the captured request, if any, and names the match before handing over to the parent
     * call(), which produces the variable list.
     */
    @Override
    public List<InnerVar> call() throws Exception {
        if (this.galletoRequest != null) {
            AppParmUtil.setRequest(this.galletoRequest);
        }
        setName("多人共用");
        return super.call();
    }

    @Override
    public boolean preCheck() {
        return true;
    }

    /**
     * Adds seven variables to result in a fixed order: 1 day, 7 days, 1 month, 3 months and
     * all-time address counts, then the same-IP count and the same-city flag.
     */
    @Override
    public void invokeMatch() {
        long startTime1 = System.currentTimeMillis();
        log.info("执行多人共用开始....");
        UserRealNameEventModel condition = new UserRealNameEventModel();
        condition.setUserId(userId);
        // Takes the first real-name record returned for the user; when none exists, model stays
        // null and every address variable gets the numeric default.
        List<UserRealNameEventModel> userRealNameEventModels = userRealNameEventModelEventDao.queryList(condition, null, 1);
        UserRealNameEventModel model = null;
        if (userRealNameEventModels != null && !userRealNameEventModels.isEmpty()) {
            model = userRealNameEventModels.get(0);
        }

        InnerVar one = getOne(model);
        result.add(one);

        InnerVar seven = getSeven(model);
        result.add(seven);

        InnerVar mon = getMon(model);
        result.add(mon);

        InnerVar threeMon = getThreeMon(model);
        result.add(threeMon);

        InnerVar countAll = getCountAll(model);
        result.add(countAll);

        // The IP-based variables do not depend on the real-name record and are computed even when
        // model is null.
        List<InnerVar> innerVars = calculateSameIpMatch();
        result.addAll(innerVars);

        log.info("执行多人共用完成....");
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心交叉变量MultiPublicAddr计算结束...", input.get("TELEPHONE"), (System.currentTimeMillis() - startTime1));
    }

    /**
     * 近一天
     */
    private InnerVar getOne(UserRealNameEventModel model) {
        InnerVar innerVar = new InnerVar();
        innerVar.setKey(InnerMatchVarKey.T08_PAST_1DAY_ORIGN_ADDR_NUM.getKey());
        innerVar.setKeyCn(InnerMatchVarKey.T08_PAST_1DAY_ORIGN_ADDR_NUM.getKeyCn());
        // Each of the five address getters uses this same guard, so a missing record or a blank
        // household address yields EnumIcdmDataType.NUM's default instead of a count.
        if (model == null || StringUtil.isBlank(model.getHouseholdAddress())) {
            innerVar.setVal(EnumIcdmDataType.NUM.getDefaultVal());
        } else {
            String addrSimple = subAddr(model.getHouseholdAddress());
            // Uses the UNNATURE model, so the cutoff is DateUtil.addDayTime(-1) with no day
            // adjustment, unlike the seven-day and month windows.
            List<UtilBean> query = query(addrSimple, -1, VARMODEL_UNNATURE);
            int count = count(query);
            innerVar.setVal(count);
        }
        return innerVar;
    }

    /**
     * Returns a new empty list for a blank address without touching the cache; otherwise queries
     * once by simplified household address and caches the result.
     */
    @SpendTime
    protected List<CreditApplyEventModel> queryAllCredit(String houseAddrSimple) {
        if (StringUtil.isBlank(houseAddrSimple)) {
            return new ArrayList<CreditApplyEventModel>();
        }
        if (allSameAddrCreditModels != null) {
            return allSameAddrCreditModels;
        }
        CreditApplyEventModel condition = new CreditApplyEventModel();
        condition.setHouseholdAddressSimple(houseAddrSimple);
        List<CreditApplyEventModel> creditApplyEventModels = creditApplyMongoDao.queryList(condition);
        // Turning a null DAO result into an empty list before caching keeps the cache non-null, so
        // the query is not repeated for the same instance.
        if (creditApplyEventModels == null) {
            creditApplyEventModels = new ArrayList<CreditApplyEventModel>();
        }
        allSameAddrCreditModels = creditApplyEventModels;
        return allSameAddrCreditModels;
    }

    /**
     * Same contract as queryAllCredit, reading loan applies through loanApplyEventDao and caching
     * them in allSameAddrLoanModels.
     */
    @SpendTime
    protected List<LoanApplyEventModel> queryAllLoanApply(String houseAddrSimple) {
        if (StringUtil.isBlank(houseAddrSimple)) {
            return new ArrayList<LoanApplyEventModel>();
        }
        if (allSameAddrLoanModels != null) {
            return allSameAddrLoanModels;
        }
        LoanApplyEventModel condition = new LoanApplyEventModel();
        condition.setHouseholdAddressSimple(houseAddrSimple);
        List<LoanApplyEventModel> loanApplyEventModels = loanApplyEventDao.queryList(condition);
        if (loanApplyEventModels == null) {
            loanApplyEventModels = new ArrayList<LoanApplyEventModel>();
        }
        allSameAddrLoanModels = loanApplyEventModels;
        return allSameAddrLoanModels;
    }


    /**
     * Filters the cached credit list to the applications whose applyStartTime falls on or after
     * the window cutoff, then converts them to UtilBean for counting.
     */
    private List<UtilBean> queryCreditApply(String houseAddrSimple, int day, int addModel) {
        List<CreditApplyEventModel> creditApplyEventModels = queryAllCredit(houseAddrSimple);
        if (creditApplyEventModels == null || creditApplyEventModels.isEmpty()) {
            return new ArrayList<UtilBean>();
        }
        List<CreditApplyEventModel> resultEventModel = new ArrayList<CreditApplyEventModel>();
        for (CreditApplyEventModel model : creditApplyEventModels) {
            String applyStartTime = model.getApplyStartTime();
            if (isMatch(applyStartTime, day, addModel)) {
                resultEventModel.add(model);
            }
        }
        List<UtilBean> addrUtilBeans = creditListToUtilBean(resultEventModel);
        return addrUtilBeans;
    }

    /**
     * Copies the fields the counting and selection steps need into UtilBean; null or empty input
     * gives an empty list.
     */
    private List<UtilBean> creditListToUtilBean(List<CreditApplyEventModel> resultEventModel) {
        List<UtilBean> resultBean = new ArrayList<UtilBean>();
        if (resultEventModel == null || resultEventModel.isEmpty()) {
            return resultBean;
        }
        for (CreditApplyEventModel model : resultEventModel) {
            UtilBean bean = new UtilBean();
            bean.setAddrSimple(model.getHouseholdAddressSimple());
            bean.setApplyStartTime(model.getApplyStartTime());
            bean.setIp(model.getIpAddress());
            bean.setUserId(model.getUserId());
            bean.setApplyId(model.getCreditApplyId());
            resultBean.add(bean);
        }
        return resultBean;
    }

    /**
     * Loan counterpart of queryCreditApply; the window is tested against submitTime because loan
     * events carry no applyStartTime.
     */
    private List<UtilBean> queryLoanApply(String houseAddrSimple, int day, int addModel) {
        List<LoanApplyEventModel> loanEventModels = queryAllLoanApply(houseAddrSimple);
        if (loanEventModels == null || loanEventModels.isEmpty()) {
            return new ArrayList<UtilBean>();
        }
        List<LoanApplyEventModel> resultEventModel = new ArrayList<LoanApplyEventModel>();
        for (LoanApplyEventModel model : loanEventModels) {
            String applyStartTime = model.getSubmitTime();
            if (isMatch(applyStartTime, day, addModel)) {
                resultEventModel.add(model);
            }
        }
        List<UtilBean> addrUtilBeans = loanListToUtilBean(resultEventModel);
        return addrUtilBeans;
    }

    /**
     * Stores submitTime in applyStartTime and the loan apply ID in applyId, so later steps treat
     * credit and loan beans alike.
     */
    private List<UtilBean> loanListToUtilBean(List<LoanApplyEventModel> resultEventModel) {
        List<UtilBean> resultBean = new ArrayList<UtilBean>();
        if (resultEventModel == null || resultEventModel.isEmpty()) {
            return resultBean;
        }
        for (LoanApplyEventModel model : resultEventModel) {
            UtilBean bean = new UtilBean();
            bean.setAddrSimple(model.getHouseholdAddressSimple());
            bean.setApplyStartTime(model.getSubmitTime());
            bean.setIp(model.getIpAddress());
            bean.setUserId(model.getUserId());
            bean.setApplyId(model.getLoanApplyId());
            resultBean.add(bean);
        }
        return resultBean;
    }


    /**
     * A record matches when its parsed time is at or after the cutoff, with no upper bound.
     * Example: getSeven passes -7 with NATURE, day becomes -6, and the cutoff is
     * DateUtil.addDay(-6).
     */
    private boolean isMatch(String applyTime, int day, int model) {
        Date parse = null;
        try {
            // A missing time never matches.
            if (null == applyTime) {
                return false;
            }
            parse = DateUtil.parse(applyTime, "yyyy-MM-dd HH:mm:ss");
            Date date = null;
            if (model == VARMODEL_UNNATURE) {
                date = DateUtil.addDayTime(day);
            } else {
                day++;
                date = DateUtil.addDay(day);
            }
            // A time strictly before the cutoff is out of the window; a time equal to it still
            // matches.
            if (parse.getTime() < date.getTime()) {
                return false;
            }
        } catch (Exception e) {
            log.warn(e, "");
            return false;
        }
        return true;
    }


    /**
     * Any eventType other than CREDIT, null included, goes to loan applies; the result is never
     * null.
     */
    private List<UtilBean> query(String houseAddrSimple, int day, int addModel) {
        List<UtilBean> result = null;
        if (this.eventType == EnumCreditEventType.CREDIT) {
            result = queryCreditApply(houseAddrSimple, day, addModel);
        } else {
            result = queryLoanApply(houseAddrSimple, day, addModel);
        }
        if (result == null) {
            result = new ArrayList<UtilBean>();
        }
        return result;
    }

    /**
     * Same dispatch as query but with no time filter; it feeds the all-time count.
     */
    private List<UtilBean> queryAll(String houseAddrSimple) {
        List<UtilBean> result = null;
        if (this.eventType == EnumCreditEventType.CREDIT) {
            List<CreditApplyEventModel> creditApplyEventModels = queryAllCredit(houseAddrSimple);
            result = creditListToUtilBean(creditApplyEventModels);
        } else {
            List<LoanApplyEventModel> loanApplyEventModels = queryAllLoanApply(houseAddrSimple);
            result = loanListToUtilBean(loanApplyEventModels);
        }
        if (result == null) {
            result = new ArrayList<UtilBean>();
        }
        return result;
    }

    /**
     * 近7天
     */
    private InnerVar getSeven(UserRealNameEventModel model) {
        InnerVar innerVar = new InnerVar();
        innerVar.setKey(InnerMatchVarKey.T08_PAST_7DAY_ORIGN_ADDR_NUM.getKey());
        innerVar.setKeyCn(InnerMatchVarKey.T08_PAST_7DAY_ORIGN_ADDR_NUM.getKeyCn());
        if (model == null || StringUtil.isBlank(model.getHouseholdAddress())) {
            innerVar.setVal(EnumIcdmDataType.NUM.getDefaultVal());
        } else {
            String addrSimple = subAddr(model.getHouseholdAddress());
            // A seven-day window on the NATURE model; isMatch turns -7 into DateUtil.addDay(-6).
            List<UtilBean> applyList = query(addrSimple, -7, VARMODEL_NATURE);
            int count = count(applyList);
            innerVar.setVal(count);
        }
        return innerVar;
    }

    /**
     * The window length is the DateUtil.getDayOfMonthBetween value between one month back and now,
     * negated to follow the same negative-offset convention as the seven-day window.
     */
    private InnerVar getMon(UserRealNameEventModel model) {
        InnerVar innerVar = new InnerVar();
        innerVar.setKey(InnerMatchVarKey.T08_PAST_1MON_ORIGN_ADDR_NUM.getKey());
        innerVar.setKeyCn(InnerMatchVarKey.T08_PAST_1MON_ORIGN_ADDR_NUM.getKeyCn());
        if (model == null || StringUtil.isBlank(model.getHouseholdAddress())) {
            innerVar.setVal(EnumIcdmDataType.NUM.getDefaultVal());
        } else {
            String addrSimple = subAddr(model.getHouseholdAddress());
            Date date = DateUtil.addMonth(-1);
            int dayOfMonthBetween = DateUtil.getDayOfMonthBetween(date, new Date());
            List<UtilBean> applyList = query(addrSimple, -(dayOfMonthBetween), VARMODEL_NATURE);
            int count = count(applyList);
            innerVar.setVal(count);
        }
        return innerVar;
    }

    /**
     * Same as getMon, measured from three months back.
     */
    private InnerVar getThreeMon(UserRealNameEventModel model) {
        InnerVar innerVar = new InnerVar();
        innerVar.setKey(InnerMatchVarKey.T08_PAST_3MON_ORIGN_ADDR_NUM.getKey());
        innerVar.setKeyCn(InnerMatchVarKey.T08_PAST_3MON_ORIGN_ADDR_NUM.getKeyCn());
        if (model == null || StringUtil.isBlank(model.getHouseholdAddress())) {
            innerVar.setVal(EnumIcdmDataType.NUM.getDefaultVal());
        } else {
            String addrSimple = subAddr(model.getHouseholdAddress());
            Date date = DateUtil.addMonth(-3);
            int dayOfMonthBetween = DateUtil.getDayOfMonthBetween(date, new Date());
            List<UtilBean> applyList = query(addrSimple, -(dayOfMonthBetween), VARMODEL_NATURE);
            int count = count(applyList);
            innerVar.setVal(count);
        }
        return innerVar;
    }

    /**
     * Counts distinct users among every application at the simplified address, whatever its time,
     * including records with no parsable time.
     */
    private InnerVar getCountAll(UserRealNameEventModel model) {
        InnerVar innerVar = new InnerVar();
        innerVar.setKey(InnerMatchVarKey.T08_PAST_ORIGN_ADDR_NUM.getKey());
        innerVar.setKeyCn(InnerMatchVarKey.T08_PAST_ORIGN_ADDR_NUM.getKeyCn());
        if (model == null || StringUtil.isBlank(model.getHouseholdAddress())) {
            innerVar.setVal(EnumIcdmDataType.NUM.getDefaultVal());
        } else {
            String addrSimple = subAddr(model.getHouseholdAddress());
            List<UtilBean> creditApplyEventModels = queryAll(addrSimple);
            int count = count(creditApplyEventModels);
            innerVar.setVal(count);
        }
        return innerVar;
    }

    /**
     * Counts distinct user IDs, not applications. Example: beans for users u1, u2, u1 give 2. A
     * null user ID is kept by the set and counts as one user. The current user is not excluded.
     */
    private int count(List<UtilBean> applyList) {
        Set<String> resultArr = new LinkedHashSet<String>();
        for (UtilBean model : applyList) {
            resultArr.add(model.getUserId());
        }
        return resultArr.size();
    }

    /**
     * Group 1 captures the first run of non-digit characters; the digit group is matched but
     * unused.
     */
    private static final Pattern partern = Pattern.compile("([^\\d]+)([\\d]*)");

    /**
     * Reduces an address to its leading non-digit text. Example: "Road 12 Room 5" gives "Road "
     * with the trailing space. "88 Road" gives " Road", because find skips the leading digits. An
     * all-digit or blank address is returned unchanged.
     */
    private String subAddr(String addr) {
        if (StringUtil.isNotBlank(addr)) {
            Matcher matcher = partern.matcher(addr);
            if (matcher.find()) {
                String group = matcher.group(1);
                return group;
            }
        }
        return addr;
    }

    /**
     * Returns an empty list when no credit apply ID is set or no event is given. Otherwise it
     * queries credit applications sharing the event's IP over the adjusted day offset and may
     * return whatever the DAO returns, null included.
     */
    @SpendTime
    protected List<CreditApplyEventModel> queryCreditSameip(int day, CreditApplyEventModel eventModel) {
        if (StringUtil.isBlank(this.creditApplyId) || eventModel == null) {
            return new ArrayList<CreditApplyEventModel>();
        }
        String ipAddress = eventModel.getIpAddress();
        // Only logs; the query still runs with the blank IP. calculateSameIpMatch calls this only
        // after checking that the IP is not blank.
        if (StringUtil.isBlank(ipAddress)) {
            log.warn("[多人共用变量]用户ip为空,申请编号{},申请类型{}", this.creditApplyId, this.eventType);
        }
        // Negative offsets are moved one day toward zero, so -7 becomes -6, the same adjustment
        // isMatch makes for the NATURE model.
        if (day < 0) {
            day++;
        }
        List<CreditApplyEventModel> result = creditApplyMongoDao.queryByIpTime(ipAddress, day);
        return result;
    }

    /**
     * Looks up the current loan application by loanApplyId and takes the first row, or returns
     * null when nothing matches.
     */
    @SpendTime
    protected LoanApplyEventModel queryLoanApplyEvent() {
        LoanApplyEventModel condition = new LoanApplyEventModel();
        condition.setLoanApplyId(this.loanApplyId);
        List<LoanApplyEventModel> loanApplyEventModels = loanApplyBindMongoDao.queryList(condition);
        if (loanApplyEventModels != null && !loanApplyEventModels.isEmpty()) {
            LoanApplyEventModel eventModel = loanApplyEventModels.get(0);
            return eventModel;
        }
        return null;
    }


    /**
     * Loan counterpart of queryCreditSameip, guarded on loanApplyId and querying
     * loanApplyBindMongoDao by IP and adjusted day.
     */
    @SpendTime
    protected List<LoanApplyEventModel> queryLoanSameip(int day, LoanApplyEventModel eventModel) {
        if (StringUtil.isBlank(this.loanApplyId) || eventModel == null) {
            return new ArrayList<LoanApplyEventModel>();
        }
        String ipAddress = eventModel.getIpAddress();
        if (StringUtil.isBlank(ipAddress)) {
            log.warn("[多人共用变量]用户ip为空,申请编号{},申请类型{}", this.loanApplyId, this.eventType);
        }
        if (day < 0) {
            day++;
        }
        List<LoanApplyEventModel> result = loanApplyBindMongoDao.queryByIpTime(ipAddress, day);
        return result;
    }

    /**
     * Looks up the current credit application by creditApplyId, taking the first row or returning
     * null.
     */
    @SpendTime
    protected CreditApplyEventModel queryCreditEvent() {
        CreditApplyEventModel condition = new CreditApplyEventModel();
        condition.setCreditApplyId(this.creditApplyId);
        List<CreditApplyEventModel> creditApplyEventModels = creditApplyMongoDao.queryList(condition);//查询当前申请
        if (creditApplyEventModels != null && !creditApplyEventModels.isEmpty()) {
            CreditApplyEventModel eventModel = creditApplyEventModels.get(0);
            return eventModel;
        }
        return null;
    }

    /**
     * Produces the same-IP user count and the same-city flag in that order. Both start at the type
     * defaults and keep them when the current application, its IP, another user or either lookup
     * is missing.
     */
    @SpendTime
    protected List<InnerVar> calculateSameIpMatch() {
        // The numeric default is cast to Integer here, so count holds an int from the start.
        int count = (Integer) EnumIcdmDataType.NUM.getDefaultVal();
        String isSame = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        List<UtilBean> addrUtilBeans = null;
        String applyId = null;
        // A seven-day IP window, passed to the same-IP query, which shifts it to -6.
        int day = -7;
        if (this.eventType == EnumCreditEventType.CREDIT) {
            CreditApplyEventModel creditApplyEventModel = queryCreditEvent();
            applyId = creditApplyId;
            // A blank IP skips the same-IP query entirely, leaving count at its default and
            // addrUtilBeans null.
            if (creditApplyEventModel != null && StringUtil.isNotBlank(creditApplyEventModel.getIpAddress())) {
                List<CreditApplyEventModel> creditApplyEventModels = queryCreditSameip(day, creditApplyEventModel);
                addrUtilBeans = creditListToUtilBean(creditApplyEventModels);
                // The count includes the current user whenever the DAO returns the current
                // application among the same-IP results.
                count = count(addrUtilBeans);
            }
        } else {
            LoanApplyEventModel loanApplyEventModel = queryLoanApplyEvent();
            applyId = loanApplyId;
            if (loanApplyEventModel != null && StringUtil.isNotBlank(loanApplyEventModel.getIpAddress())) {
                List<LoanApplyEventModel> loanApplyEventModels = queryLoanSameip(day, loanApplyEventModel);
                addrUtilBeans = loanListToUtilBean(loanApplyEventModels);
                count = count(addrUtilBeans);
            }
        }

        // Picks the first same-IP application belonging to someone else; the flag describes only
        // that one user, not every user who shared the IP.
        UtilBean utilBean = queryLastOnes(addrUtilBeans, this.userId);
        if (utilBean != null && StringUtil.isNotBlank(utilBean.getUserId())) {
            ClientRelationEventModel relationEvent = new ClientRelationEventModel();
            relationEvent.setUserId(utilBean.getUserId());
            // Fetches one relation event for the other user, sorted by "-mid"; an empty result is
            // only logged and leaves the flag at its default.
            List<ClientRelationEventModel> clientRelationEventModels = clientRelationEventDao.queryList(relationEvent, "-mid", 1);
            if (clientRelationEventModels == null || clientRelationEventModels.isEmpty()) {
                log.warn("[多人共用]用户{}申请{}未获取到相应的会话", utilBean.getUserId(), utilBean.getApplyId());
            }

            List<DecisionSession> thisSession = null;
            // With no sessionId, thisSession stays null and the flag cannot be computed.
            if (StringUtil.isNotBlank(this.sessionId)) {
                DecisionSession condition = new DecisionSession();
                condition.setSessionId(sessionId);
                thisSession = decisionSessionMongoDao.queryList(condition, "-mid", 1);
            }

            if (thisSession == null || thisSession.isEmpty()) {
                log.warn("[多人共用]当前用户{}申请{}未获取到相应的会话", this.userId, applyId);
            }

            // Both the other user's relation event and the current session are needed; otherwise
            // isSame keeps the CHAR default and is never set to FALSE.
            if (clientRelationEventModels != null && !clientRelationEventModels.isEmpty() && thisSession != null && !thisSession.isEmpty()) {
                ClientRelationEventModel eventModel = clientRelationEventModels.get(0);
                DecisionSession thisSessionModel = thisSession.get(0);
                UserContext thiscontext = new UserContext(thisSessionModel);
                UserBean thisUserBean = thiscontext.queryUser();
                String thisProvince = thisUserBean.getResidentProvince();
                String thisResidentCity = thisUserBean.getResidentCity();
                // The match is a substring test of the concatenated province and city against the
                // other user's address. Example: province "P" and city "C" give "PC", which
                // matches an address containing "PC".
                String thisProvinceCity = thisProvince + thisResidentCity;
                String address = eventModel.getAddress();
                // A blank address on the relation event counts as not the same city, so it yields
                // FALSE rather than the default.
                if (StringUtil.isNotBlank(address) && address.contains(thisProvinceCity)) {
                    isSame = EnumBoolean.TRUE.getCode();
                } else {
                    isSame = EnumBoolean.FALSE.getCode();
                }
            }
        }
        InnerVar innerVarSameNum = new InnerVar();
        innerVarSameNum.setKey(InnerMatchVarKey.T08_SAME_IP_ADDR_NUM.getKey());
        innerVarSameNum.setKeyCn(InnerMatchVarKey.T08_SAME_IP_ADDR_NUM.getKeyCn());
        innerVarSameNum.setVal(count);

        InnerVar isSameVar = new InnerVar();
        isSameVar.setKey(InnerMatchVarKey.T08_PERMT_IP_ADDR_IS_SAME_CITY.getKey());
        isSameVar.setKeyCn(InnerMatchVarKey.T08_PERMT_IP_ADDR_IS_SAME_CITY.getKeyCn());
        isSameVar.setVal(isSame);

        // A fresh list is returned; invokeMatch appends it to the inherited result after the five
        // address variables.
        List<InnerVar> result = new ArrayList<InnerVar>();
        result.add(innerVarSameNum);
        result.add(isSameVar);
        return result;
    }

    /**
     * Returns the first bean, in DAO order, whose user ID differs from ignoreUserId. It returns
     * null for a null or empty list, a blank ignoreUserId, or a list holding only the current
     * user. Beans with a null user ID are returned, and the caller then skips them by its blank
     * check.
     */
    private UtilBean queryLastOnes(List<UtilBean> utilBeans, String ignoreUserId) {
        if (utilBeans == null || utilBeans.isEmpty() || StringUtil.isBlank(ignoreUserId)) {
            return null;
        }
        for (UtilBean bean : utilBeans) {
            if (ignoreUserId.equals(bean.getUserId())) {
                continue;
            } else {
                return bean;
            }
        }
        return null;
    }


    /**
     * Nothing to do after the match; all variables are already added in invokeMatch.
     */
    @Override
    public void postProcess() {

    }

    /**
     * Publishes the injected bean as the static singleton that init copies DAOs from; Lazy(false)
     * creates this bean at context startup.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        orignAddrNum = this;
    }

    /**
     * A common shape for credit and loan applications, so filtering, distinct-user counting and
     * selecting another user need not know which event type produced them.
     */
    class UtilBean {
        private String ip;
        private String userId;
        /**
         * Holds applyStartTime for credit events and submitTime for loan events.
         */
        private String applyStartTime;
        private String addrSimple;
        /**
         * Holds the credit apply ID or the loan apply ID, depending on the source event.
         */
        private String applyId;

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getApplyStartTime() {
            return applyStartTime;
        }

        public void setApplyStartTime(String applyStartTime) {
            this.applyStartTime = applyStartTime;
        }

        public String getAddrSimple() {
            return addrSimple;
        }

        public void setAddrSimple(String addrSimple) {
            this.addrSimple = addrSimple;
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public GalletoRequest getGalletoRequest() {
        return galletoRequest;
    }

    public void setGalletoRequest(GalletoRequest galletoRequest) {
        this.galletoRequest = galletoRequest;
    }

    public EnumCreditEventType getEventType() {
        return eventType;
    }

    public void setEventType(EnumCreditEventType eventType) {
        this.eventType = eventType;
    }

    public String getLoanApplyId() {
        return loanApplyId;
    }

    public void setLoanApplyId(String loanApplyId) {
        this.loanApplyId = loanApplyId;
    }

    public String getCreditApplyId() {
        return creditApplyId;
    }

    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
