/*
 * Defines a fixed catalogue of risk-variable identifiers. Each constant pairs a string key with a
 * Chinese description of the variable it names. The two-argument constructor builds each constant
 * once, and callers read the pair through getKey and getKeyCn. Every key string as declared
 * matches its constant name, so name() and getKey agree until setKey is called. The setters change
 * fields on the single shared instance of a constant, so a change is seen everywhere that constant
 * is used. Several descriptions repeat across constants, so a description cannot identify a
 * constant.
 */
package com.galleto.datacenter.core.common;

/**
 * values() and ordinal() follow declaration order, so inserting a constant mid-list shifts the
 * ordinal of every later one. Appending just before the closing semicolon leaves existing ordinals
 * unchanged. valueOf resolves by the Java identifier, not by the key field.
 */
public enum InnerMatchVarKey {
    /**
     * Flags comparing two city values, such as the mobile number's city against the work-address
     * city. On the work-address side, the address is the one the customer supplied.
     */
    T08_CV_ISUNIFORM_PHCITY_UNCITY("T08_CV_ISUNIFORM_PHCITY_UNCITY","手机号所属城市是否与单位地址城市一致（客户提供的地址）"),
    T08_CV_ISUNIFORM_RECITY_UNCITY("T08_CV_ISUNIFORM_RECITY_UNCITY","注册地所属城市是否与单位地址城市一致（客户提供的地址）"),
    T08_CV_ISUNIFORM_CPHCTY_HACTY("T08_CV_ISUNIFORM_CPHCTY_HACTY","联系人手机号所属城市是否与客户户籍城市一致"),
    T08_CV_ISUNIFORM_CPHCTY_RACTY("T08_CV_ISUNIFORM_CPHCTY_RACTY","联系人手机号所属城市是否与客户常驻地城市一致"),
    T08_CV_ISUNIFORM_CPHCTY_OACTY("T08_CV_ISUNIFORM_CPHCTY_OACTY","联系人手机号所属城市是否与客户籍贯城市一致"),
    T08_CV_ISUNIFORM_CPHCTY_UPHCTY("T08_CV_ISUNIFORM_CPHCTY_UPHCTY","联系人手机号所属城市是否与客户手机号所属城市一致"),
    /**
     * Counts of other customers who list this customer's own mobile as their contact, split into
     * applicants and refused customers.
     */
    T08_CPHC_NUM_APPLY("T08_CPHC_NUM_APPLY","个人手机号作为其他客户联系人手机号的个数（申请客户）"),
    T08_CPHC_NUM_REFUSE("T08_CPHC_NUM_REFUSE","个人手机号作为其他客户联系人手机号的个数（拒绝客户）"),
    /**
     * Employer-keyed counts: customers registered or applying under the same company name. The
     * seven-day applicant count is the only time-bounded one, and T08_CPHC_NUM_REGISTER, next in
     * the list, counts by company phone rather than by name.
     */
    T08_CNC_CUSNUM_REGISTER("T08_CNC_CUSNUM_REGISTER","同一单位名称注册客户数"),
    T08_CNC_CUSNUM_APPLY_PASS("T08_CNC_CUSNUM_APPLY_PASS","单位名称相同的客户数（申请客户）"),
    T08_CNC_CUSNUM_APPLY_REFUSE("T08_CNC_CUSNUM_APPLY_REFUSE","单位名称相同的客户数（申请拒绝客户）"),
    T08_CNC_CUSNUM_LAST_7D_APPLY("T08_CNC_CUSNUM_LAST_7D_APPLY","过去7天，同一单位申请的客户数量"),
    T08_CPHC_NUM_REGISTER("T08_CPHC_NUM_REGISTER","同一单位电话注册客户数"),
    /**
     * First-contact checks: how many other customers list the same contact mobile and how many of
     * those are overdue. When the contact is a customer, it also records days since registration
     * and overdue status. The _SEC constants further down repeat this set for the second contact.
     */
    T08_CPEC_NUM_AS_OTHERCUS("T08_CPEC_NUM_AS_OTHERCUS","联系人手机作为其他客户联系人个数"),
    T08_CPEC_OVERDUENUM_AS_OTHERCUS("T08_CPEC_OVERDUENUM_AS_OTHERCUS","上述个数中，逾期的客户数量"),
    T08_CPEC_ISCUSTOMER("T08_CPEC_ISCUSTOMER","联系人是否为客户"),
    T08_CPEC_DAYS_SINCEREGISTER_CASCUS("T08_CPEC_DAYS_SINCEREGISTER_CASCUS","联系人若为客户，注册日期距今的天数"),
    T08_CPEC_ISOVERDUE_CASCUS("T08_CPEC_ISOVERDUE_CASCUS","联系人若为客户，是否逾期"),
    /**
     * Raw fields for the company phone and the second contact: number, the province and city the
     * mobile belongs to, and relationship.
     */
    T01_COMPANY_PHONE("T01_COMPANY_PHONE","单位电话"),
    T01_SEC_CONTACT_PHONE("T01_SEC_CONTACT_PHONE","第二联系人电话"),
    T01_SEC_MOBILE_BELONG_PRO("T01_SEC_MOBILE_BELONG_PRO","第二联系人手机号归属地-省"),
    T01_SEC_MOBILE_BELONG_CITY("T01_SEC_MOBILE_BELONG_CITY","第二联系人手机号归属地-市"),
    T01_SEC_CONTACT_CON("T01_SEC_CONTACT_CON","第二联系人关系"),
    /**
     * Second-contact counterparts of the first-contact checks. The phone-blacklist flag is
     * declared between the registration-days and overdue entries, so the set is not contiguous.
     */
    T08_CPEC_NUM_AS_OTHERCUS_SEC("T08_CPEC_NUM_AS_OTHERCUS_SEC","第二联系人手机作为其他客户联系人个数"),
    T08_CPEC_OVERDUENUM_AS_OTHERCUS_SEC("T08_CPEC_OVERDUENUM_AS_OTHERCUS_SEC","第二联系人上述个数中，逾期的客户数量"),
    T08_CPEC_ISCUSTOMER_SEC("T08_CPEC_ISCUSTOMER_SEC","第二联系人手机号是否为客户"),
    T08_CPEC_DAYS_SINCEREGISTER_CASCUS_SEC("T08_CPEC_DAYS_SINCEREGISTER_CASCUS_SEC","第二联系人手机号若为客户，注册日期距今的天数"),
    T08_BLV_ISMATCH_TELBL_SECCP("T08_BLV_ISMATCH_TELBL_SECCP","第二联系人是否命中手机号黑名单"),
    T08_CPEC_ISOVERDUE_CASCUS_SEC("T08_CPEC_ISOVERDUE_CASCUS_SEC","第二联系人手机号为客户，是否逾期"),
    /**
     * Device-based counts: customers registered on the same device, then applicants on it within
     * three and thirty days. An application here covers both credit and cash-out requests.
     */
    T08_DC_NUM("T08_DC_NUM","同一设备注册的客户数"),
    T08_DC_NUM_LAST_3DAYS("T08_DC_NUM_LAST_3DAYS","近3天，同一设备的申请（授信、提现）客户数"),
    T08_DC_NUM_LAST_30DAYS("T08_DC_NUM_LAST_30DAYS","近30天，同一设备的申请（授信、提现）客户数"),
    /**
     * Counts of registered customers sharing the first six identity-number digits, a residential
     * address or an email address. The address may be the customer's own entry or one received
     * from an external source.
     */
    T08_IDC_NUM("T08_IDC_NUM","身份证前6位一致的客户量（注册）"),
    T08_RAC_NUM("T08_RAC_NUM","同一地址注册的客户数(客户提交的地址或支付宝送过来的地址)"),
    T08_E_APPLY("T08_E_APPLY","同一电子邮箱注册的客户数"),
    /**
     * Registrations whose mobile shares its first seven digits with the applicant's.
     */
    T08_PS_CUSNUM_REGISTER("T08_PS_CUSNUM_REGISTER","手机号前7位一致的注册客户数"),
    /**
     * Exact-match check of the current address against the customer's address history, then a
     * mobile-city versus registration-city flag.
     */
    T08_AEV_ISINHISTORY_CITY_COMHISTORY("T08_AEV_ISINHISTORY_CITY_COMHISTORY","客户本次提供的地址是否和历史地址一致（精确匹配）"),
    T08_CV_ISUNIFORM_PCITY_RECITY("T08_CV_ISUNIFORM_PCITY_RECITY","手机号所属城市是否与注册地所属城市一致"),
    /**
     * Interval measures in days. The first is the smallest gap between this customer's credit
     * application and that of a customer listing them as contact. The second is the gap to the
     * first contact's own application when that contact is a customer.
     */
    T08_CPEC_MIN_INTERVAL_DAYS("T08_CPEC_MIN_INTERVAL_DAYS","客户为其他客户联系人，两者授信申请时间的最小间隔天数"),
    T08_CPEC_APPLY_INTERVAL_DAYS("T08_CPEC_APPLY_INTERVAL_DAYS","第一联系人手机号若是客户，联系人与当前客户授信申请时间的间隔天数"),
    /**
     * Most severe refusal code, taken separately over historical credit refusals and over cash-out
     * refusals.
     */
    T07_AH_CHEATCODE_WORST("T07_AH_CHEATCODE_WORST","历史申请拒绝中，最严重的拒绝代码"),
    T07_CAH_CHEATCODE_WORST("T07_CAH_CHEATCODE_WORST","历史提现拒绝中，最严重的拒绝代码"),
    /**
     * Profile-entry behaviour: screen orientation while filling in details, and whether a changed
     * usual address stays in the same city. It also records which contact fields were edited this
     * time.
     */
    T07_FIPI_LANDSCAPE_PORTRAITI("T07_FIPI_LANDSCAPE_PORTRAITI","填写个人资料是否是竖屏或横屏"),
    T07_FIPI_ADDRESS_UNIFORM_CITY("T07_FIPI_ADDRESS_UNIFORM_CITY","客户本次修改的常用地址，是否和之前的常用地址在同一个城市"),
    T07_FIPI_IS_MODIFY_CONTACT_NAME("T07_FIPI_IS_MODIFY_CONTACT_NAME","本次客户是否有修改联系人姓名"),
    T07_FIPI_IS_MODIFY_CONTACT_RELATION("T07_FIPI_IS_MODIFY_CONTACT_RELATION","本次客户是否有修改联系人关系"),
    T07_FIPI_IS_MODIFY_CONTACT_PHONE("T07_FIPI_IS_MODIFY_CONTACT_PHONE","本次客户是否有修改联系人号码"),
    /**
     * Conditional edit flags. The first asks whether the contact number also changed when the name
     * changed; the second asks the reverse.
     */
    T07_FIPI_IS_MCP_MCN("T07_FIPI_IS_MCP_MCN","客户本次修改了姓名时，联系号码是否有修改"),
    T07_FIPI_IS_MCN_MCP("T07_FIPI_IS_MCN_MCP","客户本次修改了手机时，联系姓名是否有修改"),
    T07_FIPI_IS_MODIFY_POSITION("T07_FIPI_IS_MODIFY_POSITION","本次客户是否有修改职位信息\t"),
    T08_CV_ISUNIFORM_HACITY_PCITY("T08_CV_ISUNIFORM_HACITY_PCITY","户籍地址城市是否与手机号所属城市一致"),
    /**
     * Summary of the last decisions: worst historical refusal code and time since the last credit
     * and cash-out refusals. It also holds up to three codes from the last approval refusal, and
     * the amount, result and manual-review flag of the last cash-out.
     */
    T02_LAST_WORST_CODE("T02_LAST_WORST_CODE","历史最严重拒绝代码"),
    T02_LAST_REFUSE_DAY("T02_LAST_REFUSE_DAY","距离上一次申请拒绝的天数"),
    T02_LAST_REFUSE_TIME("T02_LAST_REFUSE_TIME","距离上一次提现申请拒绝的时间"),
    /**
     * Each refusal-code slot is its own key, so holding a fourth code would take a new constant.
     */
    T02_LAST_REFUSE_CODE1("T02_LAST_REFUSE_CODE1","上一次审批拒绝代码1"),
    T02_LAST_REFUSE_CODE2("T02_LAST_REFUSE_CODE2","上一次审批拒绝代码2"),
    T02_LAST_REFUSE_CODE3("T02_LAST_REFUSE_CODE3","上一次审批拒绝代码3"),
    T02_LAST_LOAN_AMOUNT("T02_LAST_LOAN_AMOUNT","上一次提现审批额度"),
    T02_LAST_APPLY_RESULT("T02_LAST_APPLY_RESULT","上一次提现审批结果"),
    T02_IS_MANUAL("T02_IS_MANUAL","上一次提现是否经过人工"),
    /**
     * Manual-review history flags. The six-month variant is declared much later, next to the
     * terminal counts.
     */
    T07_CD_HIS_IS_MANUAL("T07_CD_HIS_IS_MANUAL","历史提现是否曾进入人工审批"),
    T07_CD_LAST_IS_MANUAL_PASSED("T07_CD_LAST_IS_MANUAL_PASSED","历史审核是否通过"),
    /**
     * Interface variables for a vehicle check: call status, whether the request went out, and
     * whether the frame number matches the owner. The status and outbound descriptions are word
     * for word those of T06_GPJ_STATUS and T06_GPJ_IS_WF, so only the key tells them apart.
     */
    T06_JC_STATUS("T06_JC_STATUS","接口状态"),
    T06_JC_IS_WF("T06_JC_IS_WF","当次请求是否发外"),
    T06_JC_BELONG_CODE("T06_JC_BELONG_CODE","车架号与车主是否匹配"),
    /**
     * Number of distinct devices in the customer's login history.
     */
    T08_AEV_DEVICECNT_LOGINHISTORY("T08_AEV_DEVICECNT_LOGINHISTORY","客户历史登录设备数 "),
    /**
     * First of five supplier whitelists, LIST1 to LIST5. Each has an ISCUSTOMER membership flag
     * and a CUSTOMER_TYPE key, and the first and third carry extra scoring keys declared beside
     * them.
     */
    T06_WL_ISCUSTOMER_LIST1("T06_WL_ISCUSTOMER_LIST1","是否是供应商1白名单客户（集奥）"),
    /**
     * Six tag slots, TAG0 to TAG5, each flattened into WEIGHT, LABEL1, LABEL2 and LABEL3 keys. The
     * bracketed digit in each description is the slot index, so TAG3_LABEL2 is the second-level
     * category of slot 3.
     */
    T06_WL_JIAO_TAG0_WEIGHT("T06_WL_JIAO_TAG0_WEIGHT","权重[0]"),
    T06_WL_JIAO_TAG0_LABEL1("T06_WL_JIAO_TAG0_LABEL1","一级分类[0]"),
    T06_WL_JIAO_TAG0_LABEL2("T06_WL_JIAO_TAG0_LABEL2","二级分类[0]"),
    T06_WL_JIAO_TAG0_LABEL3("T06_WL_JIAO_TAG0_LABEL3","三级分类[0]"),
    T06_WL_JIAO_TAG1_WEIGHT("T06_WL_JIAO_TAG1_WEIGHT","权重[1]"),
    T06_WL_JIAO_TAG1_LABEL1("T06_WL_JIAO_TAG1_LABEL1","一级分类[1]"),
    T06_WL_JIAO_TAG1_LABEL2("T06_WL_JIAO_TAG1_LABEL2","二级分类[1]"),
    T06_WL_JIAO_TAG1_LABEL3("T06_WL_JIAO_TAG1_LABEL3","三级分类[1]"),
    T06_WL_JIAO_TAG2_WEIGHT("T06_WL_JIAO_TAG2_WEIGHT","权重[2]"),
    T06_WL_JIAO_TAG2_LABEL1("T06_WL_JIAO_TAG2_LABEL1","一级分类[2]"),
    T06_WL_JIAO_TAG2_LABEL2("T06_WL_JIAO_TAG2_LABEL2","二级分类[2]"),
    T06_WL_JIAO_TAG2_LABEL3("T06_WL_JIAO_TAG2_LABEL3","三级分类[2]"),
    T06_WL_JIAO_TAG3_WEIGHT("T06_WL_JIAO_TAG3_WEIGHT","权重[3]"),
    T06_WL_JIAO_TAG3_LABEL1("T06_WL_JIAO_TAG3_LABEL1","一级分类[3]"),
    T06_WL_JIAO_TAG3_LABEL2("T06_WL_JIAO_TAG3_LABEL2","二级分类[3]"),
    T06_WL_JIAO_TAG3_LABEL3("T06_WL_JIAO_TAG3_LABEL3","三级分类[3]"),
    T06_WL_JIAO_TAG4_WEIGHT("T06_WL_JIAO_TAG4_WEIGHT","权重[4]"),
    T06_WL_JIAO_TAG4_LABEL1("T06_WL_JIAO_TAG4_LABEL1","一级分类[4]"),
    T06_WL_JIAO_TAG4_LABEL2("T06_WL_JIAO_TAG4_LABEL2","二级分类[4]"),
    T06_WL_JIAO_TAG4_LABEL3("T06_WL_JIAO_TAG4_LABEL3","三级分类[4]"),
    T06_WL_JIAO_TAG5_WEIGHT("T06_WL_JIAO_TAG5_WEIGHT","权重[5]"),
    T06_WL_JIAO_TAG5_LABEL1("T06_WL_JIAO_TAG5_LABEL1","一级分类[5]"),
    T06_WL_JIAO_TAG5_LABEL2("T06_WL_JIAO_TAG5_LABEL2","二级分类[5]"),
    T06_WL_JIAO_TAG5_LABEL3("T06_WL_JIAO_TAG5_LABEL3","三级分类[5]"),
    /**
     * Score and call status for the first whitelist. The fused score that follows uses the TAG0
     * prefix but is not one of the four per-slot fields.
     */
    T06_WL_JIAO_SCORE("T06_WL_JIAO_SCORE","集奥白名单score"),
    T06_WL_JIAO_STATUS("T06_WL_JIAO_STATUS","集奥白名单调用状态"),
    T06_WL_JIAO_TAG0_RH_SCORE("T06_WL_JIAO_TAG0_RH_SCORE","集奥融合评分"),
    T06_WL_CUSTOMER_TYPE_LIST1("T06_WL_CUSTOMER_TYPE_LIST1","白名单供应商1白名单类型"),
    T06_WL_ISCUSTOMER_LIST2("T06_WL_ISCUSTOMER_LIST2","是否是供应商2白名单客户（联通）"),
    T06_WL_CUSTOMER_TYPE_LIST2("T06_WL_CUSTOMER_TYPE_LIST2","白名单供应商2白名单类型"),
    T06_WL_ISCUSTOMER_LIST3("T06_WL_ISCUSTOMER_LIST3","是否是供应商3白名单客户(百融)"),
    /**
     * Third-whitelist details: a custom risk score and list type. Then come four counts over six
     * rules, tallying hits on value 1, on 1 or 5, on 2, and on 2 or 5, followed by an income
     * coefficient.
     */
    T06_WL_BR_SCORE("T06_WL_BR_SCORE","名单的定制风险评分"),
    T06_WL_BR_TYPE("T06_WL_BR_TYPE","名单类型"),
    T06_WL_BR_LABEL1("T06_WL_BR_LABEL1","6条规则中命中取值1的规则数"),
    T06_WL_BR_LABEL2("T06_WL_BR_LABEL2","6条规则中命中取值1,5的规则数"),
    T06_WL_BR_LABEL3("T06_WL_BR_LABEL3","6条规则中命中取值2的规则数"),
    T06_WL_BR_LABEL4("T06_WL_BR_LABEL4","6条规则中命中取值2,5的规则数"),
    T06_WL_BR_GRZZ("T06_WL_BR_GRZZ","百融白名单收入系数"),
    T06_WL_CUSTOMER_TYPE_LIST3("T06_WL_CUSTOMER_TYPE_LIST3","白名单供应商3白名单类型(百融)"),
    /**
     * IP-based counts: registrations from the same IP within 24 hours, applicants within seven
     * days, and same-day registration, cash-out and credit counts. IP_ADDRESS has no Tnn prefix
     * and shares its description with T05_EPI_IP.
     */
    T08_SAME_IP_PAST_24H_REG_NUM("T08_SAME_IP_PAST_24H_REG_NUM","24小时内同一IP注册的客户数"),
    T08_SAME_IP_PAST_7DAYS_REG_NUM("T08_SAME_IP_PAST_7DAYS_REG_NUM","近7天，同一IP的申请（授信、提现）客户数"),
    IP_ADDRESS("IP_ADDRESS","IP地址"),
    T08_SAME_IP_TODAY_REG_NUM("T08_SAME_IP_TODAY_REG_NUM","当日同IP注册的客户量"),
    T08_SAME_IP_TODAY_LOAN_NUM("T08_SAME_IP_TODAY_LOAN_NUM","当日同IP申请提现的客户量"),
    T08_SAME_IP_TODAY_CREDIT_NUM("T08_SAME_IP_TODAY_CREDIT_NUM","当日同IP申请授信的客户量"),
    /**
     * Identity cards from other regions seen on the same IP within one month, counted separately
     * for credit and cash-out.
     */
    T08_SAME_IP_DIFF_CITY_NUM_CREDIT("T08_SAME_IP_DIFF_CITY_NUM_CREDIT","近1个月天同IP对应异地身份证个数(授信)"),
    T08_SAME_IP_DIFF_CITY_NUM_LOAN("T08_SAME_IP_DIFF_CITY_NUM_LOAN","近1个月天同IP对应异地身份证个数(提现)"),
    /**
     * Company consistency checks: people sharing the company name but not its phone, and whether
     * the company phone is a mobile number. The last counts people sharing the phone but not the
     * name.
     */
    T08_CNP_UNFCOMP_NUNFCOMPPHONE("T08_CNP_UNFCOMP_NUNFCOMPPHONE","客户单位一致，但单位电话不一致的人数"),
    T08_CNP_COMPPHONE_IS_TEL("T08_CNP_COMPPHONE_IS_TEL","客户单位电话是否为手机号码"),
    T08_CNP_UNFCOMPHO_NUNFCOMPNAME("T08_CNP_UNFCOMPHO_NUNFCOMPNAME","单位电话一致，但单位名称不一致的个数"),
    /**
     * Fourth and fifth supplier whitelists, each a membership flag followed by a type key, as with
     * LIST1 to LIST3.
     */
    T06_WL_ISCUSTOMER_LIST4("T06_WL_ISCUSTOMER_LIST4","是否是供应商4白名单客户(万达征信)"),
    T06_WL_CUSTOMER_TYPE_LIST4("T06_WL_CUSTOMER_TYPE_LIST4","白名单供应商4白名单类型(万达征信)"),
    T06_WL_ISCUSTOMER_LIST5("T06_WL_ISCUSTOMER_LIST5","是否是供应商5白名单客户(融慧金科)"),
    T06_WL_CUSTOMER_TYPE_LIST5("T06_WL_CUSTOMER_TYPE_LIST5","白名单供应商5白名单类型(融慧金科)"),
    /**
     * Device environment read from the phone: root status, battery level, charging state, a date
     * described as the login date, the IMEI and the IDFA.
     */
    T05_ENV_PHONE_INFO_ISROOT("T05_ENV_PHONE_INFO_ISROOT","是否root"),
    T05_ENV_PHONE_INFO_ELECTRICITY("T05_ENV_PHONE_INFO_ELECTRICITY","手机电量"),
    T05_ENV_PHONE_INFO_CHARGESTATE("T05_ENV_PHONE_INFO_CHARGESTATE","充电状态"),
    T05_ENV_PHONE_INFO_BOOT_DATE("T05_ENV_PHONE_INFO_BOOT_DATE","登录日期"),
    /**
     * T05_ENV_IMEI and T05_EPI_IMEI share the description IMEI, so mapping descriptions back to
     * keys finds two matches.
     */
    T05_ENV_IMEI("T05_ENV_IMEI","IMEI"),
    T05_ENV_IDFA("T05_ENV_IDFA","IDFA"),
    /**
     * Network and location fields: Wi-Fi MAC and name, device MAC, IMEI and IP, followed by GPS
     * longitude and latitude.
     */
    T05_EPI_WIFI_MAC("T05_EPI_WIFI_MAC","WIFI_MAC地址"),
    T05_EPI_WIFI_NAME("T05_EPI_WIFI_NAME","WIFI名字"),
    T05_EPI_MAC("T05_EPI_MAC","MAC地址"),
    T05_EPI_IMEI("T05_EPI_IMEI","IMEI"),
    T05_EPI_IP("T05_EPI_IP","IP地址"),
    T05_EPI_LONGITUDE("T05_EPI_LONGITUDE","GPS经度"),
    T05_EPI_LATITUDE("T05_EPI_LATITUDE","GPS维度"),
    /**
     * Province, city and detailed address are described as converted from the coordinates above,
     * so they depend on those two values.
     */
    T05_EPI_PROVINCE("T05_EPI_PROVINCE","经纬度转换：省"),
    T05_EPI_CITY("T05_EPI_CITY","经纬度转换：市"),
    T05_EPI_DETAILEDADRESS("T05_EPI_DETAILEDADRESS","经纬度转换：详细地址"),
    /**
     * Operating system, brand, a parameterised brand number, model, jailbreak flag, system version
     * and app version.
     */
    T05_EPI_OS("T05_EPI_OS","手机系统"),
    T05_EPI_BRAND("T05_EPI_BRAND","手机品牌"),
    T05_EPI_BRAND_NUMBER("T05_EPI_BRAND_NUMBER","手机品牌参数化"),
    T05_EPI_TYPE("T05_EPI_TYPE","手机型号"),
    T05_EPI_ISWPTILE("T05_EPI_ISWPTILE","手机是否越狱"),
    T05_EPI_VERSION("T05_EPI_VERSION","手机系统版本号"),
    T05_EPI_APP_VERSION("T05_EPI_APP_VERSION","APP版本号"),
    /**
     * Presence flags for GPS, gravity, angular-acceleration, gyroscope and fingerprint sensors.
     */
    T05_EPI_IS_GPS_SENSOR("T05_EPI_IS_GPS_SENSOR","设备是否有GPS传感器"),
    T05_EPI_IS_GRAVITY_SENSOR("T05_EPI_IS_GRAVITY_SENSOR","客户设备是否有重力传感器（手机、ipad）"),
    T05_EPI_IS_ANGULAR_ACCELERATION_SENSOR("T05_EPI_IS_ANGULAR_ACCELERATION_SENSOR","客户设备是否有角加速度传感器（手机、ipad）"),
    T05_EPI_IS_GYROSCOPE_SENSOR("T05_EPI_IS_GYROSCOPE_SENSOR","客户设备是否有陀螺仪传感器（手机、ipad）"),
    T05_EPI_IS_FINGERPRINT_SENSOR("T05_EPI_IS_FINGERPRINT_SENSOR","客户设备是否有指纹传感功能（手机、ipad）"),
    /**
     * Installed-app checks: number of loan apps, and whether number-changing, location-changing,
     * bomber or gambling apps are present.
     */
    T05_EPA_LOANAPP_NUM("T05_EPA_LOANAPP_NUM","客户手机安装贷款类应用的个数"),
    T05_EPA_ISINSTALL_CHANGEPHONEAPP("T05_EPA_ISINSTALL_CHANGEPHONEAPP","客户手机是否安装改号软件"),
    T05_EPA_ISINSTALL_CHANGEPOSITIONAPP("T05_EPA_ISINSTALL_CHANGEPOSITIONAPP","客户手机是否安装修改位置软件"),
    T05_EPA_ISINSTALL_BOMBAPP("T05_EPA_ISINSTALL_BOMBAPP","客户手机是否安装轰炸机类APP"),
    T05_EPA_ISINSTALL_GAMBLEAPP("T05_EPA_ISINSTALL_GAMBLEAPP","客户手机是否安装赌博类APP"),
    /**
     * Screen orientation at login and at registration. Both descriptions say the reading is taken
     * at the first moment of login.
     */
    T07_L_LANDSCAPE_PORTRAITI("T07_L_LANDSCAPE_PORTRAITI","登录时客户手机是否是竖屏或横屏（登录时第1时间判定）"),
    T07_R_LANDSCAPE_PORTRAITI("T07_R_LANDSCAPE_PORTRAITI","注册时客户手机是否是竖屏或横屏（登录时第1时间判定）"),
    /**
     * Login-failure counts. By the descriptions, the DAY, QUARTER, WEEK and MONTH suffixes cover
     * one day, three days, seven days and one month.
     */
    T07_L_LOGINFAILED_DAY("T07_L_LOGINFAILED_DAY","最近1天登录失败次数"),
    T07_L_LOGINFAILED_QUARTER("T07_L_LOGINFAILED_QUARTER","最近3天登录失败次数"),
    T07_L_LOGINFAILED_WEEK("T07_L_LOGINFAILED_WEEK","最近7天登录失败次数"),
    T07_L_LOGINFAILED_MONTH("T07_L_LOGINFAILED_MONTH","最近1个月登录失败次数"),
    /**
     * Login-password change counts over one, three and seven days, using the same DAY, QUARTER and
     * WEEK suffixes as the failure counts.
     */
    T07_LPWD_M_DAY("T07_LPWD_M_DAY","过去1天修改登录密码次数\t"),
    T07_LPWD_M_QUARTER_DAY("T07_LPWD_M_QUARTER_DAY","过去3天修改登录密码次数"),
    T07_LPWD_M_WEEK("T07_LPWD_M_WEEK","过去7天修改登录密码次数"),
    /**
     * Registered customers sharing the household-registration address.
     */
    T08_HAC_NUM("T08_HAC_NUM","同一户籍地址的注册客户数"),
    /**
     * Face-recognition counts: attempts during a limit application, and passes across credit and
     * cash-out applications.
     */
    T07_A_FACE_V_COUNT("T07_A_FACE_V_COUNT","提交额度申请过程中，用户做过人脸识别的次数"),
    T07_CL_FACE_V_COUNT("T07_CL_FACE_V_COUNT","申请（授信与提现） 与 人脸识别通过次数"),
    T07_A_IS_AUTHORIZE_GPS("T07_A_IS_AUTHORIZE_GPS","是否授权GPS"),
    /**
     * Business-loan product flag, then whether the company landline hits any blacklist and whether
     * the company name hits the company whitelist.
     */
    T01_USER_IS_HOLD_OWNERS_LOAN("T01_USER_IS_HOLD_OWNERS_LOAN","是否为业务贷产品"),
    T08_BLV_ISMATCH_OFFICE_FIXTEL("T08_BLV_ISMATCH_OFFICE_FIXTEL","单位固话是否匹配中各类黑名单"),
    T08_WLV_MATCH_COMPANY_NAME("T08_WLV_MATCH_COMPANY_NAME","单位名称是否命中单位白名单库"),
    /**
     * One-year overdue measures come in two pairs. One pairs the largest overdue days with the
     * amount at that peak; the other pairs the largest overdue amount with the days at that peak.
     * The two pairs can therefore describe different events, and the overdue count follows them.
     */
    T04_LAST_1Y_MAX_OVD_DAYS("T04_LAST_1Y_MAX_OVD_DAYS","客户近一年最大逾期天数"),
    T04_LAST_1Y_MAX_OVD_DAYS_AMT("T04_LAST_1Y_MAX_OVD_DAYS_AMT","客户近一年最大逾期天数对应的金额"),
    T04_LAST_1Y_MAX_OVD_AMT("T04_LAST_1Y_MAX_OVD_AMT","客户近一年最大逾期金额"),
    T04_LAST_1Y_MAX_OVD_AMT_DAYS("T04_LAST_1Y_MAX_OVD_AMT_DAYS","客户近一年最大逾期金额对应的逾期天数"),
    T04_LAST_1Y_OVD_NUM("T04_LAST_1Y_OVD_NUM","客户近一年逾期次数"),
    /**
     * Customers sharing the household address over one day, seven days, one month and three
     * months, plus a count with no time bound.
     */
    T08_PAST_1DAY_ORIGN_ADDR_NUM("T08_PAST_1DAY_ORIGN_ADDR_NUM","过去1天户籍地址一致客户数量"),
    T08_PAST_7DAY_ORIGN_ADDR_NUM("T08_PAST_7DAY_ORIGN_ADDR_NUM","过去7天户籍地址一致客户数量"),
    T08_PAST_1MON_ORIGN_ADDR_NUM("T08_PAST_1MON_ORIGN_ADDR_NUM","过去1月户籍地址一致客户数量"),
    T08_PAST_3MON_ORIGN_ADDR_NUM("T08_PAST_3MON_ORIGN_ADDR_NUM","过去3月户籍地址一致客户数量"),
    T08_PAST_ORIGN_ADDR_NUM("T08_PAST_ORIGN_ADDR_NUM","过去户籍地址一致客户数量"),
    /**
     * Customers sharing the IP address. The second key asks whether this customer's residence is
     * in the same city as the residence of the customer seen at the previous IP.
     */
    T08_SAME_IP_ADDR_NUM("T08_SAME_IP_ADDR_NUM","ip地址相同的客户数"),
    T08_PERMT_IP_ADDR_IS_SAME_CITY("T08_PERMT_IP_ADDR_IS_SAME_CITY","常住地与上一ip地址相同的客户的常住地是否同一个城市"),
    /**
     * Repeat-registration flag judged by mobile number and identity number, then the raw household
     * address.
     */
    T01_USER_IS_REPEAT_REGISTER("T01_USER_IS_REPEAT_REGISTER","根据手机号码和身份证号码判断客户是否重复注册"),
    T01_HOUSEHOLD("T01_HOUSEHOLD","户籍地址"),
    /**
     * Three-month credit-applicant and cash-out counts on the same device.
     */
    T08_DEV_3MON_CREDIT_NUM("T08_DEV_3MON_CREDIT_NUM","同一设备近3个月的申请客户数"),
    T08_DEV_3MON_LOAN_NUM("T08_DEV_3MON_LOAN_NUM","同一设备近3个月的提现客户数"),
    /**
     * Flags for whether this submission changed the company name or the company phone.
     */
    T08_COM_NAME_IS_MODIFY("T08_COM_NAME_IS_MODIFY","本次客户是否有修改单位名称"),
    T08_COM_PHONE_IS_MODIFY("T08_COM_PHONE_IS_MODIFY","本次客户是否有修改单位电话"),
    /**
     * Counts through the same terminal at application time: registrations, and limit applications
     * that were approved.
     */
    T08_TERMINAL_REGISTER_NUM("T08_TERMINAL_REGISTER_NUM","申请时，通过该终端机注册的客户量"),
    T08_TERMINAL_CREDITAPPLY_NUM("T08_TERMINAL_CREDITAPPLY_NUM","申请时，通过该终端机申请额度通过的客户量"),
    /**
     * Time since the last manual approval, and whether the customer entered manual review within
     * six months.
     */
    T03_APPLY_R_DAYS("T03_APPLY_R_DAYS","上次人工审批通过距今时间"),
    T07_CD_HIS_IS_MANUAL_6MON("T07_CD_HIS_IS_MANUAL_6MON","6个月内，客户是否进过人工"),
    //     推荐用户信息(MGM专属)
    T08_MGM_USER_IS_RECMD("T08_MGM_USER_IS_RECMD","申请客户是否是MGM推荐客户"),
    T08_MGM_USER_IS_OVERDUE("T08_MGM_USER_IS_OVERDUE","推荐人当前是否逾期"),
    T08_MGM_USER_REGIS_CNT("T08_MGM_USER_REGIS_CNT","推荐人推荐的注册总客户量"),
    T08_MGM_USER_APPLY_CNT("T08_MGM_USER_APPLY_CNT","推荐人推荐的额度申请总客户量"),
    T08_MGM_USER_APPLY_APPR_CNT("T08_MGM_USER_APPLY_APPR_CNT","推荐人推荐的额度申请总客户量中通过的客户量"),
    T08_MGM_APPLY_APPR_TOTAL_AMT("T08_MGM_APPLY_APPR_TOTAL_AMT","推荐人推荐的额度申请总客户量中通过的客户的授信总额"),
    T08_MGM_USER_LOAN_APPR_CNT("T08_MGM_USER_LOAN_APPR_CNT","推荐人推荐的额度申请总客户量中提现的客户量"),
    T08_MGM_LOAN_APPR_TOTAL_AMT("T08_MGM_LOAN_APPR_TOTAL_AMT","推荐人推荐的额度申请总客户量中提现的总金额"),
    /**
     * Referrer mobile and whether it hits the phone blacklist.
     */
    T01_MGM_MOBILE("T01_MGM_MOBILE","MGM推荐人手机号"),
    T01_MGM_ISMATCH_TELBL_SECCP("T01_MGM_ISMATCH_TELBL_SECCP","MGM推荐人是否命中手机号黑名单"),
    //     保单贷明细
    T01_USER_BDD_EFF_DATE1("T01_USER_BDD_EFF_DATE1","保单贷-合同生效日期1"),
    T01_USER_BDD_EFF_DATE2("T01_USER_BDD_EFF_DATE2","保单贷-合同生效日期2"),
    T01_USER_BDD_EFF_DATE3("T01_USER_BDD_EFF_DATE3","保单贷-合同生效日期3"),
    T01_USER_BDD_INSU_CMP_NM1("T01_USER_BDD_INSU_CMP_NM1","保单贷-保险公司名称1"),
    T01_USER_BDD_INSU_CMP_NM2("T01_USER_BDD_INSU_CMP_NM2","保单贷-保险公司名称2"),
    T01_USER_BDD_INSU_CMP_NM3("T01_USER_BDD_INSU_CMP_NM3","保单贷-保险公司名称3"),
    T01_USER_BDD_INSU_TYPE1("T01_USER_BDD_INSU_TYPE1","保单贷-险种1"),
    T01_USER_BDD_INSU_TYPE2("T01_USER_BDD_INSU_TYPE2","保单贷-险种2"),
    T01_USER_BDD_INSU_TYPE3("T01_USER_BDD_INSU_TYPE3","保单贷-险种3"),
    T01_USER_BDD_PAY_MTH1("T01_USER_BDD_PAY_MTH1","保单贷-缴费方式1"),
    T01_USER_BDD_PAY_MTH2("T01_USER_BDD_PAY_MTH2","保单贷-缴费方式2"),
    T01_USER_BDD_PAY_MTH3("T01_USER_BDD_PAY_MTH3","保单贷-缴费方式3"),
    T01_USER_BDD_PAY_TRM1("T01_USER_BDD_PAY_TRM1","保单贷-缴费期限1"),
    T01_USER_BDD_PAY_TRM2("T01_USER_BDD_PAY_TRM2","保单贷-缴费期限2"),
    T01_USER_BDD_PAY_TRM3("T01_USER_BDD_PAY_TRM3","保单贷-缴费期限3"),
    T01_USER_BDD_TRM_PMT_AMT1("T01_USER_BDD_TRM_PMT_AMT1","保单贷-期缴金额1"),
    T01_USER_BDD_TRM_PMT_AMT2("T01_USER_BDD_TRM_PMT_AMT2","保单贷-期缴金额2"),
    T01_USER_BDD_TRM_PMT_AMT3("T01_USER_BDD_TRM_PMT_AMT3","保单贷-期缴金额3"),
    T01_USER_BDD_PAY_TMS1("T01_USER_BDD_PAY_TMS1","保单贷-缴费次数1"),
    T01_USER_BDD_PAY_TMS2("T01_USER_BDD_PAY_TMS2","保单贷-缴费次数2"),
    T01_USER_BDD_PAY_TMS3("T01_USER_BDD_PAY_TMS3","保单贷-缴费次数3"),
    T01_USER_BDD_CUR_STS1("T01_USER_BDD_CUR_STS1","保单贷-保单当前状态1"),
    T01_USER_BDD_CUR_STS2("T01_USER_BDD_CUR_STS2","保单贷-保单当前状态2"),
    T01_USER_BDD_CUR_STS3("T01_USER_BDD_CUR_STS3","保单贷-保单当前状态3"),
    T01_USER_BDD_PLCY_LOAN1("T01_USER_BDD_PLCY_LOAN1","是否有保单贷款1"),
    T01_USER_BDD_PLCY_LOAN2("T01_USER_BDD_PLCY_LOAN2","是否有保单贷款2"),
    T01_USER_BDD_PLCY_LOAN3("T01_USER_BDD_PLCY_LOAN3","是否有保单贷款3"),
    /**
     * How each of the three policies was obtained, using the same 1 to 3 suffix.
     */
    T01_USER_BDD_INSU_GET_TYPE1("T01_USER_BDD_INSU_GET_TYPE1","保单1获取方式"),
    T01_USER_BDD_INSU_GET_TYPE2("T01_USER_BDD_INSU_GET_TYPE2","保单2获取方式"),
    T01_USER_BDD_INSU_GET_TYPE3("T01_USER_BDD_INSU_GET_TYPE3","保单3获取方式"),
    // 当前提现提现信息
    T07_CD_LOAN_PAST_1DAY_SUCC("T07_CD_LOAN_PAST_1DAY_SUCC","最近1天成功提现次数"),
    T07_CD_LOAN_PAST_3DAY_SUCC("T07_CD_LOAN_PAST_3DAY_SUCC","最近3天成功提现次数"),
    T07_CD_LOAN_PAST_7DAY_SUCC("T07_CD_LOAN_PAST_7DAY_SUCC","最近7天成功提现次数"),
    T07_CD_LOAN_PAST_1MON_SUCC("T07_CD_LOAN_PAST_1MON_SUCC","最近1个月成功提现次数"),
    //  个人车产信息
    T06_GPJ_STATUS("T06_GPJ_STATUS","接口状态"),
    T06_GPJ_IS_WF("T06_GPJ_IS_WF","当次请求是否发外"),
    T06_GPJ_VIN("T06_GPJ_VIN","Vin码"),
    T06_GPJ_VOLUME("T06_GPJ_VOLUME","排量"),
    T06_GPJ_OWNER("T06_GPJ_OWNER","所有者姓名"),
    T06_GPJ_OWNER_IS_APPLY("T06_GPJ_OWNER_IS_APPLY","车辆所有者姓名是否与申请人一致"),
    T08_IS_CAR_PRODUCTION("T08_IS_CAR_PRODUCTION","是否填写车产信息"),
    /**
     * Second-contact checks against the address book and call records, including the date of the
     * last call with that contact, then the size of the address book.
     */
    T05_EAB_SEC_TEL_IN_MAILLIST("T05_EAB_SEC_TEL_IN_MAILLIST","客户第二联系人是否在通讯录中"),
    T05_EAB_SEC_TEL_IN_RECORDS("T05_EAB_SEC_TEL_IN_RECORDS","客户第二联系人是否在通话记录中"),
    T05_EAB_SEC_TEL_LAST_DATE("T05_EAB_SEC_TEL_LAST_DATE","最近一次和第二联系人通话的日期"),
    T05_EAB_NUM("T05_EAB_NUM","通讯录人数"),
    /**
     * Customers logging in on the same device over one, three and seven days and one month.
     */
    T07_LOGIN_PAST_1DAY_DEV_NUM("T07_LOGIN_PAST_1DAY_DEV_NUM","用户最近1天登陆同一设备的客户数"),
    T07_LOGIN_PAST_3DAY_DEV_NUM("T07_LOGIN_PAST_3DAY_DEV_NUM","用户最近3天登陆同一设备的客户数"),
    T07_LOGIN_PAST_7DAY_DEV_NUM("T07_LOGIN_PAST_7DAY_DEV_NUM","用户最近7天登陆同一设备的客户数"),
    T07_LOGIN_PAST_1MON_DEV_NUM("T07_LOGIN_PAST_1MON_DEV_NUM","用户最近1个月登陆同一设备的客户数"),
    /**
     * Pass flags for the last cash-out and for cash-out history.
     */
    T07_CD_LAST_LOAN_IS_PASSED("T07_CD_LAST_LOAN_IS_PASSED","上次提现是否通过"),
    T07_CD_HIS_LOAN_IS_PASSED("T07_CD_HIS_LOAN_IS_PASSED","历史提现是否通过"),
    //  借款申请渠道
    T02_LOAN_APPLY_CHANNLE_LEVEL1("T02_LOAN_APPLY_CHANNLE_LEVEL1","渠道层级1"),
    T02_LOAN_APPLY_CHANNLE_LEVEL2("T02_LOAN_APPLY_CHANNLE_LEVEL2","渠道层级2"),
    T02_LOAN_APPLY_CHANNLE_LEVEL3("T02_LOAN_APPLY_CHANNLE_LEVEL3","渠道层级3"),
    T02_LOAN_APPLY_CHANNLE_LEVEL4("T02_LOAN_APPLY_CHANNLE_LEVEL4","渠道层级4"),
    T02_LOAN_APPLY_CHANNLE_LEVEL5("T02_LOAN_APPLY_CHANNLE_LEVEL5","渠道层级5"),
    // 银行账户信息验证
    T01_BC_PRIMARY_CARD_NO("T01_BC_PRIMARY_CARD_NO", "主卡银行卡号"),
    T01_BC_SECONDARY_CARD_NO("T01_BC_SECONDARY_CARD_NO", "副卡银行卡号"),

