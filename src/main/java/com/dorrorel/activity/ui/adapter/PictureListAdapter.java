/*
 * Backs an editable list of images in which each row shows a thumbnail, a description field, and
 * controls to move the row up or down or to delete it. getView inflates a fresh row each time and
 * binds the thumbnail through Picasso or a placeholder. It also wires the row controls, which edit
 * mData in place and call notifyDataSetChanged; replaceOrAdd and delete change the same list from
 * outside. Description edits are written straight back into each ImageModel. An optional
 * OnEditTextChangeListener is told about clicks, focus changes, edits, additions and deletions.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.ui.fragment.PictureListFragment;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.TextWatcherAdapter;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.CustomListView;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PictureListAdapter extends CustomListView.CustomListViewAdapter {

    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so reordering, deletion and additions change
     * it directly.
     */
    private ArrayList<ImageModel> mData;
    private PictureListFragment mFragment;
    private OnEditTextChangeListener mListener;
    private UiUtils mUiUtils;

    public PictureListAdapter(Context context, ArrayList<ImageModel> data) {
        mContext = context;
        mData = data;
        mUiUtils = new UiUtils();
    }

    public void setFragment(PictureListFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ImageModel getItem(int position) {
        return mData.get(position);
    }

    // Y of the last touch-down on a focused description field
    private int mDownY;

    /**
     * There is no convertView recycling: every call inflates a new row with no parent, so
     * listeners and tags are set afresh each time.
     */
    @Override
    public View getView(final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_list, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        ImageView imageUp = (ImageView) view.findViewById(R.id.image_up);
        ImageView imageDown = (ImageView) view.findViewById(R.id.image_down);
        View viewDelete = view.findViewById(R.id.view_delete);
        View viewSort = view.findViewById(R.id.view_sort);
        final EditText editText = (EditText) view.findViewById(R.id.edit_description);
        // The row position is stored in the tags; the image's tag lets mFragment, its click
        // listener, tell which picture was tapped.
        editText.setTag(position);

        imageView.setTag(position);
        imageView.setOnClickListener(mFragment);
        final ImageModel imageModel = getItem(position);


        String imagePath = imageModel.getImagePath();
        // For an existing file, the URI is loaded and rotated by the stored orientation, with the
        // default placeholder shown while loading or on error; with no URI, the placeholder is
        // shown directly. A missing file gets the bad-image placeholder, centred without cropping
        // on a white background.
        if (PictureUtil.checkExists(imagePath)) {
            Uri uri = imageModel.getImageUri();
            int orientation = imageModel.getOrientation();
            int resId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            if (uri == null) {
                imageView.setImageResource(resId);
            } else {
                Picasso.with(mContext).load(uri).rotate(orientation).placeholder(resId).error(resId).centerCrop().fit().into(imageView);
            }
        } else {
            int resId = UiUtils.getThemedResourceId(mContext, R.attr.ic_bad_image_place_holder, R.drawable.ic_bad_image_place_holder_white);
            imageView.setScaleType(ScaleType.CENTER_INSIDE);
            imageView.setImageResource(resId);
            imageView.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_white, R.drawable.drawable_of_white));
        }

        editText.setText(imageModel.getDescription());

        // The first row hides the up control, the last row hides the down control, and a single
        // row hides the sort area altogether. Example with three rows: row 0 hides up, row 2 hides
        // down, and row 1 keeps the layout's defaults.
        if (position == 0) {
            viewSort.setVisibility(View.VISIBLE);
            imageUp.setVisibility(View.GONE);
        }

        if (position == getCount() - 1) {
            imageDown.setVisibility(View.GONE);
            if (position == 0) {
                viewSort.setVisibility(View.GONE);
            } else {
                viewSort.setVisibility(View.VISIBLE);
            }
        }

        imageUp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Moving up removes the model and reinserts it one index earlier, and the rebind
                // then refreshes the captured positions. Example: up on B in [A, B, C] gives [A,
                // C] and then [B, A, C].
                mData.remove(imageModel);
                mData.add(position - 1, imageModel);
                notifyDataSetChanged();
            }
        });

        imageDown.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Moving down works the same way one index later: down on B in [A, B, C] gives [A,
                // C] and then [A, C, B].
                mData.remove(imageModel);
                mData.add(position + 1, imageModel);
                notifyDataSetChanged();

            }
        });

        viewDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The listener hears about a focused field before the data changes and the row
                // goes away.
                if (editText.hasFocus() && mListener != null) {
                    mListener.onFocusedEditTextRemoved(editText);
                }
                mData.remove(imageModel);
                notifyDataSetChanged();

                if (mListener != null) {
                    mListener.onImageDeleted();
                }

            }
        });

        // The description is set before the text watcher is attached, so binding neither writes
        // back into the model nor fires onTextChanged.
        editText.setText(imageModel.getDescription());
        handleFocusAndScroll(editText, mContext);

        editText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // Edits go straight into the model, so a rebuilt row shows the typed text.
                imageModel.setDescription(s.toString());
                if (mListener != null) {
                    mListener.onTextChanged();
                }
            }

        });

        // Records the row's current index in the model on every bind.
        imageModel.setPosition(position);
        return view;
    }

    /**
     * While the field has focus, a touch listener keeps its ancestors from intercepting the
     * gesture, so drags stay with the field instead of scrolling the list; the listener is removed
     * when focus is lost. Clicks are forwarded to mListener.
     */
    private void handleFocusAndScroll(final EditText editText, final Context context) {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mListener != null) {
                    mListener.onFocusChanged((EditText) v, hasFocus);
                }
                if (hasFocus) {
                    editText.setOnTouchListener(new OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            NBSEventTrace.onTouchEvent(v, event);

                            // Sent on every event, not only on DOWN, so an ancestor cannot take
                            // over in the middle of a gesture.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_DOWN:
                                    // mDownY is shared by all rows; it holds the down point of
                                    // whichever focused field was touched last.
                                    mDownY = (int) event.getY();
                                    break;
                                // On lift, interception is allowed again. A movement of at most 2
                                // pixels from the down point counts as a tap: it opens the soft
                                // keyboard and returns false so the field handles it normally. A
                                // larger move returns true, consuming the lift. Example: down at
                                // 100 and up at 101 is a tap, while up at 140 is consumed.
                                case MotionEvent.ACTION_UP:
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    int moveY = (int) event.getY();
                                    if (Math.abs(moveY - mDownY) <= 2) {
                                        mUiUtils.ShowSoftInput(context, editText);
                                        break;
                                    }
                                    return true;
                            }
                            return false;
                        }
                    });
                } else {
                    editText.setOnTouchListener(null);
                }
            }
        });
        editText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (mListener != null) {
                    mListener.onEditTextClicked((EditText) v);
                }
            }
        });
    }

    /**
     * Replaces the equal item if one is found, otherwise adds the image at the end of the list.
     *
     * @param imageModel
     */
    public void replaceOrAdd(ImageModel imageModel) {
        // Only the first equal item is replaced, in place at its index, and this path does not
        // call onImageAdded. With no match the model is appended, the list is created first if it
        // was null, and the listener is told.
        int size = getCount();
        for (int position = 0; position < size; position++) {
            ImageModel tempModel = getItem(position);
            if (tempModel.equals(imageModel)) {
                mData.remove(tempModel);
                mData.add(position, imageModel);
                notifyDataSetChanged();
                return;
            }
        }

        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(imageModel);
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onImageAdded();
        }

    }

    /**
     * conditionally delete the imageModel;
     *
     * @param imageModel
     * @return the deleted imageModel's index in the mData or -1 if nothing is deleted
     */
    public int delete(ImageModel imageModel) {
        // Scans with equals from the front, so only the first match is removed, and onImageDeleted
        // fires only in that case.
        int size = getCount();
        for (int position = 0; position < size; position++) {
            ImageModel tempModel = getItem(position);
            if (tempModel.equals(imageModel)) {
                mData.remove(tempModel);
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onImageDeleted();
                }
                return position;
            }
        }
        return -1;
    }

    public void setEditTextChangedListener(OnEditTextChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks from the rows and from list changes; every call site checks for null, so setting a
     * listener is optional.
     */
    public interface OnEditTextChangeListener {

        /**
         * Called when a description field is clicked.
         */
        public void onEditTextClicked(EditText editText);

        /**
         * Called after an edit has been stored into its model.
         */
        public void onTextChanged();

        /**
         * Called on every focus gain and loss of a description field.
         */
        public void onFocusChanged(EditText editText, boolean hasFocus);

        /**
         * Called from a row's delete control, before the removal, when that row's field has focus.
         */
        public void onFocusedEditTextRemoved(EditText editText);

        /**
         * Called only when replaceOrAdd appends a new item.
         */
        public void onImageAdded();

        /**
         * Called after a row's delete control or delete removes an item.
         */
        public void onImageDeleted();
    }

}
