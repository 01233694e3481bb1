/*
 * Response holding one image path string.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;

public class SemsetimeVideoVerifyResponse implements Serializable {

	private static final long serialVersionUID = -5000510129586403519L;

	private String imagePaht;

	public SemsetimeVideoVerifyResponse(String imagePaht){
		this.imagePaht = imagePaht;
	}

	/**
	 * This no-argument constructor leaves imagePaht null, so code that builds beans reflectively
	 * can create an empty instance and fill it through the setter.
	 */
	public SemsetimeVideoVerifyResponse(){

	}

	public String getImagePaht() {
		return imagePaht;
	}

	public void setImagePaht(String imagePaht) {
		this.imagePaht = imagePaht;
	}
}
