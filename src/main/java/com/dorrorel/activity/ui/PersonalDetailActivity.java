/*
 * Displays a user's profile and lets each item be edited only when the screen is opened for the
 * user's own profile. onCreate binds the layout, reads the extras in initData, fills the views in
 * initView and registers on BusProvider's bus and on a private EventBus. Gender, birthday and city
 * edits store the new value in inherited fields and call loadData with a code. The overridden
 * editSucceed then copies that value into the views, mData and LoginUtil. An avatar passes from
 * camera or album through PictureEditorActivity, a PictureEvent, UploadIconJob and
 * onEventMainThread, then goes to loadData(0). finish returns isChange and mData to the caller.
 */
package com.dorrorel.activity.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.job.AccountManagerJob;
import com.dorrorel.activity.job.JobUtil;
import com.dorrorel.activity.job.util.UnConcernedJobUtil;
import com.dorrorel.activity.loader.PictureInsertLoader;
import com.dorrorel.activity.loader.UploadIconJob;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.model.ProvinceModel;
import com.dorrorel.activity.model.UserInfoModel;
import com.dorrorel.activity.model.UserModel;
import com.dorrorel.activity.ui.fragment.AreaPickerFragment;
import com.dorrorel.activity.ui.fragment.PictureEditorFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.MyDatePickerDialog;
import com.dorrorel.activity.widget.ProgressLoadingDialog;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 个人信息
 */
public class PersonalDetailActivity extends BaseEditActivity implements AreaPickerFragment.OnAreaSelectListener {

    /**
     * Key for the profile model in both directions. initData reads it with getSerializable and
     * finish writes it with putParcelable, so UserInfoModel has to be both Serializable and
     * Parcelable.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_TYPE = "from_type";
    public static final String KE_NAME = "uname";
    public static final String KEY_CHANGE_FLAG = "change_flag";
    /**
     * Birthday text used when the model has none. initData substitutes it, initDate then starts
     * the picker on today's date, and mTextBday shows this text unchanged.
     */
    public static final String VALUE_DEFULT_DATE = "0000-00-00";
    /**
     * Used as the request code for PersonalEditNameActivity and matched in onActivityResult,
     * despite the RESULT prefix.
     */
    public static final int RESULT_CODE_FROM_EDIT_NAME = 3;

    /**
     * Compared with the from_type extra by isMySelf. Any other value, including 2, is handled as
     * someone else's profile.
     */
    public static final int VALUE_FROM_PERSONAL = 1;
    public static final int VALUE_FROM_OTHER_PERSONAL = 2;

