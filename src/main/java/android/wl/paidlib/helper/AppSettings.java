/*
 * A Drawable that paints an AvatarView's placeholder. At each draw it reads the fill paint, text
 * paint and short name from that view, so changes made there appear on the next redraw.
 */
package android.wl.paidlib.helper;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An AvatarView's initials placeholder: its fill colour behind its short name, centred.
 */
public final class AppSettings extends Drawable {
    public final AvatarView avatarView;

    public AppSettings(AvatarView avatarView) {
        this.avatarView = avatarView;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, avatarView.fillPaint);
        // A null short name is drawn as empty text, which leaves only the fill.
        String text = avatarView.shortName == null ? "" : avatarView.shortName;
        float width = avatarView.textPaint.measureText(text);
        // Baseline for vertical centring: ascent is negative, so with ascent -30 and descent 8 the
        // sum is -22 and the baseline sits 11 px below the centre.
        float y = bounds.exactCenterY() - (avatarView.textPaint.descent() + avatarView.textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX() - width / 2, y, avatarView.textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill takes this alpha; the text keeps the alpha of its own paint.
        avatarView.fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        avatarView.fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
