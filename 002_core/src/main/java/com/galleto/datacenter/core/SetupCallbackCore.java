/*
 * Declares running a SetupCallbackBean and recording a failure for it with an error code and
 * message.
 */
package com.galleto.datacenter.core;

import com.galleto.datacenter.core.bean.SetupCallbackBean;

public interface SetupCallbackCore {

    public void setupCallback(SetupCallbackBean bean);

    public void addExceptionRecord(SetupCallbackBean bean, String errCode, String errMsg);
}
