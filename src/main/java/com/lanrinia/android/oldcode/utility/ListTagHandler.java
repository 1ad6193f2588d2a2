/*
 * Renders <li> items from Html.fromHtml as tab-indented bullets. It adds a bullet on the first of
 * each pair of li events and nothing on the second.
 */
package com.lanrinia.android.oldcode.utility;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class ListTagHandler implements Html.TagHandler {
    /**
     * handleTag is called at both the opening and the closing li. This toggle, not the opening
     * argument, chooses the bullet, so it works only while tags stay paired. The state persists
     * across documents parsed with the same instance.
     */
    boolean first = true;

    public void handleTag(final boolean opening, final String tag,
                          final Editable output, final XMLReader xmlReader) {

        if (tag.equals("li")) {

            char lastChar = 0;
            if (output.length() > 0)
                lastChar = output.charAt(output.length() - 1);

            if (first) {
                // The newline is skipped when the text already ends with one, so no blank line
                // appears before a bullet.
                if (lastChar == '\n')
                    output.append("\t•  ");
                else
                    output.append("\n\t•  ");
                first = false;
            } else {
                first = true;
            }
        }
    }
}