    // 用户画像
    T06_XC_USER_POR_NAME("T06_XC_USER_POR_NAME", "姓名"),
    T06_XC_USER_POR_DOC_TYPE("T06_XC_USER_POR_DOC_TYPE", "证件类型"),
    T06_XC_USER_POR_CERTIF_NO("T06_XC_USER_POR_CERTIF_NO", "实名证件号"),
    T06_XC_USER_POR_QNE_BIND_PHONE("T06_XC_USER_POR_QNE_BIND_PHONE", "去哪儿网绑定手机号"),
    T06_XC_USER_POR_COMMON_CARD("T06_XC_USER_POR_COMMON_CARD", "实名且常用银行卡（只对银行和消金提供）"),
    T06_XC_USER_POR_CONSUM_ABILITY("T06_XC_USER_POR_CONSUM_ABILITY", "消费能力"),
    T06_XC_USER_POR_CONSUM_STABILITY("T06_XC_USER_POR_CONSUM_STABILITY", "消费稳定性"),
    T06_XC_USER_POR_DEGREE("T06_XC_USER_POR_DEGREE", "强迫症程度"),
    T06_XC_USER_POR_TRAVEL("T06_XC_USER_POR_TRAVEL", "出行规划完备度"),
    T06_XC_USER_POR_AIR_PORT("T06_XC_USER_POR_AIR_PORT", "机场类型倾向"),
    T06_XC_USER_POR_SLEEP("T06_XC_USER_POR_SLEEP", "作息规律度"),
    T06_XC_USER_POR_LOGIN_FREQUENCY("T06_XC_USER_POR_LOGIN_FREQUENCY", "登录账号频率"),
    T06_XC_USER_POR_LOGIN_ACC_PRE("T06_XC_USER_POR_LOGIN_ACC_PRE", "登录账号时间段偏好"),
    T06_XC_USER_POR_TENDENCY("T06_XC_USER_POR_TENDENCY", "对qunar平台的熟悉程度下单平台的倾向"),
    T06_XC_USER_POR_HOLIDAY("T06_XC_USER_POR_HOLIDAY", "节假日消费意愿"),
    T06_XC_USER_POR_SENSITIVITY("T06_XC_USER_POR_SENSITIVITY", "对营销活动的敏感度"),
    T06_XC_USER_POR_PAY_TENDENCY("T06_XC_USER_POR_PAY_TENDENCY", "支付倾向"),
    T06_XC_USER_POR_PRICE_SENSI("T06_XC_USER_POR_PRICE_SENSI", "价格敏感度"),
    T06_XC_USER_POR_VIS_OF_APP("T06_XC_USER_POR_VIS_OF_APP", "app粘度"),
    /**
     * Scores as the descriptions list them: installment tendency, activation response, collection,
     * behaviour, cash-out risk, collection behaviour, lost contact, user rating, consumption and
     * pre-loan application.
     */
    T06_XC_USER_POR_FLORAL_PRO_SCO("T06_XC_USER_POR_FLORAL_PRO_SCO", "拿去花分期倾向评分"),
    T06_XC_USER_POR_FLOW_SCORE("T06_XC_USER_POR_FLOW_SCORE", "拿去花激活响应评分"),
    T06_XC_USER_POR_FLOW_COL_SCORE("T06_XC_USER_POR_FLOW_COL_SCORE", "拿去花催收评分"),
    T06_XC_USER_POR_BEH_SCORE("T06_XC_USER_POR_BEH_SCORE", "行为评分"),
    T06_XC_USER_POR_RISK_SCORE("T06_XC_USER_POR_RISK_SCORE", "拿去花套现行为风险评分"),
    T06_XC_USER_POR_BEH_RISK_SCO("T06_XC_USER_POR_BEH_RISK_SCO", "催收行为风险评分"),
    T06_XC_USER_POR_MIS_SCORE_MODEL("T06_XC_USER_POR_MIS_SCORE_MODEL", "失联评分模型"),
    T06_XC_USER_POR_QUNAR_USER_RATE("T06_XC_USER_POR_QUNAR_USER_RATE", "qunar用户评级"),
    T06_XC_USER_POR_CONSUM_RATING("T06_XC_USER_POR_CONSUM_RATING", "消费评分"),
    T06_XC_USER_POR_FOR_CRE_SCORE("T06_XC_USER_POR_FOR_CRE_SCORE", "借去花贷前申请评分"),

