/*
 * Turns a content, file or document Uri into a filesystem path. On KitKat and later,
 * getPathFromUri uses the three authority checks to recognise document Uris from the external
 * storage, downloads and media providers. It rewrites each of them either into a direct path or
 * into a content Uri with an "_id" selection. A content Uri is then queried for its "_data" column
 * and a file Uri returns its own path; any other scheme gives null.
 */
package com.dorrorel.basic.utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

fun getPathFromUri(context: Context, uri: Uri): String? {
    var contentUri: Uri = uri
    var selection: String? = null
    var selectionArgs: Array<String>? = null
    // Non-document Uris, and any Uri on older releases, skip the rewriting and go straight to the
    // scheme check below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.applicationContext,uri)){
        if (isExternalStorageDocument(uri)){
            val docId = DocumentsContract.getDocumentId(uri)
            // For an id like "primary:DCIM/a.jpg", split[1] is "DCIM/a.jpg", which is appended to
            // the external storage root. An id with no colon throws here.
            val split= docId.split(":".toRegex()).dropLastWhile(String::isEmpty).toTypedArray<String>()
            return "${Environment.getExternalStorageDirectory()}/${split[1]}"
        }else if (isDownloadsDocument(uri)){
            val id= DocumentsContract.getDocumentId(uri)
            // A document id that is not numeric yields null.
            contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null)
        }else if (isMediaDocument(uri)){
            val docId= DocumentsContract.getDocumentId(uri)
            // For an id like "image:42", split[0] is "image" and picks the media table, and
            // split[1] "42" becomes the _id argument; an unknown type keeps the document Uri but
            // still applies the selection.
            val split = docId.split(":".toRegex()).dropLastWhile(String::isEmpty).toTypedArray<String>()
            val type = split[0]
            when (type) {
                "image" -> contentUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> contentUri=MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> contentUri=MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            selection="_id=?"
            selectionArgs= arrayOf(split[1])
        }
    }
    // Plain content Uris arrive here with a null selection, so the first row's "_data" is
    // returned.
    if ("content".equals(contentUri.scheme,true)){
        var cursor: Cursor?=null
        try {
            cursor= context.contentResolver.query(contentUri,arrayOf("_data"),selection,selectionArgs,null)
            if (cursor==null)return null
            // A provider without a "_data" column throws here; the catch turns that into null.
            val column_idx: Int = cursor.getColumnIndexOrThrow("_data")
            // An empty cursor falls through to the final null.
            if (cursor.moveToFirst()) {
                return cursor.getString(column_idx)
            }
        }catch (e: Exception) {
            // query failures fall through to a null result
        } finally {
            // Runs on every exit from the try, including the early returns.
            cursor?.close()
        }
    }else if ("file".equals(contentUri.scheme,true)){
        return contentUri.path
    }
    return null
}

/**
 * The three checks below match only the exact authority string, so other providers fall through to
 * the generic scheme handling.
 */
fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}
