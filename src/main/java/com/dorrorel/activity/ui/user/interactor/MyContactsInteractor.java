/*
 * Callbacks for a contacts screen: the result of loading the address list, and the outcome of
 * following a user, which passes back that user's progress and follow views along with the action.
 */
package com.dorrorel.activity.ui.user.interactor;

import android.widget.RelativeLayout;

import com.dorrorel.data.entity.ContactsAddress;
import com.dorrorel.data.entity.FollowResponse;

public interface MyContactsInteractor {

    void getAddressListSuccess(ContactsAddress content);

    void  getAddressListFailure(String message);

    void onFollowSuccess(long uid,  RelativeLayout progress, RelativeLayout follow, FollowResponse content, int action);

    void onFollowFailure(long uid, RelativeLayout progress, RelativeLayout follow, int action);

}
