/* Stand-in for retrofit2.Callback (com.briderix fork of retrofit). */
package com.briderix.retrofit2;

public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
