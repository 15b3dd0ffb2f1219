/*
 * Keeps one shared map from string keys to live data objects, so code can publish and observe
 * values by key without holding references to the other side. Posting to a key or getting it
 * creates its entry on first use. The observable subclass uses reflection on LiveData internals,
 * so a plain observe call skips the value already stored and observeSticky still delivers it.
 */
package com.dorrorel.core.utils;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class LiveDataBus {

    public Map<String, MyMutableLiveData<Object>> liveDataMap;

    public static LiveDataBus instance;

    public LiveDataBus() {
        liveDataMap = new HashMap<>();
    }

    public static LiveDataBus getInstance() {
        if (instance != null) return instance;
        synchronized (LiveDataBus.class) {
            if (instance == null) {
                instance = new LiveDataBus();
            }
            return instance;
        }
    }

    public <T> void post(String key, T value) {
        // setValue works only on the main thread; elsewhere postValue hands the value to it, and
        // several posts before it runs deliver only the last.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            with(key).setValue(value);
        } else {
            with(key).postValue(value);
        }
    }

    /**
     * After removal, the next with call creates a new object, so observers still attached to the
     * old one receive no later posts.
     */
    public synchronized void remove(String key) {
        if (liveDataMap.containsKey(key)) {
            liveDataMap.remove(key);
        }
    }

    public synchronized <T> MyMutableLiveData<T> with(String key, Class<T> type) {
        if (!liveDataMap.containsKey(key)) {
            liveDataMap.put(key, new MyMutableLiveData<Object>());
        }
        // The type argument only shapes the return type; the cast is unchecked.
        return (MyMutableLiveData<T>) liveDataMap.get(key);
    }

    public MyMutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    public static class MyMutableLiveData<T> extends MutableLiveData<T> {


        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, observer);
            // Runs after registration because the wrapper is in mObservers only then; if
            // reflection throws, the observer stays registered and receives the stored value.
            try {
                hook(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            super.observe(owner, observer);
        }


        public final void hook(Observer<? super T> observer) throws Exception {
            // 获取liveData的mObservers LiveData.mObservers
            Field observersField = LiveData.class.getDeclaredField("mObservers");
            observersField.setAccessible(true);
            Object observers = observersField.get(this);
            Class<?> observersClass = observers.getClass();
            // 反射调用SafeIterableMap的get方法
            Method getMethod = observersClass.getDeclaredMethod("get", Object.class);
            getMethod.setAccessible(true);
            Object observerWrapper = ((Map.Entry) getMethod.invoke(observers, observer)).getValue();
            // 反射获取LifecycleBoundObserver的父类ObserverWrapper
            Class<?> observerWrapperClass = observerWrapper.getClass().getSuperclass();
            Field lastVersionField = observerWrapperClass.getDeclaredField("mLastVersion");
            lastVersionField.setAccessible(true);
            // 获取liveData的mVersion值 LiveData.mVersion
            Field versionField = LiveData.class.getDeclaredField("mVersion");
            versionField.setAccessible(true);
            Object version = versionField.get(this);
            // 将mVersion 赋值给 ObserverWrapper.mLastVersion
            lastVersionField.set(observerWrapper, version);
        }
    }

}
