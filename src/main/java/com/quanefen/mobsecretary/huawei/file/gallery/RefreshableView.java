/*
 * Implements pull-to-refresh for a vertical layout whose header is hidden above a GridView by a
 * negative top margin equal to the header's own height. On every touch, setIsAbleToPull checks
 * whether the grid is scrolled to its top. If it is, onInterceptTouchEvent and onTouchEvent move
 * the header margin by half the finger distance and set refreshState to pull or release, depending
 * on whether the margin has passed zero. On lift, ReleaseTask slides the header to margin 0, shows
 * the refreshing state, waits and then starts ResetTask; ResetTask alone slides the header back to
 * the hidden margin. The touch handlers and both tasks share the header margin, refreshState and
 * lastState, and onLayout must run before any touch because it sets restMargin, headerParams and
 * gridView.
 */
package com.quanefen.mobsecretary.huawei.file.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.gallery.GalleryRefreshListener;

import com.quanefen.mobsecretary.huawei.R;

public class RefreshableView extends LinearLayout {
    /**
     * The header states; refreshState starts at STATUS_REFRESH_FINISHED and returns to it after a
     * reset, and neither touch handler treats that value as an active drag.
     */
    public static final int STATUS_PULL_TO_REFRESH = 0;
    public static final int STATUS_RELEASE_TO_REFRESH = 1;
    public static final int STATUS_REFRESHING = 2;
    public static final int STATUS_REFRESH_FINISHED = 3;
    public View headerView;
    public ProgressBar progressBar;
    public ImageView arrowView;
    public TextView descriptionView;
    public GridView gridView;
    public RefreshListener listener;
    public int touchSlop;
    public boolean laidOut;
    public boolean ableToPull;
    /**
     * Raw screen Y of the drag start. It is set on ACTION_DOWN and again when the grid first
     * becomes pullable mid-gesture, so the pull distance counts from the moment the top was
     * reached.
     */
    public float downY;
    /**
     * The negative header height, set once in onLayout; this top margin hides the header
     * completely. Example: a 60 px header gives -60.
     */
    public int restMargin;
    public MarginLayoutParams headerParams;
    public int refreshState=STATUS_REFRESH_FINISHED;
    /**
     * Holds the state the header last displayed, so updateHeaderState redraws and re-animates the
     * arrow only when refreshState differs from it.
     */
    public int lastState=STATUS_REFRESH_FINISHED;
    public Context context;
    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PreferenceManager.getDefaultSharedPreferences(context);
        // The header is inflated without a parent and then added as child 0, so it sits above the
        // children declared in XML.
        headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, null, true);
        progressBar = headerView.findViewById(R.id.progress_bar);
        arrowView = headerView.findViewById(R.id.arrow);
        descriptionView = headerView.findViewById(R.id.description);
        // The platform's minimum move in pixels before a drag counts; it filters out small
        // downward jitters.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(VERTICAL);
        addView(headerView, 0);
        this.context=context;
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Setup runs only on the first changed layout, because the header height reads as zero
        // before layout. Later layouts leave the margin as the touch code set it.
        if (changed && !laidOut) {
            restMargin = -headerView.getHeight();
            headerParams = (MarginLayoutParams) headerView.getLayoutParams();
            headerParams.topMargin = restMargin;
            // Child 2 is taken as the GridView because addView(headerView, 0) shifted the XML
            // children by one. gridView stays null until this runs, and setIsAbleToPull
            // dereferences it on every touch.
            gridView = (GridView)  getChildAt(2);
            laidOut = true;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recomputed on every event, so scrolling the grid away from its top snaps the header back
        // and stops pulling.
        setIsAbleToPull(event);
        if (ableToPull) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Pixels moved since downY; a positive value means the finger moved down.
                    int distance = (int) (event.getRawY() - downY);
                    // 如果手指是上滑状态，并且下拉头是完全隐藏的，就屏蔽下拉事件
                    if (distance <= 0 && headerParams.topMargin <= restMargin) {
                        return false;
                    }
                    // A downward move shorter than touchSlop neither shows the header nor changes
                    // the state.
                    if (distance < touchSlop) {
                        return false;
                    }
                    if (refreshState != STATUS_REFRESHING) {
                        // Release is armed only once the header is fully visible, that is, once
                        // its top margin has passed 0.
                        if (headerParams.topMargin > 0) {
                            refreshState = STATUS_RELEASE_TO_REFRESH;
                        } else {
                            refreshState = STATUS_PULL_TO_REFRESH;
                        }
                        // 通过偏移下拉头的topMargin值，来实现下拉效果
                        if (restMargin +distance/2 < 35 * context.getResources().getDisplayMetrics().density){
                            headerParams.topMargin = (distance / 2)+restMargin;
                            headerView.setLayoutParams(headerParams);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // ACTION_CANCEL and every other action fall through to the same handling as a
                // lift.
                default:
                    if (refreshState == STATUS_RELEASE_TO_REFRESH) {
                        new RefreshableView.ReleaseTask().execute();
                    } else if (refreshState == STATUS_PULL_TO_REFRESH) {
                        new RefreshableView.ResetTask().execute();
                    }
                    break;
            }
            // While a pull is active the event is consumed, and the grid's pressed and focus
            // states are cleared so no cell appears pressed or takes focus.
            if (refreshState == STATUS_PULL_TO_REFRESH || refreshState == STATUS_RELEASE_TO_REFRESH) {
                updateHeaderState();
                gridView.setPressed(false);
                gridView.setFocusable(false);
                gridView.setFocusableInTouchMode(false);
                lastState = refreshState;
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * Has no methods; wherever listener is used it is cast to GalleryRefreshListener to reach the
     * host activity.
     */
    public static interface RefreshListener {
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        setIsAbleToPull(event);
        // Interception is skipped when no listener is set, when the host activity's pullState
        // reports disabled, or when the grid is not at its top. In those cases the events go to
        // the grid.
        if(listener == null || ((GalleryRefreshListener)listener).activity.pullState.disabled || !ableToPull){
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Same drag logic as onTouchEvent, except the margin is moved without the 35 dp
                // cap.
                int distance = (int) (event.getRawY() - downY);
                // 如果手指是上滑状态，并且下拉头是完全隐藏的，就屏蔽下拉事件
                if (distance <= 0 && headerParams.topMargin <= restMargin) {
                    return false;
                }
                if (distance < touchSlop) {
                    return false;
                }
                if (refreshState != STATUS_REFRESHING) {
                    if (headerParams.topMargin > 0) {
                        refreshState = STATUS_RELEASE_TO_REFRESH;
                    } else {
                        refreshState = STATUS_PULL_TO_REFRESH;
                    }
                    // 通过偏移下拉头的topMargin值，来实现下拉效果
                    headerParams.topMargin = (distance / 2)+restMargin;
                    headerView.setLayoutParams(headerParams);
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                if (refreshState == STATUS_RELEASE_TO_REFRESH) {
                    new RefreshableView.ReleaseTask().execute();
                } else if (refreshState == STATUS_PULL_TO_REFRESH) {
                    new RefreshableView.ResetTask().execute();
                }
                break;
        }
        // Returning true takes the gesture away from the grid, so the following events arrive at
        // onTouchEvent.
        if (refreshState == STATUS_PULL_TO_REFRESH || refreshState == STATUS_RELEASE_TO_REFRESH) {
            updateHeaderState();
            gridView.setPressed(false);
            gridView.setFocusable(false);
            gridView.setFocusableInTouchMode(false);
            lastState = refreshState;
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
    /**
     * 根据GridView的滚动位置判断当前是否允许下拉。
     */
    private void setIsAbleToPull(MotionEvent event) {
        View firstChild = gridView.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePos = gridView.getFirstVisiblePosition();
            if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
                // downY is reset only on the transition into the pullable state. A finger that
                // scrolls the grid up to its top therefore measures the pull from that point.
                if (!ableToPull) {
                    downY = event.getRawY();
                }
                // 如果首个元素的上边缘，距离父布局为0，就说明GridView滚动到了最顶部，此时应该允许下拉刷新
                ableToPull = true;
            } else {
                // When the grid is not at its top, any visible header is snapped straight back to
                // the hidden margin.
                if (headerParams.topMargin != restMargin) {
                    headerParams.topMargin = restMargin;
                    headerView.setLayoutParams(headerParams);
                }
                ableToPull = false;
            }
        } else {
            // 如果GridView中没有元素，也应该允许下拉刷新
            ableToPull = true;
        }
    }
    /**
     * 更新下拉头中的信息。
     */
    public final void updateHeaderState() {
        // The touch handlers set lastState only after this call, so the arrow animation runs once
        // per state change rather than on every move event.
        if (lastState != refreshState) {
            descriptionView.setVisibility(VISIBLE);
            if (refreshState == STATUS_PULL_TO_REFRESH) {
                descriptionView.setText(getResources().getString(R.string.pull_to_refresh));
                arrowView.setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            } else if (refreshState == STATUS_RELEASE_TO_REFRESH) {
                descriptionView.setText(getResources().getString(R.string.release_to_refresh));
                arrowView.setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            } else if (refreshState == STATUS_REFRESHING) {
                descriptionView.setText(getResources().getString(R.string.refreshing));
                progressBar.setVisibility(VISIBLE);
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 根据当前的状态来旋转箭头。
     */
    public final void rotateArrow() {
        // The pivot is the arrow's centre. Pull rotates from 180 to 360 degrees and release from 0
        // to 180, so the arrow flips half a turn on each change; any other state gives zero
        // rotation. fillAfter keeps the final angle after the 100 ms animation.
        float pivotX = arrowView.getWidth() / 2f;
        float pivotY = arrowView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        if (refreshState == STATUS_PULL_TO_REFRESH) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else if (refreshState == STATUS_RELEASE_TO_REFRESH) {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }
    /**
     * 刷新下拉头中的信息。
     */
    public static void refreshHeaderView(RefreshableView v) {
        // Called from ReleaseTask's progress updates to redraw the given view's header on the UI
        // thread.
        v.updateHeaderState();
    }
    /**
     * 使下拉刷新的视图弹回到初始状态。
     */
    public class ResetTask extends AsyncTask<Void,Integer,Integer> {
        @Override
        public Integer doInBackground(Void... params) {
            // Raises the header 20 px every 10 ms and publishes each intermediate margin,
            // returning restMargin as the final value. Example: starting at 40 with restMargin
            // -60, it publishes 20, 0, -20 and -40, then returns -60.
            int topMargin = headerParams.topMargin;
            while (true) {
                topMargin = topMargin - 20;
                if (topMargin <= restMargin) {
                    topMargin = restMargin;
                    break;
                }
                publishProgress(topMargin);
                sleep(10);
            }
            return topMargin;
        }
        @Override
        public void onProgressUpdate(Integer[] topMargin) {
            headerParams.topMargin = topMargin[0];
            headerView.setLayoutParams(headerParams);
        }
        @Override
        public void onPostExecute(Integer topMargin) {
            headerParams.topMargin = topMargin;
            headerView.setLayoutParams(headerParams);
            // Marks the cycle finished so the next drag starts afresh.
            refreshState = STATUS_REFRESH_FINISHED;
        }
    }
    /**
     * 所有正在下拉的操作执行在这里。
     */
    public class ReleaseTask extends AsyncTask<Void,Integer,Void> {
        @Override
        public  Void doInBackground(Void... params) {
            // Lowers the margin to 0 in 20 px steps, then switches to refreshing and publishes 0,
            // so the header ends fully visible and shows the refreshing text.
            int topMargin = headerParams.topMargin;
            while (true) {
                topMargin = topMargin - 20;
                if (topMargin <= 0) {
                    topMargin = 0;
                    break;
                }
                publishProgress(topMargin);
                sleep(10);
            }
            refreshState = STATUS_REFRESHING;
            publishProgress(0);
            // With a listener set, the refresh is a fixed 3 s wait. After it, the host activity's
            // refreshableView is marked finished and a ResetTask is started on it.
            if (listener != null) {
                GalleryRefreshListener refreshListener = (GalleryRefreshListener) listener;
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 刷新结束后让宿主页面中的下拉视图弹回
                RefreshableView refreshableView = refreshListener.activity.refreshableView;
                refreshableView.refreshState = STATUS_REFRESH_FINISHED;
                refreshableView.new ResetTask().execute();
            }
            return null;
        }
        @Override
        public void onProgressUpdate(Integer[] topMargin) {
            // During the slide, refreshState equals lastState, so the header is first redrawn when
            // the refreshing state is published.
            refreshHeaderView(RefreshableView.this);
            headerParams.topMargin = topMargin[0];
            headerView.setLayoutParams(headerParams);
        }
    }
    /**
     * 使当前线程睡眠指定的毫秒数。
     */
    private void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
