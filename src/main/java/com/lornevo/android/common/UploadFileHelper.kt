package com.lornevo.android.common

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import d.ab
import d.v
import d.w

import java.io.File

object UploadFileHelper {

    fun createMultipartPart(context: Context, file: File): w.b_2 {
        val mimeType = getMimeType(context, file)
        val requestFile = if (mimeType != null) {
            ab.a(v.a(mimeType), file)
        } else {
            ab.a(w.e_3, file)
        }

        // The form field is named "file" and carries the file's own name.
        return w.b_2.a(
                "file", file.getName(), requestFile)
    }

    fun getMimeType(context: Context, file: File): String? {
        var type: String? = context.getContentResolver().getType(getFileUri(context, file))
        if (type == null) {
            val url = file.name
            if (url.lastIndexOf(".") != -1) {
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
