/*
 * Declares the calls made to the semsetime verification service: liveness, image and video checks,
 * an ID-card image-type check and a generic verify. Each call maps one request bean to its
 * matching response bean. The shared successCode constant gives callers and implementers one value
 * to compare returned codes against.
 */
package com.galleto.datacenter.dal.integration.integration.service;

import com.galleto.datacenter.dal.integration.integration.ref.semsetime.SemseRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.SemseResult;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseIdCarRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseIdCarRespose;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseImageVerificationRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseImageVerificationResponse;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseLivenessVerificationRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseLivenessVerificationResponse;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseVideoVerificationRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseVideoVerificationResponse;

public interface SemsetimeVerify {

	/**
	 * Interface fields are implicitly public static final, so this is a compile-time constant seen
	 * by every implementer and caller.
	 */
	String successCode = "1000";

    SemseLivenessVerificationResponse livenessVerify(SemseLivenessVerificationRequest req);

	SemseIdCarRespose checkImgType(SemseIdCarRequest req);

	SemseImageVerificationResponse imageVerify(SemseImageVerificationRequest semseData);

	SemseResult verify(SemseRequest semseData);

	SemseVideoVerificationResponse videoVerify(SemseVideoVerificationRequest req);

}
