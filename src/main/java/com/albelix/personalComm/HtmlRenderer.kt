package com.albelix.personalComm

import android.os.Build
import android.text.Html
import androidx.annotation.RequiresApi
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

object HtmlRenderer {
    @JvmStatic
    fun getCleanHtml(htmlContent: String): String {
        // Normalize input — flatten pre-wrapped text
        val cleanedHtml = htmlContent.replace("\u2028", "").replace("\n", "")

        // Parse into a Document
        val doc: Document = Jsoup.parse(cleanedHtml)

        // Ensure <html><head> structure exists
        val head = doc.head()

        // Add charset meta tag
        val charsetMeta = Element("meta").attr("charset", "UTF-8")
        // Inserted at index 0 so the charset declaration comes before any other head content.
        head.insertChildren(0, charsetMeta)

        // Fix inline styles for all <p> elements
        doc.select("p").forEach { p ->
            val content = p.html().trim()

            // Replace the inner HTML with its trimmed form
            p.html(content)

            // Clean up inline styles automatically
            val style = p.attr("style")
                .replace(Regex("font-family:[^;]*"), "")
                .replace(Regex("font-size:[^;]*"), "")
                .replace(Regex("text-align:\\s*center;?"), "text-align:center")
                .replace(Regex("text-align:\\s*right;?"), "text-align:end")
                .replace(Regex("text-align:\\s*left;?"), "text-align:start")

            // An attribute left empty after stripping is not written back, so its cleaned empty
            // value is dropped.
            if (style.isNotEmpty()) {
                p.attr("style", style.trim())
            }
        }

        // Return the cleaned HTML
        return doc.outerHtml()
    }

    //> Function to remove trailing newlines
    @JvmStatic
    fun CharSequence?.noTrailingWhiteLines(): CharSequence {
        // Null and empty input both give "", so callers never receive null.
        if(this.isNullOrEmpty()) return ""
        var end = this.length - 1
        // Only '\n' is stripped, so trailing spaces or other whitespace stay. For "Hi\n\n" end
        // stops at 1 and "Hi" is returned.
        while (end >= 0 && this[end] == '\n') {
            end--
        }
        return this.subSequence(0, end + 1)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    @JvmStatic
    fun renderHtml(contentInHtml: String): CharSequence {
        // Legacy mode renders paragraph breaks as blank lines, so the trailing ones are trimmed.
        return Html.fromHtml(getCleanHtml(contentInHtml), Html.FROM_HTML_MODE_LEGACY).noTrailingWhiteLines()
    }
}
