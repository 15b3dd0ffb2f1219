/*
 * Drives a car-insurance calculator form: it shows the car name, price, guideline premium and
 * discounted premium taken from the calculator response held on CalculatorFragmentNew's companion,
 * and collects city, plate, name and phone to request an accurate quote. setup runs once the
 * layout is inflated. It asks the presenter for the current city and the saved person data, and
 * wires the listeners for price editing, the plate and the new-car checkbox. City picks are read
 * back in onResume through CityMemory, and car picks arrive as CarResult events on EventBus
 * between onStart and onStop. Submitting validates the form, shows progress and asks the presenter
 * for a key; getKeySuccess then saves the person and requests the quote, and askPriceSuccess opens
 * a web view. Plate prefixes come from provinceId matched against carSigns, which is loaded lazily
 * from an asset JSON.
 */
package com.dorrorel.activity.ui.cars;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(CalculatorCarInsurancePresenter.class)
@NBSInstrumented
public class CalculatorCarInsuranceFragment extends BaseFragment<CalculatorCarInsurancePresenter> implements CalculatorInterface {

    public static final String TAG = "CalculatorCarInsuranceFragment";

    /**
     * Each constant is both the LengthFilter cap in inspectCarPlateStateIfNew and the minimum
     * length in checkCarPlateNumber, so a plate can pass only at exactly 2 characters for a new
     * car or 7 for a used one.
     */
    public static final int CAR_NEW_PLATE_MAX_VALUE = 2;
    public static final int CAR_OLDDER_PLATE_MAX_VALUE = 7;
    /**
     * Used when the price box is confirmed empty or the car's sale type carries no price; it
     * parses to 0.0.
     */
    public static final String DEFAULT_PRICE = "0";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.text_car_name)
    public TextView mTvCarName;
    @BindView(R.id.text_price)
    public TextView mTvPrice;
    @BindView(R.id.tv_pop_des)
    public TextView mTvPopDes;
    @BindView(com.dorrorel.holder.R.id.cl)
    public CoordinatorLayout mCl;
    /**
     * Full-screen overlay shown together with the tip text so that a tap anywhere hides the tip.
     */
    @BindView(R.id.rl_cover)
    public RelativeLayout mRlCover;
    @BindView(R.id.text_car_city)
    public TextView textCarCity;
    /**
     * For used cars, text is upper-cased as typed. For new cars, the field is disabled and holds
     * only the generated prefix text.
     */
    @BindView(R.id.edit_plate_name)
    public EditText mCarPlateNumber;
    @BindView(R.id.plate_is_check)
    public RelativeLayout mPlateIsCheck;
    @BindView(R.id.new_car_no_plate_select_check)
    public CheckBox mNewCarNoPlateSelectCheck;
    @BindView(R.id.nsv)
    public NestedScrollView mNsv;
    @BindView(R.id.text_insurance_price)
    public TextView mTvInsurancePrice;
    @BindView(R.id.text_offer_price)
    public TextView mTvOfferPrice;
    @BindView(R.id.edit_name)
    public EditText mEditName;
    @BindView(R.id.iv_clear_name)
    public ImageView mIvName;
    @BindView(R.id.edit_phone)
    public EditText mEditPhone;
    @BindView(R.id.iv_clear_phone)
    public ImageView mIvPhone;
    @BindView(R.id.view_select_car_city)
    public RelativeLayout mSelectCarCity;
    /**
     * The edit box and mTvPrice take turns being visible: editPrice shows the box, and
     * confirmEnteredPrice shows the text again.
     */
    @BindView(R.id.edit_price)
    public EditText mEtPrice;
    @BindView(R.id.view_edit_price)
    public RelativeLayout mRlEditPrice;
    @BindView(R.id.tv_fee)
    public TextView mTvFee;

    /**
     * Starts from the "name" argument; calculate overwrites it with the response's car name.
     */
    public String carName;
    public CityMemory cityMemory;
    /**
     * Tracks keyboard visibility only while started. Callers check it before toggleSoftInput,
     * since a toggle would open a closed keyboard.
     */
    public boolean keyboardShown;
    public boolean started;
    /**
     * Starts from the "car_id" argument and is replaced by each selected car. It is passed to the
     * car picker and to the parent's updateCarLoad.
     */
    public long carId;
    /**
     * Zero means no province or city yet; getCarMark returns null for any id of 0 or below, so no
     * plate prefix is set.
     */
    public long provinceId;
    public long cityId;
    /**
     * Province plate abbreviations. An empty list means they are not loaded yet, which
     * inspectCarSign uses as its load trigger.
     */
    public List<ProvinceAbbreviation> carSigns = new ArrayList<>();
    public ProgressDialog progressDialog;
    public AlertDialog dialog;
    /**
     * Holds the small-price prompt so showHint can refuse to open a second one while it is
     * showing.
     */
    public AlertDialog hintDialog;

    /**
     * Expects the optional keys "name" and "car_id" in the bundle; onCreate reads both.
     */
    public static CalculatorCarInsuranceFragment newInstance(Bundle bundle) {
        CalculatorCarInsuranceFragment fragment = new CalculatorCarInsuranceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tracing begin and end calls bracket the method, and the presenter is injected before any
     * later lifecycle step uses getPresenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CalculatorCarInsuranceFragment.class.getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // Without arguments, carName stays null and carId stays 0, so setup shows the default
        // title and a price of "0".
        Bundle bundle = getArguments();
        if (bundle != null) {
            carName = bundle.getString("name");
            carId = bundle.getLong("car_id");
        }
        NBSFragmentSession.fragmentOnCreateEnd(CalculatorCarInsuranceFragment.class.getName());
    }


    /**
     * Dismisses the progress and price dialogs before the view goes away so none stays attached to
     * a torn-down window.
     */
    @Override
    public void onDestroyView() {
        hideProgress();
        hideDialog();
        dialog = null;
        super.onDestroyView();
    }

    public final void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CalculatorCarInsuranceFragment.class.getName(), "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceFragment", container);
        // setup must follow inflation because every step in it reads or wires the bound views.
        View view = setContentView(R.layout.fragment_calculator_car_insurance, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(CalculatorCarInsuranceFragment.class.getName(), "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceFragment");
        return view;
    }

    /**
     * Builds the initial UI state and wires listeners. newCar is read from the checkbox before
     * inspectCarPlateStateIfNew so the right plate filters are applied first.
     */
    public final void setup() {

        mTvPopDes.setText(getString(R.string.text_insurance_tips));

        // Starts in display mode. The clear icons use INVISIBLE rather than GONE so they keep
        // their space in the row.
        mEtPrice.setVisibility(View.GONE);
        mRlCover.setVisibility(View.GONE);
        mIvName.setVisibility(View.INVISIBLE);
        mIvPhone.setVisibility(View.INVISIBLE);

        // With a car name, the price text is left for calculate to fill from the response.
        if (!TextUtils.isEmpty(carName)) {
            mTvCarName.setText(carName);
        } else {
            mTvCarName.setText(getString(R.string.text_calculator_car_title));
            mTvPrice.setText(getString(R.string.text_calculator_default_price, DEFAULT_PRICE));
        }

        cityMemory = new CityMemory();
        // On send, done or go, an empty box becomes "0". The setText fires textChangedPrice, so
        // priceText is "0" before getPriceFromStr parses it.
        mEtPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND ||
                        i == EditorInfo.IME_ACTION_DONE ||
                        i == EditorInfo.IME_ACTION_GO) {
                    if (TextUtils.isEmpty(mEtPrice.getText().toString().trim())) {
                        mEtPrice.setText(DEFAULT_PRICE);
                    }

                    // A price in (0, 1000] opens the hint instead of confirming. For example,
                    // typing 15 asks the user, and "yes" confirms 150000 while "no" confirms 15.
                    if (invalidateEnteredPrice()) {
                        confirmEnteredPrice(getPriceFromStr());
                        mRlEditPrice.setClickable(true);
                    }
                }
                // Returning false leaves the IME's default handling of the action in place.
                return false;
            }
        });

        newCar = mNewCarNoPlateSelectCheck.isChecked();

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
                // Removes itself before setText so the rewrite does not re-enter this watcher,
                // then puts the cursor back at the end.
                if (!newCar) {
                    mCarPlateNumber.removeTextChangedListener(this);
                    String sNew = mCarPlateNumber.getText().toString().toUpperCase();
                    mCarPlateNumber.setText(sNew);
                    mCarPlateNumber.setSelection(sNew.length());
                    mCarPlateNumber.addTextChangedListener(this);
                }
            }
        });

        // A change re-applies the plate filters and rewrites the plate to the province prefix,
        // dropping whatever the user typed.
        mNewCarNoPlateSelectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                newCar = checked;
                inspectCarPlateStateIfNew();
                notifyCarPlateChanged();
            }
        });

        // When the current city is known, the ids are stored and carSigns is loaded before
        // notifyCarPlateChanged, because getCarMark needs both to find the prefix.
        getPresenter().requestCity(getContext(), new LocationUtil.OnCityByUsedListener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                textCarCity.setText(currentCity.getName());
                provinceId = currentCity.getProvinceId();
                cityId = currentCity.getCityId();
                inspectCarSign();
                notifyCarPlateChanged();
            }
        });

        if (getActivity() != null) {
            KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    // Events before onStart or after onStop are ignored, so keyboardShown keeps
                    // its last value across those gaps.
                    if (!started) {
                        return;
                    }
                    keyboardShown = isOpen;
                }
            });
        }

        calculate();//计算保费

        // onPersonComplete applies a CarInsurancePerson to the form: city, plate, name, phone and
        // the new-car flag.
        getPresenter().loadPersonInfo();
    }

    /**
     * Returns false and shows the hint for a price in (0, 1000]; returns true for anything else,
     * including 0 and negative values. For example, 1000 prompts and 1001 passes.
     */
    public boolean invalidateEnteredPrice() {
        Double price = getPriceFromStr();
        if (price > 0 && price <= 1000) {
            showHint(price);
            return false;
        }
        return true;
    }

    /**
     * Parses the last text captured in priceText with commas removed, so "12,500" becomes 12500.0.
     */
    public Double getPriceFromStr() {
        return Double.parseDouble(priceText.replace(",", ""));
    }

    /**
     * The message shows the price truncated by intValue, so 15.7 appears as "15". "Yes" confirms
     * price × 10000 and "no" confirms the price unchanged.
     */
    public void showHint(final Double price) {
        if (null != hintDialog && hintDialog.isShowing()) {
            return;
        }
        String text = getString(R.string.text_price_too_small_hint, String.valueOf(price.intValue()));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(text).setPositiveButton(R.string.text_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                confirmEnteredPrice(price * 10000);
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.text_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmEnteredPrice(price);
                dialog.dismiss();
            }
        });

        hintDialog = builder.create();
        hintDialog.show();
        centerMessage(hintDialog);
    }

    /**
     * Runs after show so the dialog's message view exists. Any exception is swallowed and the
     * default gravity remains.
     */
    public final void centerMessage(AlertDialog dialog) {
        try {
            TextView msgView = (TextView) dialog.findViewById(android.R.id.message);
            msgView.setGravity(Gravity.CENTER);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the formatted price, leaves edit mode, drops focus from every input and closes the
     * keyboard if open. When nested in CalculatorFragmentNew, it pushes the price to the parent's
     * presenter, price display and load calculation.
     */
    public void confirmEnteredPrice(Double price) {
        mTvPrice.setText(getString(R.string.text_price_mask_yuan,
                NumberUtils.formatPrice(new BigDecimal(price))));
        mEtPrice.setVisibility(View.GONE);
        mTvPrice.setVisibility(View.VISIBLE);
        mEtPrice.clearFocus();
        mEditPhone.clearFocus();
        mEditName.clearFocus();
        mRlEditPrice.setClickable(true);
        if (keyboardShown && getActivity() != null) {
            UIUtils.toggleSoftInput(getActivity());
        }
        if (getParentFragment() instanceof CalculatorFragmentNew) {

            ((CalculatorFragmentNew) getParentFragment()).getPresenter().setCarPrice(price);
            ((CalculatorFragmentNew) getParentFragment()).updateCarPrice(price);
            ((CalculatorFragmentNew) getParentFragment()).updateCarLoad(carId, price);
        }
        editingPrice = false;
    }

    /**
     * Enters edit mode and fills the box from the shared response price. The row is made
     * unclickable until confirmEnteredPrice re-enables it, so repeated taps do not restart
     * editing.
     */
    @OnClick(R.id.view_edit_price)
    public void editPrice(View view) {
        editingPrice = true;
        mTvPrice.setVisibility(View.GONE);
        mEtPrice.setVisibility(View.VISIBLE);
        mEtPrice.requestFocus();
        ViewExtensionKt.showSoftInput(mEtPrice);
        fillEditPrice();
        mRlEditPrice.setClickable(false);
    }

    /**
     * Latest price text, written both by the price box watcher and by updateCar; getPriceFromStr
     * parses whatever was written last.
     */
    public String priceText;

    @OnTextChanged(value = R.id.edit_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void textChangedPrice(Editable s) {
        // Removes spaces and carriage returns so the text can be parsed as a number.
        priceText = s.toString()
                .replaceAll(" ", "")
                .replace("\\n", "")
                .replaceAll("\\r", "");
    }

    @OnTextChanged(value = R.id.edit_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void nameAfterTextChanged() {
        // The clear icon shows only while the field has text. This also runs after clearContent
        // empties the field, which hides the icon again.
        if (mEditName.getText().toString().length() > 0) {
            mIvName.setVisibility(View.VISIBLE);
        } else {
            mIvName.setVisibility(View.INVISIBLE);
        }
    }

    @OnTextChanged(value = R.id.edit_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneAfterTextChanged() {
        if (mEditPhone.getText().toString().length() > 0) {
            mIvPhone.setVisibility(View.VISIBLE);
        } else {
            mIvPhone.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True for a new car without a plate. It chooses the plate filters, the prefix format, the
     * minimum plate length and the flag sent in CarInsurancePerson.
     */
    public boolean newCar;

    @OnClick({R.id.view_select_car_city, R.id.plate_is_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_select_car_city:
                // cityUpdatePending blocks a second picker while one is open; onResume reads the
                // chosen city and resets the flag.
                if (cityUpdatePending) {
                    return;
                }
                cityUpdatePending = true;
                GeoProvinceFragment.openAsSlideForUpdateCity(this);
                inspectCarSign();
                break;
            case R.id.plate_is_check:
                // setChecked fires the checkbox listener, which stores the same value again,
                // re-applies the filters and rewrites the plate prefix.
                newCar = !newCar;
                mNewCarNoPlateSelectCheck.setChecked(newCar);
                break;
        }
    }

    /**
     * Loads only while the list is empty, so a successful load happens at most once per fragment,
     * and a failed one is retried on the next call.
     */
    public void inspectCarSign() {
        if (null != carSigns
                && carSigns.size() <= 0) {
            loadCarSigns();
        }
    }

    @SuppressLint("LongLogTag")
    public final void loadCarSigns() {
        if (getActivity() == null) {
            return;
        }
        InputStream inputStream = null;
        InputStreamReader inputReader = null;
        try {
            // Reads the asset JSON and maps its "carSign" array to ProvinceAbbreviation objects.
            // The list is replaced only when the parsed list is non-empty, so a bad file leaves
            // the earlier contents in place.
            inputStream = getActivity().getAssets().open("insurance_province.json");
            JsonParser jsonParser = new JsonParser();
            inputReader = new InputStreamReader(inputStream);
            JsonObject object = jsonParser.parse(inputReader).getAsJsonObject();
            object.get("version").getAsInt();
            JsonElement items = object.get("carSign");
            Gson gson = new Gson();
            List<ProvinceAbbreviation> reposts = (List<ProvinceAbbreviation>) NBSGsonInstrumentation.fromJson(
                    gson,
                    items,
                    new TypeToken<List<ProvinceAbbreviation>>() {
                    }.getType());
            if (reposts != null && reposts.size() > 0
                    && carSigns != null) {
                carSigns.clear();
                carSigns.addAll(reposts);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputReader != null) {
                    inputReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CalculatorCarInsuranceFragment.class.getName(), "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceFragment");
        super.onStart();
        // started and the EventBus registration both hold only between onStart and onStop, so
        // updateCar receives CarResult events only in that window.
        started = true;
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(CalculatorCarInsuranceFragment.class.getName(), "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set when the city picker opens and cleared in onResume, whether or not a city change was
     * found.
     */
    public boolean cityUpdatePending = false;

    /**
     * A null city is ignored. The ids and label change only when they differ, but the plate is
     * always rewritten to the prefix, discarding typed text.
     */
    public void onReceiveCity(City city) {
        if (city == null) {
            return;
        }
        if (provinceId != city.getProvinceId() || cityId != city.getCityId()) {
            provinceId = city.getProvinceId();
            cityId = city.getCityId();
            textCarCity.setText(city.getName());
        }
        notifyCarPlateChanged();
    }

    @SuppressLint("SwitchIntDef")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCar(CarResult carResult) {
        Car car = carResult.getResult();
        double price;
        carId = car.getId();
        String priceStr = car.getPrice();

        // 仅以下销售状态解析报价
        switch (car.getSaleType()) {
            case 1:
            case 3:
            case 5:
            case 7:
                if (priceStr.contains(getString(R.string.text_price_pre))) {
                    priceStr = priceStr.replace(getString(R.string.text_price_pre), "");
                }
                priceText = priceStr.replaceAll("万", "").trim();
                break;
            default:
                priceText = DEFAULT_PRICE;
                break;
        }
        // The price is sent to the parent only when nested in CalculatorFragmentNew. fillEditPrice
        // then overwrites the box, and so priceText, with the shared response's price.
        if (getParentFragment() instanceof CalculatorFragmentNew) {
            price = getPriceFromStr() * 10000;
            ((CalculatorFragmentNew) getParentFragment()).getPresenter().setCarName(car.getFullDisplayName());
            ((CalculatorFragmentNew) getParentFragment()).getPresenter().setCarPrice(price);
            ((CalculatorFragmentNew) getParentFragment()).updateCarName(car.getFullDisplayName());
            ((CalculatorFragmentNew) getParentFragment()).updateCarPrice(price);
            ((CalculatorFragmentNew) getParentFragment()).updateCarLoad(carId, price);
        }
        fillEditPrice();
    }

    /**
     * Writes the response price with 0 decimals and no trailing zeros, then moves the cursor to
     * the end. With no response, the box keeps its text.
     */
    public final void fillEditPrice() {
        CalculatorResp result = CalculatorFragmentNew.Companion.getMCalculatorResp();
        if (result != null) {
            mEtPrice.setText(NumberUtils.getRoundStringSubZeroAndDot(result.getPrice(), 0));
            mEtPrice.setSelection(mEtPrice.getText().toString().length() >= 0 ? mEtPrice.getText().toString().length() : 0);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CalculatorCarInsuranceFragment.class.getName(), "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceFragment");
        super.onResume();
        // Runs only after the city picker was opened. CityMemory's callback hands the current city
        // to onReceiveCity, which ignores null.
        if (cityUpdatePending && cityMemory != null) {
            cityMemory.isChange(new CityMemory.Listener() {
                @Override
                public void onChange(boolean isChange, CurrentCity currentCity) {
                    onReceiveCity(currentCity);
                }
            });
        }
        cityUpdatePending = false;
        NBSFragmentSession.fragmentSessionResumeEnd(CalculatorCarInsuranceFragment.class.getName(), "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceFragment");
    }

    @OnClick({R.id.iv_clear_name, R.id.iv_clear_phone})
    public void clearContent(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_name: {
                mEditName.setText("");
                break;
            }
            case R.id.iv_clear_phone: {
                mEditPhone.setText("");
                break;
            }
            default:
                break;
        }
    }

    @OnClick(R.id.rl_cover)
    public void onTipCoverClick(View view) {
        // Hides the tip and its cover together; a tap while the tip is hidden does nothing.
        if (mTvPopDes.getVisibility() == View.VISIBLE) {
            mTvPopDes.setVisibility(View.INVISIBLE);
            mRlCover.setVisibility(View.GONE);
        }
    }

    @OnClick(2131300351)
    public void showTips(View view) {
        if (mTvPopDes.getVisibility() == View.VISIBLE) {
            mTvPopDes.setVisibility(View.INVISIBLE);
            mRlCover.setVisibility(View.GONE);
        } else {
            mTvPopDes.setVisibility(View.VISIBLE);
            mRlCover.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.text_offer_price)
    public void offerAccuratePrice(View view) {
        String city = textCarCity.getText().toString().trim();
        String carPlate = mCarPlateNumber.getText().toString().trim();
        String name = mEditName.getText().toString().trim();
        String phone = mEditPhone.getText().toString().trim();
        if (!checkCarCity(city)) {
            return;
        }
        if (!checkCarPlateNumber(carPlate)) {
            return;
        }
        if (!checkName(name)) {
            return;
        }
        if (!checkTelephone(mCl, phone)) {
            return;
        }
        showProgress(getString(R.string.text_submitting));
        getPresenter().getEncryptKey();
    }

    public boolean checkCarCity(String cityName) {
        if (TextExtensionKt.isEmpty(cityName)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_calculator_city_name));
            return false;
        }
        return true;
    }

    /**
     * The length is checked first. The first character must then equal the province mark, and when
     * getCarMark returns null (unknown province or signs not loaded), equals(null) is false, so
     * every plate is rejected.
     */
    public boolean checkCarPlateNumber(String carPlate) {
        if (TextExtensionKt.isEmpty(carPlate)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_input_correct_car_plate));
            return false;
        } else {//车牌长度校验
            if (newCar) {
                if (carPlate.length() < CAR_NEW_PLATE_MAX_VALUE) {
                    UIUtils.showFailSnackBar(mCl, getString(R.string.text_input_correct_car_plate));
                    return false;
                }
            } else {
                if (carPlate.length() < CAR_OLDDER_PLATE_MAX_VALUE) {
                    UIUtils.showFailSnackBar(mCl, getString(R.string.text_input_correct_car_plate));
                    return false;
                }
            }
        }

        if (carPlate.length() >= 1) {
            char start = carPlate.charAt(0);
            if (!String.valueOf(start).equals(getCarMark(provinceId))) {
                UIUtils.showFailSnackBar(mCl, getString(R.string.text_input_correct_car_plate));
                return false;
            }
        }
        return true;
    }

    /**
     * Only the length and first character are checked: any 11-character string starting with "1"
     * passes, and 10 characters fail.
     */
    public final boolean checkTelephone(ViewGroup parent, String telephone) {
        if (TextExtensionKt.isEmpty(telephone)) {
            UIUtils.showFailSnackBar(parent, getString(R.string.text_please_input_your_telephone));
            return false;
        } else if (telephone.length() != 11 || !telephone.startsWith("1")) {
            UIUtils.showFailSnackBar(parent, getString(R.string.text_input_correct_telephone));
            return false;
        }
        return true;
    }

    /**
     * Accepts 1 to 10 characters from the CJK range U+4E00–U+9FA5 only. Latin letters, digits or
     * inner spaces fail; the caller has already trimmed the ends.
     */
    public boolean checkName(String name) {
        if (TextExtensionKt.isEmpty(name)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_input_your_name));
            return false;
        } else {
            if (!Pattern.compile("^[\\u4E00-\\u9FA5]{1,10}$").matcher(name).matches()) {
                UIUtils.showFailSnackBar(mCl, getString(R.string.text_input_correct_name));
                return false;
            }
        }
        return true;
    }

    /**
     * The dialog is created once and is not cancelable. Its message is set only at creation, so
     * later calls reuse the first message.
     */
    public final void showProgress(String message) {
        hideProgress();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Decodes the Base64 key and builds a CarInsurancePerson from the current form values. The
     * person is saved and then the quote is requested with the decoded key.
     */
    public void getKeySuccess(String key) {
        String phone = mEditPhone.getText().toString().trim();
        String realKey = new String(Base64.decode(key, Base64.DEFAULT)).trim();
        String city = textCarCity.getText().toString().trim();
        String carPlate = mCarPlateNumber.getText().toString().trim();
        String name = mEditName.getText().toString().trim();

        CarInsurancePerson person = new CarInsurancePerson();
        person.setProvinceId(provinceId);
        person.setCityName(city);
        person.setCityId(cityId);
        person.setCarNumber(carPlate);
        person.setNewCar(newCar);
        person.setName(name);
        person.setTel(phone);

        getPresenter().savePersonInfo(person);
        getPresenter().obtainAccuratePrice(person, realKey);
    }

    /**
     * While the price box is visible, back restores the response price and consumes the event.
     * With no response, the event is still consumed and the box stays open.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mEtPrice.getVisibility() == View.VISIBLE) {
            CalculatorResp result = CalculatorFragmentNew.Companion.getMCalculatorResp();
            if (result != null) {
                confirmEnteredPrice(result.getPrice());
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.view_price)
    public void toInsurancePrice(View view) {
        click(view);
        // Opens the insurance set page with the argument 1.
        CalculatorCarInsuranceSetFragment.open(this, 1);
    }

    /**
     * Set by editPrice and cleared by confirmEnteredPrice; cancelEditPrice uses it to pick between
     * restoring the price and just dropping focus.
     */
    public boolean editingPrice;//正在编辑价格

    @Override
    public void scrollToTop() {
        // mNsv is null once the view is gone, so a call from the parent then does nothing.
        if (null != mNsv) {
            mNsv.smoothScrollTo(0, 0);
        }
    }

    @OnClick(2131300366)
    public void selectCar(View view) {
        click(view);
        // Closes the keyboard before opening the brand picker with the current carId.
        if (keyboardShown && getActivity() != null) {
            UIUtils.toggleSoftInput(getActivity());
        }
        CarBrandsSlideFragment.open(this, 1, 2, carId);
    }

    @Override
    public void cancelEditPrice() {
        // In edit mode, the response price is restored. Otherwise, focus is dropped from name and
        // phone and the keyboard is closed if shown.
        if (editingPrice) {
            CalculatorResp result = CalculatorFragmentNew.Companion.getMCalculatorResp();
            if (result != null) {
                confirmEnteredPrice(result.getPrice());
            }
        } else {
            mEditPhone.clearFocus();
            mEditName.clearFocus();
            if (keyboardShown && getActivity() != null) {
                UIUtils.toggleSoftInput(getActivity());
            }
        }
    }

    @Override
    public void calculate() {
        // Returns early until the views exist, since the parent may call this before onCreateView.
        if (mTvCarName == null) {
            return;
        }
        CalculatorResp calculatorResp = CalculatorFragmentNew.Companion.getMCalculatorResp();
        if (calculatorResp != null) {
            carName = calculatorResp.getCarName();
            if (!TextExtensionKt.isEmpty(carName)) {
                mTvCarName.setText(carName);
            } else {
                mTvCarName.setText(getString(R.string.text_calculator_car_title));
            }
            double price = calculatorResp.getPrice();//获取车款价格
            price = getRoundDouble(price);
            mTvPrice.setText(getString(R.string.text_price_mask_yuan, NumberUtils.formatPrice(new BigDecimal(getRoundDouble(price)))));
            // The total premium is the response total plus every compulsory item's bPrice. For
            // example, 3000 + 950 gives 3950.
            int carInsurance = calculatorResp.getTotalInsurance();//总的指导保费
            ArrayList<CalculatorBaseFee> compulsoryInsurances = calculatorResp.getCompulsoryInsurance();
            if (compulsoryInsurances != null) {
                int totalCompulsoryInsurance = 0;
                int size = compulsoryInsurances.size();
                for (int i = 0; i < size; i++) {
                    totalCompulsoryInsurance += compulsoryInsurances.get(i).getbPrice();
                }
                carInsurance += totalCompulsoryInsurance;
            }

            mTvInsurancePrice.setText(getString(R.string.text_price_mask_yuan, NumberUtils.formatPrice(new BigDecimal(carInsurance))));
            float loveInsurance = calculatorResp.getLoveInsurance();//爱心保费 计算公式 carInsurance * loveInsurance / 100
            // A loveInsurance of 85 gives 3950 × 85 / 100 = 3357.5, which is rounded to 0 decimals
            // before formatting.
            float offerPrice = carInsurance * loveInsurance / 100;
            String offerPriceStr = getString(R.string.text_price_mask_yuan, NumberUtils.formatPrice(new BigDecimal(getRoundDouble(offerPrice))));
            mTvOfferPrice.setText(offerPriceStr);
            mTvFee.setText(calculatorResp.getDesc());
        }
    }

    /**
     * Rounds to 0 decimal places through NumberUtils.
     */
    public Double getRoundDouble(double price) {
        return NumberUtils.getRoundDouble(price, 0);
    }

    @SuppressLint("LongLogTag")
    public void askPriceSuccess(CarInsuranceResult result) {
        // A null result returns at once; otherwise, progress is hidden, a web view opens on the
        // result URL and the keyboard is closed if shown.
        if (result == null) {
            return;
        }
        hideProgress();
        ZhongAnWebViewFragment.open(this, result.getUrl());
        if (keyboardShown && getActivity() != null) {
            UIUtils.toggleSoftInput(getActivity());
        }
    }

    /**
     * Hides progress and shows the presenter's message in a failure snackbar.
     */
    public void askPriceFailure(String message) {
        hideProgress();
        UIUtils.showFailSnackBar(mCl, message);
    }

    /**
     * Only positive ids and non-empty strings overwrite the form, so partial saved data keeps the
     * current values.
     */
    public void onPersonComplete(CarInsurancePerson person) {
        if (person == null) {
            return;
        }

        long provinceId = person.getProvinceId();
        String name = person.getName();
        String tel = person.getTel();
        String cityName = person.getCityName();
        long cityId = person.getCityId();
        String carNumber = person.getCarNumber();
        boolean isNewCar = person.isNewCar();

        if (provinceId > 0) {
            this.provinceId = provinceId;
        }
        if (!TextExtensionKt.isEmpty(cityName)) {
            textCarCity.setText(cityName);
        }

        if (cityId > 0) {
            this.cityId = cityId;
        }

        if (!TextExtensionKt.isEmpty(carNumber)) {
            mCarPlateNumber.setText(carNumber);
        }

        // The listener fires only if the checked state changes. It then re-applies the filters and
        // may replace the plate restored above with the prefix.
        mNewCarNoPlateSelectCheck.setChecked(isNewCar);

        if (!TextExtensionKt.isEmpty(name)) {
            mEditName.setText(name);
            mEditName.setSelection(name.length());
        }

        if (!TextExtensionKt.isEmpty(tel)) {
            mEditPhone.setText(tel);
        }
    }

    /**
     * A new car gets a 2-character cap and a disabled field. A used car gets an enabled field, a
     * 7-character cap and a filter that drops an inserted "*".
     */
    public void inspectCarPlateStateIfNew() {
        if (newCar) {
            mCarPlateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CAR_NEW_PLATE_MAX_VALUE)});
            mCarPlateNumber.setEnabled(false);
        } else {
            mCarPlateNumber.setEnabled(true);
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals("*"))
                        return "";
                    return null;
                }
            };
            mCarPlateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CAR_OLDDER_PLATE_MAX_VALUE), inputFilter});
        }
    }

    /**
     * With no mark found, the plate is left as is. Otherwise, a new car gets the formatted
     * new-plate string, cut to 2 characters by the filter, and a used car gets just the mark, with
     * the cursor at the end.
     */
    public void notifyCarPlateChanged() {
        String mark = getCarMark(provinceId);
        if (!TextExtensionKt.isEmpty(mark)) {
            if (newCar) {
                mCarPlateNumber.setText(getString(R.string.text_new_car_plate_number, mark));
                mCarPlateNumber.setSelection(mCarPlateNumber.getText().toString().trim().length());
            } else {
                mCarPlateNumber.setText(mark);
                mCarPlateNumber.setSelection(mCarPlateNumber.getText().toString().trim().length());
            }
        }
    }

    /**
     * Linear search of carSigns by id. It returns null when the id is 0 or less, when the list is
     * empty or when no entry matches.
     */
    @Nullable
    public final String getCarMark(@NonNull long id) {
        if (id > 0 && null != carSigns && carSigns.size() > 0) {
            for (ProvinceAbbreviation abbreviation : carSigns) {
                if (abbreviation.getId() == id) {
                    return abbreviation.getMark();
                }
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        // Reports the pause and visibility to the tracing session before the normal pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(CalculatorCarInsuranceFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards the visibility hint to the tracing session before the superclass handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CalculatorCarInsuranceFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
