/*
 * Provides helpers for image files on external storage: creating a timestamped JPEG target and
 * launching the camera into it, turning content or media-document URIs back into file paths,
 * decoding files as down-sampled bitmaps turned upright by their EXIF orientation, and writing
 * bitmaps out as PNG or as size-capped JPEG. Both decoding paths share calculateInSampleSize: they
 * first read only the image bounds, then decode at the chosen sample size. dispatchTakePicture
 * depends on createImageFile and getOrCreateDir, which yield null when external storage is not
 * mounted, and on getUriForFile to hand the file to the camera app.
 */
package com.lornevo.android.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.support.media.ExifInterface
import android.support.v4.content.FileProvider

import com.zopim.android.sdk.R

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageFileUtils {

    /**
     * Returns subDir under baseDir and creates any missing parent folders. Returns null when
     * external storage is not in the MEDIA_MOUNTED state, or when the folder could not be made and
     * does not already exist.
     */
    private fun getOrCreateDir(baseDir: File, subDir: String): File? {
        val state = Environment.getExternalStorageState()
        return if (Environment.MEDIA_MOUNTED == state) {
            File(baseDir, subDir).apply {
                // mkdirs returns false for a folder that already exists, so exists() tells that
                // case apart from a real failure; this return leaves getOrCreateDir from inside
                // apply.
                if (!mkdirs() && !exists()) {
                    return null
                }
            }
        } else {
            null
        }
    }

    /**
     * The file name is prefix, then the yyyyMMdd_HHmmss local time, then an underscore, then a
     * random part added by createTempFile, then suffix. Returns null when the folder is
     * unavailable; an IOException from createTempFile reaches the caller.
     */
    private fun createImageFile(baseDir: File, subDir: String, prefix: String, suffix: String): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName =  "${prefix}${timeStamp}_"
        return getOrCreateDir(baseDir, subDir)?.run {
            File.createTempFile(imageFileName, suffix, this/* directory */)
        }
    }

    /**
     * Reads the DATA column (a file system path) of the first row that matches the filter, or
     * returns null when the query gives no cursor or no rows. The finally block closes the cursor
     * on every path, including the early return.
     */
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)

        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            cursor?.close()
        }

        return null
    }

    /**
     * Matches document URIs from the platform media documents provider; resolveFile uses this to
     * choose the id-based lookup.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * Picks the largest power of two for which half of each side, divided by it, still exceeds the
     * requested side. Example: a 4000x3000 image with 800x800 requested gives halves 2000 and
     * 1500; at 1 both exceed 800, so the value becomes 2; at 2, 1500/2=750 is not above 800, so
     * the result is 2, decoding about 2000x1500. Images no larger than the request get 1. options
     * must already hold outWidth and outHeight.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    fun decodeRotatedBitmap(file: File, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        // The first decode only fills outWidth and outHeight, so the sample size is chosen before
        // any pixels are allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
        try {
            // BitmapFactory does not apply EXIF orientation, so the tag is read from the file. An
            // IOException here returns the unrotated bitmap.
            val exifInterface = ExifInterface(file.absolutePath)
            // 1 (normal) is the default when the tag is missing.
            val orientation = exifInterface.getAttributeInt("Orientation", 1)
            // EXIF orientation values 6, 3 and 8 mean the image is stored rotated
            val rotationAngle = when (orientation) {
                6 -> 90
                3 -> 180
                8 -> 270
                else -> 0
            }
            if (rotationAngle != 0) {
                val matrix = Matrix()
                matrix.setRotate(rotationAngle.toFloat())
                // A 90 or 270 degree rotation swaps width and height; filter=true smooths the
                // resampling. The source is then recycled to free its pixels.
                val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                bitmap.recycle()
                bitmap = rotatedBitmap
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun getUriForFile(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "com.intercoinx.android.cn.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * Starts the camera with EXTRA_OUTPUT pointing at a new file in a subfolder of the public
     * Pictures folder, named by the app_name string, so the full-size image is written there. The
     * caller keeps the returned file for the result of requestCode. Returns null when the file
     * cannot be created or the activity cannot be started.
     */
    fun dispatchTakePicture(activity: Activity, requestCode: Int): File? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val publicPicturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val package_name = activity.resources.getString(R.string.app_name)

        // Both an IOException from createTempFile and a null from unmounted storage end in a null
        // return.
        val photoFile: File = try {
            createImageFile(publicPicturesDir, package_name, "IMG_", ".jpg")
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } ?: return null

        try {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, photoFile))
            activity.startActivityForResult(takePictureIntent, requestCode)
            return photoFile
        } catch (e: Exception) {
            e.printStackTrace()
            // Deletes the empty target so a failed launch leaves no stray file in Pictures.
            photoFile.delete()
        }

        return null
    }

    @SuppressLint("Recycle")
    fun resolveFile(context: Context, uri: Uri): File? {
        val columnName = MediaStore.Images.Media.DATA
        val projection = arrayOf(columnName)

        // Media document ids have the form type:number; the number after the colon is looked up as
        // _id in the external images table to obtain its DATA path.
        return if (isMediaDocument(uri)) {
            val documentId = DocumentsContract.getDocumentId(uri)
            val split = documentId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val selection = arrayOf(split[1])

            getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", selection)?.let { File(it) }
        } else {
            try {
                // use closes the cursor. A null cursor fails at !!, and an empty result makes
                // getString throw; both cases land in the catch, which takes the URI's own path as
                // the file path.
                val imagePath = context.contentResolver.query(uri, projection, null, null, null)!!.use { cursor ->
                    val columnIndex = cursor.getColumnIndexOrThrow(columnName)
                    cursor.moveToFirst()
                    cursor.getString(columnIndex)
                }
                File(imagePath)
            } catch (e: Exception) {
                File(uri.path!!)
            }
        }
    }

    /**
     * Writes the bitmap as lossless PNG to fileName in the public Downloads folder, replacing any
     * existing file. Returns the absolute path, or null only when the folder cannot be made; write
     * errors are printed and the path is still returned.
     */
    fun saveBitmapToDownloads(context: Context?, bitmap: Bitmap?, fileName: String?): String? {
        val cw = ContextWrapper(context)
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        if (!directory.exists() && !directory.mkdirs()) {
            return null
        }

        val destination = File(directory, fileName)
        // remove the image if it already exists
        if (destination.exists()) {
            destination.delete()
        }

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(destination)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing in finally releases the stream even when compress throws.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return destination.absolutePath
    }

    /**
     * Decodes filePath down-sampled towards 800x800, then lowers JPEG quality in steps of 5 from
     * 100 while the in-memory encoding is 700 KB or more. Writes the result to fileName in the app
     * cache folder and returns that path.
     */
    fun compressImage(context: Context, filePath: String, fileName: String): String {
        val options = BitmapFactory.Options()

//      by setting this field as true, the actual bitmap pixels are not loaded
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
//      setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize = calculateInSampleSize(options, 800, 800)
//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
//      load the bitmap from its path
        val bmp = BitmapFactory.decodeFile(filePath, options)
        var quality = 100
        var bytes: Int
        // Each pass re-encodes the whole bitmap into a fresh buffer only to measure it; e.g. 900
        // KB at 100 and 650 KB at 95 stop the loop after two passes.
        do {
            val out = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray().size
            quality -= 5
        } while (bytes >= 700 * 1024)
        try {
            val out = FileOutputStream(context.cacheDir.toString() + "/" + fileName)
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
        }

        return context.cacheDir.toString() + "/" + fileName
    }

    fun getFileName(url: String): String {
        // Without a '/', lastIndexOf gives -1 and the whole string is returned; a trailing '/'
        // gives an empty name.
        return url.substring(url.lastIndexOf('/') + 1)
    }
}
