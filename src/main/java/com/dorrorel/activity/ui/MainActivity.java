/*
 * Switches between three pages in one container with show and hide rather than replace, so each
 * page keeps its state once created. Tab clicks and the public articles, discoverCars and
 * discovery calls all go through navigate. The left drawer holds the personal center, added only
 * once, and the right drawer is locked closed so only code can open it. Back closes an open drawer
 * first, then lets the visible page consume it, and only then leaves. loadData separately fetches
 * the launch picture and stores its fields in shared preferences.
 */
package com.dorrorel.activity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.LaunchInfo;
import com.dorrorel.activity.request.LaunchRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.ArticlesFragment;
import com.dorrorel.activity.ui.fragment.CarFindFragment;
import com.dorrorel.activity.ui.fragment.CommunityFragment;
import com.dorrorel.activity.ui.fragment.PersonalCenterFragment;
import com.dorrorel.activity.widget.BackPressedListener;

/**
 * The main screen of the older app: three pages (articles, finding cars, discovery) switched by the
 * bar at the bottom, the personal center in the left drawer, and a right drawer where the pages
 * open their pickers and panels (fragment_container_right).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These values double as indexes into TAGS and createPage, so their order must match TAGS.
     */
    public static final int ARTICLE = 0;
    public static final int DISCOVER_CAR = 1;
    public static final int DISCOVERY = 2;

    /**
     * A page's tag is how navigate finds an existing page on a later switch or after recreation.
     */
    private static final String[] TAGS = {"ArticlesFragment", "CarFindFragment", "CommunityFragment"};

    protected DrawerLayout mDrawerLayout;
    /**
     * -1 means no page is shown yet, so the first navigate call never returns early; getNavigate
     * returns -1 until then.
     */
    private int mNavigate = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_legacy);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // The right drawer opens only from a page (a picker or panel), never by a swipe.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        findViewById(R.id.text_tab_articles).setOnClickListener(this);
        findViewById(R.id.text_tab_cars).setOnClickListener(this);
        findViewById(R.id.text_tab_discovery).setOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the restored drawer fragment is found and kept, so a second personal
        // center is not added.
        if (fm.findFragmentById(R.id.drawer_left) == null) {
            fm.beginTransaction().replace(R.id.drawer_left, PersonalCenterFragment.newInstance(null)).commit();
        }
        // Runs on every onCreate. After recreation mNavigate is -1 again, so this shows the
        // restored articles page and hides the others, whichever page was visible before.
        articles();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_tab_articles) {
            articles();
        } else if (id == R.id.text_tab_cars) {
            discoverCars();
        } else if (id == R.id.text_tab_discovery) {
            discovery();
        }
    }

    /**
     * The page shown: ARTICLE, DISCOVER_CAR or DISCOVERY.
     */
    public int getNavigate() {
        return mNavigate;
    }

    public void articles() {
        navigate(ARTICLE);
    }

    public void discoverCars() {
        navigate(DISCOVER_CAR);
    }

    public void discovery() {
        navigate(DISCOVERY);
    }

    private void navigate(int navigate) {
        // Tapping the tab of the page already shown does nothing.
        if (mNavigate == navigate) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Going from ARTICLE to DISCOVERY the first time, for example, hides the articles page,
        // skips the car page because it was never created, and adds a new community page.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment page = fm.findFragmentByTag(TAGS[i]);
            if (i == navigate) {
                if (page == null) {
                    ft.add(R.id.main_container, createPage(i), TAGS[i]);
                } else {
                    ft.show(page);
                }
            } else if (page != null) {
                ft.hide(page);
            }
        }
        // Allowing state loss lets a switch run after onSaveInstanceState without throwing, but
        // such a switch may not survive recreation.
        ft.commitAllowingStateLoss();
        // Set at once, although the transaction runs later, so a second call before it executes is
        // already compared against the new page.
        mNavigate = navigate;
    }

    private Fragment createPage(int navigate) {
        switch (navigate) {
            case ARTICLE:
                return ArticlesFragment.newInstance(null);
            case DISCOVER_CAR:
                return CarFindFragment.newInstance(null);
            // Any index other than 0 or 1 builds the community page.
            default:
                return CommunityFragment.newInstance(null);
        }
    }

    /**
     * Closes the channel table of the articles page if it is open.
     */
    public void closeSubscribeFragment() {
        // Does nothing if the articles page has not been created yet.
        Fragment page = getSupportFragmentManager().findFragmentByTag(TAGS[ARTICLE]);
        if (page instanceof ArticlesFragment) {
            ((ArticlesFragment) page).closeSubscribeFragment();
        }
    }

    /**
     * Fetches the launch picture and keeps it in "advet_data", as the launch screen does, for the
     * screens that show or share it when none was kept yet.
     */
    public void loadData() {
        LaunchRequest request = new LaunchRequest("http://mi.autoportal.example/interface/app/getLaunchPicByDsp.php?type=2",
                new RequestCallBack<LaunchInfo>() {
                    @Override
                    public void onResponse(LaunchInfo response) {
                        // Only status 1 is stored; a null reply or any other status keeps whatever
                        // was stored before.
                        if (response == null || response.getStatus() != 1) return;
                        SharedPreferences sp = getSharedPreferences("advet_data", Context.MODE_PRIVATE);
                        // EntryActivity's key constants are reused so that both screens write the
                        // same entries; apply writes them asynchronously.
                        sp.edit()
                                .putString(EntryActivity.IMAGE_AD_URL, response.getImgUrl())
                                .putInt(EntryActivity.IMAGE_NEWS_ID, response.getId())
                                .putString(EntryActivity.IMAGE_LINK_URL, response.getLinkUrl())
                                .putString(EntryActivity.IMAGE_TITLE, response.getTitle())
                                .putInt(EntryActivity.IMAGE_TYPE, response.getType())
                                .putString(EntryActivity.IMAGE_WEB_LINK, response.getWebLink())
                                .putString(EntryActivity.IMAGE_STATISTICS_URL, response.getStatisticUrl())
                                .putInt(EntryActivity.IMAGE_MALLSPECIAL_URL, response.getIsMallSpecial())
                                .apply();
                    }

                    // Errors are ignored, and any stored picture stays as it was.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        executeRequest(request, this);
    }

    @Override
    public void onBackPressed() {
        // When either drawer is open, back only closes it.
        if (mDrawerLayout.isDrawerOpen(Gravity.START) || mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawers();
            return;
        }
        // Before any page is shown, mNavigate is -1 and would index TAGS out of range, so the
        // lookup is skipped.
        Fragment page = mNavigate < 0 ? null : getSupportFragmentManager().findFragmentByTag(TAGS[mNavigate]);
        if (page instanceof BackPressedListener && ((BackPressedListener) page).onBackPressed()) {
            return;
        }
        // Reached only when no drawer is open and the visible page did not consume the key.
        super.onBackPressed();
    }
}
