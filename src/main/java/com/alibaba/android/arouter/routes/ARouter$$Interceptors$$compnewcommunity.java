/*
 * Registers one interceptor class, LoginInterceptor, under priority key 7 in the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.dorrorel.comp.newcommunity.publish.interceptor.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$compnewcommunity implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Only the class is stored; no interceptor instance is created here.
    interceptors.put(7, LoginInterceptor.class);
  }
}
