/*
 * Holds the single flag_whitelist_ch value, which binds by its snake_case setter name; toString
 * prints it in bracketed form.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.res;

public class Flag {

	private String flag_whitelist_ch;

	@Override
	public String toString() {
		return "Flag [flag_whitelist_ch=" + flag_whitelist_ch + "]";
	}

	public void setFlag_whitelist_ch(String flag_whitelist_ch) {
		this.flag_whitelist_ch = flag_whitelist_ch;
	}

	public String getFlag_whitelist_ch() {
		return flag_whitelist_ch;
	}
}
