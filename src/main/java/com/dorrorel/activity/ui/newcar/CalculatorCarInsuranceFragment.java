/*
 * Drives a car insurance calculator screen. It shows the car name, price and insurance totals from
 * the calculator response that CalculatorFragmentNew shares, and lets the user retype the price,
 * which is then passed back to that parent fragment. It also gathers city, plate, name and phone,
 * checks them in order, and asks the presenter for a key; getKeySuccess then builds a
 * CarInsurancePerson, saves it and requests an accurate price, and a successful result opens a web
 * page. The plate prefix comes from the province ID, looked up in a list read once from the
 * insurance_province.json asset. Car picks arrive as EventBus CarResult events, which are only
 * received between onStart and onStop.
 */
package com.dorrorel.activity.ui.newcar;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.CalculatorCarInsuranceSetFragment;
import com.dorrorel.activity.ui.cars.Interactor.CalculatorInterface;
import com.dorrorel.activity.ui.cars.presenter.CalculatorCarInsurancePresenter;
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment;
import com.dorrorel.activity.ui.pub.ZhongAnWebViewFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.data.entity.CalculatorBaseFee;
import com.dorrorel.data.entity.CalculatorResp;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarInsurancePerson;
import com.dorrorel.data.entity.CarInsuranceResult;
import com.dorrorel.data.entity.ProvinceAbbreviation;
import com.dorrorel.holder.utils.NumberUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type is fixed by the RequiresPresenter annotation, and getPresenter() hands out
 * that instance for loading and saving person data, city lookup and price requests.
 */
@SuppressWarnings({"WeakerAccess", "ConstantConditions"})
@RequiresPresenter(CalculatorCarInsurancePresenter.class)
public class CalculatorCarInsuranceFragment extends BaseFragment<CalculatorCarInsurancePresenter> implements CalculatorInterface {

    public static final String TAG = "CalculatorCarInsuranceFragment";
    // Serves both as the input length cap and as the minimum length in checkCarPlateNumber, so a
    // new-car plate must be exactly 2 characters long.
    protected final static int CAR_NEW_PLATE_MAX_VALUE = 2;// 新车为2不变
    // Serves as both the cap and the minimum for a plate that is not new, so such a plate must be
    // exactly 7 characters long.
    protected final static int CAR_OLDDER_PLATE_MAX_VALUE = 7;// 老车为7
    // Used as the price text when a picked car's sale type is not one of the listed codes, and as
    // the placeholder price when no car name was passed in.
    public static final String DEFAULT_PRICE = "0";

    public NBSTraceUnit _nbs_trace;

    // Holds the latest raw price text, either as typed (yuan) or taken from a picked car (units of
    // ten thousand). It stays null until the first price edit or car event, and getPriceFromStr
    // throws if it is read while null.
    private String mPrice;
    private String mCarName;
    // Holds the too-small-price dialog, so showHint can skip opening a second one while it is
    // still showing.
    private AlertDialog mDialog;

