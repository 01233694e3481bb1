/*
 * Declares lookups that return a bean of the requested class from the deploy center, addressed by
 * the shared path enum, the data-center path enum or a variable name, plus saving exception trade
 * records.
 */
package com.galleto.datacenter.dal.integration.integration.service;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.deploy.facade.request.ExceptionTradeInfoSaveRequest;
import com.galleto.lang.common.base.enums.EnumDeployCenterPath;

public interface DeployIntegration {

	<T> T getDeployBean(Class<T> clazz, EnumDeployCenterPath path, boolean needConfig);

	<T> T getDeployBeanForDc(Class<T> clazz, EnumDeployCenterPathForDc path, boolean needConfig);

	public void addException(ExceptionTradeInfoSaveRequest req);

    <T> T getDeployBeanByValName(Class<T> clazz, String valName, boolean needConfig);

}
