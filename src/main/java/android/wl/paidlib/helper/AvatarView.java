package android.wl.paidlib.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.wl.paidlib.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Round avatar that shows a drawable placeholder or an initials placeholder, and loads an image
 * over it through Picasso. onDraw draws a circular border, then clips the image to a circle.
 */
public class AvatarView extends androidx.appcompat.widget.AppCompatImageView {
    public String userAvatarUrl, shortName, userFullName;
    public int avatarSize;
    public Context context;

    public Paint fillPaint, borderPaint;
    public TextPaint textPaint;
    public RectF bounds;
    public Path path;
    public Drawable placeholder;

    /**
     * Calls initView like the XML constructors, so the paints, bounds and path are set before use.
     */
    public AvatarView(Context context) {
        super(context);
        initView();
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
        initView();
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
        initView();
    }

    /**
     * Reads the XML attributes of the view
     * @param attrs desired attributes from XML
     */
    public final void applyAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AvatarView, 0, 0);
        try {
            attributes.getString(R.styleable.AvatarView_avatar_shape);
        } finally {
            // Recycled in finally so the TypedArray is returned to the pool even if the read
            // throws.
            attributes.recycle();
        }
    }

    /**
     * Initializing
     */
    public final void initView() {
        // A software layer is used because hardware canvases before API 18 do not support the
        // clipPath in onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        bounds = new RectF();
        path = new Path();

        // Used as both width and height for the Picasso resize, so loaded images are always
        // square.
        avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_size);
        Helper.pxFromDp(getContext(), getResources().getDimension(R.dimen.avatar_corner_radius));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // 16 is in sp and scaledDensity follows the user's font scale. At scaledDensity 3.0 this
        // is 48px.
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.WHITE);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        borderPaint.setColor(ContextCompat.getColor(getContext(),
                    R.color.border_color));
        borderPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.border_width));
    }

    /**
     * Sets the context checked when refreshing the avatar
     * @param context context of the Activity
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * If the text size needs to be set programmatically
     * @param textSize unit depends upon the multiplier unit
     */
    public void setTextSize(float textSize) {
        // textSize is in sp. For example, 14 at scaledDensity 2.0 gives 28px.
        textPaint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * General method for setting the user's avatar image URL or local file path
     * @param userAvatarUrl URL or file path of the avatar image
     */
    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
        refreshAvatar();
    }

    /**
     * General method for setting the user's full name
     * @param userFullName full name of the user
     */
    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
        refreshAvatar();
    }

    /**
     * Refreshing the current avatar view image
     */
    public final void refreshAvatar() {
        // The fill is black either way. Only when a context was set is the text color reset to
        // white.
        if (context != null) {
            fillPaint.setColor(Color.parseColor("#000000"));
            textPaint.setColor(Color.WHITE);
        } else {
            fillPaint.setColor(Color.parseColor("#000000"));
        }

        // Short name from the user's full name
        shortName = Helper.getShortName(userFullName);

        // getShortName returns "" for null, empty or unusable names, and those get the drawable
        // placeholder.
        if (TextUtils.isEmpty(shortName)) {
            placeholder = getResources().getDrawable(R.drawable.user);
        } else {
            placeholder = new AppSettings(this);
        }

        // Check if the avatar image URL is set or the file exists
        if (userAvatarUrl != null) {
            // Check if HTTP available on the image path
            if (userAvatarUrl.contains("http")) {
                // Any string containing "http" is loaded as a URL here, https included. Everything
                // else is treated as a local file path.
                Picasso.get().load(userAvatarUrl).placeholder(placeholder)
                        .centerCrop().resize(avatarSize, avatarSize).into(this);
            } else {
                Picasso.get().load(new File(userAvatarUrl)).placeholder(placeholder)
                        .centerCrop().resize(avatarSize, avatarSize).into(this);
            }
        } else {
            // With no URL, the placeholder is shown directly and invalidate forces the border to
            // be redrawn.
            setImageDrawable(placeholder);
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
            /* This is for circular border */
        float inset = getContext().getResources().getDimension(R.dimen.border_width);
        // The stroke is centred on the circle, so insetting the radius keeps it inside the view.
        // Height 96 with a border of 4 gives radius 44, and the stroke covers 42–46, inside the 48
        // edge.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.height()/2) - inset, borderPaint);
        // The radius is taken from the height alone, so the view is expected to be square.
        path.reset();
        path.addCircle(bounds.centerX(), bounds.centerY(), bounds.height()/2, Path.Direction.CW);
        canvas.clipPath(path);

        // The border is drawn before the clip and the image after it, so only the image is cut to
        // the circle.
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the measured dimension is set. The bounds use the measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        bounds.set(0, 0, w, h);
    }
}
