// Stand-in for JPush's JPushMessage (cn.jpush, not served).
package cn.jpush.android.api;

public class JPushMessage {
}
