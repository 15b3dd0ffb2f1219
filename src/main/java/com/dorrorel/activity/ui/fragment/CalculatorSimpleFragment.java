/*
 * Shows a simple car cost calculation: car name, purchase price, base fee, insurance and total,
 * each read from the CalculatorUtil singleton and rounded to whole numbers for display. Tapping
 * the price area swaps the price TextView for an EditText. On Done the entered text goes through
 * invalidateEnteredPrice, and confirmEnteredPrice writes the price back into CalculatorUtil and
 * recalculates. The car, base fee and insurance rows only delegate to the parent set through
 * setParent. Keyboard visibility is tracked in mKeyboardShow from the KeyboardRelativeLayout
 * callback and checked before each toggleSoftInput call.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CalculatorUtil;
import com.dorrorel.activity.utils.NumberUtils;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;

import java.math.BigDecimal;

public class CalculatorSimpleFragment extends BaseFragment implements BackPressedListener, KeyboardRelativeLayout.KeyBoardStateChangeListener {

    public static final String TAG = CalculatorSimpleFragment.class.getSimpleName();

    @InjectView(R.id.text_result_price)
    TextView mTextResultPrice;
    @InjectView(R.id.text_car_name)
    TextView mTextCarName;
    @InjectView(R.id.text_price)
    TextView mTextPrice;
    @InjectView(R.id.text_base_fee)
    TextView mTextBaseFee;
    @InjectView(R.id.text_premium_fee)
    TextView mTextPremiumFee;
    @InjectView(R.id.edit_price)
    EditText mEditPrice;
    @InjectView(R.id.text_price_hint)
    TextView mTextPriceHint;
    @InjectView(R.id.layout_keyboard)
    KeyboardRelativeLayout mLayoutKeyboard;
    @InjectView(R.id.view_edit_price)
    View mViewEditPrice;

    /**
     * True from editPrice until confirmEnteredPrice finishes; cancelEditPrice acts only while it
     * is set.
     */
    private boolean mInEditMode;
    /**
     * Set only by onKeyBoardChangListener; it decides whether toggling the soft input would hide
     * or show it.
     */
    private boolean mKeyboardShow;
    protected String mName;
    protected CalculatorFragment mParent;

    /**
     * Last text reported by afterTextChanged; it stays null until that callback fires, and
     * TextUtils.isEmpty treats null as empty.
     */
    private Editable mEditablePrice;

    /**
     * Until a parent is set, the car, base fee and insurance handlers do nothing.
     */
    public void setParent(CalculatorFragment parent) {
        mParent = parent;
    }

    /**
     * The arguments are read in onViewCreated for the car name under "_name".
     */
    public static CalculatorSimpleFragment newInstance(Bundle args) {
        CalculatorSimpleFragment calculatorSimpleFragment = new CalculatorSimpleFragment();
        calculatorSimpleFragment.setArguments(args);
        return calculatorSimpleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_calculator_simple, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The editor starts hidden, so the formatted price TextView is shown until editPrice runs.
        mEditPrice.setVisibility(View.GONE);
        // onCarSelected also fills the price fields and runs calculate, so every value is shown
        // before any user action.
        onCarSelected(getArguments().getString("_name", getString(R.string.text_please_select_car)));
        mLayoutKeyboard.setOnKeyboardStateChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Consumes the back press only while the editor is visible, closing it with the price already
     * stored, so the typed text is dropped.
     */
    @Override
    public boolean onBackPressed() {
        boolean backPressed = false;

        //EditText被展开
        if (mEditPrice.getVisibility() == View.VISIBLE) {
            confirmEnteredPrice(CalculatorUtil.getInstance().getPrice());

            backPressed = true;
        }
        return backPressed;
    }

    public void calculate() {
        // Each amount is rounded to zero decimals by getRoundDouble and wrapped in a BigDecimal
        // for formatPrice.
        CalculatorUtil calculatorUtil = CalculatorUtil.getInstance();

        //购车价格
        mTextPrice.setText(getString(R.string.text_price_mask_yuan, NumberUtils.formatPrice(new BigDecimal(getRoundDouble(calculatorUtil.getPrice())))
        ));

        String tax = NumberUtils.formatPrice(new BigDecimal(getRoundDouble(calculatorUtil.getBaseFee())));
        mTextBaseFee.setText(getString(R.string.text_price_mask_yuan, tax));

        //保险费
        String insurance = NumberUtils.formatPrice(new BigDecimal(getRoundDouble(calculatorUtil.getInsurance())));
        mTextPremiumFee.setText(getString(R.string.text_price_mask_yuan, insurance));

        double sumFloat = calculatorUtil.getSimplePrice();
        String sum = NumberUtils.formatPrice(new BigDecimal(getRoundDouble(sumFloat)));
        // The total uses getSimplePrice and, unlike the other rows, is shown without the yuan
        // mask.
        mTextResultPrice.setText(sum);
    }

    @OnClick(R.id.view_select_car)
    public void selectCar() {
        // Hides the keyboard first if it is up, before the parent opens car selection.
        if (mKeyboardShow) {
            UiUtils.toggleSoftInput(getActivity());
        }

        if (null != mParent) {
            mParent.selectCar();
        }
    }

    @OnClick(R.id.view_base_fee)
    public void editBaseFee() {
        if (null != mParent) {
            mParent.editBaseFee();
        }
    }


    @OnClick(R.id.view_premium)
    public void editPremiumFee() {
        if (null != mParent) {
            mParent.editInsurance();
        }
    }

    @OnClick(R.id.view_edit_price)
    public void editPrice() {
        mInEditMode = true;

        mEditPrice.setVisibility(View.VISIBLE);
        mTextPrice.setVisibility(View.GONE);
        fadeGone(false, mTextPriceHint);

        mEditPrice.requestFocus();
        // Prefills the editor with the integer part of the stored price, so 125000.7 becomes
        // "125000".
        mEditPrice.setText(String.valueOf(CalculatorUtil.getInstance().getPrice().intValue()));
        // length() is never negative, so the cursor always lands at the end of the text.
        mEditPrice.setSelection(mEditPrice.length() >= 0 ? mEditPrice.length() : 0);

        // Blocks repeat taps from restarting editing; confirmEnteredPrice makes the area clickable
        // again.
        mViewEditPrice.setClickable(false);

        // A fresh listener replaces the old one on every editPrice call. On Done, only a price
        // above 1000 is confirmed directly; smaller positive values are confirmed from the hint
        // dialog's buttons.
        mEditPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (invalidateEnteredPrice()) {
                        confirmEnteredPrice(Double.parseDouble(mEditablePrice.toString()));
                        mViewEditPrice.setClickable(true);
                    }
                }
                // Returning false leaves the Done action unconsumed, so the editor's default
                // handling still runs.
                return false;
            }
        });
    }

    @OnTextChanged(value = R.id.edit_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEditPriceChanged(Editable editable) {
        mEditablePrice = editable;
    }

    @OnFocusChange(R.id.edit_price)
    public void onEditPriceFocusChanged(View v, boolean hasFocus) {
        // Gaining focus, as requestFocus in editPrice causes, toggles the soft input.
        if (hasFocus) {
            UiUtils.toggleSoftInput(getActivity());
        }
    }

    /**
     * Returns true only for a parsed price above 1000. Empty text or a value of zero or less shows
     * the warning. A value in (0, 1000] shows the hint dialog, which finishes the edit itself.
     */
    public boolean invalidateEnteredPrice() {
        boolean valid = false;

        if (TextUtils.isEmpty(mEditablePrice)) {
            showWarning();
        } else {
            Double priceDouble = Double.parseDouble(mEditablePrice.toString());

            if (priceDouble <= 0) {
                showWarning();
            } else if (priceDouble > 0 && priceDouble <= 1000) {
                showHint(priceDouble);
            } else {
                valid = true;
            }
        }

        return valid;
    }


    public void onCarSelected(String name) {
        // Only the name label changes here; the price is taken from CalculatorUtil as it already
        // stands.
        mName = name;
        mTextCarName.setText(name);

        Double price = CalculatorUtil.getInstance().getPrice();

        String priceStr = NumberUtils.formatPrice(new BigDecimal(getRoundDouble(price)));
        mTextPrice.setText(getString(R.string.text_price_mask_yuan, priceStr));
        mEditPrice.setText(String.valueOf(price.intValue()));

        calculate();
    }

    /**
     * State 3 is treated as keyboard shown; every other state counts as hidden.
     */
    @Override
    public void onKeyBoardChangListener(int state) {
        // 3: 软键盘弹出
        mKeyboardShow = state == 3;
    }

    protected void confirmEnteredPrice(Double price) {
        // Undoes the view swap from editPrice, then hides the keyboard only if it is up.
        mEditPrice.setVisibility(View.GONE);
        mTextPrice.setVisibility(View.VISIBLE);
        fadeGone(true, mTextPriceHint);

        mEditPrice.clearFocus();
        mViewEditPrice.setClickable(true);

        if (mKeyboardShow) {
            UiUtils.toggleSoftInput(getActivity());
        }

        // The price is stored before calculate, so every displayed amount reflects the new value.
        CalculatorUtil.getInstance().setPrice(price);
        calculate();

        mInEditMode = false;
    }

    public void cancelEditPrice() {
        // Does nothing outside edit mode; otherwise it closes the editor and keeps the stored
        // price.
        if (mInEditMode) {
            confirmEnteredPrice(CalculatorUtil.getInstance().getPrice());
        }
    }

    protected void showWarning() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.text_please_enter_correct_price).setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                // Edit mode stays on, so after dismissal the keyboard is reopened if hidden and
                // the user can retype.
                if (!mKeyboardShow) {
                    UiUtils.toggleSoftInput(getActivity());
                }
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        setDialogMessageGravity(alertDialog);
    }

    protected void showHint(final Double price) {
        // The message shows the integer part times 10000 (25.6 gives "250000"). Yes stores the
        // full value times 10000 (256000.0), and No stores the value as entered.
        String hint = getString(R.string.text_price_too_small_hint, String.valueOf(price.intValue() * 10000));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(hint)
                .setPositiveButton(R.string.text_yep, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        confirmEnteredPrice(price * 10000);
                        dialogInterface.dismiss();
                        mViewEditPrice.setClickable(true);
                    }
                }).setNegativeButton(R.string.text_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                confirmEnteredPrice(price);
                dialogInterface.dismiss();
                mViewEditPrice.setClickable(true);
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        setDialogMessageGravity(alertDialog);

    }

    /**
     * Called after show(), once the dialog's views exist; any failure, such as no message view, is
     * ignored and the default gravity stays.
     */
    private void setDialogMessageGravity(AlertDialog alertDialog) {
        try {
            ((TextView) alertDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
        } catch (Exception e) {
            //ignore this exception
        }
    }

    protected Double getRoundDouble(double money) {
        // Rounds to zero decimal places through NumberUtils and returns the result boxed.
        return NumberUtils.getRoundDouble(money, 0);
    }
}
