package ly.warp.sdk.utils;

import android.content.Context;

/**
 * 
 * This abstract class is used to create a url handler that handle custom
 * url scheme
 * 
 * {@link #handleUrl(Context, String)} is meant to be called only when
 * {@link #canHandleUrl(String)} returns true
 * 
 *
 */
public abstract class WarplyUrlHandler {
	
	/**
	 * @param url String
	 * @return {@code TRUE} if you wanna handle this url
	 */
	public abstract boolean canHandleUrl(String url);
	
	/**
	 * Handles the url when
	 * {@link #canHandleUrl(String)} return {@code TRUE}
	 */
	public abstract void handleUrl(Context context, String url);
}
