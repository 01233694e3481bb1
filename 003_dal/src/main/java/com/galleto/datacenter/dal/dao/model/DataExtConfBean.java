/*
 * Maps one configuration record in data_ext_conf that describes how a variable set is fetched. It
 * holds a company code, a target URL and request method, and string mappings for required
 * parameters, optional parameters and results. The class only holds these values and does not
 * parse, check or combine them.
 */
package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 三方数据接口配置
 */
@Entity(value = "data_ext_conf", noClassnameStored = true)
public class DataExtConfBean extends CommonKey {

    /**
     * VARS_CODE pairs with VARS_NAME. No unique index is declared, so keeping one record per code
     * is left to the writers.
     */
    @Property("VARS_CODE")
    private String varsCode;

    @Property("VARS_NAME")
    private String varsName;

    @Property("COMP_CODE")
    private String compCode;

    /**
     * The URL is kept as plain text, with no format check on set.
     */
    @Property("DATA_URL")
    private String dataUrl;

    /**
     * METHOD is a free string, and no allowed set of values is enforced here.
     */
    @Property("METHOD")
    private String method;

    /**
     * Both parameter mapping fields are opaque strings, so their format is fixed by whatever code
     * reads them, not by this class.
     */
    @Property("PARAM_MAPPING")
    private String paramMapping;

    @Property("OPTION_PARAM_MAPPING")
    private String optionParamMapping;

    /**
     * The result mapping is likewise a raw string that is never parsed here.
     */
    @Property("RESULT_MAPPING")
    private String resultMapping;

    public String getVarsCode() {
        return varsCode;
    }

    public void setVarsCode(String varsCode) {
        this.varsCode = varsCode;
    }

    public String getVarsName() {
        return varsName;
    }

    public void setVarsName(String varsName) {
        this.varsName = varsName;
    }

    public String getCompCode() {
        return compCode;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParamMapping() {
        return paramMapping;
    }

    public void setParamMapping(String paramMapping) {
        this.paramMapping = paramMapping;
    }

    public String getOptionParamMapping() {
        return optionParamMapping;
    }

    public void setOptionParamMapping(String optionParamMapping) {
        this.optionParamMapping = optionParamMapping;
    }

    public String getResultMapping() {
        return resultMapping;
    }

    public void setResultMapping(String resultMapping) {
        this.resultMapping = resultMapping;
    }
}