    @BindView(R.id.text_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_pop_des)
    TextView mTvPopDes;
    @BindView(R.id.text_insurance_price)
    TextView mTvInsurancePrice;
    @BindView(R.id.text_offer_price)
    TextView mTvOfferPrice;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;
    @BindView(R.id.text_price)
    TextView mTvPrice;
    @BindView(R.id.edit_price)
    EditText mEtPrice;
    @BindView(R.id.view_edit_price)
    RelativeLayout mRlEditPrice;
    @BindView(R.id.iv_clear_name)
    ImageView mIvName;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvPhone;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.view_select_car_city)
    RelativeLayout mSelectCarCity;
    @BindView(R.id.text_car_city)
    TextView textCarCity;
    @BindView(R.id.edit_plate_name)
    EditText mCarPlateNumber;

    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.plate_is_check)
    RelativeLayout mPlateIsCheck;
    @BindView(R.id.new_car_no_plate_select_check)
    CheckBox mNewCarNoPlateSelectCheck;
    @BindView(com.dorrorel.holder.R.id.nsv)
    NestedScrollView mNsv;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    /**
     * Begin::车辆输入框code list
     **/
    private List<ProvinceAbbreviation> carSgin = new ArrayList<>();
    /**
     * End::车辆输入框code list
     **/
    private ProgressDialog mProgressDialog;
    // Built lazily and reused by showDialog; onDestroyView drops it, so the next call builds a
    // fresh one.
    private AlertDialog mSuccessDialog;
    // Tracks whether the soft keyboard is believed open. Callers toggle the keyboard only when
    // this is true, so a closed keyboard is not reopened.
    private boolean mKeyboardShow;
    // True from editPrice until confirmEnteredPrice runs, which tells cancelEditPrice whether to
    // revert the price or just drop focus.
    private boolean isEditPrice;
    // The selected car's ID, taken from the "car_id" argument or from a CarResult. It is passed to
    // the brand picker and to the parent's updateCarLoad.
    private long mCheckedId;
    // Mirrors the new-car checkbox. It picks the plate length rule, the input filters, the prefix
    // template and whether typed text is upper-cased.
    private boolean isChecked;
    // Zero or less means no city is known yet.
    private long mCityId;
    // Zero or less makes getCarMark return null, which leaves the plate field untouched and makes
    // plate validation fail.
    private long mProvinceId;
    private CityMemory mCityMemory;
    // Set when the city picker opens, so a second tap is ignored; onResume consults CityMemory
    // once and then clears it.
    private boolean isCityClicked = false;
    // True only between onStart and onStop; the keyboard listener ignores events outside that
    // window.
    private boolean mStart;

    // Reads the "name" and "car_id" keys in onCreate; both are optional.
    public static CalculatorCarInsuranceFragment newInstance(Bundle args) {
        CalculatorCarInsuranceFragment instance = new CalculatorCarInsuranceFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);
        injectorPresenter();

        // Without arguments the name stays null and the ID stays 0, so setup shows the default
        // title and a price of "0".
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCarName = bundle.getString("name");
            mCheckedId = bundle.getLong("car_id");
        }

        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment", container);

        // setup touches the view fields, so it runs only after the layout is in place.
        View view = setContentView(R.layout.fragment_calculator_car_insurance, inflater, container);
        setup();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment");

        super.onResume();
        // Only when the user came back from the city picker does CityMemory get asked for a
        // change; its CurrentCity goes to onReceiveCity, which takes a City.
        if (isCityClicked && mCityMemory != null) {
            mCityMemory.isChange(new CityMemory.Listener() {
                @Override
                public void onChange(boolean isChange, CurrentCity city) {
                    onReceiveCity(city);
                }
            });
        }

        // Cleared on every resume, so the next picker tap opens it again.
        isCityClicked = false;

        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment", this);

        super.onStart();
        mStart = true;
        // Registered here and unregistered in onStop, so updateCar only runs while the fragment is
        // started.
        EventBus.getDefault().register(this);

        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        mStart = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Closes any progress or success dialog tied to this screen before its views go away.
        hideProgress();
        hideDialog();
        mSuccessDialog = null;
        super.onDestroyView();
    }

    private void setup() {
        mTvPopDes.setText(getString(R.string.text_insurance_tips));
        // The edit box starts hidden and the price label is shown; editPrice swaps them.
        mEtPrice.setVisibility(View.GONE);
        mRlCover.setVisibility(View.GONE);
        // The clear icons stay invisible until their field has text.
        mIvName.setVisibility(View.INVISIBLE);
        mIvPhone.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(mCarName)) {
            mTvCarName.setText(mCarName);
        } else {
            mTvCarName.setText(getString(R.string.text_calculator_car_title));
            mTvPrice.setText(getString(R.string.text_calculator_default_price, DEFAULT_PRICE));
        }

        mCityMemory = new CityMemory();

        mEtPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty input becomes "0", which fires textChangedPrice so mPrice is "0".
                // invalidateEnteredPrice accepts 0, so the price is confirmed as 0.0. Typing "25"
                // instead opens the hint dialog, and the edit box stays open until a button is
                // chosen.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO) {
                    if (TextUtils.isEmpty(mEtPrice.getText().toString().trim())) {
                        mEtPrice.setText("0");
                    }
                    if (invalidateEnteredPrice()) {
                        confirmEnteredPrice(getPriceFromStr());
                        mRlEditPrice.setClickable(true);
                    }
                }

                // Returning false lets the default IME action go ahead as well.
                return false;
            }
        });

        // Reads the checkbox before the first filter setup, since its listener is attached only
        // further down.
        isChecked = mNewCarNoPlateSelectCheck.isChecked();
        inspectCarPlateStateIfNew();
        mCarPlateNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Upper-cases plates that are not new. The watcher is detached around setText
                // because setText would fire it again and recurse; the cursor is then put back at
                // the end.
                if (!isChecked) {
                    mCarPlateNumber.removeTextChangedListener(this);
                    String newString = mCarPlateNumber.getText().toString().toUpperCase();
                    mCarPlateNumber.setText(newString);
                    mCarPlateNumber.setSelection(newString.length());
                    mCarPlateNumber.addTextChangedListener(this);
                }
            }
        });

        mNewCarNoPlateSelectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The parameter shadows the field, hence the qualified assignment.
                CalculatorCarInsuranceFragment.this.isChecked = isChecked;
                // Applies the new length filters first, then rewrites the plate with the prefix
                // for the current province.
                inspectCarPlateStateIfNew();
                notifyCarPlateChanged();
            }
        });

        // Once the current city is resolved, the province list is loaded if still empty, before
        // notifyCarPlateChanged, so getCarMark can find the prefix.
        getPresenter().requestCity(getContext(), new LocationUtil.OnCityByUsedListener() {
            @Override
            public void onSuccess(CurrentCity city) {
                textCarCity.setText(city.getName());
                mProvinceId = city.getProvinceId();
                mCityId = city.getCityId();

                inspectCarSign();
                notifyCarPlateChanged();
            }
        });

        if (getActivity() != null) {
            KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    if (!mStart) {
                        return;
                    }

                    mKeyboardShow = isOpen;
                }
            });
        }

        // Renders whatever shared response exists now. loadPersonInfo may later fill the form
        // through onPersonComplete.
        calculate();
        // 获取用户信息
        getPresenter().loadPersonInfo();
    }

    @OnClick(R.id.iv_pop_des)
    public void showTips(View view) {
        // The tip text and its cover are shown and hidden together; a tap on the cover only hides
        // them.
        if (mTvPopDes.getVisibility() == View.VISIBLE) {
            mTvPopDes.setVisibility(View.INVISIBLE);
            mRlCover.setVisibility(View.GONE);
        } else {
            mTvPopDes.setVisibility(View.VISIBLE);
            mRlCover.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rl_cover)
    public void onTipCoverClick(View view) {
        if (mTvPopDes.getVisibility() == View.VISIBLE) {
            mTvPopDes.setVisibility(View.INVISIBLE);
            mRlCover.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.edit_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void textChangedPrice(Editable s) {
        // Removes spaces and carriage returns from the price text on every edit.
        mPrice = s.toString().replaceAll(" ", "").replace("\\n", "").replaceAll("\\r", "");
    }

    @OnTextChanged(value = R.id.edit_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void nameAfterTextChanged() {
        mIvName.setVisibility(mEditName.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnTextChanged(value = R.id.edit_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneAfterTextChanged() {
        mIvPhone.setVisibility(mEditPhone.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.iv_clear_name, R.id.iv_clear_phone})
    public void clearContent(View view) {
        if (view.getId() == R.id.iv_clear_name) {
            mEditName.setText("");
        } else if (view.getId() == R.id.iv_clear_phone) {
            mEditPhone.setText("");
        }
    }

    @OnClick(R.id.view_edit_price)
    public void editPrice(View view) {
        // Switches to edit mode. The box is prefilled with the shared response price, and the
        // container stops taking taps until the price is confirmed.
        isEditPrice = true;
        mTvPrice.setVisibility(View.GONE);
        mEtPrice.setVisibility(View.VISIBLE);
        mEtPrice.requestFocus();
        ViewExtensionKt.showSoftInput(mEtPrice);
        setEditText();
        mRlEditPrice.setClickable(false);
    }

    @OnClick(R.id.view_set_insurance_price)
    public void toInsurancePrice(View view) {
        click(view);
        CalculatorCarInsuranceSetFragment.open(this, 1);
    }

    @Override
    public void calculate() {
        // Returns early when the views are not bound yet.
        if (mTvCarName == null) return;

        // The response is held statically by CalculatorFragmentNew; with no response, nothing on
        // screen changes.
        CalculatorResp response = CalculatorFragmentNew.Companion.getMCalculatorResp();
        if (response != null) {
            mCarName = response.getCarName();
            if (!TextExtensionKt.isEmpty(mCarName)) {
                mTvCarName.setText(mCarName);
            } else {
                mTvCarName.setText(getString(R.string.text_calculator_car_title));
            }

            double price = response.getPrice();
            // Rounds to whole yuan before formatting.
            double roundPrice = getRoundDouble(price);
            mTvPrice.setText(getString(R.string.text_price_mask_yuan, NumberUtils.formatPrice(new BigDecimal(getRoundDouble(roundPrice).doubleValue()))));

            // The shown total is the response's total plus the sum of its compulsory items, for
            // example 5000 + (950 + 300) = 6250.
            int insurance = response.getTotalInsurance();
            ArrayList<CalculatorBaseFee> bs = response.getCompulsoryInsurance();
            int baseInsurance = 0;
            if (bs != null) {
                int size = bs.size();
                for (int i = 0; i < size; i++) {
                    baseInsurance += bs.get(i).getbPrice();
                }
            }
            insurance = baseInsurance + insurance;
            String priceYouxiao = NumberUtils.formatPrice(new BigDecimal(insurance));
            mTvInsurancePrice.setText(getString(R.string.text_price_mask_yuan, priceYouxiao));

            float lovePriceScale = response.getLoveInsurance();
            // The love-insurance value is a percentage of that total, worked out in float before
            // widening: 6250 * 15 / 100 = 937.5, which is then rounded to a whole number for
            // display.
            double lovePrice = (insurance) * lovePriceScale / 100;
            String priceYouhui = getString(R.string.text_price_mask_yuan, NumberUtils.formatPrice(new BigDecimal(getRoundDouble(lovePrice).doubleValue())));
            mTvOfferPrice.setText(priceYouhui);

            mTvFee.setText(response.getDesc());
        }
    }

    // Fills the form from saved person data. Only positive IDs and non-empty strings overwrite
    // what is shown, and a null person changes nothing.
    public void onPersonComplete(CarInsurancePerson person) {
        if (person == null) return;

        long pId = person.getProvinceId();
        String nameStr = person.getName();
        String phoneStr = person.getTel();
        String adds = person.getCityName();
        long cityId = person.getCityId();
        String plate = person.getCarNumber();
        boolean isNew = person.isNewCar();

        if (pId > 0) mProvinceId = pId;
        if (!TextExtensionKt.isEmpty(adds)) {
            textCarCity.setText(adds);
        }

        if (cityId > 0) mCityId = cityId;
        if (!TextExtensionKt.isEmpty(plate))
            mCarPlateNumber.setText(plate);
        // If this changes the checkbox state, its listener re-runs notifyCarPlateChanged. When a
        // prefix is known, that replaces the plate set above with just the prefix.
        mNewCarNoPlateSelectCheck.setChecked(isNew);

        if (!TextExtensionKt.isEmpty(nameStr)) {
            mEditName.setText(nameStr);
            mEditName.setSelection(nameStr.length());
        }

        if (!TextExtensionKt.isEmpty(phoneStr)) {
            mEditPhone.setText(phoneStr);
        }
    }

    public void askPriceFailure(String msg) {
        // Closes the progress dialog and shows the message as a failure snackbar.
        hideProgress();
        UIUtils.showFailSnackBar(mCl, msg);
    }

    // Opens the result URL in a web view fragment and hides the keyboard if it was open.
    public void askPriceSuccess(CarInsuranceResult data) {
        if (data == null) return;

        hideProgress();
        ZhongAnWebViewFragment.open(this, data.getUrl());
        if (mKeyboardShow && getActivity() != null) {
            UIUtils.toggleSoftInput(getActivity());
        }
    }

    @OnClick(R.id.view_select_car_brand)
    public void selectCar(View view) {
        click(view);
        // The keyboard is closed before the slide-in picker opens.
        if (mKeyboardShow && getActivity() != null) {
            UIUtils.toggleSoftInput(getActivity());
        }

        CarBrandsSlideFragment.open(CalculatorCarInsuranceFragment.this, 1, 2, mCheckedId);
    }

    @OnClick(R.id.btn_calculator_car_insurance)
    public void offerAccuratePrice(View view) {
        // Checks city, plate, name and phone in that order; the first failure shows its snackbar
        // and stops the submission.
        String city = textCarCity.getText().toString().trim();
        String plate = mCarPlateNumber.getText().toString().trim();
        String name = mEditName.getText().toString().trim();
        String phone = mEditPhone.getText().toString().trim();

        if (!checkCarCity(city)) return;
        if (!checkCarPlateNumber(plate)) return;
        if (!checkName(name)) return;
        if (!checkTelephone(mCl, phone)) return;

        showProgress(getString(R.string.text_submitting));
        // The key request continues the submission; getKeySuccess builds the actual request.
        getPresenter().getEncryptKey();
    }

    // The form is re-read here, so edits made while the key was loading are sent.
    public void getKeySuccess(String key) {
        String phone = mEditPhone.getText().toString().trim();
        // The key arrives as Base64; it is decoded with the platform default charset and trimmed
        // before being passed on.
        String encryptValue = new String(Base64.decode(key, Base64.DEFAULT)).trim();

        String city = textCarCity.getText().toString().trim();
        String plate = mCarPlateNumber.getText().toString().trim();
        String name = mEditName.getText().toString().trim();

        CarInsurancePerson person = new CarInsurancePerson();
        person.setProvinceId(mProvinceId);
        person.setCityName(city);
        person.setCityId(mCityId);
        person.setCarNumber(plate);
        person.setNewCar(isChecked);
        person.setName(name);
        person.setTel(phone);
        // 保存用户信息
        getPresenter().savePersonInfo(person);
        // 获取精准报价
        getPresenter().obtainAccuratePrice(person, encryptValue);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCar(CarResult event) {
        // Sale types 1, 3, 5 and 7 keep the car's price text. The prefix string and the
        // ten-thousand unit sign are stripped, so "12.58万" becomes "12.58"; any other type uses
        // DEFAULT_PRICE.
        Car car = event.getResult();
        String price = car.getPrice();
        mCheckedId = car.getId();
        int saleStateCode = car.getSaleType();
        if (saleStateCode == 1 || saleStateCode == 3 || saleStateCode == 5 || saleStateCode == 7) {
            if (price.contains(getString(R.string.text_price_pre))) {
                price = price.replace(getString(R.string.text_price_pre), "");
            }

            price = price.replaceAll("万", "").trim();
            mPrice = price;
        } else {
            mPrice = DEFAULT_PRICE;
        }

        // The parent is only updated when it is a CalculatorFragmentNew. The price is scaled from
        // ten-thousand units to yuan, so 12.58 becomes 125800.0, and a default "0" becomes 0.0.
        if (getParentFragment() instanceof CalculatorFragmentNew) {
            double defaultPrice = getPriceFromStr() * 10000;// 万
            CalculatorFragmentNew parentFragment = (CalculatorFragmentNew) getParentFragment();
            parentFragment.getPresenter().setCarName(car.getFullDisplayName());
            parentFragment.getPresenter().setCarPrice(defaultPrice);
            parentFragment.updateCarName(car.getFullDisplayName());
            parentFragment.updateCarPrice(defaultPrice);
            parentFragment.updateCarLoad(mCheckedId, defaultPrice);
        }

        // Refills the edit box from the shared response.
        setEditText();
    }

    @Override
    public void cancelEditPrice() {
        // While editing, the typed value is dropped and the response price is confirmed again.
        // Otherwise focus leaves the name and phone fields and the keyboard closes.
        if (isEditPrice) {
            CalculatorResp response = CalculatorFragmentNew.Companion.getMCalculatorResp();
            if (response != null) {
                confirmEnteredPrice(response.getPrice());
            }
        } else {
            mEditPhone.clearFocus();
            mEditName.clearFocus();
            if (mKeyboardShow && getActivity() != null) {
                UIUtils.toggleSoftInput(getActivity());
            }
        }
    }

    // Shows the price as formatted yuan, switches back to the label, closes the keyboard and
    // pushes the price to the parent fragment. It also ends edit mode, which cancelEditPrice
    // relies on.
    protected void confirmEnteredPrice(Double price) {
        String priceStr = getString(R.string.text_price_mask_yuan,
                NumberUtils.formatPrice(new BigDecimal(price.doubleValue())));
        mTvPrice.setText(priceStr);
        mEtPrice.setVisibility(View.GONE);
        mTvPrice.setVisibility(View.VISIBLE);
        mEtPrice.clearFocus();
        mEditPhone.clearFocus();
        mEditName.clearFocus();
        mRlEditPrice.setClickable(true);
        if (mKeyboardShow && getActivity() != null) {
            UIUtils.toggleSoftInput(getActivity());
        }

        if (getParentFragment() instanceof CalculatorFragmentNew) {
            CalculatorFragmentNew parentFragment = (CalculatorFragmentNew) getParentFragment();
            parentFragment.getPresenter().setCarPrice(price);
            parentFragment.updateCarPrice(price);
            parentFragment.updateCarLoad(mCheckedId, price);
        }
        isEditPrice = false;
    }

    /**
     * 手动输入价格
     */
    protected Double getPriceFromStr() {
        // Commas are removed, so "12,345" parses to 12345.0; any other non-numeric text makes
        // parseDouble throw NumberFormatException.
        String price = mPrice.replace(",", "");
        return Double.parseDouble(price);
    }

    /**
     * @return 四舍五入后的值
     */
    protected Double getRoundDouble(double price) {
        // Rounds to 0 decimal places.
        return NumberUtils.getRoundDouble(price, 0);
    }

    // Does nothing without a shared response. Otherwise it writes the rounded whole price and puts
    // the cursor after it.
    private void setEditText() {
        CalculatorResp calculatorResp = CalculatorFragmentNew.Companion.getMCalculatorResp();
        if (calculatorResp != null) {
            //保留整数(0f)
            mEtPrice.setText(NumberUtils.getRoundStringSubZeroAndDot(calculatorResp.getPrice(), 0));
            mEtPrice.setSelection(mEtPrice.getText().toString().length() >= 0 ? mEtPrice.getText().toString().length() : 0);
        }

    }

    // Returns true when the price can be taken as typed, which covers 0 and anything above 1000. A
    // value in (0, 1000], such as 25, opens the hint and returns false, leaving the choice to the
    // dialog.
    public boolean invalidateEnteredPrice() {
        Double price = getPriceFromStr();
        if (price > 0 && price <= 1000) {
            showHint(price);
            return false;
        }

        return true;
    }

    protected void showHint(final Double price) {
        // Only one hint dialog is shown at a time.
        if (mDialog != null && mDialog.isShowing()) return;

        String hint = getString(R.string.text_price_too_small_hint,
                String.valueOf(price.intValue()));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(hint)
                .setPositiveButton(R.string.text_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // "Yes" reads the value as ten-thousand units, so 25 becomes 250000.0;
                        // "No" confirms 25 as it is.
                        double value = price * 10000;
                        confirmEnteredPrice(value);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.text_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        confirmEnteredPrice(price);
                        dialogInterface.dismiss();
                    }
                });
        mDialog = builder.create();
        mDialog.show();

        // The message view only exists once the dialog is shown, so the alignment is set after
        // show().
        setDialogMessageGravity(mDialog);
    }

    private void setDialogMessageGravity(AlertDialog dialog) {
        // If the message view is not found, the error is swallowed and the default alignment
        // stays.
        try {
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            message.setGravity(Gravity.CENTER);
        } catch (Exception e) {
        }
    }

    // The dialog is built once, and its message is set only at that point, so later calls show the
    // first message.
    private void showProgress(String msg) {
        hideProgress();
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    private void showDialog(String msg) {

        // Built only on the first call; later calls reuse the same dialog and message.
        if (mSuccessDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.text_obtain_accurate_price_title));
            builder.setMessage(msg);
            builder.setPositiveButton(getString(R.string.text_alertdialog_comfirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mSuccessDialog.dismiss();
                }
            });
            mSuccessDialog = builder.create();
        }

        // Closes the dialog if it is already up, then shows it again.
        hideDialog();
        mSuccessDialog.show();
    }

    private void hideDialog() {
        if (mSuccessDialog != null && mSuccessDialog.isShowing()) {
            mSuccessDialog.cancel();
        }
    }

    @Override
    public void scrollToTop() {
        // Does nothing before the views are bound.
        if (mNsv != null) {
            mNsv.smoothScrollTo(0, 0);
        }
    }

    // Only checks that the city text is not empty.
    public boolean checkCarCity(String city) {
        if (TextExtensionKt.isEmpty(city)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_calculator_city_name));
            return false;
        }
        return true;
    }

    public boolean checkCarPlateNumber(String plateNumber) {
        if (TextExtensionKt.isEmpty(plateNumber)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_input_correct_car_plate));
            return false;
        }
        // Together with the length filter, this means a new-car plate must have exactly 2
        // characters and any other plate exactly 7.
        if (isChecked) {
            if (plateNumber.length() < CAR_NEW_PLATE_MAX_VALUE) {
                UIUtils.showFailSnackBar(mCl, getString(R.string.text_input_correct_car_plate));
                return false;
            }
        } else {
            if (plateNumber.length() < CAR_OLDDER_PLATE_MAX_VALUE) {
                UIUtils.showFailSnackBar(mCl, getString(R.string.text_input_correct_car_plate));
                return false;
            }
        }

        // The first character must equal the current province's prefix; for example, with a prefix
        // "A", "A12345B" passes and "B12345A" fails. If no prefix is known, equals(null) is false,
        // so the check fails.
        if (plateNumber.length() >= 1) {
            if (!String.valueOf(plateNumber.charAt(0)).equals(getCarMark(mProvinceId))) {
                UIUtils.showFailSnackBar(mCl, getString(R.string.text_input_correct_car_plate));
                return false;
            }
        }

        return true;
    }

    public boolean checkName(String name) {
        if (TextExtensionKt.isEmpty(name)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_input_your_name));
            return false;
        } else {
            // Accepts 1 to 10 characters, all from the CJK ideograph range U+4E00 to U+9FA5.
            String checkName = "^[\\u4E00-\\u9FA5]{1,10}$";
            Pattern pattern = Pattern.compile(checkName);
            Matcher matcher = pattern.matcher(name);

            if (!matcher.matches()) {
                UIUtils.showFailSnackBar(mCl, getString(R.string.text_input_correct_name));
                return false;
            }

        }
        return true;
    }

    private boolean checkTelephone(ViewGroup parent, String telephone) {
        if (TextExtensionKt.isEmpty(telephone)) {
            UIUtils.showFailSnackBar(parent, getString(R.string.text_please_input_your_telephone));
            return false;
        }
        // Checks only the length and the leading character, so "13800000000" passes and
        // "23800000000" fails.
        if (telephone.length() != 11 || !telephone.startsWith("1")) {
            UIUtils.showFailSnackBar(parent, getString(R.string.text_input_correct_telephone));
            return false;
        }
        return true;
    }

    @Override
    public boolean onBackPressedSupport() {
        boolean consumed = false;
        // While the price box is open, the back press is consumed and the response price is
        // restored. With no response it is still consumed, and the box stays open.
        if (mEtPrice.getVisibility() == View.VISIBLE) {
            consumed = true;
            CalculatorResp response = CalculatorFragmentNew.Companion.getMCalculatorResp();
            if (response != null) {
                confirmEnteredPrice(response.getPrice());
            }
        }

        return consumed;
    }

    @OnClick({R.id.plate_is_check, R.id.view_select_car_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_select_car_city:
                // Ignores repeated taps until onResume clears the flag.
                if (isCityClicked) return;

                isCityClicked = true;
                GeoProvinceFragment.openAsSlideForUpdateCity(this);
                // Starts loading the province list now, so the prefix can be looked up when the
                // city comes back.
                inspectCarSign();
                break;
            case R.id.plate_is_check:
                // setChecked fires the checkbox listener, which sets isChecked again and refreshes
                // the filters and plate.
                isChecked = !isChecked;
                mNewCarNoPlateSelectCheck.setChecked(isChecked);
                break;
        }
    }

    public void onReceiveCity(City city) {
        if (city == null) return;
        // City fields are only replaced when the province or city ID differs.
        if (mProvinceId != city.getProvinceId() || mCityId != city.getCityId()) {
            mProvinceId = city.getProvinceId();
            mCityId = city.getCityId();
            textCarCity.setText(city.getName());
        }

        // Runs even when the city did not change, so the plate is reset to its prefix in every
        // case.
        notifyCarPlateChanged();
    }

    protected void notifyCarPlateChanged() {
        // With no known prefix the field is left as it is. A new car gets the prefix in its
        // template string; any other car gets the bare prefix for the user to finish.
        String mark = getCarMark(mProvinceId);
        if (!TextExtensionKt.isEmpty(mark)) {
            if (isChecked) {
                mCarPlateNumber.setText(getString(R.string.text_new_car_plate_number, mark));
                mCarPlateNumber.setSelection(mCarPlateNumber.getText().toString().trim().length());
            } else {
                mCarPlateNumber.setText(mark);
                mCarPlateNumber.setSelection(mCarPlateNumber.getText().toString().trim().length());
            }
        }
    }

    protected void inspectCarSign() {
        // Loads the list only while it is empty; a failed load leaves it empty, so the next call
        // tries again.
        if (carSgin != null && carSgin.size() <= 0) {
            obtainCarSign();
        }
    }

    protected void inspectCarPlateStateIfNew() {
        // A new-car plate is capped at 2 characters and disabled, because its text is written by
        // notifyCarPlateChanged.
        if (isChecked) {
            mCarPlateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CAR_NEW_PLATE_MAX_VALUE)});
            mCarPlateNumber.setEnabled(false);
        } else {
            mCarPlateNumber.setEnabled(true);
            // Turns an inserted "*" into nothing; any other input is kept.
            InputFilter fbt = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals("*"))
                        return "";
                    return null;
                }
            };
            mCarPlateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CAR_OLDDER_PLATE_MAX_VALUE), fbt});
        }
    }

    /********************
     * Begin::获取车牌轮廓
     **********************/
    @SuppressWarnings("unchecked")
    private void obtainCarSign() {
        // Without an activity there are no assets to read, so the list stays as it is.
        if (getActivity() == null) return;

        InputStream fis = null;
        InputStreamReader streamReader = null;
        try {
            fis = getActivity().getAssets().open("insurance_province.json");
            JsonParser parser = new JsonParser();
            streamReader = new InputStreamReader(fis);
            JsonObject jsonObject = parser.parse(streamReader).getAsJsonObject();
            int mVersion = jsonObject.get("version").getAsInt();
            // The "carSign" member is parsed as a list of ProvinceAbbreviation entries.
            JsonElement items = jsonObject.get("carSign");

            Gson gson = new Gson();
            TypeToken<List<ProvinceAbbreviation>> token = new TypeToken<List<ProvinceAbbreviation>>() {
            };
            Type type = token.getType();
            List<ProvinceAbbreviation> carSignTmp = (List<ProvinceAbbreviation>) NBSGsonInstrumentation.fromJson(gson, items, type);
            // The cached list is only replaced when the parse gives a non-empty result.
            if (carSignTmp != null && carSignTmp.size() > 0) {
                if (carSgin != null) {
                    carSgin.clear();
                    carSgin.addAll(carSignTmp);
                }
            }

        } catch (IOException e) {
            // Read errors are logged only, which leaves the list empty.
            e.printStackTrace();
        } finally {
            // The reader is closed before the stream; errors from closing are logged.
            try {
                if (streamReader != null) {
                    streamReader.close();
                }

                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param id 省份ID
     * @return code 车牌号中文
     */
    protected final String getCarMark(final long id) {
        // A linear search over the loaded list. It returns null for an ID of zero or less, for an
        // empty list, or when no entry has the ID.
        if (id <= 0 || carSgin == null || carSgin.size() <= 0)
            return null;

        for (ProvinceAbbreviation carAbbreviation : carSgin) {
            if (carAbbreviation.getId() == id)
                return carAbbreviation.getMark();
        }

        return null;
    }
    /********************
     * End::获取车牌轮廓
     **********************/

    @Override
    public void onPause() {
        // The tracing hook is run before the default pause handling.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the visibility change to the tracing hook, then applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
