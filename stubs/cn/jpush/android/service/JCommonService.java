// Stand-in for JCore's JCommonService (cn.jpush, not served): the service JCore binds to; nothing
// binds here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
