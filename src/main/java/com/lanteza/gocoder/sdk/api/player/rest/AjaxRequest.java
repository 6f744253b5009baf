/*
 * Runs one HTTPS GET or POST on an Android AsyncTask and passes the response body, or an error
 * text, to a StringResultCallback. Callers set headers first, then call get() or a post() variant.
 * Each of these stores the method and body in fields and starts an HttpAsyncTask. The task reads
 * those fields in the background to choose GET or POST, and delivers the outcome in onPostExecute.
 */
package com.lanteza.gocoder.sdk.api.player.rest;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class AjaxRequest {
	private static final int METHOD_GET = 0;
	private static final int METHOD_POST = 1;

	private int method;
	private String url;
	/**
	 * Null means the POST carries no body. The task reads this field when it runs, so a later
	 * post() on this instance replaces the body of a request that is still pending.
	 */
	private String postData = null;
	private Map<String, String> headers;
	private StringResultCallback callback;
	
	public AjaxRequest(String url, StringResultCallback callback) {
		super();
		this.url = url;
		this.callback = callback;
    	this.headers = new HashMap<String,String>();
    	this.method = METHOD_GET;
	}

    private String GET(String theUrl) throws IOException {
    	final URL obj = new URL(theUrl);
    	// The URL must be https, since the connection is cast to HttpsURLConnection.
    	HttpsURLConnection result = (HttpsURLConnection)obj.openConnection();
    	
    	// add request header
    	for(String key : this.headers.keySet()) {
    		result.setRequestProperty(key, this.headers.get(key));
    	}
    	
    	result.setUseCaches(false);
    	result.setAllowUserInteraction(false);
    	
    	// No request method is set, so the default GET applies. For a status of 400 or above,
    	// getInputStream throws an IOException, which the task reports through onError.
    	result.getResponseCode();
    	BufferedReader reader = new BufferedReader(new InputStreamReader(result.getInputStream()));
    	StringBuilder sb = new StringBuilder();
    	String line = null;
    	
    	// readLine drops line endings, so each line gets \n added back: a body of a comes back as
    	// "a\n", and an empty body returns an empty string.
    	while ((line = reader.readLine()) != null) {
    		sb.append(line);
    		sb.append("\n");
    	}
    	reader.close();
  
    	return sb.toString();
    }
    
    private String POST(String theUrl, String theData) throws IOException {
		StringBuilder sb = new StringBuilder();
		HttpsURLConnection result;
		
    	// Create connection
    	final URL obj = new URL(theUrl);
    	result = (HttpsURLConnection)obj.openConnection();
    	result.setRequestMethod("POST");

    	// add request header
    	for(String key : this.headers.keySet()) {
    		result.setRequestProperty(key, this.headers.get(key));
    	}
    	
    	result.setDoOutput(true);
    	   	    	
    	// Opening the output stream connects, so all headers must be set before this line.
    	OutputStreamWriter wr = new OutputStreamWriter(result.getOutputStream());
    	
       	// send the post data if present
       	if(theData != null && theData.length() > 0 )
       		wr.write(this.postData);
       	
    	wr.flush();
    	
       	// Get Response    
   		result.getResponseCode();
		BufferedReader reader = new BufferedReader(new InputStreamReader(result.getInputStream()));
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line);
			sb.append("\n");
		}
		
		reader.close();
		
		return sb.toString();
	}
    
    public void get() {
    	this.method = METHOD_GET;
    	new HttpAsyncTask().execute(this.url);
    }
    
    public void post(String theData) {
    	this.method = METHOD_POST;
    	this.postData = theData;
    	new HttpAsyncTask().execute(this.url);
    }
    
    public void setHeader(String theKey, String theValue) {
    	this.headers.put(theKey,theValue);
    }
    
    /**
     * Form-encodes the map as key=value pairs joined by &, in the map's iteration order: {"a":"b
     * c"} becomes a=b+c. Every value must be a non-null String. An empty map leaves postData null,
     * so no body is sent.
     */
    public void post(Map<String, Object> theData) throws UnsupportedEncodingException {
    	this.method = METHOD_POST;
    	this.postData = null;
    	
    	ArrayList<String> params = new ArrayList<String>();

		for(String key : theData.keySet()) {
    		String value = ((String)theData.get(key));
    		params.add(URLEncoder.encode(key, "UTF-8")+"="+ URLEncoder.encode(value, "UTF-8"));    		
    	}
		
		if(params.size() > 0 )
			this.postData = TextUtils.join("&", params);;
	    
	    new HttpAsyncTask().execute(this.url);
    }
    
    public void post() {
       	this.method = METHOD_POST;
    	this.postData = null;
    	new HttpAsyncTask().execute(this.url);
    }
    
    public class HttpAsyncTask extends AsyncTask<String, Object, String> {
    	private String errorMessage = null;

    	private HttpAsyncTask() {}
    	
        @Override
        public final String doInBackground(String... theUrl) {
        	String result = null;
        	
        	try {
        		if(method == METHOD_GET)
	        		result = GET(theUrl[0]);
	        	else
	        		result = POST(theUrl[0], postData);
        	}
			catch (IOException e) {
				errorMessage = "An IO exception occurred during the HTTP request: "+e.getMessage();
			}
        	
			return result;
        }
        // onPostExecute passes the result of the AsyncTask to the callback.
        @Override
        public final void onPostExecute(String theResult) {
        	// A null result only follows an IOException, so an empty body still counts as success.
        	if(theResult == null)
        		callback.onError(this.errorMessage);
        	else 
        		callback.onSuccess(theResult);
        }
    }
}
