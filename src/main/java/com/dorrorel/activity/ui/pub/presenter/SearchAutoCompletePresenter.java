/*
 * Fetches search autocomplete suggestions for a typed key and passes the list to the refresh
 * callbacks of RefreshAndMorePresenter. Every request carries TAG, and each load cancels the
 * pending one, so only the latest key's result arrives. A null or unsuccessful response is
 * reported the same way as a network error.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment;
import com.dorrorel.activity.ui.pub.util.EncodeUtilsKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Associative;
import com.dorrorel.data.entity.Associatives;

import java.util.List;
import java.util.Locale;

public class SearchAutoCompletePresenter
		extends
		RefreshAndMorePresenter<SearchAutoCompleteFragment, List<Associative>, List<Associative>> {
	private static final String TAG = "SearchAutoCompletePresenter";

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before the base teardown runs.
		cancelAllRequest(TAG);
		super.onDestroy();
	}

	public void load(String key, long orderTag, int resultFrom, boolean igbr) {
		// Cancelling first means that when the user types quickly, only the request for the newest
		// key can report.
		cancelAllRequest(TAG);

		final PrivacyRequest<Associatives> request = new PrivacyRequest<>(
				buildUrl(key, orderTag, resultFrom, igbr),
				Associatives.class, new CallBack<Associatives>() {

					@Override
					public void onResponse(Associatives response) {

						// Both a null body and a non-success body end in onRefreshFailure with the
						// network-error text.
						if (null == response) {
							onErrorResponse(null);
							return;
						}

						if (response.isSuccess()) {
							onRefreshSuccess(response.getList());
						} else {
							onErrorResponse(null);
						}
					}

					@Override
					public void onErrorResponse(VolleyError e) {
						onRefreshFailure(R.string.text_net_error);
					}
				});

		request.needCookie();
		request.setShouldCache(false);
		request.converter(new UnzipConverter<Associatives>());

		executeRequest(request, TAG);
	}

	public void cancelRequest() {
		cancelAllRequest(TAG);
	}

	private String buildUrl(String key, long orderTag, int resultFrom,
			boolean igbr) {
		// The key is encoded with EncodeUtilsKt.encode before it is placed in the template. igbr
		// true sends 1 and false sends 2; for example, igbr false fills that slot with 2.
		return String
				.format(Locale.getDefault(), API.SEARCH_ASSOCIATIVE_URL, EncodeUtilsKt.encode(key),
						orderTag, resultFrom, igbr ? 1 : 2);
	}
}