    // 去哪儿借贷历史
    T07_XC_IS_TX("T07_XC_IS_TX", "是否曾在去哪儿平台提现"),
    T07_XC_IS_SUCC_TX("T07_XC_IS_SUCC_TX", "是否曾在去哪儿平台成功提现"),

    // 环境信息获取
    T05_ENV_IDFV("T05_ENV_IDFV", "IDFV"),
    T05_ENV_XY_REGISTERTIME("T05_ENV_XY_REGISTERTIME", "享宇App注册时间"),

    // session信息获取
    T02_REGISTER_PLATFORM("T02_REGISTER_PLATFORM", "平台标识"),

    // 享宇借贷历史
    T08_XY_IS_EQUALS_MOBILE("T08_XY_IS_EQUALS_MOBILE", "享宇合作平台客户注册手机号与客户授信申请手机号是否一致"),
    T08_XY_IS_EQUALS_CARDID("T08_XY_IS_EQUALS_CARDID", "享宇合作平台客户登记身份证号与客户授信申请身份证号是否一致"),

    // 万e贷信息
    TELPHONENUMBER_1("TELPHONENUMBER_1", "万e贷第二联系人电话"),
    T08_CPEC_NUM_AS_OTHERCUS_1("T08_CPEC_NUM_AS_OTHERCUS_1", "第二联系人手机号作为其他客户联系人个数"),
    T08_CPEC_OVERDUENUM_AS_OTHERCUS_1("T08_CPEC_OVERDUENUM_AS_OTHERCUS_1", "上述个数中，逾期的客户数量"),
    T08_CPEC_ISCUSTOMER_1("T08_CPEC_ISCUSTOMER_1", "第二联系人手机号是否为客户"),
    T08_CPEC_DAYS_SINCEREGISTER_CASCUS_1("T08_CPEC_DAYS_SINCEREGISTER_CASCUS_1", "第二联系人手机号若为客户，注册日期距今的天数"),
    T08_CPEC_ISOVERDUE_CASCUS_1("T08_CPEC_ISOVERDUE_CASCUS_1", "第二联系人手机号为客户，是否逾期"),

