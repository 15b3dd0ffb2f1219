/*
 * Supplies a pager with two login pages, the phone-input page at position 0 and the username page
 * at position 1, both created once with the adapter.
 */
package com.dorrorel.comp.account.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrorel.comp.account.AccountUNameLoginFragment;
import com.dorrorel.comp.account.InputPhoneFragment;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public LoginRegisterAdapter(FragmentManager fm) {
        super(fm);
        // The order of these adds fixes each page's position in the pager.
        fragments.add(InputPhoneFragment.newInstance());
        fragments.add(AccountUNameLoginFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than a new one, and a position outside the list
        // throws IndexOutOfBoundsException.
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

}
