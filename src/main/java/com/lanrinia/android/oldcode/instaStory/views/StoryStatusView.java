/*
 * setStoriesCount builds the bars and a durations array of the same length, setStoryDuration fills
 * every slot, and setProgressDuration may change one slot even while its bar runs. At most one
 * ValueAnimator runs at a time, held in animator, and current is the index of the bar it fills.
 * When an animator ends, its own listener fills the bar and starts the next one, so playback
 * chains with no further calls from outside. skip reaches that same path early, while reverse,
 * reset and cancel strip the listeners before stopping, so nothing advances.
 */
package com.lanrinia.android.oldcode.instaStory.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of progress bars, one per item of a story. The current bar fills over its duration; when
 * it is full the listener hears onNext, or onComplete after the last one.
 */
public class StoryStatusView extends LinearLayout {

    public interface UserInteractionListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    /**
     * Range of every bar, which the animator counts through: at 2000 ms into a 5000 ms bar the
     * linear value is 400.
     */
    private static final int MAX = 1000;
    private final List<ProgressBar> bars = new ArrayList<>();
    /**
     * Per-bar times in ms, in bar order; start uses storyDuration instead for any slot of 0 or
     * less.
     */
    private long[] durations = new long[0];
    private long storyDuration;
    /**
     * Index of the running or last-run bar; reset puts it back to 0.
     */
    private int current = 0;
    private ValueAnimator animator;
    private UserInteractionListener listener;

    public StoryStatusView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public StoryStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public StoryStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        // Stops any running animator first, so none keeps writing into a bar that is about to be
        // removed.
        reset();
        removeAllViews();
        bars.clear();
        // A fresh array of zeros, so until a duration is set, each bar falls back to
        // storyDuration.
        durations = new long[count];
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            // Width 0 with weight 1 gives every bar an equal share of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(2, 0, 2, 0);
            addView(bar, params);
            bars.add(bar);
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
        for (int i = 0; i < durations.length; i++) {
            durations[i] = duration;
        }
    }

    public void setUserInteractionListener(UserInteractionListener listener) {
        this.listener = listener;
    }

    public void setProgressDuration(int index, long duration) {
        // Out-of-range indexes and durations of zero or less are ignored.
        if (index < 0 || index >= durations.length || duration <= 0) {
            return;
        }
        durations[index] = duration;
        if (index == current && animator != null) {
            // Keeps the bar's filled share: halfway through 4000 ms becomes 3000 ms into a new
            // 6000 ms, so the bar does not jump.
            float fraction = animator.getAnimatedFraction();
            animator.setDuration(duration);
            animator.setCurrentPlayTime((long) (fraction * duration));
        }
    }

    public void playStories() {
        // reset sets current to 0, so play always begins at the first bar.
        reset();
        start(current);
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    /** Fills the current bar at once and moves on, as if its time were up. */
    public void skip() {
        if (animator != null) {
            // end jumps to the final value and fires onAnimationEnd, which advances just as a
            // timed finish would.
            animator.end();
        }
    }

    /** Empties the current bar and goes back to the one before (or restarts the first). */
    public void reverse() {
        if (bars.isEmpty()) {
            return;
        }
        cancel();
        bars.get(current).setProgress(0);
        // At the first bar, current stays 0 and that bar simply restarts from empty.
        if (current > 0) {
            current--;
            bars.get(current).setProgress(0);
        }
        start(current);
        if (listener != null) {
            listener.onPrev();
        }
    }

    public void reset() {
        cancel();
        current = 0;
        for (ProgressBar bar : bars) {
            bar.setProgress(0);
        }
    }

    private void cancel() {
        if (animator != null) {
            // Listeners are removed before cancel, because cancel also fires onAnimationEnd, which
            // would fill the bar and start the next one.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void start(int index) {
        // An index past the end, as with no bars, starts nothing and leaves animator null.
        if (index >= bars.size()) {
            return;
        }
        final ProgressBar bar = bars.get(index);
        animator = ValueAnimator.ofInt(0, MAX);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(durations[index] > 0 ? durations[index] : storyDuration);
        animator.addUpdateListener(a -> bar.setProgress((int) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bar.setProgress(MAX);
                // Cleared before start(current), which stores the new animator here; clearing it
                // afterwards would lose that one.
                animator = null;
                if (current < bars.size() - 1) {
                    current++;
                    start(current);
                    if (listener != null) {
                        // onNext fires once the next bar is already running, so current points at
                        // it.
                        listener.onNext();
                    }
                } else if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        animator.start();
    }
}
