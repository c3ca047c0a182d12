/*
 * Shows a keyword search screen made of a toolbar input and button, a list of past searches, and a
 * WebView that shows the results page. initView sets up the WebView and the history list, then
 * asks the presenter for saved history, which comes back later through showHistoryList. The
 * button, the key listener and tapping a history row all lead to doSearch. doSearch hides the
 * history, URL-encodes the keyword into the page address, loads it and has the presenter store the
 * keyword. The toolbar views are looked up in initDefaultToolBar instead of being bound, so the
 * listeners and doSearch depend on that method having run.
 */
package com.fenrerix.spicycommunity.projcode.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.adapter.SearchHistoryItem;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.search.model.SearchHistoryBean;
import com.fenrerix.spicycommunity.projcode.url.CommonJavaInterface;
import com.fenrerix.spicycommunity.projcode.url.ICommonView;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;
import com.fenrerix.spicycommunity.widget.DeleteEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment<SearchPresenter> implements SearchContract.View, ICommonView {

    /**
     * Format string whose single %s receives the URL-encoded keyword in doSearch.
     */
    private final String mUrl = "https://wap1.community.example/plugin.php?id=hocks:search_app&keyword=%s&from_newapp=mala";
    @BindView(R.id.wv_view)
    WebView mWvView;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.tv_no_content)
    TextView mTvNoContent;
    /**
     * Found in the toolbar layout by initDefaultToolBar, not by view binding, so these stay null
     * until that method runs.
     */
    DeleteEditText mEtInput;
    TextView mTvSearch;

    @BindView(R.id.rl_empty)
    View mViewEmpty;

    ProgressBar mProgressBar;
    /**
     * Backing list shared with mHistoryAdapter. showHistoryList changes it in place and then
     * notifies the adapter, so it must not be reassigned after initView.
     */
    private List<SearchHistoryBean> mHistoryData;
    private MultiItemTypeAdapter mHistoryAdapter;

    @Override
    public String getPageChineseName() {
        return "搜索";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_search;
    }

    @Override
    protected SearchPresenter setPresenter() {
        return new SearchPresenter(this, getContext());
    }

    @Override
    protected int getToolBarLayout() {
        return R.layout.toolbar_search;
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView(View bodyContainer) {
        initWebView();
        mRvHistory.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        mHistoryData = new ArrayList<>();
        mHistoryAdapter = new MultiItemTypeAdapter<>(getContext(), mHistoryData);
        SearchHistoryItem itemDelegate = new SearchHistoryItem();
        // Tapping a history row puts its keyword back in the input and searches it at once, the
        // same as typing it.
        itemDelegate.setOnSearchHistoryClickListener(new SearchHistoryItem.OnSearchHistoryClickListener() {
            @Override
            public void onClickHistory(ViewHolder holder, Bean searchHisBean, int position) {
                String searchKey = ((SearchHistoryBean) searchHisBean).getSearchKey();
                mEtInput.setText(searchKey);
                doSearch(searchKey);
            }
        });
        mHistoryAdapter.addItemViewDelegate(itemDelegate);
        mRvHistory.setAdapter(mHistoryAdapter);
        // The list starts empty; stored history arrives later through showHistoryList.
        mPresenter.getSearchHistory();
    }


    @Override
    protected void initListener() {
        // mTvNoContent also works as the clear-history button when history exists (see
        // showHistoryList). Tapping it clears storage through the presenter and hides the list,
        // but leaves mHistoryData as it is.
        mTvNoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clearHistory();
                mRvHistory.setVisibility(View.GONE);
                mTvNoContent.setText(R.string.search_no_history);
            }
        });
    }

    @Override
    protected void initDefaultToolBar(View toolBarContainer) {
        mEtInput = (DeleteEditText) toolBarContainer.findViewById(R.id.search_edittext);
        mTvSearch = (TextView) toolBarContainer.findViewById(R.id.search_righttext);
        mProgressBar = (ProgressBar) toolBarContainer.findViewById(R.id.pb_progress);
        // The right-hand button cancels when the trimmed input is empty and closes the host
        // activity; otherwise it searches. For example, input of only spaces trims to empty and
        // finishes the activity.
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String input = mEtInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    getActivity().finish();
                } else {
                    doSearch(input);
                }
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the button label in line with what a click does: cancel on empty text, search
            // otherwise.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEtInput.getText())) {
                    mTvSearch.setText(R.string.cancel);
                } else {
                    mTvSearch.setText(R.string.search);
                }
            }
        });
        mEtInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Either of the two key codes starts a search with the trimmed input. Returning
                // false lets the key event go on to other handlers.
                if (keyCode == 84 || keyCode == 66) {
                    final String input = mEtInput.getText().toString().trim();
                    doSearch(input);
                }
                return false;
            }
        });
    }

    /**
     * The keyboard, the history list and the clear button are hidden even for empty input. Only a
     * non-empty keyword shows progress, loads results and is saved to history.
     */
    private void doSearch(String input) {
        UIUtil.hideSoftKeyboard(getContext(), mEtInput);
        mRvHistory.setVisibility(View.GONE);
        mTvNoContent.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(input)) {
            showProgress();
            mProgressBar.setVisibility(View.VISIBLE);
            String keyword;
            try {
                // Encodes the keyword for the query string, so "hot pot" becomes "hot+pot". If
                // UTF-8 were unsupported, the raw text would be used.
                keyword = URLEncoder.encode(input, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                keyword = input;
            }
            // The formatted address goes through AppConfigManager.getDealCookieUrl and then
            // BackendRedirect.url before it is loaded.
            mWvView.loadUrl(BackendRedirect.url(AppConfigManager.getDealCookieUrl(getContext(), String.format(mUrl, keyword))));
            SearchHistoryBean historyBean = new SearchHistoryBean();
            historyBean.setSearchKey(input);
            // The presenter saves on a background thread and skips empty keys.
            mPresenter.saveSearchResult(historyBean);
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        WebSettings settings = mWvView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Network images are blocked whenever GlideUtils.needShowImage returns false.
        settings.setBlockNetworkImage(!GlideUtils.needShowImage());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        CommonJavaInterface commonJavaInterface = new CommonJavaInterface(getActivity(), mWvView);
        commonJavaInterface.setCommonView(this);
        // Exposes CommonJavaInterface to page scripts under the name MobilePhoneCall, with this
        // fragment registered as its ICommonView.
        mWvView.addJavascriptInterface(commonJavaInterface, "MobilePhoneCall");
        mWvView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When openOutsideWhitelist returns true, the WebView goes nowhere. Otherwise the
                // address is rewritten by getDealCookieUrl and loaded here. Returning true in both
                // cases stops the WebView's own load, so the address without that rewrite is never
                // fetched.
                if (AppConfigManager.openOutsideWhitelist(view.getContext(), url)) {
                    return true;
                }
                String cookieUrl = AppConfigManager.getDealCookieUrl(view.getContext(), url);

                view.loadUrl(cookieUrl);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends both loading indicators started in doSearch: the dialog from showProgress
                // and the toolbar progress bar.
                hideProgress();
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWvView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Passes the WebView's 0–100 load progress to the toolbar bar.
                mProgressBar.setProgress(newProgress);
            }
        });
    }

    /**
     * Title and share requests from ICommonView are ignored on this screen.
     */
    @Override
    public void updateTitle(String newTitle) {

    }

    @Override
    public void showTitleShareView(boolean isShow) {

    }

    /**
     * Null or empty history shows the empty view. Otherwise the list and the clear-history button
     * appear, and the adapter data is replaced in full.
     */
    @Override
    public void showHistoryList(List<SearchHistoryBean> historyBeans) {
        if (historyBeans != null && !historyBeans.isEmpty()) {
            mViewEmpty.setVisibility(View.GONE);
            mRvHistory.setVisibility(View.VISIBLE);
            mTvNoContent.setVisibility(View.VISIBLE);
            mTvNoContent.setText(R.string.search_clear_history);
            mHistoryData.clear();
            mHistoryData.addAll(historyBeans);
            mHistoryAdapter.notifyDataSetChanged();
        } else {
            mRvHistory.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.VISIBLE);
        }
    }
}
