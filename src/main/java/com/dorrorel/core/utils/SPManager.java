/*
 * Wraps one private SharedPreferences file for typed values, plus images stored as Base64 PNG
 * strings. Writes pick the editor method from the value's runtime type, and reads pick it from the
 * type of the default, so a key must be read with a default of the type it was written with. Every
 * write goes through a helper that prefers the asynchronous apply and falls back to commit.
 */
package com.dorrorel.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPManager {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "sp_data";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param context 上下文，一般用Activity来调用
     * @param key     键
     * @param object  值
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types, such as Double, are stored as their toString text and must be read back
            // as a String. A null value throws NullPointerException here.
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param context        上下文，一般用Activity来调用
     * @param key            键
     * @param defaultObject  默认值
     * @return 返回值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        // Dispatch depends on the default, not on the stored value, and a default of any other
        // type, or null, returns null. If the default's type differs from the stored type,
        // SharedPreferences throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有内容
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否已经存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used.
         */
        private static final Method sApplyMethod = findApplyMethod();

        // 通过反射查找apply方法，找不到时返回null
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // fall through
            }
            return null;
        }

        /**
         * apply writes to disk asynchronously. commit, used when apply is missing or invoking it
         * fails, writes synchronously.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                // fall through
            } catch (IllegalAccessException e) {
                // fall through
            } catch (InvocationTargetException e) {
                // fall through
            }
            editor.commit();
        }

    }

    public static void putImage(Context context, String key, ImageView imageView) {
        // Works only for a BitmapDrawable: any other drawable throws ClassCastException, and a
        // view with no drawable throws NullPointerException.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        //创建一个字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //将位图以PNG格式压缩，并放入字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        //将字节数组输出流转化为字节数组byte[]
        byte[] imagedata = baos.toByteArray();
        // PNG is lossless, so compress ignores the quality of 80. Base64 with DEFAULT flags
        // inserts line breaks, which Base64.decode in getImage accepts.
        put(context, key,new String(Base64.encodeToString(imagedata,Base64.DEFAULT)));
    }

    public static Bitmap getImage(Context context, String key, ImageView imageView) {
        // The empty-string default means no stored image and gives null. A stored value that is
        // not valid Base64 makes decode throw IllegalArgumentException.
        String imagedatastr = (String)get(context, key, "");
        Bitmap bitmap = null;
        if (!imagedatastr.equals("")) {
            byte[] imagedata= Base64.decode(imagedatastr, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(imagedata);
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(bais);
        }
        return bitmap;
    }
}
