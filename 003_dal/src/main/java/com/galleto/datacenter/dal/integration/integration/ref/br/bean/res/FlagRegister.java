/*
 * Holds one flag value; the JsonProperty annotation binds the JSON key flag_whitelist_v_ex to this
 * camelCase field, so the Java name can differ from the key.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.res;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 注册
 */
public class FlagRegister {

	@JsonProperty(value = "flag_whitelist_v_ex")
	private String flagWhitelistVEx;

	public String getFlagWhitelistVEx() {
		return flagWhitelistVEx;
	}

	public void setFlagWhitelistVEx(String flagWhitelistVEx) {
		this.flagWhitelistVEx = flagWhitelistVEx;
	}
}
