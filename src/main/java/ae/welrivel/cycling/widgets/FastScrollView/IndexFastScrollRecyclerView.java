package ae.welrivel.cycling.widgets.FastScrollView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with an index bar along its side: the bar lists the sections of an adapter that
 * is a {@link SectionIndexer} (e.g. the letters A to Z); touching or sliding over a section
 * scrolls the list to its first row and shows the section large in a preview box.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private final float margin;
    private boolean indexBarVisible = true;
    private int indexBarColor = Color.BLACK;
    private int indexBarTextColor = Color.WHITE;
    private int highlightTextColor = Color.GRAY;
    private int previewColor = Color.BLACK;
    private float indexBarAlpha = 0.6f;
    private int currentSection = -1;
    private boolean touchingBar;

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = dp(20);
        margin = dp(4);
    }

    /** Shows or hides the bar (e.g. hidden while the keyboard is open). */
    public void setIndexBarVisibility(boolean shown) {
        indexBarVisible = shown;
        invalidate();
    }

    public void setIndexBarTextColor(int colorRes) {
        indexBarTextColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /** The colour of the section being touched. */
    public void setIndexbarHighLateTextColor(int colorRes) {
        highlightTextColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexBarColor(int colorRes) {
        indexBarColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /** How opaque the bar's background is, 0 (clear) to 1. */
    public void setIndexBarTransparentValue(float value) {
        indexBarAlpha = value;
        invalidate();
    }

    public void setPreviewColor(int colorRes) {
        previewColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    private String[] sections() {
        if (getAdapter() instanceof SectionIndexer) {
            Object[] sections = ((SectionIndexer) getAdapter()).getSections();
            String[] names = new String[sections.length];
            for (int i = 0; i < sections.length; i++) {
                names[i] = String.valueOf(sections[i]);
            }
            return names;
        }
        return new String[0];
    }

    private RectF barBounds() {
        return new RectF(getWidth() - barWidth - margin, margin, getWidth() - margin, getHeight() - margin);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        String[] sections = sections();
        if (!indexBarVisible || sections.length == 0) {
            return;
        }
        RectF bar = barBounds();
        paint.setColor(indexBarColor);
        paint.setAlpha((int) (255 * indexBarAlpha));
        canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, paint);
        float step = bar.height() / sections.length;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(step * 0.8f, dp(12)));
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(i == currentSection && touchingBar ? highlightTextColor : indexBarTextColor);
            canvas.drawText(sections[i], bar.centerX(), bar.top + step * i + (step + paint.getTextSize()) / 2 - dp(1), paint);
        }
        if (touchingBar && currentSection >= 0 && currentSection < sections.length) {
            float size = dp(64);
            RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2,
                    (getWidth() + size) / 2, (getHeight() + size) / 2);
            paint.setColor(previewColor);
            canvas.drawRoundRect(box, dp(8), dp(8), paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(dp(32));
            canvas.drawText(sections[currentSection], box.centerX(), box.centerY() + dp(11), paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isOnBar(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isOnBar(event)) {
                    break;
                }
                touchingBar = true;
                scrollToSectionAt(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchingBar) {
                    scrollToSectionAt(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchingBar) {
                    touchingBar = false;
                    invalidate();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnBar(MotionEvent event) {
        return indexBarVisible && sections().length > 0 && barBounds().contains(event.getX(), event.getY());
    }

    private void scrollToSectionAt(float y) {
        String[] sections = sections();
        RectF bar = barBounds();
        int section = (int) ((y - bar.top) / (bar.height() / sections.length));
        section = Math.max(0, Math.min(sections.length - 1, section));
        currentSection = section;
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
