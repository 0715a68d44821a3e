/*
 * Declares the Retrofit multipart POST to /api/user.file.upload, sending the encoded params part
 * and the file part over a keep-alive connection.
 */
package com.ct.rantu.libraries.upload.uploader;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Headers;
import com.briderix.retrofit2.http.Multipart;
import com.briderix.retrofit2.http.POST;
import com.briderix.retrofit2.http.Part;

public interface FileUploadService {

    @Multipart
    @Headers("Connection: Keep-Alive")
    @POST("/api/user.file.upload")
    Call<ResponseBody> upload(
            @Part("params") JsonRequestBody requestBody,
            @Part MultipartBody.Part file
    );

}
