/*
 * Unchecked exception that carries the ExtDataStatus of a non-normal iData reply, so a handler
 * that catches it can read that status through getStatus.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.util;

import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;

/**
 * 描述： 调用 iData 返回 非正常状态。
 */
public class ResponseNeedDisposeException extends RuntimeException {

    private ExtDataStatus status;

    public ResponseNeedDisposeException(ExtDataStatus status) {
        this.status = status;
    }

    public ExtDataStatus getStatus() {
        return status;
    }
}
