/*
 * Lets children of a RelativeLayout carry percent sizing, parsed from XML into PercentLayoutParams
 * and applied by a PercentHelper bound to this layout. In each measure pass the helper adjusts the
 * children first, RelativeLayout then measures them, and a second measure runs only if the helper
 * asks for one. After RelativeLayout places the children, the helper's afterLayout runs. Params
 * built in code have no parsed info and get an empty one on first request.
 */
package com.fenvolin.drumnew.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.PercentHelper;

@Deprecated
public class drum_PercentRelativeLayout extends RelativeLayout {

    //添加百分比布局的帮助类
    private final PercentHelper percentHelper = new PercentHelper(this);

    public drum_PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Deprecated
    public static class PercentLayoutParams extends RelativeLayout.LayoutParams  implements PercentHelper.PercentParams{

        //新增的属性，其他的无变化
        private PercentHelper.PercentInfo percentInfo;

        /**
         * Leaves percentInfo null, so getPercentInfo later supplies an empty instance.
         */
        public PercentLayoutParams( int w, int h) {
            super(w, h);
        }

        public PercentLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // The XML attributes are read twice: once by RelativeLayout for its rules, then by
            // PercentHelper for the percent values.
            percentInfo = PercentHelper.parsePercentInfo(c, attrs);
        }

        //接口方法，必须实现
        @Override
        public PercentHelper.PercentInfo getPercentInfo() {
            //percentInfo为null时新建一个实例，不能返回null
            if (percentInfo == null) {
                percentInfo = new PercentHelper.PercentInfo();
            }
            //这里永远不要返回null
            return percentInfo;
        }

        @Override
        public void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
             // Does not call super; reading width and height attributes is left entirely to
             // PercentHelper.readBaseAttributes.
             PercentHelper.readBaseAttributes(this, a, widthAttr, heightAttr);
        }
    }

    public PercentLayoutParams createLayoutParams() {
        // percentInfo stays null until getPercentInfo creates an empty one.
        return new PercentLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    //从xml属性创建带百分比信息的布局参数
    @Override public PercentLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentLayoutParams(getContext(), attrs);
    }

    @Override public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the parent on both axes.
        return createLayoutParams();
    }

    @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super, so the children already have their final positions.
        percentHelper.afterLayout();
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //按百分比调整子视图的宽高
        percentHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        //测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //需要时重新测量
        if (percentHelper.needsRemeasure()) {
            // The second pass reuses the same specs, so it sees whatever the helper changed in the
            // first pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
