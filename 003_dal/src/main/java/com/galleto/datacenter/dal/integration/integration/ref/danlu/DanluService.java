/*
 * Contract that returns a DanluResponse for a given company name.
 */
package com.galleto.datacenter.dal.integration.integration.ref.danlu;

public interface DanluService {
	DanluResponse queryInfo(String companyName);
}