    // 应用安装推断
    T05_ENV_PHONE_APP_E_INST_DATE("T05_ENV_PHONE_APP_E_INST_DATE", "最早安装时间距今天数"),
    T05_ENV_PHONE_APP_UPDATED_180D("T05_ENV_PHONE_APP_UPDATED_180D", "近180天更新APP数量"),
    T05_ENV_PHONE_APP_UPDATED_360D("T05_ENV_PHONE_APP_UPDATED_360D", "近360天更新APP数量"),
    T05_ENV_PHONE_APP_SUM("T05_ENV_PHONE_APP_SUM", "手机APP总数量"),
    T05_ENV_PHONE_APP_INSTALL_3D("T05_ENV_PHONE_APP_INSTALL_3D", "近3天安装APP数量"),
    T05_ENV_PHONE_APP_UPDATED_3D("T05_ENV_PHONE_APP_UPDATED_3D", "近3天更新APP数量"),
    /**
     * Loan-app counts split by platform risk into high, medium and low, then loan apps installed
     * within one day.
     */
    T05_ENV_PHONE_APP_HRISK_P_LOANS("T05_ENV_PHONE_APP_HRISK_P_LOANS", "高风险平台贷款类APP数量"),
    T05_ENV_PHONE_APP_MRISK_P_LOANS("T05_ENV_PHONE_APP_MRISK_P_LOANS", "中风险平台贷款类APP数量"),
    T05_ENV_PHONE_APP_LRISK_P_LOANS("T05_ENV_PHONE_APP_LRISK_P_LOANS", "低风险平台贷款类APP数量"),
    T05_ENV_PHONE_APP_INSTALL_1D("T05_ENV_PHONE_APP_INSTALL_1D", "近1天安装贷款类APP数量"),
    /**
     * Category counts for reading, Wi-Fi tool, game, home-life, news, card-management, shopping,
     * dating and cloud-storage apps, plus a flag inferring whether the customer has a credit card.
     */
    T05_ENV_PHONE_APP_BOOK_SUM("T05_ENV_PHONE_APP_BOOK_SUM", "图书阅读类APP数量"),
    T05_ENV_PHONE_APP_WIFI_SUM("T05_ENV_PHONE_APP_WIFI_SUM", "WIFI工具APP数量"),
    T05_ENV_PHONE_APP_GAME_SUM("T05_ENV_PHONE_APP_GAME_SUM", "游戏类APP数量"),
    T05_ENV_PHONE_APP_LIFE_SUM("T05_ENV_PHONE_APP_LIFE_SUM", "居家生活类APP数量"),
    T05_ENV_PHONE_APP_NEWS_SUM("T05_ENV_PHONE_APP_NEWS_SUM", "新闻资讯类APP数量"),
    T05_ENV_PHONE_APP_CARD_SUM("T05_ENV_PHONE_APP_CARD_SUM", "安装信用卡管家类应用数量"),
    T05_ENV_PHONE_APP_SHOP_SUM("T05_ENV_PHONE_APP_SHOP_SUM", "安装购物类应用数量"),
    T05_ENV_PHONE_APP_FRI_SUM("T05_ENV_PHONE_APP_FRI_SUM", "婚恋交友类APP数量"),
    T05_ENV_PHONE_APP_YP_SUM("T05_ENV_PHONE_APP_YP_SUM", "云盘APP数量"),
    T05_ENV_PHONE_APP_HAVE_CARD("T05_ENV_PHONE_APP_HAVE_CARD", "应用安装推断-是否有信用卡"),
    /**
     * Counts apps containing any of three keywords meaning borrow, loan or inclusive finance.
     */
    T05_ENV_PHONE_APP_KEYWORD_SUM("T05_ENV_PHONE_APP_KEYWORD_SUM", "含有'借'OR'贷'OR'普惠'的APP数量"),

