/*
 * Fetches text from HTTP endpoints, by GET through HttpURLConnection with retries or by POST
 * through the Apache HttpClient, and uses a pluggable cache both as a fast path and as a fallback
 * when the network yields nothing. Every method is static and shares three fields: the cache and
 * the Android context set by setRequestCache, and the config set by setAppConfig. The context is
 * the only one passed to APNMgr, so it should be set before any request. Requests go out only when
 * the current network type is enabled in the config, and on mobile data the default APN's proxy is
 * applied. ConventStrToJson parses a returned body and evicts its cache entry when the body
 * reports a non-"1" status.
 */
package com.torvira.comm;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.torvira.comm.bean.APNInfo;
import com.torvira.comm.cache.CacheInterface;
import com.torvira.comm.config.ConfigInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class Caller {
	// timeouts in seconds
	private static final int TIMEOUT = 25;
	/**
	 * Base read timeout for GET connections, 10 * 1000 = 10000 ms.
	 */
	private static final int READ_TIMEOUT = 10;
	private final String TAG = "Caller";
	/**
	 * Shared by all calls; null means every cache read, write and delete is skipped.
	 */
	private static CacheInterface requestCache = null;
	private static Context mcontext=null;
	private static ConfigInterface mconfig = null;

	public Caller()
	{
	}

	/**
	 * Returns the response body, a cached body or null. A non-empty cache hit (second argument
	 * false) returns at once; otherwise the request runs only on an allowed network, and an empty
	 * result falls back to the cache with second argument true.
	 */
	public static String doGet(String strURL, String Key,HashMap<String, String> map,
			boolean useCache) {
		Log.d("Caller", "Caller.doGet start :"+strURL);
		  HttpURLConnection con = null;
		  String responseText = null;
		  // At most three attempts. A null connection uses one up without sleeping; an IOException
		  // or ProtocolException also uses one, after a 2.5 s pause.
		  int TRIED = 3;
		  InputStream is = null;
          // Both network types count as allowed when no config or no config object is present.
          boolean use3G=true;
          boolean useWifi=true;
          if(mconfig!=null){
        	  if(mconfig.getConfig()!=null){
        		  use3G=mconfig.getConfig().isUse3G();
        		  useWifi=mconfig.getConfig().isUseWifi(); 
        	  }
          }

          Log.d("Caller", "Caller.doGet start1 :"+strURL);
          
          if(requestCache!=null&&useCache){
        	  responseText=requestCache.getRequestCache(Key,false);
  			if(responseText!=null&&!responseText.equals("")){
  				return responseText;
  			}        		  
          }
          Log.d("Caller", "Caller.doGet start2 :"+strURL);
          int retriedCount = 0;
          // If neither condition holds, no request is made and control falls straight to the cache
          // fallback below.
          if(
        		  (APNMgr.INSTANCE.is3GNetwork(mcontext)&&use3G)
	    			||
	    			 (APNMgr.INSTANCE.isWifiAvailable(mcontext)&&useWifi)
  			 ){
	          
			  while (retriedCount < TRIED) {
				    con = getConnection(strURL);
				    if (con == null) {
				      retriedCount++;
				      continue;
				    }
				    if(map!=null&&map.size()>0){
						    for (String key : map.keySet()) {
						    	con.addRequestProperty(key, map.get(key)); 
						    }				    		
				    }			  
				    try {
				      con.setRequestMethod("GET");
				      try {
				        con.connect();
				        int statusCode = con.getResponseCode();
				        Log.d("Caller", "con.getResponseCode="+String.valueOf(statusCode));
				        // The error stream is preferred when present, so an error body other than
				        // a 404 is read and cached just like a successful one.
				        InputStream err = con.getErrorStream();
				        is = (err != null) ? err : con.getInputStream();
				        // Only a Content-Encoding of exactly "gzip" is unwrapped.
				        if ((is != null)
				            && ("gzip".equals(con.getContentEncoding()))) {
				          is = new GZIPInputStream(is);
				        }
				        // A 404 body is not read; the loop still breaks, so there is no retry and
				        // the cache fallback decides the result.
				        if(statusCode!=404){
						    responseText = convertStreamToString(is);
						  	// Unlike doPost, this write happens even when useCache is false.
						  	if(requestCache!=null){
						  		if(responseText!=null&&!responseText.equals("")){
						  			Log.d("Caller", "Caller.doGet start3 :"+strURL);
						  			requestCache.setRequestCahce(Key, responseText);
						  		}
				        	}	
						    Log.d("Caller", "Caller data downloaded:" + responseText);				        	
				        }
				        if (is != null) {
				          is.close();
				        }
				        con.disconnect();
				        // Any response ends the loop, whatever its status code.
				        break;
				      } catch (IOException e) {
				    	  Log.d("Caller", "IOException:"+e.toString());
				    	  con.setReadTimeout(READ_TIMEOUT * 1000 * (retriedCount + 2));
				      }
				    } catch (ProtocolException e) {
				    	Log.d("Caller", "ProtocolException:"+e.toString());
				    }
				    // Reached only after an exception was caught for this attempt.
				    con.disconnect();
				    try {
				      Thread.sleep(2500);
				    } catch (InterruptedException e) {
				    } 
				    retriedCount++;
			  }
  			
        }
          
        // Null and empty results both trigger the fallback, which requires useCache.
        if(responseText==null||responseText.equals("")){
        	if(useCache){
        		if(requestCache!=null){
        			responseText=requestCache.getRequestCache(Key,true);
        		}
        	}
        }
		Log.d("Caller", "Caller.doGet end:"+strURL);
        return responseText;
	}
	
	/**
	 * Makes one POST attempt with no retry. Here a cached empty string counts as a hit, because
	 * only null is rejected.
	 */
	public static String doPost(String strURL,HashMap<String, String> paramMap, String Key,HashMap<String, String> map, boolean useCache) {
		  Log.d("Caller", "Caller.doPost start :"+strURL);
		  String responseText = null;
          boolean use3G=true;
          boolean useWifi=true;
          if(mconfig!=null){
        	  if(mconfig.getConfig()!=null){
        		  use3G=mconfig.getConfig().isUse3G();
        		  useWifi=mconfig.getConfig().isUseWifi();        		  
        	  }
          }
		  
		  if(requestCache!=null&&useCache){
			  Log.d("Caller", "Caller.doPost getRequestCache start");
			responseText=requestCache.getRequestCache(Key,false);
  			Log.d("Caller", "Caller.doPost getRequestCache end");
			if(responseText!=null){
	  			Log.d("Caller", "Caller.doPost [cached] "+strURL);
				return responseText;
			}
		  }
		  
		  DefaultHttpClient httpClient = getHttpClient();
		  
	      HttpPost httpPost = new HttpPost(strURL);
	      
		  List<NameValuePair> params = new ArrayList<NameValuePair>();
		  // A form entity is attached only when there are parameters, URL-encoded as UTF-8.
		  if(paramMap!=null&&paramMap.size()>0){
			    for (String key : paramMap.keySet()) {
			      params.add(new  BasicNameValuePair(key,paramMap.get(key)));
			    }	    	
	    		try {
					httpPost.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
		  }

		  if(map!=null&&map.size()>0){
			    for (String key : map.keySet()) {
			    	httpPost.addHeader(key, map.get(key)); 
			    }	    
		  }    
		 
		  HttpResponse mHttpResponse=null;
		  try {
			  
	    	// On a disallowed network the request is skipped and mHttpResponse stays null.
	    	if(
	    			(APNMgr.INSTANCE.is3GNetwork(mcontext)&&use3G)
	    			||
	    			 (APNMgr.INSTANCE.isWifiAvailable(mcontext)&&useWifi)
	  			 ){
	    		mHttpResponse = httpClient.execute(httpPost);
	    	}
			  
		  } catch (UnknownHostException  e) {
		    } catch (SocketException  e) {
		    	
		    } catch (ClientProtocolException e) {
		        e.printStackTrace();
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		  
		  if(mHttpResponse!=null){
			    HttpEntity httpEntity;
				try {
					httpEntity = mHttpResponse.getEntity();
				    if(httpEntity != null){
				    	// The body is read whatever the HTTP status is.
				    	InputStream inputStream = httpEntity.getContent();	 
				    	responseText = convertStreamToString(inputStream);	
				    	if(requestCache!=null&&useCache){
				    		requestCache.setRequestCahce(Key, responseText);
				    	}    	
				    }    
				} catch (ClientProtocolException e) {
			        e.printStackTrace();
			    } catch (IOException e) {
			        e.printStackTrace();
			    }		   
		  }
		  
		  // This fallback runs even when useCache is false, unlike the one in doGet.
		  if(responseText==null&&requestCache!=null){
				responseText=requestCache.getRequestCache(Key,true);
		  }	        
		    
		  Log.d("Caller", "Caller.doGet "+strURL);
		  return responseText;
		}	
		/**
		 * Reads the stream as UTF-8 line by line and appends "\n" after each line, so "a\r\nb"
		 * becomes "a\nb\n". The stream is closed afterwards, and on a read error the text gathered
		 * so far is returned.
		 */
		private static String convertStreamToString(java.io.InputStream is) {
		    StringBuilder sb = new StringBuilder();
		    try {
				BufferedReader r = new BufferedReader(new InputStreamReader(is,"UTF-8"));
				String line;
				try {
					while ((line = r.readLine()) != null) {
					  sb.append(line + "\n");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		    return sb.toString();
		}
		/**
		 * Sets the cache and the context that APNMgr lookups need; both are shared by all later
		 * calls.
		 */
		public static void setRequestCache(CacheInterface Cache,Context context){
			requestCache=Cache;
			mcontext=context;
		}
		public static void setAppConfig(ConfigInterface config){
			mconfig=config;
		}
		
		/**
		 * Builds a new client on each call, with connect and socket timeouts of 25000 ms.
		 */
		public static final DefaultHttpClient createHttpClient() {
		    HttpParams params = new BasicHttpParams();
		    HttpConnectionParams.setConnectionTimeout(params, TIMEOUT * 1000);
		    HttpConnectionParams.setSoTimeout(params, TIMEOUT * 1000);
		    return new DefaultHttpClient(params);
		}		
		/**
		 * The APN proxy is applied only when Wi-Fi is not available and the default APN has a
		 * non-empty proxy host.
		 */
		private static DefaultHttpClient getHttpClient(){
		  DefaultHttpClient httpClient=createHttpClient();
		  APNInfo mAPNInfo = APNMgr.INSTANCE.GetDefaultAPN(mcontext);
		  if( (!APNMgr.INSTANCE.isWifiAvailable(mcontext))&&mAPNInfo!=null&&!(mAPNInfo.GetProxyA().equals(""))){
				HttpHost proxy = new HttpHost(mAPNInfo.GetProxyA(), mAPNInfo.GetPort());
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		  }
		  return httpClient;
		}		
		/**
		 * Returns the entity's content stream, wrapped in a GZIPInputStream when the
		 * Content-Encoding header contains "gzip". It returns null if the content cannot be
		 * obtained and the raw stream if the wrap fails.
		 */
		private static InputStream getUngzippedContent (HttpEntity entity) {
		  InputStream responseStream = null;
		  try {
			  responseStream = entity.getContent();
			  if(responseStream == null) return responseStream;
		  } catch (IllegalStateException e) {
				return responseStream;
		  } catch (IOException e) {
			  return responseStream;
		  }
		  Header header = entity.getContentEncoding();
		  String contentEncoding;
		  if(header != null) {
			  contentEncoding = header.getValue();
		  }
		  else {
			  return responseStream;
		  }
		  if(contentEncoding != null) {
		     Log.i("Caller","contentEncoding=" + contentEncoding);
		     if(contentEncoding.contains("gzip")) {
		    	try {
					responseStream = new GZIPInputStream(responseStream);
				} catch (IOException e) {
				}
		     }
		  }
		  return responseStream; 

		 }		
		   /**
		    * Returns a configured GET connection, or null when the URL is malformed or opening the
		    * connection fails. The connection goes direct unless the network is 3G and the default
		    * APN has a non-empty proxy host.
		    */
		   private static HttpURLConnection getConnection(String strURL) {
		    HttpURLConnection con = null;
			APNInfo mAPNInfo = APNMgr.INSTANCE.GetDefaultAPN(mcontext);
			// the APN proxy is only used on a 3G connection
		    if (!APNMgr.INSTANCE.is3GNetwork(mcontext) || mAPNInfo == null || mAPNInfo.GetProxyA().equals("")) {
		      try {
		        con = (HttpURLConnection) (new URL(strURL)).openConnection();
		      } catch (MalformedURLException e) {
		    	  e.printStackTrace();
		      } catch (IOException e) {
		    	  e.printStackTrace();
		      }
		    }else{
				Proxy proxy = new Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress( mAPNInfo.GetProxyA() ,mAPNInfo.GetPort()));
		      try {
		        con = (HttpURLConnection) (new URL(strURL))
		            .openConnection(proxy);
		      } catch (MalformedURLException e) {
		    	  e.printStackTrace();
		      } catch (IOException e) {
		    	  e.printStackTrace();
		      }
		    }
		    if (con == null) {
		      return null;
		    }
		    // Each new connection gets the base timeouts again: 25000 ms to connect and 10000 ms
		    // to read.
		    con.setDoOutput(false);
		    con.setConnectTimeout(TIMEOUT * 1000);
		    con.setReadTimeout(READ_TIMEOUT * 1000);
		    con.setInstanceFollowRedirects(true);
		    con.setUseCaches(false);
		    con.setRequestProperty("Accept-Encoding", "gzip,deflate");
		    con.setRequestProperty("Content-Type",
		        "application/x-www-form-urlencoded");
		    con.addRequestProperty(
		        "User-Agent",
		        "Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.1.4) Gecko/20091111 Gentoo Firefox/3.5.4");
		    disableConnectionReuseIfNecessary();
		    return con;
		  }	
		   /**
		    * On SDK levels below Froyo, turns off HTTP keep-alive through a system property, which
		    * affects the whole process.
		    */
		   private static void disableConnectionReuseIfNecessary() {
			  	if(Integer.parseInt(Build.VERSION.SDK)<Build.VERSION_CODES.FROYO){
			        System.setProperty("http.keepAlive", "false");  
			  	}
			}	
		   /**
		    * With useCache false, any parseable JSON is returned. With useCache true, "code" is
		    * checked first, then "result", and the trimmed value must equal "1". For example,
		    * {"code":" 1 "} is returned, while {"result":"0"} returns null and deletes key from
		    * the cache. JSON with neither field, invalid JSON and null input all give null without
		    * a deletion.
		    */
		   public static JSONObject ConventStrToJson(String jsonStr,String key,boolean useCache){
			   JSONObject ret=null;
			    try {
			    	if(jsonStr!=null){
				    	JSONObject jo=new JSONObject(jsonStr);
				    	if(useCache){
					    	if(!jo.isNull("code")){
								if(jo.getString("code").trim().equals("1")){
									ret=jo;
								}else{
									clearCache(key);
								}
					    	}else if(!jo.isNull("result")){
								if(jo.getString("result").trim().equals("1")){
									ret=jo;
								}else{
									clearCache(key);
								}					    		
					    	}
				    	}else{
				    		ret=jo;
				    	}
			    	}
				}catch (JSONException e) {
				
				}
			    return ret;
		   }
		   /**
		    * Does nothing when no cache has been set.
		    */
		   private static void clearCache(String key){
				if(requestCache!=null){
					requestCache.deleteCahce(key);		
				}	   
		   }
}
