/*
 * Holds a timestamp string and the list of GeoTag entries from a Geo result. Both stay null until
 * they are set.
 */
package com.galleto.datacenter.dal.integration.integration.ref.geo;

import java.util.List;

public class GeoResultData {

	private String timestamp;

	private List<GeoTag> tags;
	 
	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public List<GeoTag> getTags() {
		return tags;
	}

	public void setTags(List<GeoTag> tags) {
		this.tags = tags;
	}

}
