// Stand-in for JCore's JCollectionAuth (cn.jiguang.api, not served): the user's consent to data
// collection, kept for the process.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean sAuth;

    public static void setAuth(Context context, boolean auth) {
        sAuth = auth;
    }
}
