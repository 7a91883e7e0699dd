/*
 * Pulls the text of the respCode and respDesc elements that sit directly under the root of an XML
 * response string into a map. Parse configures a DOM parser, parses the string's UTF-8 bytes and
 * scans the root's direct children. It uses isLiveChildNode to skip elements that have no content.
 * main runs Parse on a sample response and prints both values.
 */
package com.torvira.comm.pay.pos;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ParseXml {
	
	
	public static HashMap<String,String> Parse(String xml)
	{
		
		HashMap<String,String> result = new HashMap<String, String>();
		 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// 禁止 DTD, 不支持时至少不展开实体引用
		try {
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// When the parser rejects the feature, a DOCTYPE is still accepted and only entity
			// expansion is turned off.
			dbf.setExpandEntityReferences(false);
		}
		 DocumentBuilder db = null;
		try {
			db = dbf.newDocumentBuilder();
			ByteArrayInputStream sbi = new ByteArrayInputStream(xml.getBytes("utf-8"));
			 
			Document docment=db.parse(sbi);
			if( docment==null)
				return null;
		
			NodeList nl = docment.getDocumentElement().getChildNodes();
			// A root with no children gives null, while a parse failure gives an empty map, so
			// callers must handle both.
			if( nl==null||nl.getLength()==0)
				return null;
			else {
				
				for(int i=0 ; i <nl.getLength();i++)
				{
					
					 Node node = nl.item(i);
					 if (node instanceof Element ) {
						  Element nodeEle = (Element) node;
						  
						  // Only direct children are matched, so nested respCode elements are
						  // ignored. A repeated element overwrites the earlier value.
						  if( nodeEle.getNodeName().equals("respCode"))
						  {
							  // An empty element such as <respCode/> leaves its key absent from
							  // the map.
							  if (isLiveChildNode(nodeEle))
							  result.put("respCode", nodeEle.getFirstChild().getNodeValue());
						  }
						  else if(nodeEle.getNodeName().equals("respDesc"))
						  {
							  if (isLiveChildNode(nodeEle))
							  result.put("respDesc", nodeEle.getFirstChild().getNodeValue());
						  }
					 }
						  
				
				
			}
			}
		} catch (ParserConfigurationException e) {
			// Errors are printed and swallowed. Each of these is thrown before the scan starts, so
			// the map returned is empty.
			e.printStackTrace();
		}
		catch (SAXException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		 
		 
		
		
		return result;
		
	}
	
	private static boolean isLiveChildNode(Element element){
		if(element==null)
		   return false;
		 if(!element.hasChildNodes()||element.getFirstChild()==null)
		   return false;
		 return true;
		  }
	public static void main(String [] args)
	{
		
		
		HashMap<String,String> s = ParseXml.Parse("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><upomp application=\"UpPay.Rsp\"><merchantId>YOUR_MERCHANT_ID</merchantId><merchantOrderId>1324027719045</merchantOrderId><merchantOrderTime>20111216172839</merchantOrderTime><merchantOrderAmt>1</merchantOrderAmt><backEndUrl>http://203.0.113.46:22384/ringclient/Unionpay_callback.htm</backEndUrl><cupsQid>201112161728390111872</cupsQid><cupsTraceNum>011187</cupsTraceNum><cupsTraceTime>1216172839</cupsTraceTime><cupsRespCode>00</cupsRespCode>"+
		"<respCode>0000</respCode><respDesc>支付成功</respDesc></upomp>");
		 System.out.println(s.get("respCode"));

	 System.out.println(s.get("respDesc"));
	
		
	}

}
