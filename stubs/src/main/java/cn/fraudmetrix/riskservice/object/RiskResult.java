package cn.fraudmetrix.riskservice.object;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * the risk service reply, fields named as in its JSON; called members only.
 */
public class RiskResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 调用是否成功 */
    private boolean success;

    /** 请求序列号 */
    private String seq_id;

    /** 风险分数 */
    private Integer final_score;

    /** 风险决策 */
    private String final_decision;

    /** 命中规则 */
    private List<HitRule> hit_rules;

    /** 设备信息 */
    private JSONObject device_info;

    /** 归属地信息 */
    private Map<String, Object> attribution;

    /** 地理位置信息 */
    private JSONObject geoip_info;

    /** 输出字段 */
    private List<OutputField> output_fields;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public Integer getFinal_score() {
        return final_score;
    }

    public void setFinal_score(Integer final_score) {
        this.final_score = final_score;
    }

    public String getFinal_decision() {
        return final_decision;
    }

    public void setFinal_decision(String final_decision) {
        this.final_decision = final_decision;
    }

    public List<HitRule> getHit_rules() {
        return hit_rules;
    }

    public void setHit_rules(List<HitRule> hit_rules) {
        this.hit_rules = hit_rules;
    }

    public JSONObject getDevice_info() {
        return device_info;
    }

    public void setDevice_info(JSONObject device_info) {
        this.device_info = device_info;
    }

    public Map<String, Object> getAttribution() {
        return attribution;
    }

    public void setAttribution(Map<String, Object> attribution) {
        this.attribution = attribution;
    }

    public JSONObject getGeoip_info() {
        return geoip_info;
    }

    public void setGeoip_info(JSONObject geoip_info) {
        this.geoip_info = geoip_info;
    }

    public List<OutputField> getOutput_fields() {
        return output_fields;
    }

    public void setOutput_fields(List<OutputField> output_fields) {
        this.output_fields = output_fields;
    }
}
