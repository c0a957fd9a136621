/*
 * Retrofit declarations for multipart photo uploads: one sends a file part plus a "uid" part and
 * returns an ApiResponse of UserPhoto, the other sends only the file to the public path and
 * returns a PhotoResponse.
 */
package com.lornevo.android.data.api;

import com.lornevo.android.data.model2.UserPhoto;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.PhotoResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AttachmentApi {
    @Multipart
    @POST("/files/v1/attachments/photo/upload")
    Call<ApiResponse<UserPhoto>> uploadPhoto(@Part MultipartBody.Part file,
                                             @Part("uid") String uid);

    @Multipart
    @POST("/files/v1/attachments/photo.public/upload")
    Call<ApiResponse<PhotoResponse>> uploadPublicPhoto(@Part MultipartBody.Part file);
}
