package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.fragment.ShopIntegrationFragment;
import com.dorrorel.activity.widget.BackPressedListener;

/**
 * Hosts ShopIntegrationFragment, passing it the launching intent's extras.
 */
public class ShopIntegrationActivity extends SinaWeiboActivity {

    private ShopIntegrationFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mFragment = (ShopIntegrationFragment) getSupportFragmentManager().findFragmentByTag("ShopIntegrationFragment");
        if (mFragment == null) {
            mFragment = ShopIntegrationFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mFragment, "ShopIntegrationFragment")
                    .commit();
        }
        // The result is set to RESULT_OK as soon as the fragment is shown, so the caller gets
        // RESULT_OK even if the user just backs out.
        setResult(RESULT_OK);
    }

    public static void openShop(Object context, int requestCode, String callBackUrl) {
        Intent intent = createIntent(context, ShopIntegrationActivity.class);
        // CLEAR_TOP closes activities above an existing instance instead of stacking a new one on
        // top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A format pattern with three positional placeholders for uid, encryptedChar and
        // callBackUrl, in that order; it is not filled in here.
        intent.putExtra("url",
                "http://mall.example/interface/app/getMallUrl.php?uid=%1$s&encryptedChar=%2$s&callBackUrl=%3$s");
        // The callback extra is added only when non-empty; otherwise it is absent.
        if (!TextUtils.isEmpty(callBackUrl)) {
            intent.putExtra("from_main_spread", callBackUrl);
        }
        startForResult(context, intent, requestCode, 1);
    }

    @Override
    public void onBackPressed() {
        // mFragment holds the added or restored fragment; if it does not handle back, back falls
        // through to the default.
        if (!(mFragment instanceof BackPressedListener) || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
