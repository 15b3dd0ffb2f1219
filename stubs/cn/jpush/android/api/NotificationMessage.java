// Stand-in for JPush's NotificationMessage (cn.jpush, not served).
package cn.jpush.android.api;

public class NotificationMessage {
}
