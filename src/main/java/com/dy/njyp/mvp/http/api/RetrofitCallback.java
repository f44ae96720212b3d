package com.dy.njyp.mvp.http.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit callback that also hears upload progress (FileRequestBody calls onLoading).
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    //上传进度：总字节数，已写字节数
    public abstract void onLoading(long total, long progress);
}
