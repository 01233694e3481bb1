/*
 * Maps the workflow codes in a risk engine result to the commands that RiskCommandManager
 * dispatches to handlers.
 */
package com.galleto.datacenter.core.impl.risk;

public enum EnumRiskCommand {

    AGREE("A", "通过"),
    REFUSE("D", "拒绝"),
    MANUAL("R", "转人工"),
    AUTOCALL("C", "自动外呼"),
    DATASOURCES("DATA", "数据源"),
    ERR("ERR", "异常单");

    private String              code;
    private String              msg;

    EnumRiskCommand(String code, String msg){
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }


    /**
     * Linear, case-sensitive scan; an unknown or null code returns null, so "d" finds nothing
     * while "D" finds REFUSE.
     */
    public static EnumRiskCommand find(String code) {
    	EnumRiskCommand[] values = values();
        for(EnumRiskCommand frs : values){
            if(frs.getCode().equals(code)){
                return frs;
            }
        }
        return null;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Changes the message of the shared constant for every caller in the JVM.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

}
