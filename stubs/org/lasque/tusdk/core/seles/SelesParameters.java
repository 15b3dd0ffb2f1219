// Stand-in for the TuSDK (not served): filter parameters.
package org.lasque.tusdk.core.seles;

public class SelesParameters {
    /** One adjustable parameter of an effect: a key and a value between 0 and 1. */
    public static class FilterArg {
        private final String key;
        private float precentValue;
        private float maxValueFactor = 1f;

        public FilterArg(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public boolean equalsKey(String key) {
            return this.key.equals(key);
        }

        public float getPrecentValue() {
            return precentValue;
        }

        public void setPrecentValue(float precentValue) {
            this.precentValue = Math.max(0f, Math.min(1f, precentValue));
        }

        public void setMaxValueFactor(float maxValueFactor) {
            this.maxValueFactor = maxValueFactor;
        }
    }
}

