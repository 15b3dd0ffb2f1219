/*
 * Keeps one shared car-purchase cost calculator: a car price plus the selected rows of the fee,
 * insurance, down-payment and loan tables below. Every setter stores its value and then calls
 * invalidate, which calls each registered PriceCalculatedListener so views can re-read the totals.
 * No total is cached; each getter recomputes from the current state. getSimplePrice,
 * getDownPaymentPrice and getLoanPrice build on getBaseFee and getInsurance, which in turn sum the
 * single-item getters, and while the price is zero every money getter returns 0.
 */
package com.dorrorel.activity.utils;

import java.util.ArrayList;

public class CalculatorUtil {
    /**
     * Rows of displacement label and annual tax; the selected row also decides whether
     * getPurchaseTax halves the purchase tax.
     */
    public static final Object[][] VehicleAndVesselUseTax = new Object[][]{
            new Object[]{"1.0L（含）以下", 300},
            new Object[]{"1.0-1.6L(含)", 420},
            new Object[]{"1.6-2.0L(含)", 480},
            new Object[]{"2.0-2.5L(含)", 900},
            new Object[]{"2.5-3.0L(含)", 1920},
            new Object[]{"3.0-4.0L(含)", 3480},
            new Object[]{"4.0L以上", 5280}
    };

    /**
     * These equal the tax amounts of the first two VehicleAndVesselUseTax rows as strings;
     * getPurchaseTax compares against them, so editing those amounts changes which rows get the
     * halved purchase tax.
     */
    public static final String CALCULATE_DISPLACEMENT_ONE = "300";
    public static final String CALCULATE_DISPLACEMENT_TWO = "420";
    /**
     * Label and flat premium; the row is picked by mCompulsoryVehicleLiabilityInsuranceIndex.
     */
    public static final Object[][] CompulsoryVehicleLiabilityInsurance = new Object[][]{
            new Object[]{"家用6座以下", 950},
            new Object[]{"家用6座及以上", 1100},
    };

    /**
     * Label and flat premium for insurance position 0; it is also the base of positions 5 and 6.
     */
    public static final Object[][] INSURANCE_0 = new Object[][]{
            new Object[]{"5万", 516},
            new Object[]{"10万", 746},
            new Object[]{"20万", 924},
            new Object[]{"50万", 1252},
            new Object[]{"100万", 1630}
    };

    /**
     * Label and a rate multiplied by the car price for position 3; the default row 1 gives 100000
     * × 0.0015 = 150.
     */
    public static final Object[][] INSURANCE_3 = new Object[][]{
            new Object[]{"进口", 0.0025},
            new Object[]{"国产", 0.0015}
    };

    /**
     * Flat premium for position 7, 50 per seat.
     */
    public static final Object[][] INSURANCE_7 = new Object[][]{
            new Object[]{"1人", 50},
            new Object[]{"2人", 100},
            new Object[]{"3人", 150},
            new Object[]{"4人", 200},
            new Object[]{"5人", 250},
            new Object[]{"6人", 300},
            new Object[]{"7人", 350},
            new Object[]{"8人", 400},
            new Object[]{"9人", 450},
            new Object[]{"10人", 500}
    };

    /**
     * Label then three premiums for position 8; getInsurance reads column 1, 2 or 3 by price band.
     */
    public static final Object[][] INSURANCE_8 = new Object[][]{
            new Object[]{"2千", 400, 585, 850},
            new Object[]{"5千", 570, 900, 1100},
            new Object[]{"1万", 760, 1170, 1500},
            new Object[]{"2万", 1140, 1780, 2250}
    };

    /**
     * Down-payment fraction; the loan principal is the rest of the price, 1 minus this.
     */
    public static final Object[][] PERCENT = new Object[][]{
            new Object[]{"30%", 0.3},
            new Object[]{"40%", 0.4},
            new Object[]{"50%", 0.5},
            new Object[]{"60%", 0.6}
    };

    /**
     * Label, annual interest rate and loan length in years, read by getLoanPricePerMonth and
     * getLoanPrice.
     */
    public static final Object[][] YEAR = new Object[][]{
            new Object[]{"1年", 0.0600, 1},
            new Object[]{"2年", 0.0615, 2},
            new Object[]{"3年", 0.0615, 3},
            new Object[]{"4年", 0.0640, 4},
            new Object[]{"5年", 0.0640, 5}
    };

    /**
     * Notified in insertion order; ArrayList allows duplicates, so a listener added twice is
     * called twice.
     */
    private ArrayList<PriceCalculatedListener> mListeners = new ArrayList<PriceCalculatedListener>();
    private double mPrice;

