/*
 * Stand-in for the FancyButtons view library (mehdi.sakout.fancybuttons, not served by Maven
 * Central): a button whose fill, corner radius and border are drawn by one GradientDrawable.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class FancyButton extends AppCompatButton {
    private final GradientDrawable shape = new GradientDrawable();
    private int borderWidth;
    private int borderColor;
    private int focusBackgroundColor;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(shape);
        setAllCaps(false);
    }

    @Override
    public void setBackgroundColor(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    public void setRadius(int radius) {
        shape.setCornerRadius(radius * getResources().getDisplayMetrics().density);
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        shape.setStroke(width, borderColor);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        shape.setStroke(borderWidth, color);
    }

    /**
     * The color is only stored here, and no pressed state uses it. The real button shows it while
     * pressed.
     */
    public void setFocusBackgroundColor(int color) {
        focusBackgroundColor = color;
    }
}
