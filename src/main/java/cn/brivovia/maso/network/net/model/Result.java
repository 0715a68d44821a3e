/*
 * Parses a server response from JSON, or assembles one from parts, and exposes its id, data, state
 * and page. Success means a state code of 200, 2000000 or 2000001. checkResult also requires data,
 * while checkResultWithoutData does not. getStateCode falls back to -1 when the state or code is
 * missing.
 */
package cn.brivovia.maso.network.net.model;

import cn.brivovia.maso.annotation.ModelRef;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Title: 服务端返回数据答应对象
 */
@ModelRef
public final class Result {
	public static final String RESULT_PARAM_ID = "id";
	public static final String RESULT_PARAM_DATA = "data";
	public static final String RESULT_PARAM_STATE = "state";

	public static final String RESULT_PARAM_STATE_CODE = "code";
	public static final String RESULT_PARAM_STATE_MSG = "msg";
	public static final String RESULT_PARAM_PAGE = "page";
	private JSONObject mResult;

	private String mId;
	private JSONObject mState;
	private Object mData;
	private JSONObject mPage;

	/**
	 * 构造函数
	 * 
	 * @param data json字符串
	 */
	public Result(String data) {
		// If parsing fails, every field stays null. If a later lookup fails, for example when
		// state is not an object, mResult is set but the fields after it stay null.
		try {
			mResult = new JSONObject(data);
			// getString converts a numeric id, so 5 becomes "5".
			mId = mResult.has(RESULT_PARAM_ID) ? mResult.getString(RESULT_PARAM_ID) : null;
			mState = mResult.has(RESULT_PARAM_STATE) ? mResult.getJSONObject(RESULT_PARAM_STATE) : null;
			// Data is kept as the raw value: a JSONObject, a JSONArray or a primitive. A JSON null
			// is stored as JSONObject.NULL, which is not Java null.
			mData = mResult.has(RESULT_PARAM_DATA) ? mResult.get(RESULT_PARAM_DATA) : null;
			mPage = mResult.has(RESULT_PARAM_PAGE) ? mResult.getJSONObject(RESULT_PARAM_PAGE) : null;
		} catch (JSONException e) {
			//JSON解析发生异常
		}

	}

	public Result(String id, Object data, JSONObject state) {
		try {
			mResult = new JSONObject();
			mId = id;
			mState = state;
			mData = data;
			// Null parts are dropped by put, and this constructor never sets mPage, so getPage
			// returns null.
			mResult.put(RESULT_PARAM_ID, mId);
			mResult.put(RESULT_PARAM_DATA, mData);
			mResult.put(RESULT_PARAM_STATE, mState);
		} catch (JSONException e) {
			//JSON解析发生异常
		}
	}

	public final JSONObject getResult() {
		return mResult;
	}

	public final String getId() {
		return mId;
	}

	public final Object getData() {
		return mData;
	}

	/**
	 * 获取状态CODE
	 * 
	 * @return 状态CODE
	 */
	public final int getStateCode() {
		// Stays -1 when there is no state, no code, or a code that is not an integer.
		int code = -1;
		try {
			if (mState != null) {
				if (mState.has(RESULT_PARAM_STATE_CODE)) {
					code = mState.getInt(RESULT_PARAM_STATE_CODE);
				}
			}
		} catch (JSONException e) {
			//JSON解析发生异常
		}

		return code;
	}

	/**
	 * 获取状态MSG
	 * 
	 * @return 状态MSG
	 */
	public final String getStateMsg() {
		String message = "";
		try {
			if (mState != null) {
				message = mState.has(RESULT_PARAM_STATE_MSG) ? mState.getString(RESULT_PARAM_STATE_MSG) : "";
			}
		} catch (Exception e) {
			//JSON解析发生异常
		}

		return message;
	}

	/**
	 * 获取状态Page
	 * 
	 * @return 状态Page
	 */
	public final JSONObject getPage() {
		return mPage;
	}

	/**
	 * 验证数据是否有效
	 * 
	 * @return boolean true表示数据有效，false表示数据无效
	 */
	public final boolean checkResult() {
		
		// Also false when the JSON failed to parse.
		if (mResult == null || mData == null) {
			return false;
		}

		int stateCode = getStateCode();
		switch (stateCode) {
			case 200:
			case 2000000:
			case 2000001:
				return true;
			default:
				return false;
		}
	}

	/**
	 * 验证数据是否有效
	 * 
	 * @return boolean true表示数据有效，false表示数据无效
	 */
	public final boolean checkResultWithoutData() {
		// For example, {"state":{"code":200}} passes here but fails checkResult, because it has no
		// data.
		if (mResult != null) {
			int stateCode = getStateCode();

			switch (stateCode) {
			case 200:
			case 2000000:
			case 2000001:
				return true;
			default:
				return false;
		}
		}

		return false;
	}

	/**
	 * 验证CODE是否有效
	 * 
	 * @return boolean true表示CODE有效，false表示CODE无效
	 */
	public static boolean checkResultByCode(int code) {

		// Applies the same success codes to a bare code, with no Result needed.
		switch (code) {
			case 200:
			case 2000000:
			case 2000001:
				return true;
			default:
				return false;
		}
	}
}
