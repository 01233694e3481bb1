/*
 * Converts between nested maps, XML text, JSON and Java beans. mapToXml builds a JDOM element tree
 * from a map, with nested maps becoming child elements, and pretty-prints it as UTF-8 text. The
 * reverse path URL-decodes the input, parses it with external entities and external DTD loading
 * switched off, and folds the root's children into a HashMap keyed by element name.
 * xmlToJsonString serialises that map with Druid's JSONUtils, and xmlToBean passes the JSON to
 * fastjson.
 */
package com.galleto.datacenter.dal.integration.integration.ref.mf.util;

import com.alibaba.druid.support.json.JSONUtils;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XmlUtils
{

    /**
     * A null map yields only an empty root element, for example <rootName />.
     */
    public static String mapToXml(Map<String,Object> map,String rootName){
        return xmlToString(map2Element(map,rootName));
    }
    @SuppressWarnings("unchecked")
    private static Element map2Element(Map<String,Object> map,String rootName){
        Element root = new Element(rootName);
        if(map==null){
            return root;
        }

        for(Map.Entry<String,Object> eleEntry : map.entrySet()){
            Object value = eleEntry.getValue();
            String key = eleEntry.getKey();
            // Blank keys are skipped so that no element is built with an empty name.
            if(StringUtils.isBlank(key))
                continue;
            if(value instanceof Map)
                root.addContent(map2Element((Map<String,Object>)value,key));
            else
                root.addContent(new Element(key).setText(value==null?"":value.toString()));
        }

        return root;
    }

    /**
     * 内存构建JDOM树，XML格式解析
     * @param xmlStr XML字符串
     * @return 解析后的Map
     * @throws JDOMException
     * @throws IOException
     */
    public static Map<String,String> xmlToMap(String xmlStr) throws JDOMException, IOException {
        //创建SAX解析器
        SAXBuilder builder = new SAXBuilder();
        //禁止加载外部实体和外部DTD
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        //先对输入做URL解码
        xmlStr  = URLDecoder.decode(xmlStr,"UTF-8");
        Reader in = new StringReader(xmlStr);
        Document doc = builder.build(in);
        //得到根据root为根节点的树
        Element root = doc.getRootElement();
        //将xml格式的文档转换成java可读的格式,以name为关键词,content为值
        return element2Map(root);
    }
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static Map element2Map(Element root){
        Map map = new HashMap();
        List children = root.getChildren();
        for( Object child : children){
            Element ce = (Element) child;
            if(CollectionUtils.isNotEmpty(ce.getChildren())){
                map.put(ce.getName(),element2Map(ce));
            }else{
                // getTextTrim also collapses internal whitespace runs to single spaces.
                map.put(ce.getName(),ce.getTextTrim());
            }
        }
        return map;
    }

    /**
     * 解析XML根结点下的所有结点,以字符串的格式返回
     * @param element XML根文档
     * @return XML根结点下的所有结点对应的字符串形式
     */
    public static String xmlToString(Element element){
        //创建一个输出流对象
        XMLOutputter output= new XMLOutputter();
        //设置xml文档输出格式
        Format format = Format.getPrettyFormat().setEncoding("UTF-8");
        output.setFormat(format);
        //以字符串的格式返回
        Document doc = new Document(element);
        return output.outputString(doc);
    }
    public static String xmlToJsonString(String xml){
        try
        {

            return JSONUtils.toJSONString(xmlToMap(xml));
        } catch (JDOMException | IOException e)
        {
            // When parsing fails, the stack trace is printed and null is returned, and xmlToBean
            // passes that null on to fastjson.
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T xmlToBean(String xmlStr,Class<T> clz){
        return JSONObject.parseObject(xmlToJsonString(xmlStr),clz);
    }

}