    /**
     * Default selection row; reset restores this and the other index defaults below.
     */
    private int mVehicleAndVesselUseTaxIndex = 1;
    private int mCompulsoryVehicleLiabilityInsuranceIndex = 0;
    /**
     * One on/off flag per insurance position 0 to 8 of getInsurance(int); getInsurance() sums over
     * this array's length, so the flags and positions must stay at nine.
     */
    public final boolean[] INSURANCE_STATUS = new boolean[]{true, true, true, true, true, true, true, true, true};

    private int mInsurance0Index = 1;
    private int mInsurance3Index = 1;
    private int mInsurance7Index = 0;
    private int mInsurance8Index = 1;

    private int mPercentIndex = 0;
    private int mYearIndex = 2;

    private static class Holder {
        public static final CalculatorUtil INSTANCE = new CalculatorUtil();
    }

    private CalculatorUtil() {
    }

    /**
     * Holder is loaded on the first call, so the single instance is created lazily and once under
     * class-loading rules.
     */
    public static CalculatorUtil getInstance() {
        return Holder.INSTANCE;
    }

    public CalculatorUtil addListener(PriceCalculatedListener listener) {
        mListeners.add(listener);
        return this;
    }

    public CalculatorUtil removeListener(PriceCalculatedListener listener) {
        mListeners.remove(listener);
        return this;
    }

    /**
     * Runs synchronously on the caller's thread; a listener must not add or remove listeners
     * inside onPriceCalculated, because the for-each iterator would throw.
     */
    private void invalidate() {
        for (PriceCalculatedListener listener : mListeners) {
            listener.onPriceCalculated();
        }
    }

    /**
     * The float overload widens to double; both overloads notify listeners.
     */
    public void setPrice(float price) {
        this.mPrice = price;
        invalidate();
    }

    public void setPrice(double price) {
        this.mPrice = price;
        invalidate();
    }

    public Double getPrice() {
        return mPrice;
    }

    /**
     * 购置税=厂商指导价÷（1+17%）×10%
     *
     * @return
     */
    public Double getPurchaseTax() {
        //根据 车船使用税税额 判断 购置税税额。。。。。。。普通车（厂商指导价÷（1+17%）×10% ），小排量（厂商指导价÷（1+17%）×10%÷2）

        String feePrice = String.valueOf(VehicleAndVesselUseTax[mVehicleAndVesselUseTaxIndex][1]);

        // Example: price 117000 → ÷1.17 = 100000 → ×0.1 = 10000, then rounded with 0 places; with
        // the default tax row 1 (amount 420) the result is halved to 5000.
        double resultPrice = 0;
        if (mPrice != 0) {
            resultPrice = mPrice;
            resultPrice = resultPrice / 1.17;
            resultPrice = resultPrice * 0.1;
            resultPrice = NumberUtils.getRoundDouble(resultPrice, 0);

            // The test compares the string form of the selected tax amount, so only rows whose
            // amount is 300 or 420 get half.
            if (feePrice.equals(CALCULATE_DISPLACEMENT_TWO) || feePrice.equals(CALCULATE_DISPLACEMENT_ONE)) {
                resultPrice = resultPrice / 2;
            }
        }

        if (mPrice == 0) resultPrice = 0;

        return resultPrice;
    }

    /**
     * 上牌费
     *
     * @return
     */
    public Double getPlateTax() {
        // Flat 500 whenever a price is set.
        return mPrice != 0 ? 500D : 0D;
    }

    /**
     * Restores every index to its field default and all nine flags to true, then notifies once.
     */
    public void reset() {
        mVehicleAndVesselUseTaxIndex = 1;
        mCompulsoryVehicleLiabilityInsuranceIndex = 0;

        mInsurance0Index = 1;
        mInsurance3Index = 1;
        mInsurance7Index = 0;
        mInsurance8Index = 1;

        mPercentIndex = 0;
        mYearIndex = 2;

        for (int i = 0; i < INSURANCE_STATUS.length; i++) {
            INSURANCE_STATUS[i] = true;
        }
        invalidate();
    }

    public Double getVehicleAndVesselUseTax() {
        Object[] fee = VehicleAndVesselUseTax[mVehicleAndVesselUseTaxIndex];
        // The Integer cell goes through its string form to be parsed as a double, then through
        // NumberUtils.getRoundDouble with 0 places.
        return mPrice != 0 ? NumberUtils.getRoundDouble(Double.parseDouble(String.valueOf(fee[1])), 0) : 0D;
    }

    /**
     * The index is not range-checked here; an index outside the table fails only later, in the
     * getter.
     */
    public void setVehicleAndVesselUseTaxIndex(int index) {
        this.mVehicleAndVesselUseTaxIndex = index;
        invalidate();
    }

    public int getVehicleAndVesselUseTaxIndex() {
        return mVehicleAndVesselUseTaxIndex;
    }

