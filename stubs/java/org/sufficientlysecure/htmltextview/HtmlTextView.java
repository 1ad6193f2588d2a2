// A stand-in for html-textview's HtmlTextView (org.sufficientlysecure, not served by Maven
// Central): a TextView that shows HTML, with its links clickable; a link tap goes to the
// a-tag listener first, and opens the link itself only when the listener does not handle it.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {

    @Nullable
    private OnClickATagListener onClickATagListener;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(@NonNull String html, @Nullable Html.ImageGetter imageGetter) {
        Spanned formatted = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(html).setImageGetter(imageGetter));
        SpannableStringBuilder text = new SpannableStringBuilder(formatted);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new ATagSpan(span.getURL(), text.subSequence(start, end).toString()), start, end, flags);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnClickATagListener(@Nullable OnClickATagListener onClickATagListener) {
        this.onClickATagListener = onClickATagListener;
    }

    public interface OnClickATagListener {
        /**
         * Returns true when the tap is handled; otherwise the link opens.
         */
        boolean onClick(View widget, String spannedText, @Nullable String href);
    }

    private class ATagSpan extends URLSpan {
        private final String spannedText;

        ATagSpan(String url, String spannedText) {
            super(url);
            this.spannedText = spannedText;
        }

        @Override
        public void onClick(View widget) {
            if (onClickATagListener == null || !onClickATagListener.onClick(widget, spannedText, getURL())) {
                super.onClick(widget);
            }
        }
    }
}
