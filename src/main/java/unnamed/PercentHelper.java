/*
 * Turns per-child shares read from layout attributes into pixel sizes and margins inside a host
 * ViewGroup, and undoes them after layout. PercentInfo holds a child's shares plus its original
 * params, saved the first time apply runs and put back by restore. The host is expected to call
 * adjustChildren before measuring its children, needsRemeasure after that measure to fall back to
 * wrap_content for children that came out too small, and afterLayout once layout is done, so that
 * the next pass starts again from the original params.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.drumnew.R;

/**
 * Sizes and places a layout's children by shares of the layout's own size. The children's own
 * params are kept while the measured shares stand in for them, and put back after layout.
 */
public class PercentHelper {

    public interface PercentParams {
        PercentInfo getPercentInfo();
    }

    /**
     * Shares of the parent's width and height, below 0 where not given.
     */
    public static class PercentInfo {
        /**
         * Each share is a fraction of the parent's inner size, so 0.5 is half; any negative value
         * leaves that field to the child's own params.
         */
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;

        /**
         * True between apply and restore; it stops a second measure pass from saving
         * already-scaled values as the originals.
         */
        private boolean saved;
        private int width;
        private int height;
        private int leftMargin;
        private int topMargin;

        void apply(ViewGroup.LayoutParams params, int parentWidth, int parentHeight) {
            if (!saved) {
                saved = true;
                width = params.width;
                height = params.height;
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    leftMargin = ((ViewGroup.MarginLayoutParams) params).leftMargin;
                    topMargin = ((ViewGroup.MarginLayoutParams) params).topMargin;
                }
            }
            // Example: a parent 960 px wide inside its padding and a widthPercent of 0.25 give
            // params.width = round(240.0) = 240.
            if (widthPercent >= 0) {
                params.width = Math.round(parentWidth * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(parentHeight * heightPercent);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                if (leftMarginPercent >= 0) {
                    margins.leftMargin = Math.round(parentWidth * leftMarginPercent);
                }
                if (topMarginPercent >= 0) {
                    margins.topMargin = Math.round(parentHeight * topMarginPercent);
                }
            }
        }

        /**
         * Only fields that have a share are put back, and saved is cleared so that the next apply
         * records the params afresh.
         */
        void restore(ViewGroup.LayoutParams params) {
            if (!saved) {
                return;
            }
            saved = false;
            if (widthPercent >= 0) {
                params.width = width;
            }
            if (heightPercent >= 0) {
                params.height = height;
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                if (leftMarginPercent >= 0) {
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = leftMargin;
                }
                if (topMarginPercent >= 0) {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
                }
            }
        }
    }

    private final ViewGroup host;

    public PercentHelper(ViewGroup host) {
        this.host = host;
    }

    public static PercentInfo parsePercentInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout);
        PercentInfo info = new PercentInfo();
        // getFraction with a base and pbase of 1 returns the attribute as a plain fraction, 50%
        // giving 0.5; a missing attribute yields -1, the unset mark.
        info.widthPercent = array.getFraction(R.styleable.PercentLayout_layout_widthPercent, 1, 1, -1f);
        info.heightPercent = array.getFraction(R.styleable.PercentLayout_layout_heightPercent, 1, 1, -1f);
        info.leftMarginPercent = array.getFraction(R.styleable.PercentLayout_layout_marginLeftPercent, 1, 1, -1f);
        info.topMarginPercent = array.getFraction(R.styleable.PercentLayout_layout_marginTopPercent, 1, 1, -1f);
        array.recycle();
        return info;
    }

    /**
     * A child sized by its shares may leave layout_width and layout_height out.
     */
    public static void readBaseAttributes(ViewGroup.LayoutParams params, TypedArray array, int widthAttr, int heightAttr) {
        // Passing 0 as the default makes an absent attribute read as 0 px rather than an error;
        // the share then sets the real size.
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        // Shares apply to the space inside the padding: a spec size of 1000 with 20 px of padding
        // on each side leaves 960.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            // Children whose params don't implement PercentParams keep their own sizes untouched.
            if (params instanceof PercentParams) {
                ((PercentParams) params).getPercentInfo().apply(params, width, height);
            }
        }
    }

    /**
     * A wrap_content child that measured too small for its share goes back to wrap_content, and
     * the layout is measured again.
     */
    public boolean needsRemeasure() {
        boolean remeasure = false;
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!(params instanceof PercentParams)) {
                continue;
            }
            PercentInfo info = ((PercentParams) params).getPercentInfo();
            // info.width is the size saved before the share was applied; only a child that was
            // wrap_content originally and reported MEASURED_STATE_TOO_SMALL is reset, and restore
            // still puts that original back after layout.
            if (info.widthPercent >= 0 && info.width == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                remeasure = true;
            }
            if (info.heightPercent >= 0 && info.height == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                remeasure = true;
            }
        }
        return remeasure;
    }

    public void afterLayout() {
        // Runs restore on every percent child, so the params match the layout XML again until the
        // next adjustChildren.
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentParams) {
                ((PercentParams) params).getPercentInfo().restore(params);
            }
        }
    }
}
