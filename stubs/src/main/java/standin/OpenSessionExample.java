package standin;

import com.galleto.datacenter.DataCenterStart;
import com.galleto.datacenter.facade.SessionFacade;
import com.galleto.datacenter.facade.request.OpendSessionRequest;
import com.galleto.datacenter.facade.request.QuerySessionInfoRequest;
import com.galleto.datacenter.facade.response.OpendSessionResponse;
import com.galleto.datacenter.facade.response.QuerySessionInfoResponse;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * README's example, in the RPC host's part: starts the hosts and the program, opens a decision
 * session through SessionFacade as a caller would, prints the answer, waits for the MQ consumer to
 * run the session and prints querySessionInfo's answer.
 */
public class OpenSessionExample {

    private OpenSessionExample() {
    }

    public static void main(String[] args) throws Exception {
        StandInStart.startHosts();
        AnnotationConfigApplicationContext context = DataCenterStart.start();
        SessionFacade sessionFacade = context.getBean(SessionFacade.class);

        GalletoRequest galletoRequest = new GalletoRequest();
        galletoRequest.setTenantId("000");
        galletoRequest.setChannelNo("APP");
        galletoRequest.setSerialNo("EXAMPLE-1");
        galletoRequest.setAsk(EnumModuleCode.CREDIT);
        galletoRequest.setAnswer(EnumModuleCode.DATACENTER);

        OpendSessionRequest request = new OpendSessionRequest();
        request.setUserId("U10001");
        request.setUserName("张三");
        request.setIdNO("110101199001011234");
        request.setMobile("13800000000");
        request.setDecisionCode("CREDIT_APPLY");
        Map<String, Object> params = new HashMap<>();
        params.put("T02_EVENT_TYPE", "SQ");
        params.put("T02_APPLY_ID", "CA10001");
        params.put("T02_PRODUCT_ID", "P01");
        params.put("T02_SALESMAN_NO_F", "NA");
        request.setParams(params);

        GalletoResponse<OpendSessionResponse> opened = sessionFacade.opendSession(galletoRequest, request);
        System.out.println("opendSession: " + GsonUtil.objectToJsonString(opened));

        Thread.sleep(5000);
        QuerySessionInfoRequest query = new QuerySessionInfoRequest();
        query.setSessionId(opened.getReturnObject().getSessionId());
        GalletoResponse<QuerySessionInfoResponse> info = sessionFacade.querySessionInfo(galletoRequest, query);
        System.out.println("querySessionInfo: " + GsonUtil.objectToJsonString(info));

        context.close();
        System.exit(0);
    }
}