    //公积金接口信息
    T08_GJJ_CARDID_IS_EQUAL("T08_GJJ_CARDID_IS_EQUAL", "公积金采集到的身份证号与本人身份证是否一致"),
    T07_GJJ_IS_TX("T07_GJJ_IS_TX", "是否曾在51公积金平台提现"),
    T07_GJJ_IS_SUCC_TX("T07_GJJ_IS_SUCC_TX", "是否曾在51公积金平台成功提现"),

    /**
     * Customers sharing the company name but listed under a different company city.
     */
    T08_CNP_UNFCOMNAME_NUNFCOMCITY("T08_CNP_UNFCOMNAME_NUNFCOMCITY", "同单位名称，不同单位城市的客户数"),

    // 客户信息验证
    T01_CUSTOMERINFO_CONTACT_LOC("T01_CUSTOMERINFO_CONTACT_LOC", "联系人手机号归属地-省份、城市"),
    T01_CUSTOMERINFO_BANK_RES_LOC("T01_CUSTOMERINFO_BANK_RES_LOC", "银行卡预留手机号归属地-省份、城市"),
    T01_CUSTOMERINFO_OFFTEL_THE_LOC("T01_CUSTOMERINFO_OFFTEL_THE_LOC", "单位电话（区号）归属地-省份、城市"),
    T01_MOBILE_BELONG_PRO("T01_MOBILE_BELONG_PRO", "客户手机号所属省"),
    T01_MOBILE_BELONG_CITY("T01_MOBILE_BELONG_CITY", "客户手机号所属市"),
    T01_REL_MOBILE_BELONG_PRO("T01_REL_MOBILE_BELONG_PRO", "第一联系人手机号所属省"),
    T01_REL_MOBILE_BELONG_CITY("T01_REL_MOBILE_BELONG_CITY", "第一联系人手机号所属市"),

