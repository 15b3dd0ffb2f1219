/*
 * Lets a user pick a saved URL or type a new one, then hands it back to the caller as an activity
 * result so a WebView under debugging can load it. open starts the host activity for a result, and
 * setup places HistoryUrlsFragment in the container. That inner fragment reads a JSON list of
 * title/URL entries from its SharedPreferences and shows it through HistoryUrlAdapter. A tap, a
 * submit or a delete writes the list back. A chosen URL goes into the "data" extra with result
 * code CODE, and the static onActivityResult loads it into the given WebView. The NBS calls
 * bracket each lifecycle method, with begin before and end after the super call.
 */
package com.dorrorel.activity.ui.pub.x5;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DebugWebViewFragment extends BaseFragment {
    /**
     * Serves both as the request code in open and as the result code the inner fragment sets, so
     * onActivityResult checks both against it.
     */
    public static final int CODE = 34564;
    public NBSTraceUnit _nbs_trace;

    /**
     * Static, so the caller's own onActivityResult can forward here. It acts only when both codes
     * equal CODE and then assumes data is not null. For example, requestCode CODE with RESULT_OK
     * (-1) does nothing. An empty or missing "data" extra also leaves the WebView as it is.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, WebView target) {
        if (requestCode == CODE && resultCode == CODE) {
            String url = data.getStringExtra("data");
            if (!TextUtil.isEmpty(url)) {
                target.loadUrl(url);
            }
        }
    }

    /**
     * Opens the container activity for a result with this fragment's class name and no arguments.
     * The chosen URL comes back through onActivityResult above.
     */
    public static void open(ContextHelper ch) {
        FragmentContainerActivity.openForResult(ch, CODE, DebugWebViewFragment.class.getName(), null, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by fragmentOnCreateEnd after it, the
        // same bracketing the other lifecycle overrides use.
        NBSTraceEngine.startTracingInFragment(DebugWebViewFragment.class.getName());
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected never receives the home (up) item.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(DebugWebViewFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(DebugWebViewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment", container);
        View contentView = setContentView(R.layout.fragment_x5_debug, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(DebugWebViewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment");
        return contentView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item closes the page without setting a result. Each return path calls
        // onOptionsItemSelectedExit, so every enter call has a matching exit.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Runs from onCreateView after the layout is set, because debug_container must already exist.
     * Each new view replaces whatever sat in the container with a fresh HistoryUrlsFragment.
     */
    public final void setup() {
        allowBack(true);
        setTitle("WebView调试");
        getFragmentManager().beginTransaction().replace(R.id.debug_container, new HistoryUrlsFragment()).commit();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(DebugWebViewFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(DebugWebViewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(DebugWebViewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(DebugWebViewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(DebugWebViewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, DebugWebViewFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * setup reads mRv and mEtUrl right after setContentView, so these bound views must already be
     * filled by then.
     */
    @NBSInstrumented
    public static class HistoryUrlsFragment extends BaseFragment {
        public NBSTraceUnit _nbs_trace;
        @BindView(R.id.et_url)
        public EditText mEtUrl;
        @BindView(R.id.et_title)
        public EditText mEtTitle;
        @BindView(com.dorrorel.comp.db.R.id.rv)
        public RecyclerView mRv;
        public HistoryUrlAdapter adapter;
        /**
         * Shared by setup, the delete listener and submit. It stays null until saved JSON is read
         * or the first submit creates it. Newest entries sit at index 0.
         */
        public List<HistoryViewHolder.HistoryUrlEntry> urls;
        /**
         * Opened in setup under this class's name. Every change rewrites the whole list as JSON
         * under KEY_HISTORY.
         */
        public SharedPreferences prefs;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            NBSFragmentSession.fragmentOnCreateViewBegin(HistoryUrlsFragment.class.getName(),
                    "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment$HistoryUrlsFragment", container);
            final View contentView = setContentView(R.layout.fragment_history_urls, inflater, container);
            setup();
            NBSFragmentSession.fragmentOnCreateViewEnd(HistoryUrlsFragment.class.getName(),
                    "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment$HistoryUrlsFragment");
            return contentView;
        }

        public final void setup() {
            mRv.setLayoutManager(new LinearLayoutManager(getContext()));
            prefs = getContext().getSharedPreferences(HistoryUrlsFragment.class.getName(), Context.MODE_PRIVATE);
            String json = prefs.getString(KEY_HISTORY, null);
            // With no saved JSON, urls stays null and the adapter starts empty.
            if (json != null)
                urls = (List<HistoryViewHolder.HistoryUrlEntry>) NBSGsonInstrumentation.fromJson(new Gson(), json,
                        new TypeToken<List<HistoryViewHolder.HistoryUrlEntry>>() {}.getType());
            // The adapter copies the list, so later edits to urls appear only after update is
            // called.
            adapter = new HistoryUrlAdapter(urls);
            // A single listener object handles both row taps and delete taps. The adapter forwards
            // deletes only because this listener implements HistoryUrlDeleteListener.
            adapter.setOnItemClick(new HistoryUrlAdapter.HistoryUrlDeleteListener() {
                @Override
                public void onDelete(HistoryViewHolder.HistoryUrlEntry entry) {
                    // remove relies on HistoryUrlEntry.equals, so it drops the first entry with
                    // the same title and URL. The list is then saved and copied back into the
                    // adapter.
                    urls.remove(entry);
                    prefs.edit().putString(KEY_HISTORY, NBSGsonInstrumentation.toJson(new Gson(), urls)).apply();
                    adapter.update(urls);
                }

                @Override
                public void onItemClick(SmartRecyclerAdapter adapter, View itemView,
                                        int position, HistoryViewHolder.HistoryUrlEntry item) {
                    // A tapped entry is returned the same way as a submit: its URL in "data" with
                    // CODE as the result code, which onActivityResult requires. The history order
                    // stays unchanged.
                    Intent data = new Intent();
                    data.putExtra("data", item.url);
                    getActivity().setResult(CODE, data);
                    finish();
                }
            });

            mRv.setAdapter(adapter);

            // The keyboard's done action submits just as the button does. Other actions return
            // false, so default handling continues.
            mEtUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submit();
                        return true;
                    }
                    return false;
                }
            });
        }

        /**
         * Reached through the click listener that the view binding sets on btn_submit.
         */
        @OnClick(R.id.btn_submit)
        public void submit(View v) {
            submit();
        }

        /**
         * Does nothing while the URL field is empty, but the title may be empty. The new entry
         * goes to the front, so [A, B] becomes [new, A, B]. An equal entry already in the list is
         * kept as well. The list is saved with apply before the result is set and the page closes.
         */
        public final void submit() {
            if (mEtUrl.getText().length() > 0) {
                if (urls == null) {
                    urls = new ArrayList<>();
                }
                HistoryViewHolder.HistoryUrlEntry entity = new HistoryViewHolder.HistoryUrlEntry();
                entity.title = mEtTitle.getText().toString();
                entity.url = mEtUrl.getText().toString();
                urls.add(0, entity);
                prefs.edit().putString(KEY_HISTORY, NBSGsonInstrumentation.toJson(new Gson(), urls)).apply();
                Intent data = new Intent();
                data.putExtra("data", entity.url);
                getActivity().setResult(CODE, data);
                finish();
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            NBSTraceEngine.startTracingInFragment(HistoryUrlsFragment.class.getName());
            super.onCreate(savedInstanceState);
            NBSFragmentSession.fragmentOnCreateEnd(HistoryUrlsFragment.class.getName());
        }

        @Override
        public void onPause() {
            NBSFragmentSession.getInstance().fragmentSessionPause(HistoryUrlsFragment.class.getName(), isVisible());
            super.onPause();
        }

        @Override
        public void onResume() {
            NBSFragmentSession.fragmentSessionResumeBegin(HistoryUrlsFragment.class.getName(),
                    "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment$HistoryUrlsFragment");
            super.onResume();
            NBSFragmentSession.fragmentSessionResumeEnd(HistoryUrlsFragment.class.getName(),
                    "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment$HistoryUrlsFragment");
        }

        @Override
        public void onStart() {
            NBSFragmentSession.getInstance()
                    .fragmentSessionStarted(HistoryUrlsFragment.class.getName(),
                    "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment$HistoryUrlsFragment");
            super.onStart();
            NBSFragmentSession.fragmentStartEnd(HistoryUrlsFragment.class.getName(),
                    "com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment$HistoryUrlsFragment");
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            NBSFragmentSession.setUserVisibleHint(isVisibleToUser, HistoryUrlsFragment.class.getName());
            super.setUserVisibleHint(isVisibleToUser);
        }

        /**
         * Looks up the three row views of item_history_urls once per holder. The title id comes
         * from another module's R class.
         */
        public static class HistoryViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView urlView;
            public ImageView deleteButton;

            public HistoryViewHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(com.dorrorel.data.R.id.tv_title);
                urlView = itemView.findViewById(R.id.tv_url);
                deleteButton = itemView.findViewById(R.id.iv_delete);

            }

            /**
             * Gson maps each entry to a JSON object with the keys title and url.
             */
            public static class HistoryUrlEntry {
                @SerializedName("title") public String title;
                @SerializedName("url") public String url;

                /**
                 * Compares both fields and is null-safe. List.remove in the delete listener
                 * depends on it.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (o == null || getClass() != o.getClass()) return false;
                    HistoryUrlEntry that = (HistoryUrlEntry) o;
                    if (title != null ? !title.equals(that.title) : that.title != null) return false;
                    return url != null ? url.equals(that.url) : that.url == null;

                }

                /**
                 * Matches equals. Two null fields give 0, and a title hash h with a null url gives
                 * 31*h.
                 */
                @Override
                public int hashCode() {
                    int result = title != null ? title.hashCode() : 0;
                    result = 31 * result + (url != null ? url.hashCode() : 0);
                    return result;
                }
            }
        }

        /**
         * Keeps a private list separate from the fragment's urls. Row clicks go through
         * SmartRecyclerAdapter, and delete clicks go through the listener.
         */
        public static class HistoryUrlAdapter extends SmartRecyclerAdapter<HistoryViewHolder.HistoryUrlEntry, HistoryViewHolder> {


            public List<HistoryViewHolder.HistoryUrlEntry> items = new ArrayList<>();

            public HistoryUrlAdapter(List<HistoryViewHolder.HistoryUrlEntry> initialItems) {
                if (initialItems != null) {
                    this.items.addAll(initialItems);
                }
            }

            @Override
            public void onBindViewHolder(Context context, final HistoryViewHolder holder, int position) {
                final HistoryViewHolder.HistoryUrlEntry entry = getItem(position);
                holder.titleView.setText(entry.title);
                holder.urlView.setText(entry.url);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // If the listener is any other type, delete taps are ignored.
                        OnItemClickListener<HistoryViewHolder.HistoryUrlEntry> listener = getItemClickListener();
                        if (listener instanceof HistoryUrlDeleteListener) {
                            ((HistoryUrlDeleteListener) listener).onDelete(entry);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public int getCount() {
                return items.size();
            }

            /**
             * Clears the list and copies the new one in, so passing null empties it.
             * notifyDataSetChanged then redraws every row.
             */
            public void update(List<HistoryViewHolder.HistoryUrlEntry> items) {
                this.items.clear();
                if (items != null) {
                    this.items.addAll(items);
                }
                notifyDataSetChanged();
            }

            @Override
            public HistoryViewHolder.HistoryUrlEntry getItem(int position) {
                return items.get(position);
            }

            @Override
            public HistoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return new HistoryViewHolder(
                        inflater.inflate(R.layout.item_history_urls, parent, false)
                );
            }

            /**
             * Extends the item-click listener so the one object given to setOnItemClick also
             * receives delete taps.
             */
            public interface HistoryUrlDeleteListener extends OnItemClickListener<HistoryViewHolder.HistoryUrlEntry> {
                void onDelete(HistoryViewHolder.HistoryUrlEntry entry);
            }
        }
    }

    /**
     * Preference key for the JSON history, stored in the SharedPreferences file opened in setup.
     */
    private static final String KEY_HISTORY = "history";
}
