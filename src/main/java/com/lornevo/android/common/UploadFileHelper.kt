/*
 * Wraps a local file as an OkHttp multipart part under the form field "file", labelled with the
 * file's name. The content type comes from the content resolver for the file URI, otherwise from
 * the file extension via MimeTypeMap, and falls back to multipart/form-data when neither gives
 * one.
 */
package com.lornevo.android.common

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

object UploadFileHelper {

    fun createMultipartPart(context: Context, file: File): MultipartBody.Part {
        val mimeType = getMimeType(context, file)
        val requestFile = if (mimeType != null) {
            RequestBody.create(MediaType.parse(mimeType), file)
        } else {
            RequestBody.create(MultipartBody.FORM, file)
        }

        return MultipartBody.Part.createFormData(
                "file", file.getName(), requestFile)
    }

    fun getMimeType(context: Context, file: File): String? {
        var type: String? = context.getContentResolver().getType(getFileUri(context, file))
        if (type == null) {
            val url = file.name
            if (url.lastIndexOf(".") != -1) {
                // Takes the text after the last dot, so "a.b.png" gives "png".
                val ext = url.substring(url.lastIndexOf('.') + 1)
                val mime = MimeTypeMap.getSingleton()
                type = mime.getMimeTypeFromExtension(ext)
            }
        }
        return type
    }

    fun getFileUri(context: Context, file: File): Uri {
        val uri = Uri.fromFile(file)

        return uri
    }
}