    // 分销员信息
    T02_SALESMAN_APPLY_SUM_7D("T02_SALESMAN_APPLY_SUM_7D", "同一分销员近7天总授信申请量"),
    T02_SALESMAN_APPLY_SUM_30D("T02_SALESMAN_APPLY_SUM_30D", "同一分销员近30天总授信申请量"),
    T02_SALESMAN_APPLY_P_SUM_7D("T02_SALESMAN_APPLY_P_SUM_7D", "同一分销员近7天授信通过的申请量"),
    T02_SALESMAN_APPLY_P_AMOUNT_7D("T02_SALESMAN_APPLY_P_AMOUNT_7D", "同一分销员近7天授信通过的总金额"),
    T02_SALESMAN_APPLY_P_SUM_30D("T02_SALESMAN_APPLY_P_SUM_30D", "同一分销员近30天授信通过的申请量"),
    T02_SALESMAN_APPLY_P_AMOUNT_30D("T02_SALESMAN_APPLY_P_AMOUNT_30D", "同一分销员近30天授信通过的总金额"),
    T02_SALESMAN_INV_FRAUD_R_30D("T02_SALESMAN_INV_FRAUD_R_30D", "同一分销员过去30天有涉及欺诈类拒绝的申请数"),
    T02_SALESMAN_INV_FRAUD_R_7D("T02_SALESMAN_INV_FRAUD_R_7D", "同一分销员过去7天有涉及欺诈类拒绝的申请数"),
    T02_SALESMAN_INV_FRAUD_R_90D("T02_SALESMAN_INV_FRAUD_R_90D", "同一分销员过去90天有涉及欺诈类拒绝的申请数"),