    /**
     * 交强险
     *
     * @return
     */
    public Double getCompulsoryVehicleLiabilityInsurance() {
        Object[] fee = CompulsoryVehicleLiabilityInsurance[mCompulsoryVehicleLiabilityInsuranceIndex];
        return mPrice != 0 ? NumberUtils.getRoundDouble(Double.parseDouble(String.valueOf(fee[1])), 0) : 0D;
    }

    public void setCompulsoryVehicleLiabilityInsuranceIndex(int index) {
        this.mCompulsoryVehicleLiabilityInsuranceIndex = index;
        invalidate();
    }

    public int getCompulsoryVehicleLiabilityInsuranceIndex() {
        return mCompulsoryVehicleLiabilityInsuranceIndex;
    }

    /**
     * 基本费用（购置税，上牌费，车船使用税，交强险）
     *
     * @return
     */
    public Double getBaseFee() {
        // Example with price 117000 and the default rows: 5000 purchase tax + 500 plate fee + 420
        // vehicle tax + 950 compulsory insurance = 6870.
        return mPrice != 0 ? getPurchaseTax() + getPlateTax() + getVehicleAndVesselUseTax() + getCompulsoryVehicleLiabilityInsurance() : 0D;
    }

    public void setInsurance0Index(int index) {
        this.mInsurance0Index = index;
        invalidate();
    }

    public int getInsurance0Index() {
        return mInsurance0Index;
    }

    /**
     * 国产或进口
     *
     * @param index
     */
    public void setInsurance3Index(int index) {
        this.mInsurance3Index = index;
        invalidate();
    }

    public int getInsurance3Index() {
        return mInsurance3Index;
    }

    /**
     * 司机费用
     *
     * @param index
     */
    public void setInsurance7Index(int index) {
        this.mInsurance7Index = index;
        invalidate();
    }

    public int getInsurance7Index() {
        return mInsurance7Index;
    }

    /**
     * 玻璃险
     *
     * @param index
     */
    public void setInsurance8Index(int index) {
        this.mInsurance8Index = index;
        invalidate();
    }

    public int getInsurance8Index() {
        return mInsurance8Index;
    }

    /**
     * 设置险种状态
     *
     * @param position
     * @param status
     */
    public void setInsuranceStatus(int position, boolean status) {
        // Some flags follow others: position 0 carries 6 with it, position 1 carries 2, 3 and 8,
        // and position 5 is on only while both 0 and 1 are on. Example: turning 1 off clears 2, 3,
        // 8 and 5; turning it back on sets 2, 3 and 8 and sets 5 only if 0 is on. Other positions
        // change just their own flag.
        INSURANCE_STATUS[position] = status;
        if (position == 0) {
            INSURANCE_STATUS[6] = status;
            INSURANCE_STATUS[5] = INSURANCE_STATUS[0] && INSURANCE_STATUS[1];
        }
        if (position == 1) {
            if (status == false) {
                INSURANCE_STATUS[2] = INSURANCE_STATUS[3] = INSURANCE_STATUS[8] = false;
            } else {
                INSURANCE_STATUS[2] = INSURANCE_STATUS[3] = INSURANCE_STATUS[8] = true;
            }
            INSURANCE_STATUS[5] = !INSURANCE_STATUS[0] || !INSURANCE_STATUS[1] ? false : true;
        }
        invalidate();
    }

    public boolean getInsuranceStatus(int position) {
        return INSURANCE_STATUS[position];
    }

