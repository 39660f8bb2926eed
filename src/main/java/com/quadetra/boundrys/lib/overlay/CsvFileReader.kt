package com.quadetra.boundrys.lib.overlay

import android.content.Context
import com.quadetra.boundrys.lib.overlay.data.OverlayContent
import java.io.BufferedReader
import java.io.InputStreamReader

class CsvFileReader(private val context: Context) {
    /**
     * This returns the rows parsed before any failure and never throws, so an unreadable asset
     * gives an empty list.
     */
    fun readOverlayContentFromCsv(filename: String): List<OverlayContent> {
        val overlayContentList = mutableListOf<OverlayContent>()

        try {
            // Open the CSV file from the assets folder
            val inputStream = context.assets.open(filename)
            val reader = BufferedReader(InputStreamReader(inputStream))

            // Read and ignore the header line
            reader.readLine()

            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                // Assuming the CSV columns are in the order: text, category, backgroundName
                val tokens = line?.split(",")

                // Check if the token array has at least 3 elements
                if (tokens != null && tokens.size >= 3) {
                    // Create an OverlayContent object from each line
                    val overlayContent = OverlayContent(
                        text = tokens[0],  // Column with text
                        category = tokens[1],  // Column with category
                        backgroundName = tokens[2]  // Column with background image name
                    )
                    overlayContentList.add(overlayContent)
                }
            }

            // The stream is only closed on the success path, and an exception skips this line.
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return overlayContentList
    }
}