    // 联系人信息
    T08_CPEC_APPLY_S_MOBILE_7DAYS("T08_CPEC_APPLY_S_MOBILE_7DAYS", "近7天，同第一联系人手机号的申请授信客户数"),
    T08_CPEC_LOAN_S_MOBILE_7DAYS("T08_CPEC_LOAN_S_MOBILE_7DAYS", "近7天，同第一联系人手机号的申请提现客户数"),
    T08_CNC_SAME_COM_LAST_30D_APPLY("T08_CNC_SAME_COM_LAST_30D_APPLY", "过去1个月单位名称相同的客户数（授信）"),
    T08_CNC_SAME_COM_LAST_7D_APPLY("T08_CNC_SAME_COM_LAST_7D_APPLY", "过去7天单位名称相同的客户数（授信）"),

    // 手机号注册信息
    T08_CPHC_NUM_APPLY_MOBILE_SE("T08_CPHC_NUM_APPLY_MOBILE_SE", "近30天，同注册手机号前7位的申请授信客户数"),
    T08_CPHC_NUM_LOAN_MOBILE_SE("T08_CPHC_NUM_LOAN_MOBILE_SE", "近30天，同注册手机号前7位的申请提现客户数"),

    // 借款申请渠道
    T02_APPLY_CHANNEL_CREDIT("T02_APPLY_CHANNEL_CREDIT", "授信申请渠道"),

    // API借贷历史
    T07_API_IS_TX("T07_API_IS_TX", "是否曾在该api平台提现"),
    T07_API_IS_SUCC_TX("T07_API_IS_SUCC_TX", "是否曾在该api平台成功提现"),
    T08_API_APPLY_TO_REGISTER("T08_API_APPLY_TO_REGISTER", "本次申请距客户在合作方平台注册日期的天数"),
    T08_API_APPLY_TO_LOGINING_SUCC("T08_API_APPLY_TO_LOGINING_SUCC", "本次申请距客户在合作方平台上次成功登陆日期的天数"),
    T01_API_REGISTER_DATE("T01_API_REGISTER_DATE", "客户在合作方平台注册日期"),
    T01_API_LAST_LOGING_DATE("T01_API_LAST_LOGING_DATE", "客户在合作方平台上次成功登陆日期"),
    T01_API_IS_AUTONYM("T01_API_IS_AUTONYM", "是否已在该API实名"),
    T01_API_AUTONYM_TIME("T01_API_AUTONYM_TIME", "实名时间"),
    T01_API_AUTONYM_B_APPLY("T01_API_AUTONYM_B_APPLY", "实名距本次申请时间"),
    T01_API_REGISTER_MOBILE("T01_API_REGISTER_MOBILE", "客户在该API平台注册手机号"),
    T01_API_REMOBILE_EQ_APMOBILE("T01_API_REMOBILE_EQ_APMOBILE", "注册手机号与发起申请手机号是否一致"),

