/*
 * Maps the fields of SupCollections to the Mongo collection mf_code_col, without storing class
 * names.
 */
package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

@Entity(value = "mf_code_col", noClassnameStored = true )
public class MfCodeCollections extends SupCollections {

}
