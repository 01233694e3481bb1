package com.galleto.lang.aop;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.exception.AbstractExceptionWrapper;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import net.sf.oval.ConstraintViolation;
import net.sf.oval.Validator;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the aspect behind @FacadeCommonHandler.
 * It puts the call's GalletoRequest into the request context, checks the oval constraints of the
 * request beans, and turns violations and exceptions into failure responses: VALIDATE_ERR with the
 * violation's code and message, BIZ_ERR with the code and message of a platform exception,
 * SYS_ERR for anything else.
 */
public class FacadeCommonInterceptor implements MethodInterceptor {

    private static final Log log = TenantLog.get(FacadeCommonInterceptor.class);

    private final Validator validator = new Validator();

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        Object[] args = invocation.getArguments();
        GalletoRequest previous = AppParmUtil.getGalletoRequest();
        try {
            for (Object arg : args) {
                if (arg instanceof GalletoRequest) {
                    AppParmUtil.setRequest((GalletoRequest) arg);
                    break;
                }
            }
            for (Object arg : args) {
                if (arg == null || arg instanceof GalletoRequest) {
                    continue;
                }
                List<ConstraintViolation> violations = validator.validate(arg);
                if (!violations.isEmpty()) {
                    ConstraintViolation first = violations.get(0);
                    log.warn("请求参数校验失败:{} {}", invocation.getMethod().getName(), first.getMessage());
                    String code = first.getErrorCode() == null || first.getErrorCode().startsWith("net.sf.oval")
                            ? EnumResponseType.VALIDATE_ERR.getCode() : first.getErrorCode();
                    return failure(invocation, code, first.getMessage(), EnumResponseType.VALIDATE_ERR);
                }
            }
            return invocation.proceed();
        } catch (AbstractExceptionWrapper e) {
            log.warn(e, "业务异常:{}", invocation.getMethod().getName());
            return failure(invocation, e.getCode(), e.getMsg(), EnumResponseType.BIZ_ERR);
        } catch (Exception e) {
            log.error(e, "系统异常:{}", invocation.getMethod().getName());
            return failure(invocation, EnumResponseType.SYS_ERR.getCode(), EnumResponseType.SYS_ERR.getDescription(),
                    EnumResponseType.SYS_ERR);
        } finally {
            if (previous == null) {
                AppParmUtil.removeRequest();
            } else {
                AppParmUtil.setRequest(previous);
            }
        }
    }

    private Object failure(MethodInvocation invocation, String code, String msg, EnumResponseType type)
            throws ReflectiveOperationException {
        Class<?> returnType = invocation.getMethod().getReturnType();
        GalletoResponse<Object> response = returnType.isAssignableFrom(GalletoResponse.class)
                ? new GalletoResponse<>() : (GalletoResponse<Object>) returnType.getDeclaredConstructor().newInstance();
        response.setRespCode(code);
        response.setRespMsg(msg);
        response.setResponseType(type);
        return response;
    }
}