    private SnackUtil mSnackUtil;
    @InjectView(R.id.layout_uname)
    LinearLayout mLayoutUname;
    @InjectView(R.id.layout_gender)
    LinearLayout mLayoutGender;
    @InjectView(R.id.layout_city)
    LinearLayout mLayoutCity;
    @InjectView(R.id.layout_bday)
    LinearLayout mLayoutBday;
    @InjectView(R.id.layout_phone)
    LinearLayout mLayoutPhone;
    @InjectView(R.id.layout_edit)
    RelativeLayout mLayoutEdit;
    @InjectView(R.id.layout_mark_car)
    LinearLayout mLayoutMarkCar;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.layout_progress_bar)
    RelativeLayout mLayoutProgressBar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_name)
    TextView mTextName;
    @InjectView(R.id.text_gender)
    TextView mTextGender;
    @InjectView(R.id.text_city)
    TextView mTextCity;
    @InjectView(R.id.text_bday)
    TextView mTextBday;
    @InjectView(R.id.text_reg_date)
    TextView mTextRegDate;
    @InjectView(R.id.text_level)
    TextView mTextLevel;
    @InjectView(R.id.text_phone)
    TextView mTextPhone;
    @InjectView(R.id.image_name_arrow)
    ImageView mImageNameArrow;
    @InjectView(R.id.image_gender_arrow)
    ImageView mImageGenderArrow;
    @InjectView(R.id.image_city_arrow)
    ImageView mImageCityArrow;
    @InjectView(R.id.image_bday_arrow)
    ImageView mImageBdayArrow;
    @InjectView(R.id.image_user_header)
    ImageView mImageUserHeader;
    @InjectView(R.id.layout_car_container)
    LinearLayout mLayoutCarContainer;
    @InjectView(R.id.view_divider_phone_top)
    View mViewPhoneTop;
    @InjectView(R.id.view_divider_bday_top)
    View mViewBdayTop;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * Profile handed in by the caller. Successful edits are mirrored into it, and finish returns
     * it. initView and the later handlers read it without a null check, so the data extra is a
     * precondition.
     */
    private UserInfoModel mData;
    private int mFromType;
    /**
     * Permission value captured at start and forwarded to the name editor. editName itself checks
     * the live mData.getPermission() instead.
     */
    private int mPermissionType;
    /**
     * Becomes true once a rename or any server edit succeeds. It is never cleared and is reported
     * to the caller under KEY_CHANGE_FLAG.
     */
    private boolean isChange;

    private AreaPickerFragment mAreaPicker;
    /**
     * Last area picked in the drawer. It is kept so the city branch of editSucceed can build the
     * label after the request returns.
     */
    private CityModel mCityModel;

    private MyDatePickerDialog mDatePickerDialog;
    /**
     * Starting date for the picker, with the month zero-based as in Calendar. Only initDate sets
     * these values.
     */
    private int mYear, mMonth, mDay;

    private JobManager mJobManager;
    /**
     * Private bus handed to each UploadIconJob, so that the job's result can be delivered to
     * onEventMainThread. onCreate registers this instance on it.
     */
    private EventBus mBus = new EventBus();
    /**
     * Camera output file from PictureUtil.takePicture. takePictureComplete passes it to the
     * loader, and the file is deleted once it has been parsed.
     */
    private File mTakePictureFile;

    public static final int ID_PICTURE_QUERY = 1;
    public static final int ID_UPLOAD_ICON = 2;
    /**
     * Request code for the album picker. Camera results use 9001 instead, the code passed to
     * PictureUtil.takePicture.
     */
    private static final int ALBUMS_IMAGE_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail);
        // Uses mLayoutSnack, so the view fields have to be bound by this point.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutSnack, R.layout.layout_snack);

        // initData must come before initView because it sets mName, mGender and mBday, which
        // initView displays. It also already touches views through initEnable.
        initData();
        initView();
        BusProvider.getInstance().register(this);
        mBus.register(this);

        // Created last. The runnable queued in uploadIcon uses it, and onDestroy stops it only if
        // it was set.
        mJobManager = JobUtil.configureJobManager(this, this);
    }

    private void initData() {
        // mName is read from its own extra, not from mData. mBday, mGender and mPermissionType
        // come from mData and keep their earlier values when mData is absent.
        Bundle b = getIntent().getExtras();
        mName = b.getString(KE_NAME);
        mFromType = b.getInt(KEY_TYPE);
        mData = (UserInfoModel) b.getSerializable(KEY_DATA);
        if (mData != null) {
            mBday = mData.getBday();
            mGender = mData.getGender();
            mPermissionType = mData.getPermission();
        }

        // Depends only on from_type, so it can run before the birthday is resolved.
        initEnable(isMySelf());

        // An empty birthday is replaced with the default text before it is shown and parsed.
        if (TextUtil.isEmpty(mBday)) {
            mBday = VALUE_DEFULT_DATE;
        }

        initDate(mBday);
    }

    private boolean isMySelf() {
        return mFromType == VALUE_FROM_PERSONAL;
    }

    /**
     * Resolves the picker's starting day. The default text gives today; any other text is parsed
     * as yyyy-MM-dd, so 1990-05-17 gives year 1990, month 4 and day 17. On a parse error, mYear,
     * mMonth and mDay keep their earlier values, which are 0 on first use.
     */
    private void initDate(String date) {
        if (date.equalsIgnoreCase(VALUE_DEFULT_DATE)) {
            defaultDate();
        } else {
            // Locale.US keeps the digit parsing independent of the device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                long time = format.parse(date).getTime();
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(time);
                reformatDate(c);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null calendar means today. The month stays zero-based so it can go straight to the date
     * picker.
     */
    private void reformatDate(Calendar c) {
        if (c == null) {
            c = Calendar.getInstance();
        }
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    private void defaultDate() {
        reformatDate(null);
    }

    /**
     * For someone else's profile the rows are disabled, so a tap on them never reaches onClick.
     * The arrows, the edit layout, the birthday row and its top divider are hidden as well.
     */
    private void initEnable(boolean isSelf) {
        //标题
        mTextTitle.setText(getString(R.string.text_personal_detail_title));
        mLayoutUname.setEnabled(isSelf);
        mLayoutGender.setEnabled(isSelf);
        mLayoutCity.setEnabled(isSelf);
        mLayoutBday.setEnabled(isSelf);
        mLayoutBday.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        mLayoutEdit.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        mImageNameArrow.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        mImageGenderArrow.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        mImageCityArrow.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        mImageBdayArrow.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        mViewBdayTop.setVisibility(isSelf ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        calculateDrawerRight();
        addFragment();

        mTextName.setText(mName);
        // Gender 1 shows the male label. Any other value, including 0, shows the female label.
        mTextGender.setText(mGender == 1 ? getString(R.string.text_personal_detail_man) : getString(R.string.text_personal_detail_women));
        mLayoutPhone.setVisibility(View.VISIBLE);
        // Own profile: the phone comes from the model, then from the logged-in session, and the
        // row is hidden if neither has one. Other profiles: the phone row and its top divider are
        // always hidden.
        if (isMySelf()) {
            if (!TextUtil.isEmpty(mData.getTelephone())) {
                mTextPhone.setText(mData.getTelephone());
            } else if (!TextUtil.isEmpty(LoginUtil.getInstance(PersonalDetailActivity.this).getTelephone())) {
                mTextPhone.setText(LoginUtil.getInstance(PersonalDetailActivity.this).getTelephone());
            } else {
                mLayoutPhone.setVisibility(View.GONE);
            }
        } else {
            //非个人中心 手机号隐藏
            mLayoutPhone.setVisibility(View.GONE);
            mViewPhoneTop.setVisibility(View.GONE);
        }

        // A location equal to the single character | is displayed as an empty city.
        if (mData.getLocation().equalsIgnoreCase("|")) {
            mTextCity.setText("");
        } else {
            mTextCity.setText(mData.getLocation());
        }
        mTextBday.setText(mBday);
        mTextRegDate.setText(mData.getRegDate());
        mTextLevel.setText(mData.getLevelTitle());

        // With no cars the whole row is hidden. With hidden cars a single item shows only the
        // count: for three cars, the count string is formatted with "3". Otherwise each car gets
        // its own item.
        String[] cars = mData.getMarkCars();
        if (cars.length == 0) {
            mLayoutMarkCar.setVisibility(View.GONE);
        } else if (mData.isCarHidden()) {
            //隐藏
            mLayoutCarContainer.removeAllViews();
            // Inflated with attachToRoot false so that the container's layout params apply, then
            // added explicitly.
            View view = LayoutInflater.from(PersonalDetailActivity.this).inflate(R.layout.item_personal_detail_car, mLayoutCarContainer, false);
            TextView textCar = view.findViewById(R.id.text_mark_car);
            textCar.setText(String.format(getString(R.string.text_personal_make_car_num), String.valueOf(cars.length)));
            mLayoutCarContainer.addView(view);
        } else {
            addCar(cars);
        }
        //user image
        loadUserImage(mData.getImg());
    }

    /**
     * Clears the container first, so repeat calls do not duplicate entries.
     */
    private void addCar(String[] cars) {
        mLayoutCarContainer.removeAllViews();
        for (String car : cars) {
            View view = LayoutInflater.from(PersonalDetailActivity.this).inflate(R.layout.item_personal_detail_car, mLayoutCarContainer, false);
            TextView textCar = view.findViewById(R.id.text_mark_car);
            textCar.setText(car);
            mLayoutCarContainer.addView(view);
        }
    }

    /**
     * The themed ids are resolved from attributes, with the given drawables as fallback. Without a
     * URL, the gender icon is set directly. With one, Picasso shows the default head while
     * loading, and onError then swaps in the gender icon, so a failed load ends on the gender
     * icon.
     */
    private void loadUserImage(String url) {
        final int maleIcon = UiUtils.getThemedResourceId(this, R.attr.ic_personal_user_man, R.drawable.ic_personal_user_man_white);
        final int femaleIcon = UiUtils.getThemedResourceId(this, R.attr.ic_personal_user_women, R.drawable.ic_personal_user_women_white);
        final int defaultIcon = UiUtils.getThemedResourceId(this, R.attr.ic_default_head, R.drawable.ic_default_head);

        if (TextUtils.isEmpty(url)) {
            mImageUserHeader.setImageResource(mData.getGender() == 1 ? maleIcon : femaleIcon);
        } else {
            Picasso.with(this).load(url).error(defaultIcon).placeholder(defaultIcon).into(mImageUserHeader, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    mImageUserHeader.setImageResource(mData.getGender() == 1 ? maleIcon : femaleIcon);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ALBUMS_IMAGE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // An album result builds an ImageModel from the returned URI and goes straight
                    // to the editor. A camera result goes through the loader in
                    // takePictureComplete first.
                    ImageModel model = PictureUtil.buildImageModelFromUri(this, data.getData());
                    jumpPictureEditorActivity(model);
                }
                break;
            case RESULT_CODE_FROM_EDIT_NAME:
                if (resultCode == RESULT_OK) {
                    // The new name is read back from LoginUtil, not from the result intent, so the
                    // name editor has to store it there.
                    mName = LoginUtil.getInstance(PersonalDetailActivity.this).getUname();
                    mTextName.setText(mName);
                    mData.setUsername(mName);
                    isChange = true;
                }
                break;

            case 9001:
                if (resultCode == RESULT_OK)
                    takePictureComplete();
                break;
        }
    }

    @OnClick({R.id.layout_back, R.id.layout_city, R.id.layout_user_icon, R.id.layout_uname, R.id.layout_gender, R.id.layout_bday})
    public void onClick(View view) {
        // Every bound click passes through NBSEventTrace before being dispatched by view id.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.layout_back:

                // The first back tap closes an open area drawer. Only a tap with the drawer closed
                // sets the result and leaves.
                if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    setResult();
                    finish(true);
                }
                break;
            case R.id.layout_city:
                openDrawer();
                break;
            case R.id.layout_user_icon:
                // Own profile opens the change-photo dialog. Otherwise the avatar is opened in the
                // gallery.
                if (isMySelf()) {
                    editPhoto();
                } else {
                    checkPic();
                }
                break;
            case R.id.layout_uname:
                editName();
                break;
            case R.id.layout_gender:
                editGender();
                break;
            case R.id.layout_bday:
                editBday();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same order as the back row: close the drawer if it is open, otherwise set the result and
        // let the superclass handle back.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawers();
        } else {

            setResult();
            super.onBackPressed();
        }
    }

    private void checkPic() {
        // Does nothing when the user has no avatar URL.
        String icon = mData.getImg();
        if (!TextUtils.isEmpty(icon)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(icon);

            Intent intent = new Intent(this, ImageGalleryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("pic_fragment", 4);
            bundle.putStringArrayList("images", list);
            bundle.putInt("type", 2);
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    private void editPhoto() {
        String[] items = getResources().getStringArray(R.array.photos);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_personal_detail_please_choose))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Item 0 takes a photo, with the result on 9001 and the file kept in
                        // mTakePictureFile. Item 1 opens the album picker, limited to local
                        // images. The cancel button only dismisses the dialog.
                        switch (which) {
                            case 0: {
                                mTakePictureFile = PictureUtil.takePicture(PersonalDetailActivity.this, 9001, 2);
                                break;
                            }
                            case 1: {
                                //从相册中选择
                                Intent getAlbum = new Intent(Intent.ACTION_PICK);

                                getAlbum.setType("image/*");
                                getAlbum.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                                startActivityForResult(getAlbum, ALBUMS_IMAGE_REQUEST);
                                break;
                            }

                        }
                    }
                })
                .setNegativeButton(getString(R.string.text_cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Defers the upload. The runnable is stored in mRunnables under flag, and the same flag goes
     * to ValidatorActivity.check; nothing here calls run.
     */
    private void uploadIcon(final Bitmap bitmap) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The overlay shown when the job is queued is hidden again in onEventMainThread.
                mLayoutProgressBar.setVisibility(View.VISIBLE);
                UploadIconJob job = new UploadIconJob(mBus);
                job.setBitmap(bitmap);
                mJobManager.addJobInBackground(job);
            }
        };
        // The cast keeps only the low 32 bits of the millisecond clock, so the key can be
        // negative. It only has to match between the map entry and the check call.
        int flag = (int) System.currentTimeMillis();
        mRunnables.put(flag, r);
        ValidatorActivity.check(PersonalDetailActivity.this, flag);
    }

    /**
     * Registered on mBus, the bus handed to UploadIconJob, through EventBus's main-thread method
     * name, so it may touch views. An empty or null url counts as a failed upload. Otherwise the
     * url is kept in mImageUrl and sent with code 0, which pairs with the avatar branch of
     * editSucceed.
     */
    public void onEventMainThread(String url) {
        mLayoutProgressBar.setVisibility(View.GONE);
        if (TextUtils.isEmpty(url)) {
            error(mSnackUtil, "修改失败");
        } else {
            mImageUrl = url;
            loadData(0);
        }
    }

    private void takePictureComplete() {
        // Ignored when no camera file was recorded.
        if (mTakePictureFile != null) {
            final ProgressLoadingDialog dialog = buildProgressDialog();
            // restartLoader replaces any earlier loader for ID_PICTURE_QUERY, so no old result is
            // delivered. The file is set afterwards and forceLoad starts a fresh load each time.
            PictureInsertLoader pictureInsertLoader = (PictureInsertLoader) getSupportLoaderManager()
                    .restartLoader(ID_PICTURE_QUERY, null, new LoaderManager.LoaderCallbacks<ImageModel>() {

                        @Override
                        public PictureInsertLoader onCreateLoader(int id, Bundle args) {
                            return new PictureInsertLoader(PersonalDetailActivity.this);
                        }

                        @Override
                        public void onLoadFinished(Loader<ImageModel> loader, ImageModel data) {
                            // On success, the temporary camera file is deleted and the field
                            // cleared before the editor opens. On failure, the dialog is dismissed
                            // and the file is left in place.
                            if (data != null) {
                                if (mTakePictureFile != null && mTakePictureFile.exists()) {
                                    mTakePictureFile.delete();
                                    mTakePictureFile = null;
                                }
                                dialog.dismiss();
                                jumpPictureEditorActivity(data);
                            } else {
                                UiUtils.toast(PersonalDetailActivity.this, "解析失败");
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onLoaderReset(Loader<ImageModel> loader) {

                        }
                    });
            // The loader receives its input through this setter, not through the args bundle,
            // which is null.
            pictureInsertLoader.setPictureFile(mTakePictureFile);
            pictureInsertLoader.forceLoad();
        }
    }

    private void jumpPictureEditorActivity(ImageModel model) {
        Intent intent = new Intent(this, PictureEditorActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("_data", model);
        extras.putInt("_action", 2);
        extras.putInt("_mode", 1);
        intent.putExtras(extras);
        startActivity(intent, ID_UPLOAD_ICON);
    }

    private ProgressLoadingDialog mProgressDialog;

    /**
     * Cancels any dialog still showing so that only one is up, then shows a new dialog that cannot
     * be cancelled. The loader callback dismisses it.
     */
    private ProgressLoadingDialog buildProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
        mProgressDialog = new ProgressLoadingDialog.Builder(this).setText(R.string.text_picture_analysing).setProgressBarEnable(true).build();
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        return mProgressDialog;
    }

    private void editName() {
        // Permission 0 blocks renaming with a snack message. Any other value opens the name editor
        // with the current name and the permission captured at start.
        if (mData.getPermission() == 0) {
            error(mSnackUtil, R.string.text_personal_detail_not_edit_name);
        } else {
            Intent intent = new Intent(PersonalDetailActivity.this, PersonalEditNameActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mName);
            bundle.putInt("type", mPermissionType);
            intent.putExtras(bundle);
            startActivityForResult(intent, RESULT_CODE_FROM_EDIT_NAME,
                    1);
        }
    }

    private void editGender() {
        String[] items = getResources().getStringArray(R.array.genders);
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalDetailActivity.this);
        builder.setTitle(getString(R.string.text_personal_detail_edit_gender))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Item 0 sets gender 1 and item 1 sets gender 2, both sent with code 2.
                        // mGender changes before the request, and the gender branch of editSucceed
                        // compares it with mData.
                        switch (i) {
                            case 0:
                                mGender = 1;
                                loadData(2);
                                break;
                            case 1:
                                mGender = 2;
                                loadData(2);
                                break;
                        }
                    }
                })
                .setNegativeButton(getString(R.string.text_cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void editBday() {
        // Built once with the date from initDate and reused afterwards, so later openings keep the
        // picker's own state.
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // Built without zero padding: 1990, month 4, day 7 gives 1990-5-7. It is then
                    // compared as text with the model's birthday.
                    mBday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, monthOfYear, dayOfMonth);

                    // calendar keeps the current time of day and is taken just before now. Picking
                    // today is therefore not after now and is accepted; only a later day counts as
                    // future.
                    Calendar now = Calendar.getInstance();
                    boolean isAfter = calendar.after(now);

                    // A future day resets the picker to today and sends nothing.
                    if (isAfter) {
                        Date date = new Date();
                        calendar.setTime(date);
                        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
                    } else {
                        //说明选择在当前日期之前
                        if (!mBday.equalsIgnoreCase(mData.getBday())) {
                            // Only a birthday whose text differs from the model's is sent, with
                            // code 3.
                            loadData(3);
                        }
                    }
                }
            }, mYear, mMonth, mDay);
        }
        mDatePickerDialog.show();
    }

    //地址
    private void addFragment() {
        // Puts the area picker in the right drawer. commitAllowingStateLoss lets the commit go
        // through even if the state was already saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mAreaPicker = AreaPickerFragment.newInstance(false);
        ft.replace(R.id.fragment_container_right, mAreaPicker).commitAllowingStateLoss();
        mAreaPicker.setFrameDrawer(mDrawerLayout);
        mAreaPicker.setAreaSelectListener(PersonalDetailActivity.this);
        // Locked closed so it cannot be swiped open. openDrawer still opens it from code, and only
        // the city row calls that.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void openDrawer() {
        // The picker is prepared before the drawer slides in.
        mAreaPicker.opened();
        mAreaPicker.start();
        mDrawerLayout.openDrawer(Gravity.END);
    }

    private void calculateDrawerRight() {
        // Makes the right drawer as wide as the screen. When the view has no layout params yet,
        // MATCH_PARENT params are created and their width is then replaced.
        int width = UiUtils.getScreenWidth(this);
        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = width;
        mDrawerRight.setLayoutParams(params);
    }

    @Override
    public void onAreaSelected(CityModel model) {
        // Province id 0 or -1 is rejected with a message naming the city. Any other id sends the
        // city with code 4.
        mCityModel = model;
        mCid = model.getCityId();
        mPid = model.getProvince().getProvinceId();
        if (!mPid.equalsIgnoreCase("0") && !mPid.equalsIgnoreCase("-1")) {
            //城市
            loadData(4);
        } else {
            error(mSnackUtil, String.format(getString(R.string.text_personal_detail_city_des), model.getCityName()));
        }
    }

    @Override
    public void editStart() {
        super.editStart();
        // Shows the overlay only if it is not visible already, since uploadIcon may have shown it
        // first.
        if (!mLayoutProgressBar.isShown()) {
            mLayoutProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void editSucceed(int requestCode) {
        // For every code this hides the overlay, shows a snack and sets isChange. The switch then
        // applies the value: 0 avatar, 2 gender, 4 city, 3 birthday.
        super.editSucceed(requestCode);
        mLayoutProgressBar.setVisibility(View.GONE);
        success(mSnackUtil, R.string.text_personal_edit_succeed);
        isChange = true;
        switch (requestCode) {
            case 0://image
                // Loads the new avatar at the icon size in both dimensions and stores it in the
                // session and the model. It then queues an AccountManagerJob to refresh the cached
                // account.
                Picasso.with(this).load(mImageUrl).resize(getResources().getDimensionPixelSize(R.dimen.personal_detail_user_icon_size), getResources().getDimensionPixelSize(R.dimen.personal_detail_user_icon_size)).into(mImageUserHeader);
                LoginUtil.getInstance(this).setUicon(mImageUrl);
                mData.setImg(mImageUrl);
                //Local cache account model
                UnConcernedJobUtil.getInstance().addJobInBackground(new AccountManagerJob(this, 4, UserModel.build()));
                break;
            case 2://gender
                // Skipped when the chosen gender equals the saved one. The image is reloaded
                // because the fallback icon depends on gender.
                if (mGender != mData.getGender()) {
                    mTextGender.setText(mGender == 1 ? getString(R.string.text_personal_detail_man) : getString(R.string.text_personal_detail_women));
                    LoginUtil.getInstance(this).setGender(mGender);
                    mData.setGender(mGender);
                    loadUserImage(mData.getImg());
                }
                break;
            case 4://city
                ProvinceModel province = mCityModel.getProvince();
                String provinceName = province.getProvinceName();
                String cityName = mCityModel.getCityName();
                String areaName;
                // For these four city ids only the city name is shown. All other ids show province
                // and city separated by two spaces, so A and B give "A  B".
                if (mCid.equalsIgnoreCase("475") || mCid.equalsIgnoreCase("539") || mCid.equalsIgnoreCase("484") || mCid.equalsIgnoreCase("507")) {
                    areaName = mCityModel.getCityName();
                    mTextCity.setText(areaName);
                } else {
                    areaName = String.format("%1$s  %2$s", provinceName, cityName);
                    mTextCity.setText(areaName);
                }
                // The label is stored as the model's location, and finish returns it to the
                // caller.
                mData.setProName(provinceName);
                mData.setLocation(areaName);
                break;
            case 3://bday
                mTextBday.setText(mBday);
                mData.setBday(mBday);
                break;
        }
    }

    @Override
    public void editFailed(String msg) {
        // Hides the overlay and shows the server's message in a snack.
        super.editFailed(msg);
        mLayoutProgressBar.setVisibility(View.GONE);
        error(mSnackUtil, msg);
    }

    @Override
    public void editError(VolleyError error) {
        // Hides the overlay and shows the network error in a snack.
        super.editError(error);
        mLayoutProgressBar.setVisibility(View.GONE);
        error(mSnackUtil, error);
    }

    private void setResult() {
        // Only the own profile sets a result here. For other profiles this path sets nothing.
        if (isMySelf()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_CHANGE_FLAG, isChange);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate: both bus registrations, pending requests, the snack helper, the loaders
        // and the job manager. mJobManager is null-checked because onCreate creates it last.
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        getLoaderManager().destroyLoader(ID_PICTURE_QUERY);
        getLoaderManager().destroyLoader(ID_UPLOAD_ICON);
        if (mJobManager != null) {
            mJobManager.stop();
        }
        mBus.unregister(this);
    }


    public void onEvent(PictureEditorFragment.PictureEvent event) {
        // A non-null PictureEvent starts the avatar upload with its bitmap. Null events are
        // ignored.
        if (event != null) {
            uploadIcon(event.getBitmap());
        }
    }


    @Override
    protected SnackUtil getSnackUtil() {
        return mSnackUtil;
    }

    @Override
    public void finish() {
        // Every finish through this method returns RESULT_OK with isChange and mData, for other
        // profiles as well. It replaces any result that setResult() set earlier.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CHANGE_FLAG, isChange);
        bundle.putParcelable(KEY_DATA, mData);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.finish();
    }

}
