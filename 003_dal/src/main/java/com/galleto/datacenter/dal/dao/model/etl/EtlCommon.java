/*
 * Empty abstract parent shared by every ETL entity here, adding nothing to BaseUserKey.
 */
package com.galleto.datacenter.dal.dao.model.etl;

import com.galleto.datacenter.dal.dao.model.BaseUserKey;

public abstract class EtlCommon extends BaseUserKey{
}
