// Stand-in for JPush's CustomMessage (cn.jpush, not served).
package cn.jpush.android.api;

public class CustomMessage {
}
