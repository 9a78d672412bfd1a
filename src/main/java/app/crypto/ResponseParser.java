/*
 * Reads fields of a server response after parseResponse turns its text into a JsonMap. A "result"
 * of 1 means success and "err_code" holds an error code. "data" holds the payload as a string,
 * which can be returned, read as an int or parsed again into a type. Most methods print exceptions
 * and return a fallback.
 */
package app.crypto;

import app.json.JsonMap;
import app.json.JsonParser;
import app.json.TypeToken;

import app.util.DateTimeUtils;

public class ResponseParser {

	/**
     * 通用返回结果错误码
     */
	private static final int ERROR_CODE_FALSE = 10000;

    /** 获取错误值。 */
    public static int getErrorCode(JsonMap jsonMap) {
    	// Null, a missing key and any exception all give 10000.
    	if (jsonMap == null) {
			return ERROR_CODE_FALSE;
		}
    	try {
    		int errorCode = jsonMap.getInt("err_code", ERROR_CODE_FALSE);
        	return errorCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return ERROR_CODE_FALSE;
    }

    /** 获取成功数据。 */
    public static int getDataAsInt(JsonMap jsonMap) {
    	// This method has no null check or try block, so a null jsonMap throws
    	// NullPointerException here.
    	return DateTimeUtils.parseInt(jsonMap.getString("data"));
    }

    /** 获取成功数据。 */
    public static String getData(JsonMap jsonMap) {
    	try {
    		return jsonMap.getString("data");
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return null;
    }

    /** 是否成功 */
    public static boolean isSuccess(JsonMap jsonMap) {
    	if (jsonMap == null) {
			return false;
		}
    	try {
			return jsonMap.getInt("result", 0) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return false;
    }

    /**
     * "data" is a nested JSON string parsed a second time with the TypeToken; a null string or any
     * parse exception gives null.
     */
    public static <T> T getParsedData(JsonMap jsonMap, TypeToken<T> jsonTypeToken) {
    	try {
    		String jsonString = jsonMap.getString("data");
        	if (jsonString == null) {
    			return null;
    		}
        	return (T) JsonParser.parseObject(jsonString, jsonTypeToken);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return null;
    }

    public static <T> T getDataAs(JsonMap jsonMap, Class<T> clazz) {
    	try {
    		String jsonString = jsonMap.getString("data");
        	if (jsonString == null) {
    			return null;
    		}
        	return JsonParser.parseAs(jsonString, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return null;
    }

    public static JsonMap parseResponse(String response) {
    	try {
    		if (response == null) {
    			return null;
    		}
    		return JsonParser.parse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return null;
    }
}
