/*
 * Delivers one login result string to a ResultListener through a process-wide singleton.
 * setListener installs a listener and re-arms delivery. postResultMessage wraps a message in a
 * JSON object, postRawResult passes a string through unchanged, and both run on the main thread
 * where only the first result after each setListener call reaches the listener. sendLoginFail
 * builds the same JSON shape but hands it straight to a given listener.
 */
package com.unicom.xiaowo.account.shield.callback;

import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.dex.Logger2;

import org.json.JSONObject;

@NBSInstrumented
public class ResultDispatcher {
   public ResultListener listener = null;
   public static volatile ResultDispatcher instance = null;
   public Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Static, so one flag is shared by all instances and gates every posted result.
    */
   public static volatile boolean resultSent = false;
   public void setListener(ResultListener listener) {
      // Clearing the flag re-arms delivery. Without this step, a listener registered after an
      // earlier result would never hear back.
      resultSent = false;
      if (this.listener != null) {
	 this.listener = null;
      }
      this.listener = listener;
   }

   /**
    * Double-checked locking. Because instance is volatile, the unlocked first check never sees a
    * partly built object.
    */
   public static ResultDispatcher getInstance() {
      if (instance == null) {
	 synchronized (ResultDispatcher.class) {
	    if (instance == null) {
	       instance = new ResultDispatcher();
	    }
	 }
      }
      return instance;
   }

   public void postResultMessage(final String message) {
      mainHandler.post(new Runnable() {
	 @Override
	 public void run() {
	    // A string literal is interned, so this lock is the same object as any other
	    // "callbackLock" literal in the process. The flag is checked and set under it.
	    synchronized ("callbackLock") {
	       try {
		  JSONObject jsonObject = new JSONObject();
		  // resultCode 1, with empty data, trace and operator fields, matches the object that
		  // sendLoginFail builds.
		  jsonObject.put("resultCode", 1);
		  jsonObject.put("resultMsg", message);
		  jsonObject.put("resultData", "");
		  jsonObject.put("traceId", "");
		  jsonObject.put("operatorType", "");
		  if (!isResultSent()) {
		     Logger2.log("cbresult:" + NBSJSONObjectInstrumentation.toString(jsonObject));
		     // The flag is set before the listener runs, so even if onResult throws, later posts
		     // are still suppressed.
		     setResultSent(true);
		     listener.onResult(NBSJSONObjectInstrumentation.toString(jsonObject));
		  }

	       } catch (Exception e) {
		  Logger2.log("sendLoginFail error:" + e.getMessage());
	       }
	    }
	 }
      });
   }
   public void postRawResult(final String resStr) {
      mainHandler.post(new Runnable() {
	 @Override
	 public void run() {
	    synchronized ("callbackLock") {
	       try {
		  if (!isResultSent()) {
		     Logger2.log("cbresult:" + resStr);
		     setResultSent(true);
		     listener.onResult(resStr);
		  }

	       } catch (Exception e) {
		  Logger2.log("sendResult error:" + e.getMessage());
	       }
	    }
	 }
      });
   }

   /**
    * Runs on the caller's thread and ignores resultSent, so it delivers even after a posted result
    * has already gone out.
    */
   public static void sendLoginFail(ResultListener listener, String msg) {
      try {
	 JSONObject jsonObject = new JSONObject();
	 jsonObject.put("resultCode", 1);
	 jsonObject.put("resultMsg", msg);
	 jsonObject.put("resultData", "");
	 jsonObject.put("traceId", "");
	 jsonObject.put("operatorType", "");
	 listener.onResult(NBSJSONObjectInstrumentation.toString(jsonObject));
      } catch (Exception e) {
	 Logger2.log("sendLoginFail error:" + e.getMessage());
      }
   }

   public static boolean isResultSent() {
      return resultSent;
   }

   public static boolean setResultSent(boolean resultSent) {
      ResultDispatcher.resultSent = resultSent;
      return resultSent;
   }
}
