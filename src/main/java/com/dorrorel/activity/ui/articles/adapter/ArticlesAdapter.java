/*
 * Supplies the pages of the articles tab bar from a list of TabBean channels. The channel's type,
 * and for one case its id, picks which fragment getItem builds, and the channel title becomes the
 * page title. update replaces the channel list only when its size or any entry differs. Because
 * getItemPosition always returns POSITION_NONE, each change makes the pager treat every page as
 * gone and rebuild it through getItem.
 */
package com.dorrorel.activity.ui.articles.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.ui.after.ArticleRecommendAfterKt;
import com.dorrorel.activity.ui.articles.ArticleFragment;
import com.dorrorel.activity.ui.articles.ArticleMotoListFragment;
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.articles.ArticleVideoFragment;
import com.dorrorel.activity.ui.articles.ArticlesFragment;
import com.dorrorel.activity.ui.articles.OriginalCreateFragment;
import com.dorrorel.activity.ui.articles.newcar.ArticleNewCarFragment;
import com.dorrorel.activity.ui.articles.newlive.ArticleLiveListFragment;
import com.dorrorel.activity.ui.camping.list.ArticleCampingFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.travel.list.ArticleTravelFragment;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragmentKt;
import com.dorrorel.data.entity.TabBean;

import java.util.ArrayList;
import java.util.List;

public class ArticlesAdapter extends NavAdapter {
    
    private static final int TYPE_MAIN = 1;
    //原创专栏id
    private static final int ORIGINAL_CREATE_ID = 30;
    /**
     * Holds a private copy of the channels; a null list in the constructor leaves it empty.
     */
    private final List<TabBean> channels = new ArrayList<>();
    private ArticlesFragment articlesFragment;
    
    public ArticlesAdapter(FragmentManager fm, List<TabBean> channels, ArticlesFragment articlesFragment) {
        super(fm);
        if (channels != null) this.channels.addAll(channels);
        this.articlesFragment = articlesFragment;
    }
    
    public void update(List<TabBean> channels) {
        // Null is ignored. A size change replaces the list at once; an equal size falls back to an
        // entry-by-entry check.
        if (channels == null) return;

        if (this.channels.size() != channels.size()) {
            notifyChannels(channels);
        } else {
            updateIfNecessary(channels);
        }
    }
    
    @Override
    public Fragment getItem(int position) {
        return instantiateFragment(position);
    }
    
    @Override
    public int getCount() {
        return channels.size();
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTitle();
    }
    
    public TabBean getPageItem(int position) {
        // Returns null for any index outside the channel list instead of throwing.
        if (position >= 0 && position < channels.size()) {
            return channels.get(position);
        }

        return null;
    }

    public List<TabBean> getChannels() {
        return channels;
    }

    /**
     * The type picks the fragment. Type 5 gets OriginalCreateFragment only when the id is 30; type
     * 5 with id 31, like any unlisted type, gets ArticleFragment with TYPE_MAIN.
     */
    private Fragment instantiateFragment(int position) {
        Fragment fragment;
        TabBean pagerItem = channels.get(position);

        if (pagerItem.getType() == 0) {
            fragment = ArticleRecommendFragment.newInstance();
            ((ArticleRecommendFragment)fragment).setParentFragment(articlesFragment);
        }else if(pagerItem.getType()== 4){
            fragment= ArticleVideoFragment.newInstance(pagerItem.getId(),pagerItem.getTitle(),pagerItem.getType());
        }else if (pagerItem.getType() == 5 && pagerItem.getId() == ORIGINAL_CREATE_ID) {
            fragment = OriginalCreateFragment.newInstance(pagerItem.getId(), pagerItem.getTitle(), pagerItem.getType());
        }else if (pagerItem.getType() == 12) {
            fragment= ArticleRecommendAfterKt.newEnergyFragmentchange(1);
        }else if(pagerItem.getType() == 16){
            fragment = ArticleSelfMediaFragmentKt.articleSelfMediaNewinstance();
        }else if(pagerItem.getType() == 21){
            fragment = ArticleMotoListFragment.newInstance();
        }else if(pagerItem.getType() == 23){
            fragment = new ArticleTravelFragment();
        }else if(pagerItem.getType() == 24){
            fragment = new ArticleCampingFragment();
        }else if(pagerItem.getType() == 11){
            fragment = ArticleLiveListFragment.newInstance();
        }
        else if(pagerItem.getType() == 25) {
            fragment = new ArticleNewCarFragment();
        }
        else if(pagerItem.getType() == 999) {
            // Type 999 loads the channel's link in a web view.
            fragment = WebViewFragment.newInstance(pagerItem.getLink());
        }
        else {
            fragment = ArticleFragment.newInstance(pagerItem.getId(), pagerItem.getTitle(), pagerItem.getType(), TYPE_MAIN);
        }

        return fragment;
    }
    
    /**
     * Expects both lists to be the same size, which update checks first. The first entry that is
     * not equal by equals replaces the whole list, and the loop stops there.
     */
    private void updateIfNecessary(List<TabBean> channels) {
        final int size = this.channels.size();
        for (int i = 0; i < size; i++) {
            if (!this.channels.get(i).equals(channels.get(i))) {
                notifyChannels(channels);
                break;
            }
        }
    }
    
    /**
     * Clears and refills before notifying, so the pager reads the new count and titles.
     */
    private void notifyChannels(List<TabBean> channels) {
        this.channels.clear();
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    /**
     * Matches channelId against each channel's type, not its id, and returns the first match or
     * -1.
     */
    public int getSubscribeChannelIndex(int channelId) {
        for (int i = 0; i < channels.size(); i++) {
            TabBean channel = channels.get(i);
            if (channelId == channel.getType()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports POSITION_NONE, so after notifyDataSetChanged the pager drops all
        // current fragments and asks getItem for new ones.
        return POSITION_NONE;
    }
}