    // KYH贷款历史
    T03_APPROVE_KYH_AUDITSTATUS("T03_APPROVE_KYH_AUDITSTATUS", "审批结果"),
    T03_APPROVE_KYH_SUBMITTIME("T03_APPROVE_KYH_SUBMITTIME", "授信提交日期"),
    T03_APPROVE_KYH_LASTAUDITREFSTAUS("T03_APPROVE_KYH_LASTAUDITREFSTAUS", "上次授信拒绝原因码"),
    T03_APPROVE_KYH_LIMIT("T03_APPROVE_KYH_LIMIT", "授信额度(元)"),
    T03_APPROVE_KYH_OVERDUEDAYS("T03_APPROVE_KYH_OVERDUEDAYS", "逾期天数"),
    T03_APPROVE_KYH_LOANSTATUS("T03_APPROVE_KYH_LOANSTATUS", "是否历史放款成功"),

    //公积金缴存信息
    T06_GJJPC_STATUS("T06_GJJPC_STATUS", "公积金接口状态"),
    T06_GJJPC_REAL_NAME("T06_GJJPC_REAL_NAME", "姓名"),
    T08_GJJPC_AUTH("T08_GJJPC_AUTH", "是否进行公积金授权"),
    T06_GJJPC_ID_CARD("T06_GJJPC_ID_CARD", "身份证号码"),
    T06_GJJPC_MOBILE("T06_GJJPC_MOBILE", "手机号码"),
    T06_GJJPC_BIRTHDAY("T06_GJJPC_BIRTHDAY", "出生日期"),
    T06_GJJPC_DESCRIPTION("T06_GJJPC_DESCRIPTION", "公积金地区"),
    T06_GJJPC_COMPAY_TYPE("T06_GJJPC_COMPAY_TYPE", "单位类型"),
    T06_GJJPC_PAY_STATUS("T06_GJJPC_PAY_STATUS", "公积金缴存状态"),
    T06_GJJPC_BEGIN_DATE("T06_GJJPC_BEGIN_DATE", "开户日期"),
    /**
     * Monthly payment, contribution base, balance, last and earliest payment dates, and employers
     * within 24 months, plus fund-loan amount, term and remaining balance.
     */
    T06_GJJPC_MONTHLY_TOTAL_INCOME("T06_GJJPC_MONTHLY_TOTAL_INCOME", "月缴金额"),
    T06_GJJPC_BASE_NUMBER("T06_GJJPC_BASE_NUMBER", "基数"),
    T06_GJJPC_FUND_BALANCE("T06_GJJPC_FUND_BALANCE", "余额"),
    T06_GJJPC_LAST_PAY_DATE("T06_GJJPC_LAST_PAY_DATE", "最后缴费日期"),
    T06_GJJPC_EARLYEST_TIME("T06_GJJPC_EARLYEST_TIME", "最早缴费日期"),
    T06_GJJPC_CORPORATION_NAME_NUM("T06_GJJPC_CORPORATION_NAME_NUM", "近24个月内公积金缴纳公司数"),
    T06_GJJPC_LOAN_AMOUNT("T06_GJJPC_LOAN_AMOUNT", "用户公积金贷款金额"),
    T06_GJJPC_LOAN_PERIODS("T06_GJJPC_LOAN_PERIODS", "用户公积金贷款年限"),
    T06_GJJPC_LOAN_REMAIN_AMOUNT("T06_GJJPC_LOAN_REMAIN_AMOUNT", "用户公积金剩余贷款"),
    /**
     * Six- and twelve-month windows for unpaid months, paid amounts, longest paid streak,
     * repayment months, late-repayment contract ratio and repayment amounts. The order of the 6
     * and 12 keys varies from pair to pair.
     */
    T06_GJJPC_UN_MONTH_6("T06_GJJPC_UN_MONTH_6", "近6月未缴月数"),
    T06_GJJPC_INCOME_6("T06_GJJPC_INCOME_6", "近6月缴存金额"),
    T06_GJJPC_UN_MONTH_12("T06_GJJPC_UN_MONTH_12", "近12月未缴月数"),
    T06_GJJPC_INCOME_12("T06_GJJPC_INCOME_12", "近12月缴存金额"),
    T06_GJJPC_MAX_MONTH_12("T06_GJJPC_MAX_MONTH_12", "近12月最大连续缴存月数"),
    T06_GJJPC_MAX_MONTH_6("T06_GJJPC_MAX_MONTH_6", "近6月最大连续缴存月数"),
    T06_GJJPC_REPAY_MONTH_6("T06_GJJPC_REPAY_MONTH_6", "近6月还款月数"),
    T06_GJJPC_REPAY_MONTH_12("T06_GJJPC_REPAY_MONTH_12", "近12月还款月数"),
    T06_GJJPC_DELAY_REPAY_RATIO_6("T06_GJJPC_DELAY_REPAY_RATIO_6", "近6月逾期还款合同数占比"),
    T06_GJJPC_DELAY_REPAY_RATIO_12("T06_GJJPC_DELAY_REPAY_RATIO_12", "近12月逾期还款合同数占比"),
    T06_GJJPC_REPAY_AMOUNT_6("T06_GJJPC_REPAY_AMOUNT_6", "近6月还款金额"),
    T06_GJJPC_REPAY_AMOUNT_12("T06_GJJPC_REPAY_AMOUNT_12", "近12月还款金额"),
    /**
     * Employer name as the fund records it, used alongside T08_COMPANY_EQ_GJJ below.
     */
    T06_GJJPC_CORPORATION_NAME("T06_GJJPC_CORPORATION_NAME", "公积金单位名称"),
    //公积金信息校验
    T08_REGISTER_MOBILE_EQ_GJJ("T08_REGISTER_MOBILE_EQ_GJJ", "客户注册手机是否和公积金手机一致"),
    T08_REGISTER_CITYY_EQ_GJJ("T08_REGISTER_CITYY_EQ_GJJ", "公积金地区与常驻地城市是否一致"),
    T08_COMPANY_EQ_GJJ("T08_COMPANY_EQ_GJJ", "公积金单位与申请单位是否一致"),
    T08_ADDR_EQ_GJJ("T08_ADDR_EQ_GJJ", "公积金家庭地址与常驻地址是否一致"),
    T08_EMAIL_EQ_GJJ("T08_EMAIL_EQ_GJJ", "公积金邮箱与申请电子邮箱是否一致"),
    T08_GJJJF_TO_NOW_DAYS("T08_GJJJF_TO_NOW_DAYS", "公积金最早缴费日期距今的天数"),

    //3.时间变量说明
    T02_APPLY_DATE("T02_APPLY_DATE", "每次授信或提现申请时的申请日期(年月日)"),
    T02_APPLY_DATE_DIST_ZERO_SECOND("T02_APPLY_DATE_DIST_ZERO_SECOND", "申请提交时间距离当天起始时间的秒数"),

    //// device identity 变量

    T08_SAME_IMEI_CREDIT_NUM_MONTH("T08_SAME_IMEI_CREDIT_NUM_MONTH", "近1月，同一IMEI的客户数(授信)"),
    T08_SAME_IMEI_LOAN_NUM_MONTH("T08_SAME_IMEI_LOAN_NUM_MONTH", "近1月，同一IMEI的客户数(提现)"),
    T08_SAME_IDFA_CREDIT_NUM_MONTH("T08_SAME_IDFA_CREDIT_NUM_MONTH", "近1月，同一IDFA的客户数(授信)"),
    T08_SAME_IDFA_LOAN_NUM_MONTH("T08_SAME_IDFA_LOAN_NUM_MONTH", "近1月，同一IDFA的客户数(提现)"),
    T08_SAME_WIFIMAC_CREDIT_NUM_MONTH("T08_SAME_WIFIMAC_CREDIT_NUM_MONTH", "近1月，同一wifi_mac的客户数(授信)"),
    T08_SAME_WIFIMAC_LOAN_NUM_MONTH("T08_SAME_WIFIMAC_LOAN_NUM_MONTH", "近1月，同一wifi_mac的客户数(提现)"),

    /**
     * Wi-Fi MAC blacklist flag. New constants placed after it and before the semicolon keep every
     * existing ordinal unchanged.
     */
    T08_BLV_ISMATCH_WIFIMAC("T08_BLV_ISMATCH_WIFIMAC", "wifi_mac是否匹中微信黑名单"),
    ;

    /**
     * Machine key for the variable. It matches the constant name as declared, but it is not final,
     * so setKey can replace it for every holder of the constant.
     */
    private String key;


    /**
     * Human-readable Chinese description. It is not unique across constants, so it cannot serve
     * for reverse lookup.
     */
    private String keyCn;

    /**
     * Enum constructors are implicitly private, so only the constant list above calls this. It
     * stores both strings as given, with no checks.
     */
    InnerMatchVarKey(String key, String keyCn) {
        this.key = key;
        this.keyCn = keyCn;
    }

    /**
     * Returns the current key, which differs from name() once setKey has stored another value.
     */
    public String getKey() {
        return key;
    }

    /**
     * Replaces the key on the shared constant, and the change reaches every caller while the class
     * stays loaded. valueOf still resolves by the declared identifier.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the current description.
     */
    public String getKeyCn() {
        return keyCn;
    }

    /**
     * Replaces the description on the shared constant, with the same reach as setKey.
     */
    public void setKeyCn(String keyCn) {
        this.keyCn = keyCn;
    }

}
