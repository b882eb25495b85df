/*
 * colorText wraps text in a font tag and a custom tag such as <size28>, and fromHtml parses that
 * HTML, turning each size tag into an AbsoluteSizeSpan in pixels. The two go together, because the
 * size number is carried in the tag's name.
 */
package com.windo.common.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Coloured and sized text, written as HTML and turned into spans.
 */
public class SpanFormatter {

    /**
     * The text in a colour ("#RRGGBB") and a size in pixels, as HTML for fromHtml.
     */
    public String colorText(String color, int sizePx, String text) {
        // htmlEncode keeps markup in the text literal; null text is shown as "null".
        return "<font color=\"" + color + "\"><size" + sizePx + ">" + TextUtils.htmlEncode(String.valueOf(text))
                + "</size" + sizePx + "></font>";
    }

    public Spanned fromHtml(String html) {
        return Html.fromHtml(html, null, new Html.TagHandler() {
            private int start;

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (!tag.startsWith("size")) {
                    return;
                }
                if (opening) {
                    start = output.length();
                } else {
                    // For <size28> the part after "size" is 28, so the text between the opening
                    // and closing tags gets a 28 px span.
                    output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(tag.substring(4))), start, output.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
    }
}
