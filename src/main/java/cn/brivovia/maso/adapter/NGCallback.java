/*
 * Callback that receives either the response body or an NGState describing the failure.
 */
package cn.brivovia.maso.adapter;

import cn.brivovia.maso.base.model.NGState;

import com.briderix.retrofit2.Call;

public interface NGCallback<T> {
	public void onResponse(Call<T> call, T respond);
	public void onFailure(Call<T> call, NGState ngState);
}
