/*
 * Builds query strings from name/value pairs collected by put, either unencoded in insertion order
 * or URL-encoded in case-insensitive name order, and can sign a request with an MD5 hash. The list
 * keeps call order and repeated names, while the Hashtable keeps one value per name. Both persist
 * across calls until clearCache empties them.
 */
package com.torvira.api;

import com.torvira.comm.BaseCommon;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;

public class GenApiHashUrl {
	 /**
	  * Holds names in put order, including repeats; the encoding methods sort it in place, so
	  * later GetUrl calls see the sorted order.
	  */
	 ArrayList<String> aList = new ArrayList<String>();
	 private Hashtable<String, String> cache = new Hashtable<String, String>();

	 /**
	  * add a variable
	  */
	 public void put(String name,String value){
		 aList.add(name);
		 cache.put(name, value);
	 }
	 
	 /**
	  * clear cache of arrayList and hashTable
	  */
	 public void clearCache(){
		 if(aList != null){
			 aList.clear();
		 }
		 if(cache != null){
			 cache.clear();
		 }
	 }
	 
	 /**
	  * get a time string
	  */
	 public static String getNowDate(){ 
          Date currentTime = new Date();
          SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
          return formatter.format(currentTime);
   }

	 /**
	  * Leaves out timespan and encodes nothing; an empty list gives an empty string. A name put
	  * twice appears twice, both times with its last value.
	  */
	 public String GetUrl(){
		 String url="";
		 int aListSize = aList.size();
    	 for(int i=0; i< aListSize; i++){
    		String val = cache.get(aList.get(i));
    		String var = aList.get(i);
    		if(!var.equals("timespan")){
				if(url.equals("")){
	    			 url= var+"="+val;
	    		}else{
	    			 url= url + "&"+var+"="+val;
	    		}
    		}
    	 }
    	 return url;
	 }
	 
	 public String GetNewEncodeUrl(){
		 String url="";
		 Collections.sort(aList,new ParamNameComparator());
		 int aListSize = aList.size();
    	 for(int i=0; i< aListSize; i++){
    		String val = cache.get(aList.get(i));
    		String var = aList.get(i);
    		val = URLEncoder.encode(val);
	   		var = URLEncoder.encode(var);
    		if(url.equals("")){
    			 url= var+"="+val;
    		}else{
    			 url= url + "&"+var+"="+val;
    		}
    	 }
		return url;
	 }

	 /**
	  * Adds appid and timespan, sorts, then builds the encoded query while joining the raw values
	  * in that same order. Key is appended, and the MD5 of that text (bytes in the platform
	  * default charset) is added as hash. Example: with b=2, A=1 and appid 7 the order is A,
	  * appid, b, timespan, so the hashed text is 1, 7, 2, the timestamp, then Key. Entries stay
	  * after the call, so call clearCache before the next request.
	  */
	 public String GetEncodeUrl(String Key,String ID){
		 this.put("appid", ID);
		 this.put("timespan", GenApiHashUrl.getNowDate());
		 String hash="";
		 String url="";
		 Collections.sort(aList,new ParamNameComparator());
		 int aListSize = aList.size();
    	 for(int i=0; i< aListSize; i++){
    		String val = cache.get(aList.get(i));
    		String var = aList.get(i);
    		hash=hash+val;
    		val = URLEncoder.encode(val);
	   		var = URLEncoder.encode(var);
    		if(url.equals("")){
    			 url= var+"="+val;
    		}else{
    			 url= url + "&"+var+"="+val;
    		}
    	 }
    	 hash = BaseCommon.toMd5((hash + Key).getBytes());
    	 url = url +"&"+"hash="+hash;
    	 return  url;
	 }
	 
	    /**
	     * Names differing only in case compare equal; Collections.sort is stable, so such names
	     * keep their put order.
	     */
	    private class ParamNameComparator implements Comparator<String>  {  
	    	public int compare(String o1, String o2) {
	    		 return  o1.compareToIgnoreCase(o2); 
	    	}
	    }
}
