/*
 * Bridges a WebView and native code over the appxcar scheme. Intercepted URLs go through
 * shouldOverrideUrlLoading or shouldOverrideConsole. Each first tries native navigation, then
 * reads action, unique, callback and param from the query. It then reflectively invokes the
 * @JSMethod method named by action, searched on the @JSType interfaces that the handler's class or
 * its superclasses implement. register reports those method names to the page and callback sends a
 * result back; both end in executeJavaScript, which loads a javascript: URL built by format.
 * Reflection is redone on every call and nothing is cached.
 */
package com.dorrorel.comp.js.utils;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.AppUtilsKt;
import com.dorrorel.comp.js.JSExclude;
import com.dorrorel.comp.js.JSMethod;
import com.dorrorel.comp.js.JSType;
import com.dorrorel.comp.js.WebViewGetter;
import com.dorrorel.comp.js.WebViewGetterExt;
import com.dorrorel.comp.js.custom.Other;
import com.dorrorel.comp.js.data.JSModel;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * WebView 中 JavaSciript 工具。
 */
public class JSUtil {
    private static final String TAG = "JSUtil";
    /**
     * 全局调试开关
     */
    public static boolean DEBUG;

    /**
     * App 支持的协议
     */
    public static final String SCHEMA = "appxcar";

    /**
     * Evaluated once when JSUtil is first loaded: the text "appxcar/" followed by the version name
     * read from the application context.
     */
    public static final String USER_AGENT = String.format("appxcar/%1$s", AppUtilsKt.getVersionName(XcarKt.sGetApplicationContext()));

    /**
     * 用于组装 Js 脚本。
     * %1$s : JS 方法名
     * %2$s : 执行方法需要的参数
     */
    private static final String JAVASCRIPT_MASK = "javascript:window[%1$s](%2$s)";

    private static final String KEY_ACTION = "action";
    private static final String KEY_UNIQUE = "unique";
    private static final String KEY_CALLBACK = "callback";
    private static final String KEY_PARAM = "param";

