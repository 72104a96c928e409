/*
 * Image view that the user drags inside its parent; when the finger barely moves, the touch counts
 * as a click instead. Touch handling tracks raw screen coordinates, moves the view by each step's
 * delta, keeps it inside the parent, and on release animates it to the nearer left or right edge.
 * The parent's size is read lazily and cached, either on the first touch or in setDefaultPosition.
 */
package com.zx.eselected.client.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class DragFloatActionButton extends AppCompatImageView {
    private float lastX;
    private float lastY;
    private int screenWidth;
    private int screenHeight;
    private int parentWidth;
    private int parentHeight;
    private int statusBarHeight;
    /**
     * Set once the finger strays more than 2 pixels from the down point on either axis, and stays
     * set until the next ACTION_DOWN.
     */
    private boolean isDrag = false;
    private float downX;
    private float downY;


    public DragFloatActionButton(Context context) {
        super(context);
        init();
    }
    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        // 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the parent size again while either cached value is 0, which covers a touch that
        // comes before the parent is laid out; the parent must be a View for the cast.
        if(parentHeight == 0 || parentWidth == 0){
            parentHeight = ((View)getParent()).getHeight();
            parentWidth = ((View)getParent()).getWidth();
        }
        // 获取触摸的坐标
        float x = event.getRawX();
        float y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下
                isDrag = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖动
                float dx = x - lastX;
                float dy = y - lastY;

                // 如果移动距离小于一定阈值，不视为拖动
                if (Math.abs(x - downX) > 2 || Math.abs(y - downY) > 2) {
                    isDrag = true;
                }

                // 计算新位置
                float newX = getX() + dx;
                float newY = getY() + dy;

                // 限制在父容器内
                newX = Math.max(0, Math.min(newX, parentWidth - getWidth()));
                newY = Math.max(0, Math.min(newY, parentHeight - getHeight()));

                // 设置新位置
                setX(newX);
                setY(newY);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // 抬起
                if (!isDrag) {
                    // 不是拖动，而是点击事件
                    performClick();
                }
                // 自动吸附到边缘
                snapToEdge();
                break;
        }
        return true;
    }

    // 吸附到父容器左右边缘
    private void snapToEdge() {
        // Example: x of 300 and width of 160 give a center of 380; in a parent 1080 wide that is
        // below 540, so the view snaps to the left edge.
        float centerX = getX() + getWidth()/2.0F;
        float centerY = getY();
        float buttonHeight = getHeight();

        // 判断应该吸附到左边还是右边
        if (centerX < parentWidth/2.0F) {
            // 吸附到左边
            animate().x(0).setDuration(300).start();
        } else {
            // 吸附到右边
            animate().x(parentWidth - getWidth()).setDuration(300).start();
        }
    }

    public void setDefaultPosition(){
        // 设置初始位置在右侧
        post(() -> {
            if(parentHeight == 0 || parentWidth == 0){
                parentHeight = ((View)getParent()).getHeight();
                parentWidth = ((View)getParent()).getWidth();
            }
            // Puts the top at 66.8% of the parent height; a height of 1920 gives 1282.56, which
            // the cast truncates to 1282.
            int defaultY = (int) (parentHeight*0.668F);
            setX(parentWidth - getWidth());
            setY(defaultY);
        });
    }
}
