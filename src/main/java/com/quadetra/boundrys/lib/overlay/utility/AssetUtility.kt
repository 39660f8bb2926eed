package com.quadetra.boundrys.lib.overlay.utility

import android.content.Context

/** The asset paths (folder/name) of the files in an asset folder; null if it can't be listed. */
fun getAllFilesFromAssets(context: Context, folder: String): List<String>? =
    try {
        context.assets.list(folder)?.map { "$folder/$it" }
    } catch (e: java.io.IOException) {
        null
    }
