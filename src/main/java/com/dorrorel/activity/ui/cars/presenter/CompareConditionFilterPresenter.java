/*
 * Narrows the cars held by CarCompareUtil to those that match the comparison conditions the user
 * ticked. Each getFilterCars call disposes the previous filtering and resets mSelectCar to all
 * cars. It then filters that list on an io thread and hands the result on the main thread to the
 * fragment through stashOrRun. The reset and the filtering both hold the lock of mSelectCar, and
 * conditions apply one after another, each narrowing the cars left by the one before.
 */
package com.dorrorel.activity.ui.cars.presenter;

import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.cars.CompareConditionFilterFragment;
import com.dorrorel.activity.ui.cars.util.CarCompareUtil;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.ContrastCarCondition;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按对比条件筛选车型
 */
public class CompareConditionFilterPresenter extends BasePresenter<CompareConditionFilterFragment> {

    /**
     * Working set of cars; each call resets it to all cars, and filterCars then narrows it in
     * place.
     */
    private final List<Car> mSelectCar = new ArrayList<>();
    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable();
    }

    /**
     * Disposing stops an earlier filtering from delivering its result after a new call.
     */
    private void disposable() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }



    public void getFilterCars(final List<ContrastCarCondition> data) {
        final List<Car> allCars = CarCompareUtil.getInstance().getAllCars();
        disposable();
        synchronized (mSelectCar) {
            mSelectCar.clear();
            if (allCars != null) {
                mSelectCar.addAll(allCars);
            }
        }
        // With no conditions the working set stays reset to all cars and nothing is sent to the
        // view.
        if (data == null) {
            return;
        }

        mDisposable = Observable.create(new ObservableOnSubscribe<List<Car>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Car>> e) throws Exception {
                synchronized (mSelectCar) {
                    filterCars(data);

                    // Emits the shared list itself, not a copy.
                    e.onNext(mSelectCar);
                }
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Car>>() {
                    @Override
                    public void accept(final List<Car> carList) throws Exception {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(CompareConditionFilterFragment fragment) {
                                fragment.onSelectSuccess(carList);
                            }
                        });

                    }
                });
    }

    /**
     * Selected values within one condition are ORed, each adding its matching cars from the
     * previous set, and conditions are ANDed because preCar holds the previous condition's result.
     * For example, with cars A (2019, auto), B (2020, auto) and C (2019, manual), selecting year
     * 2019 gives A and C, and then selecting transmission auto gives A.
     */
    private void filterCars(List<ContrastCarCondition> data) {
        Iterator<ContrastCarCondition> iterator = data.iterator();
        while (iterator.hasNext()) {
            ContrastCarCondition item = iterator.next();
            // Despite its name, this becomes true once any value of the condition was selected,
            // meaning the condition was applied even if it matched nothing.
            boolean isEmpty = false;
            // 由于筛选条件拼装，先复制一份比较对象
            List<Car> preCar = new ArrayList<>();
            preCar.addAll(mSelectCar);
            mSelectCar.clear();
            for (ContrastCarCondition.ContrastCarValue subValue : item.getValues()) {
                String type = subValue.getType();
                String value = subValue.getValue();
                if (type.equals("carYear") && subValue.isSelected()) {
                    for (Car itemCar : preCar) {
                        if (itemCar.getYear().equals(value)) {
                            mSelectCar.add(itemCar);
                        }
                    }
                    isEmpty = true;
                } else if (type.equals("transmission") && subValue.isSelected()) {
                    for (Car itemCar : preCar) {
                        if (itemCar.getTransmission().equals(value)) {
                            mSelectCar.add(itemCar);
                        }
                    }
                    isEmpty = true;
                } else if (type.equals("displacement") && subValue.isSelected()) {
                    for (Car itemCar : preCar) {
                        if (itemCar.getDisplacement().equals(value)) {
                            mSelectCar.add(itemCar);
                        }
                    }
                    isEmpty = true;
                } else if (type.equals("peakpower") && subValue.isSelected()) {
                    for (Car itemCar : preCar) {
                        if (itemCar.getPeakpower().equals(value)) {
                            mSelectCar.add(itemCar);
                        }
                    }
                    isEmpty = true;
                } else if (type.equals("pedm") && subValue.isSelected()) {
                    for (Car itemCar : preCar) {
                        if (itemCar.getPedm().equals(value)) {
                            mSelectCar.add(itemCar);
                        }
                    }
                    isEmpty = true;
                } else if (type.equals(ContrastCarCondition.ContrastCarValue.TYPE_SALE_STATUS) && subValue.isSelected() && subValue.getValue().equals(ContrastCarCondition.ContrastCarValue.VALUE_SALE_ONSALE)) {
                    for (Car itemCar : preCar) {
                        if (itemCar.isOnSale()) {
                            mSelectCar.add(itemCar);
                        }
                    }
                    isEmpty = true;
                }
            }
            // With nothing selected in this condition, the previous set is restored. If something
            // was selected but matched nothing, the set stays empty, and every later condition
            // keeps it empty.
            if (mSelectCar.size() == 0 && !isEmpty) {
                mSelectCar.addAll(preCar);
            }
        }
    }
}
