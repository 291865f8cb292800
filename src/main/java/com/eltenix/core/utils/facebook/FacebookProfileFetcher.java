/*
 * Reads the current Facebook access token through reflection, so no compile-time reference to the
 * Facebook SDK is needed, then requests that user's profile from the Graph API on a background
 * task and passes the parsed JSON to the caller's callback. Any failure before the request is sent
 * ends the call without invoking the callback.
 */
package com.eltenix.core.utils.facebook;

import com.eltenix.core.network.CoreAsyncTask;
import com.eltenix.core.network.OnRequestSend;
import com.eltenix.core.network.Request;
import com.eltenix.core.network.Response;
import com.eltenix.core.utils.log.CoreLog;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class FacebookProfileFetcher
{
	private static FacebookProfileFetcher instance;

	/**
	 * Creates the single instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static FacebookProfileFetcher getInstance()
	{
		if(instance==null) instance = new FacebookProfileFetcher();
		return instance;
	}

	public void fetchFacebookProfile(final FacebookProfileCallback callback)
	{
		try
        {
        	// Reads the current Facebook access token via reflection
        	Class<?> clazz = Class.forName("com.facebook.AccessToken");
        	Method getCurrentAccessToken = clazz.getMethod("getCurrentAccessToken");
			// getCurrentAccessToken is static, so it is invoked with a null target; if it returns
			// null, the next line throws and the outer catch ends the call.
			Object accessToken = getCurrentAccessToken.invoke(null);
			Method getUserId = accessToken.getClass().getMethod("getUserId");
			String facebookId = (String) getUserId.invoke(accessToken);
			Method getTokenString = accessToken.getClass().getMethod("getToken");
			String token = (String) getTokenString.invoke(accessToken);
			Request request = new Request("https://graph.facebook.com/v2.7/" + facebookId + "/?access_token="+token);
			new CoreAsyncTask(new OnRequestSend(){
				@Override
				public void OnSend(Response response) {
					try 
					{
						// The callback runs only when the response body parses as a JSON object;
						// parse failures and callback exceptions are logged instead.
						callback.onProfileReceived(new JSONObject(response.getResponseMessage()));
					}
					catch (Exception e)
					{
						CoreLog.e("ElteNix",e.toString());
					}
				}
			}).execute(request);
        }
        catch (Exception e)
        {

        }
	}
}
