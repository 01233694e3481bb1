package com.galleto.datacenter.dal.integration.integration.ref.wd;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.pcb103.P_C_B103Response;

import java.io.IOException;
import java.util.Map;

/**
 * Client for the credit-bureau product interfaces, keyed by product id.
 */
public interface WDZXService {
	/**
	 * 调用wdzx接口
	 * @param prodId
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public P_C_Response execute(String prodId, final Map<String,Object> param) throws Exception;


	/**
	 * 
	 * @param prodId
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public String  invoke(String prodId, final Map<String,Object> param) throws Exception;
	/**
	 * 
	 * @param prodId
	 * @param responseData
	 * @return
	 * @throws JsonParseException
	 * @throws JsonMappingException
	 * @throws IOException
	 */
	public P_C_Response parse(String prodId,String responseData)throws JsonParseException, JsonMappingException, IOException;
	
	/**
	 * 
	 * @param productDto
	 * @param responseData
	 * @return
	 * @throws JsonParseException
	 * @throws JsonMappingException
	 * @throws IOException
	 */
	public P_C_Response parse(WDZXServiceImpl.ProductDto productDto,String responseData)throws JsonParseException, JsonMappingException, IOException;
	
	/**
	 * 执行接口103请求
	 * @param param
	 * @return
	 */
	public P_C_B103Response excutePCB103(Map<String, Object> param);


}