    /**
     * 服务器重定向 URl
     *
     * @param jsFunctions
     * @param navigator
     * @param url
     * @return 当且仅当返回 true，则 WebView 不返回数据，此时由客户端自行处理。
     */
    public static boolean shouldOverrideUrlLoading(Object jsFunctions, ContextHelper navigator, String url) {
        // A null handler makes the URL count as consumed: true is returned, so the WebView does
        // not load it and nothing is dispatched.
        if (jsFunctions == null) {
            if (DEBUG) Log.w(TAG, "shouldOverrideUrlLoading : JS接口实现为空，无法处理");
            return true;
        }
        // 路由地址为空或者空白字符串，立即返回
        if (TextExtensionKt.isEmpty(url)) return false;
        // Only appxcar URLs reach the JSMethod dispatch; other URLs are offered to browser and
        // telephone navigation below.
        if (url.startsWith(SCHEMA)) {
            if (jsFunctions instanceof Other) {
                // Once an Other handler's clicked flag is set, later appxcar URLs are consumed
                // with neither navigation nor dispatch.
                if (((Other) jsFunctions).isClicked()) return true;
            }
            // 跳转 Native Activity
            if (NavigationUtil.navigateToActivity(navigator, url)) {
                // Records the navigation so that the check above blocks repeated ones.
                if (jsFunctions instanceof Other) {
                    ((Other) jsFunctions).setClicked(true);
                }
                return true;
            }

            // 解析当前地址
            // action - 调用的 JS 处理方法
            // unique - 标识唯一的参数，回调时返回给 js 侧
            // param - 传递的数据
            // callback - js 侧的回调方法名
            Uri uri = Uri.parse(url);
            String action = getAction(uri);

            // 检查接口是否存在对应的处理方法，仅处理带有 JS 注解的方法
            Method method;
            List<Method> methods = getMethods(jsFunctions);
            if (methods == null) return false;
            for (int i = 0; i < methods.size(); i++) {
                method = methods.get(i);
                if (!isAnnotatedMethod(method, JSMethod.class)) continue;
                String name = method.getName();
                // The first listed method whose name equals action is invoked; later overloads
                // with that name are tried only if this invocation fails.
                if (name != null && action != null && name.equals(action)) {
                    // 找到了最终的方法，在此反射调用方法
                    try {
                        if (DEBUG) {
                            Log.i(TAG, "shouldOverrideUrlLoading,method:" + method.getName());
                        }
                        // The target must declare parameters (String action, String unique, String
                        // callback, JsParamsParser params) in that order. The param value is
                        // parsed into a JSON object before the call.
                        method.invoke(jsFunctions, action, getUnique(uri), getCallBack(uri), new JsParamsParser(getParams(uri)));
                        return true;
                    } catch (IllegalAccessException e) {
                        // A failed invocation is only printed. The loop moves on, and if nothing
                        // else matches the method returns false, so the WebView loads the URL
                        // itself.
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        } else if (NavigationUtil.navigateToBrowser(navigator, url)) {
            return true;
        } else if (NavigationUtil.navigateToTel(navigator, url)) {
            return true;
        }

        return false;
    }

    /**
     * Console 重定向。
     *
     * @param jsFunction 最终执行 JSMethod 方法的对象
     * @param navigator  重定向对象
     * @param url        URl
     * @return true 则拦截此次重定向。false 则交由 WebView 处理。
     */
    public static boolean shouldOverrideConsole(Object jsFunction, ContextHelper navigator, String url) {
        // 路由地址为空或者空白字符串，立即返回
        if (TextExtensionKt.isEmpty(url)) return false;

        // Unlike shouldOverrideUrlLoading, there is no Other click guard and no browser or
        // telephone fallback. Any non-empty URL is reported as handled, even when dispatch finds
        // no method or fails.
        if (url.startsWith(SCHEMA)) {
            // 跳转 Native Activity
            if (NavigationUtil.navigateToActivity(navigator, url)) return true;

            // 解析当前地址
            // action - 调用的 JS 处理方法
            // unique - 标识唯一的参数，回调时返回给 js 侧
            // param - 传递的数据
            // callback - js 侧的回调方法名
            Uri uri = Uri.parse(url);
            String action = getAction(uri);

            // 检查接口是否存在对应的处理方法，仅处理带有 JS 注解的方法
            Method method;
            // getMethods dereferences jsFunction, so it must be non-null at this point.
            List<Method> methods = getMethods(jsFunction);
            if (methods == null) return false;
            for (int i = 0; i < methods.size(); i++) {
                method = methods.get(i);
                if (!isAnnotatedMethod(method, JSMethod.class)) continue;
                String name = method.getName();
                if (name != null && action != null && name.equals(action)) {
                    // 找到了最终的方法，在此反射调用方法
                    try {
                        if (DEBUG) {
                            Log.i(TAG, "shouldOverrideConsole,method:" + method.getName());
                        }
                        // Same four-argument signature requirement as in shouldOverrideUrlLoading.
                        method.invoke(jsFunction, action, getUnique(uri), getCallBack(uri), new JsParamsParser(getParams(uri)));
                        return true;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 没有找到指定的处理对象时同样返回 true
        }

        return true;
    }

    /**
     * 向 WebView 注册接口。
     * 执行 WebView 中定义好的全局函数，并回传可以处理的 App 侧的方法名。
     *
     * @param webView 执行注册 JavaScript 方法的 WebView
     */
    public static void register(WebViewGetter webView, String action, String unique, String callback) {
        // 执行反射找出所有带有 JSMethod 注解的接口方法
        List<Method> methods = getMethods(webView);

        // Names come from JSType interfaces implemented by the WebViewGetter object itself.
        // Overloads, or the same name in several interfaces, give repeated entries. The list
        // becomes the data field, e.g. ["share","close"].
        List<String> callbacks = new ArrayList<>();
        if (methods != null) {
            for (int i = 0; i < methods.size(); i++) {
                Method method = methods.get(i);
                // 检查是否为 JS 支持的方法，且没有被排除
                if (isAnnotatedMethod(method, JSMethod.class) && !isAnnotatedMethod(method, JSExclude.class)) {
                    callbacks.add(method.getName());
                }
            }
        }
        // 调用 JavaScript 回调处理注册成功
        executeJavaScript(webView, action, unique, callback, callbacks);
    }

    /**
     * 向 JavaScript 回调。
     *
     * @param callbackInfo 回调信息
     */

    public static void callback(WebViewGetter webView, String action, String unique, String callback, Object callbackInfo) {
        // some actions don's need callbackInfo.We can set empty to callbackInfo.
        if (callbackInfo == null) {
            // Gson drops null fields by default, so an empty string keeps a data key in the JSON
            // the page receives.
            callbackInfo = "";
        }
        executeJavaScript(webView, action, unique, callback, callbackInfo);
    }

    /**
     * 向 WebView 发送执行的 JavaScript
     *
     * @param webView 执行 JavaScript 的容器
     * @param data    要发送的数据
     */
    private static void executeJavaScript(WebViewGetter webView, String action, String unique, String callback, Object data) {
        // A null getter or a null WebView drops the script without notice.
        if (webView != null) {
            WebView wv;
            if (webView instanceof WebViewGetterExt) {
                wv = ((WebViewGetterExt) webView).get();
            } else {
                wv = webView.get();
            }
            // loadUrl with a javascript: URL runs the script in the current page instead of
            // navigating.
            if (wv != null) wv.loadUrl(format(action, unique, callback, data));
        }
    }

    /**
     * 解析得到 action
     *
     * @param uri uri
     * @return action
     */
    private static String getAction(Uri uri) {
        // getQueryParameter throws on an opaque URI, so "" is returned instead. A hierarchical URI
        // that lacks the key yields null.
        if (uri.isOpaque()) {
            Log.d(TAG, "无效的 Uri 格式" + uri.toString());
            return "";
        }
        return uri.getQueryParameter("action");
    }

    /**
     * 解析得到 unique
     */
    private static String getUnique(Uri uri) {
        // Same opaque-URI guard as getAction.
        if (uri.isOpaque()) {
            Log.d(TAG, "无效的 Uri 格式" + uri.toString());
            return "";
        }
        return uri.getQueryParameter("unique");
    }

    /**
     * 解析得到 callback
     */
    private static String getCallBack(Uri uri) {
        if (uri.isOpaque()) {
            Log.d(TAG, "无效的 Uri 格式" + uri.toString());
            return "";
        }
        return uri.getQueryParameter("callback");
    }

    /**
     * 解析得到 param
     */
    private static String getParams(Uri uri) {
        // An empty or null result gives a JsParamsParser with no object, whose getters return
        // their defaults.
        if (uri.isOpaque()) {
            Log.d(TAG, "无效的 Uri 格式" + uri.toString());
            return "";
        }
        return uri.getQueryParameter("param");
    }

    /**
     * 将需要传递的数据进行封装，便于传递。
     *
     * @param callback   执行方法
     * @param infoObject 待传递数据
     * @return 可执行的 JavaScript 脚本
     */
    private static String format(String action, String unique, String callback, Object infoObject) {
        String paramsStringBeforeEncoding = new GsonBuilder().disableHtmlEscaping()
                .create()
                .toJson(new JSModel(action, unique, infoObject));
        // 格式化
        String callbackLiteral = new GsonBuilder().create().toJson(callback);
        // Both parts are percent-encoded with Uri.encode, e.g. "onDone" becomes %22onDone%22 and a
        // leading {" becomes %7B%22, so the script travels as a single URL.
        String format = String.format(JAVASCRIPT_MASK, Uri.encode(callbackLiteral), Uri.encode(paramsStringBeforeEncoding));
        if (DEBUG) Log.d(TAG, "回调的数据:" + paramsStringBeforeEncoding);
        return format;
    }

    /**
     * 获得所有的方法。
     *
     * @param object 执行反射的对象
     * @return 带有 JSType 注解的接口中所有带有 JSMethod 注解的方法
     */
    private static List<Method> getMethods(Object object) {
        // 此处的 interface 为派生类的接口
        List<Method> temp = new ArrayList<>();
        // Only interfaces annotated with JSType contribute, so JSMethod methods declared directly
        // on the class are ignored; object must be non-null.
        for (Class<?> clazz : obtainInterfaces(object.getClass())) {
            // 获取每个接口的所有的方法
            obtainDeclaredMethods(temp, clazz);
        }

        return temp;
    }

    /**
     * 将 Class 声明的方法添加到 List 集合中。
     *
     * @param clazz         Class
     * @param declaredCache 待添加的集合
     */
    private static void obtainDeclaredMethods(List<Method> declaredCache, Class<?> clazz) {
        // On an interface, getDeclaredMethods returns only the methods it declares itself, not
        // those inherited from parent interfaces.
        Method[] declaredMethods = clazz.getDeclaredMethods();
        if (declaredMethods == null || declaredMethods.length <= 0) return;
        for (int i = 0; i < declaredMethods.length; i++) {
            final Method method = declaredMethods[i];
            // 仅处理带有 JSMethod 注解的方法
            if (!isAnnotatedMethod(method, JSMethod.class)) continue;
            declaredCache.add(method);
        }
    }

    /**
     * 检查指定方法是否指定注解的方法。
     *
     * @param method          待检查的方法
     * @param annotationClazz 指定注解的方法
     */
    private static boolean isAnnotatedMethod(Method method, Class<? extends Annotation> annotationClazz) {
        return method.isAnnotationPresent(annotationClazz);
    }

    /**
     * 获得指定类及其父类中带有 JSType 注解的接口
     *
     * @param clazz 指定类
     * @return 所有接口
     */
    private static List<Class<?>> obtainInterfaces(Class<?> clazz) {
        List<Class<?>> interfaces = new ArrayList<>();
        // 源头直接检查 Class 类型
        if (clazz.equals(Object.class)) return interfaces;
        // getInterfaces lists only interfaces this class names directly. An interface that extends
        // a JSType interface is searched only if it carries JSType itself, and its parent is not
        // reached.
        Class<?>[] temps = clazz.getInterfaces();
        if (temps != null && temps.length > 0) {
            for (int i = 0; i < temps.length; i++) {
                final Class<?> temp = temps[i];
                if (temp.isAnnotationPresent(JSType.class)) interfaces.add(temp);
            }
        }

        // Superclass results follow this class's own. For C implements Y extending B implements X,
        // with both interfaces carrying JSType, the result is [Y, X].
        List<Class<?>> objects = obtainInterfaces(clazz.getSuperclass());
        if (!objects.isEmpty()) interfaces.addAll(objects);

        return interfaces;
    }
}
