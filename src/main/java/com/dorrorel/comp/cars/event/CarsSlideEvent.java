/*
 * Event value holders for the parameter-configuration slide screen. Each carries its values
 * through the constructor and exposes them only through getters.
 */
package com.dorrorel.comp.cars.event;

/**
 * 参数配置 滑动后相关事件
 */

public class CarsSlideEvent {

    /**
     * 点击 基本参数事件
     */
    public static class CarWholeBasicEvent {
        private int mPosition;

        /**
         * Carries only the position of the basic-parameters item that was clicked.
         */
        public CarWholeBasicEvent(int position) {
            this.mPosition = position;
        }

        public int getPosition() {
            return mPosition;
        }
    }

    /**
     * 点击 车型相关事件
     */
    public static class CarWholeSelectCategoryEvent {
        private int mId;
        private int mCount;
        private int mPosition;

        /**
         * Carries the id, count and position of the model category that was picked.
         */
        public CarWholeSelectCategoryEvent(int id, int count, int position) {
            this.mId = id;
            this.mCount = count;
            this.mPosition = position;
        }

        public int getId() {
            return mId;
        }

        public int getCount() {
            return mCount;
        }

        public int getPosition() {
            return mPosition;
        }
    }
}