    /**
     * 获得险种费用
     *
     * @param position
     * @return
     */
    public Double getInsurance(int position) {
        // A switched-off position gives 0, and a position outside 0 to 8 matches no branch and
        // also gives 0 without reading the flag array.
        Double price = 0D;

        //车损险 = 每年保费+厂商指导价×（0.45％或1.088％）,
        //        不计免赔保费（返还车损）=（每年保费+厂商指导价×不计免赔系数）×0.2。
        if (mPrice != 0) {
            if (position == 0 && INSURANCE_STATUS[position]) {
                price = Double.parseDouble(String.valueOf(INSURANCE_0[mInsurance0Index][1]));
            } else if (position == 3 && INSURANCE_STATUS[position]) {
                price = mPrice * Double.parseDouble(String.valueOf(INSURANCE_3[mInsurance3Index][1]));
            } else if (position == 7 && INSURANCE_STATUS[position]) {
                price = Double.parseDouble(String.valueOf(INSURANCE_7[mInsurance7Index][1]));
            } else if (position == 8 && INSURANCE_STATUS[position]) {
                String priceStr;
                // Price bands: below 300000 column 1, 300000 to 500000 inclusive column 2, above
                // that column 3; e.g. price 400000 with the default row 1 gives 900.
                if (mPrice < 300000) {
                    priceStr = String.valueOf(INSURANCE_8[mInsurance8Index][1]);
                } else if (mPrice >= 300000 && mPrice <= 500000) {
                    priceStr = String.valueOf(INSURANCE_8[mInsurance8Index][2]);
                } else {
                    priceStr = String.valueOf(INSURANCE_8[mInsurance8Index][3]);
                }
                price = Double.parseDouble(priceStr);
            } else if (position == 1 && INSURANCE_STATUS[position]) {
                // Example: price 100000 gives 459 + 1088 = 1547; position 2 below works the same
                // way with 120 and 0.45%.
                price = 459 + mPrice * 0.01088;
            } else if (position == 2 && INSURANCE_STATUS[position]) {
                //拥有车损险 % 相当
                price = 120 + mPrice * 0.0045;
            } else if (position == 4 && INSURANCE_STATUS[position]) {
                // Position 4 is 0.15% of the price, e.g. 150 for 100000.
                price = (mPrice * 0.0015);
            } else if (position == 5 && INSURANCE_STATUS[position]) {
                // Position 5 is 20% of whichever of position 1's formula and position 0's table
                // premium are switched on; e.g. price 100000 with defaults gives (1547 + 746) ×
                // 0.2 = 458.6.
                double temp1 = 0;
                if (INSURANCE_STATUS[1] == true) {
                    temp1 = 459 + mPrice * 0.01088;
                }
                temp1 += INSURANCE_STATUS[0] ? Double.parseDouble(String.valueOf(INSURANCE_0[mInsurance0Index][1])) : 0;
                temp1 *= 0.2;
                price = temp1;
            } else if (position == 6 && INSURANCE_STATUS[position]) {
                // Position 6 is 20% of position 0's premium, 746 × 0.2 = 149.2 by default, and 0
                // when position 0 is off.
                double temp1 = 0;
                temp1 += INSURANCE_STATUS[0] ? Double.parseDouble(String.valueOf(INSURANCE_0[mInsurance0Index][1])) : 0;
                temp1 *= 0.2;
                price = temp1;
            }
        }

        return price;
    }

    /**
     * 获得保险费用
     *
     * @return
     */
    public Double getInsurance() {
        // Each item is rounded before it is added, so the total can differ from rounding the raw
        // sum.
        Double price = 0D;
        if (mPrice != 0) {
            for (int i = 0; i < INSURANCE_STATUS.length; i++) {
                price += NumberUtils.getRoundDouble(getInsurance(i), 0);
            }
        }
        return price;
    }

    /**
     * 首付比例
     *
     * @param position
     */
    public void setPercentIndex(int position) {
        this.mPercentIndex = position;
        invalidate();
    }

    public int getPercentIndex() {
        return mPercentIndex;
    }

    public void setYearIndex(int position) {
        this.mYearIndex = position;
        invalidate();
    }

    public int getYearIndex() {
        return mYearIndex;
    }

    public Double getSimplePrice() {
        // Full-payment total: price plus base fees plus insurance.
        return mPrice != 0 ? (getPrice() + getBaseFee() + getInsurance()) : 0D;
    }

    public Double getDownPaymentPrice() {
        // The chosen fraction of the price plus all base fees and insurance, which are counted in
        // full up front.
        return mPrice != 0 ? (mPrice * Double.parseDouble(String.valueOf(PERCENT[mPercentIndex][1])) + getBaseFee() + getInsurance()) : 0D;
    }

    public Double getLoanPrice() {
        // Total cost on credit: down payment plus the monthly installment times the number of
        // months.
        return mPrice != 0 ? (getDownPaymentPrice() + getLoanPricePerMonth() * Integer.parseInt(String.valueOf(YEAR[mYearIndex][2])) * 12) : 0D;
    }

    public Double getLoanPricePerMonth() {
        if (mPrice == 0) return 0D;

        // Example: price 100000 with 30% down gives a principal of 70000; the default year row 2
        // gives 0.0615 ÷ 12 = 0.005125 per month over 36 months.
        Double price = mPrice * (1 - Double.parseDouble(String.valueOf(PERCENT[mPercentIndex][1])));
        // Computed in float, so the monthly rate carries float precision into the double formula
        // below.
        float monthlyInterestRate = (Float.parseFloat(String.valueOf(YEAR[mYearIndex][1])) / 12);
        int months = Integer.parseInt(String.valueOf(YEAR[mYearIndex][2])) * 12;
        //月供 = {PV * i * (1 + i) 的n次方 / ((1 + i) 的n次方 - 1)}。
        return price * monthlyInterestRate * Math.pow((1 + monthlyInterestRate), months) / (Math.pow((1 + monthlyInterestRate), months) - 1);
    }

    /**
     * Implemented by callers that refresh their display after any setter or reset.
     */
    public interface PriceCalculatedListener {
        void onPriceCalculated();
    }

}
