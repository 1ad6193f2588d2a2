// A stand-in for html-textview's HtmlFormatter (org.sufficientlysecure, not served by Maven
// Central): turns the builder's HTML into styled text with the platform parser, without the
// trailing blank lines that paragraphs leave.
package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class HtmlFormatter {

    private HtmlFormatter() {
    }

    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        String html = builder.getHtml() == null ? "" : builder.getHtml();
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, builder.getImageGetter(), null));
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1)))
            end--;
        return (Spanned) text.subSequence(0, end);
    }
}
