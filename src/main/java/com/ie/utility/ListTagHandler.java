/*
 * Renders each <li> as a tab-indented bullet on its own line. The first flag alternates on every
 * li tag, so only every other call, taken as the opening tag, adds a bullet.
 */
package com.ie.utility;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class ListTagHandler implements Html.TagHandler {
    boolean first = true;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("li")) {
            char lastChar = 0;
            if (output.length() > 0)
                lastChar = output.charAt(output.length() - 1);
            if (first) {
                // A newline is added only when the text does not already end with one, so items
                // get no blank lines between them; an empty output (lastChar 0) gets a newline
                // first.
                if (lastChar == '\n')
                    output.append("\t\u2022  ");
                else
                    output.append("\n\t\u2022  ");
                first = false;
            } else {
                first = true;
            }
        }
    }
}
