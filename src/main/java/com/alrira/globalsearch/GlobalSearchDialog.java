/*
 * Full-screen search dialog. The IME search action sends the trimmed query to the shared
 * GlobalSerachModel, and the model's live data delivers the result list to the adapter. A progress
 * bar is shown before each request and hidden when results arrive. After each delivery the
 * observer replaces the model's live data with a fresh instance and subscribes to it, so later
 * results must be posted to whatever instance gsModel holds at that moment. onCreate creates the
 * observer that onStart and onStop use, so it must run first.
 */
package com.alrira.globalsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;
import alrira.com.databinding.GlobasearchBinding;

public class GlobalSearchDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * The Activity that hosts the dialog. It is cast to LifecycleOwner for observing, so it must
     * implement that interface.
     */
    private final Activity context;
    private String TAG = "";
    private GlobasearchBinding globasearchBinding;
    /**
     * Shared with the caller. Its arrayListMutableLiveData field is swapped for a new instance
     * after every result.
     */
    private final GlobalSerachModel gsModel;
    private GloblaSearchAdapter globasearchAdapter;

    public GlobalSearchDialog(Activity context, GlobalSerachModel gsModel) {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        this.gsModel = gsModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every helper called below works on this binding, so it has to be inflated first.
        globasearchBinding = GlobasearchBinding.inflate(LayoutInflater.from(context));
        globasearchBinding.setHeaderTitle(getContext().getString(R.string.global_search_header_title));
        globasearchBinding.headerDialogClose.closeView.setOnClickListener(this);
        globasearchBinding.globalSearchEditText.setTypeface(StaticData.typeface_regular);
        initRecyclerView();
        searchAction();
        swipeRefreshAction();
        setContentView(globasearchBinding.getRoot());
        observer = new Observer<ArrayList<GlobalSearchResultPojo>>() {
            @Override
            public void onChanged(ArrayList<GlobalSearchResultPojo> values) {
                Utils.showProgessBar(context, false, getViewGroup());
                setAdater(values);
                // replace the live data and observe it again for the next search
                gsModel.arrayListMutableLiveData = null;
                gsModel.arrayListMutableLiveData = new MutableLiveData<ArrayList<GlobalSearchResultPojo>>();
                gsModel.arrayListMutableLiveData.observe((LifecycleOwner) context, observer);
            }
        };
        // Bound to the Activity lifecycle, and removed again when the dialog stops.
        gsModel.arrayListMutableLiveData.observe((LifecycleOwner) context, observer);
        // Shown in place of the list until the first search.
        setNoData("Please search with name, company or keyword.");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-subscribes after a stop. Adding the same observer with the same owner again has no
        // effect while it is still attached.
        gsModel.arrayListMutableLiveData.observe((LifecycleOwner) context, observer);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches from the live data the model holds now, which after a delivery is the
        // replacement instance.
        gsModel.arrayListMutableLiveData.removeObserver(observer);
    }

    private Observer<ArrayList<GlobalSearchResultPojo>> observer;

    /**
     * The dialog window's content view. It is the parent for the progress bar and is also passed
     * to the adapter.
     */
    public ViewGroup getViewGroup() {
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Only a non-null empty list shows the not-found message. Any other value, null included, is
     * handed to the adapter, and the list scrolls back to its first row.
     */
    private void setAdater(ArrayList<GlobalSearchResultPojo> list) {
        if (list != null && list.size() == 0) {
            setNoData(context.getResources().getString(R.string.global_search_nodatafound));
        } else {
            globasearchBinding.swipe.setVisibility(View.VISIBLE);
            globasearchBinding.setNodatavisibility(false);
            globasearchAdapter.setData(getViewGroup(), list, gsModel);
            globasearchBinding.recyclerViewGlobalSearch.scrollToPosition(0);
        }
    }

    /**
     * Shows the message and hides the swipe container that holds the list.
     */
    private void setNoData(String msg) {
        globasearchBinding.setNodatatext(msg);
        globasearchBinding.setNodatavisibility(true);
        globasearchBinding.swipe.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        globasearchBinding.recyclerViewGlobalSearch.setLayoutManager(new LinearLayoutManager(context));
        globasearchBinding.recyclerViewGlobalSearch.addItemDecoration(new SimpleDividerItemDecoration(context));
        globasearchAdapter = new GloblaSearchAdapter();
        globasearchBinding.recyclerViewGlobalSearch.setAdapter(globasearchAdapter);
    }

    /**
     * A pull to refresh stops the spinner at once and runs searchAction again, which reapplies the
     * field setup and listeners; it does not send a request.
     */
    private void swipeRefreshAction() {
        globasearchBinding.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                globasearchBinding.swipe.setRefreshing(false);
                searchAction();
            }
        });
    }

    private void searchAction() {
        // Replaces the regular typeface set in onCreate, because this runs after it.
        globasearchBinding.globalSearchEditText.setTypeface(StaticData.typeface_italic);
        globasearchBinding.globalSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        globasearchBinding.globalSearchEditText.setSingleLine(true);
        globasearchBinding.globalSearchEditText.setHint("Search name, company or keyword");
        globasearchBinding.globalSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard is hidden for every editor action, not only for search.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(globasearchBinding.globalSearchEditText.getWindowToken(), 0);
                // Only the search action is consumed. A blank query is ignored without notice,
                // while a missing network shows an alert.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (NetworkCheck.CheckNetwork(context)) {
                        if (globasearchBinding.globalSearchEditText.getText().toString().trim().length() > 0) {
                            getListFromServer();
                        }
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                    return true;
                }
                return false;
            }
        });
        globasearchBinding.globalSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the field, whether by typing or by the clear button, shows the
                // not-found message through setAdater with an empty list.
                if (charSequence.length() != 0) {
                    globasearchBinding.searchClose.setVisibility(View.VISIBLE);
                } else {
                    setAdater(new ArrayList<>());
                    globasearchBinding.searchClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        globasearchBinding.searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when some view has focus, because a null focus has
                // no window token to use.
                if (getWindow().getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                            .getWindowToken(), 0);
                globasearchBinding.searchClose.setVisibility(View.GONE);
                globasearchBinding.globalSearchEditText.setText("");
                setAdater(new ArrayList<>());
            }
        });
    }


    /**
     * The query is trimmed the same way as the blank check. The progress bar shown here is hidden
     * in the observer when the list arrives.
     */
    private void getListFromServer() {
        Utils.showProgessBar(context, true, getViewGroup());
        gsModel.getlist(globasearchBinding.getRoot().getContext(), globasearchBinding.globalSearchEditText.getText().toString().trim());
    }

    /**
     * The window is sized to match the parent in both directions after show(), so the dialog fills
     * the screen.
     */
    public void onShow() {
        show();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        // Only the header close view is registered with this listener.
        if (view.getId() == R.id.closeView) {
            closeDialog();
        }
    }

    /**
     * Hides the keyboard using the content view's token, then cancels the dialog.
     */
    private void closeDialog() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getViewGroup().getWindowToken(), 0);
        cancel();
    }
}
