/*
 * Shows one page of the face picker as a 7-column grid of 28 cells: cells 0 to 26 show face icons
 * from a global start index, and cell 27 is a delete button. Each cell position is offset by
 * mStartPosition to index FaceHandle's icon and name tables, and getView reads it every time, so
 * it should be set before cells are built. Taps reach the caller through the listener given to
 * setClickListener, as onItem with the face name or deleted for the last cell. Move events are
 * swallowed, so the grid itself never scrolls.
 */
package com.dorrorel.activity.widget.face;

import android.content.Context;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.UiUtils;

public class FaceGridView extends GridView {
    private static final int         NUMBER_COLUMNS = 7;
    /**
     * -1 means unset; getCount turns it into 0, so a page without setStartPosition shows faces
     * from the first entry.
     */
    private              int         mStartPosition = -1;
    private              int         mImageWigth;
    /**
     * Sizes each icon so seven columns plus their padding fit the screen width, capped at
     * face_icon_size; for example a 1080px screen with 10px padding gives (1080 - 70) / 7 = 144px
     * unless the cap is smaller.
     */
    private void init(Context context) {
        setNumColumns(NUMBER_COLUMNS);
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setAdapter(new FaceAdapter());
        int screenWidth = UiUtils.getScreenWidth(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.face_icon_padding);
        int maxSize = getResources().getDimensionPixelSize(R.dimen.face_icon_size);
        mImageWigth = (screenWidth - padding * NUMBER_COLUMNS) / NUMBER_COLUMNS;
        if (mImageWigth > maxSize) {
            mImageWigth = maxSize;
        }
    }

    public FaceGridView(Context context) {
        super(context);
        init(context);
    }

    public FaceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Move events are consumed here and never passed to GridView, so dragging cannot scroll the
     * grid; down, up and other actions go through normally.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                handled = true;
                break;
            default:
                handled = super.dispatchTouchEvent(ev);
                break;
        }
        return handled;
    }

    public void setStartPosition(int startPosition) {
        this.mStartPosition = startPosition;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItem(@IdRes String id);

        void deleted();
    }

    /**
     * Forces the view into a square of mImageWigth on each side, creating wrap-content params
     * first if the view has none yet.
     */
    private void changeParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = mImageWigth;
        layoutParams.height = mImageWigth;
        view.setLayoutParams(layoutParams);
    }

    class FaceAdapter extends BaseAdapter {


        /**
         * Always reports 28 cells whatever the number of faces left; cells past the last face
         * still appear, only without an icon.
         */
        @Override
        public int getCount() {
            if (mStartPosition == -1) {
                mStartPosition = 0;
            }
            return FaceHandle.PAGE_SIZE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every cell is disabled for GridView item clicks, so taps are handled only by the click
         * listeners set on each cell's own layout in getView.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The last cell is inflated fresh on every call and never recycled; its view gets no
            // ViewHolder tag.
            if (position == FaceHandle.PAGE_SIZE - 1) {
                convertView = View.inflate(getContext(), R.layout.item_deleted, null);
                FrameLayout deletedLayout = (FrameLayout) convertView.findViewById(R.id.layout_deleted);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.image_deleted);
                changeParams(imageView);
                deletedLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.deleted();
                        }
                    }
                });

            } else {
                ViewHolder holder;
                // A recycled view that was the delete cell has no tag, so holder can be null here,
                // which the check below guards against.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_face_icon, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    changeParams(holder.mFaceIcon);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Turns the page-local position into a global face index; for example start 27 and
                // position 3 ask for face 30. Past the end of KEY_VALUE this returns -1 and the
                // cell is left without an icon or listener.
                int resID = FaceHandle.getInstance().getIconResource(mStartPosition + position);
                if (resID != -1) {
                    if (holder != null) {
                        holder.mFaceIcon.setImageResource(resID);
                        holder.mFaceLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                if (mOnItemClickListener != null) {
                                    // Reports the face's name string from KEY_DATA at the same
                                    // global index used for the icon, not the drawable id.
                                    mOnItemClickListener.onItem(FaceHandle.KEY_DATA[mStartPosition + position]);
                                }
                            }
                        });
                    }
                }
            }
            return convertView;
        }

        class ViewHolder extends BaseViewHolder {

            @InjectView(R.id.face_icon)
            ImageView mFaceIcon;

            @InjectView(R.id.layout_image_face)
            FrameLayout mFaceLayout;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }
}
