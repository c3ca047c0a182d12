/*
 * Lists the accounts stored by UserInfoManager and lets the user switch among them or add one.
 * showAccounts rebuilds the list from storage each time and puts the current account first.
 * Tapping another account calls the presenter, and switchAccountSuccess posts the new uid on
 * RxBusV2 under SWITCH_ACCOUNT, then closes the page. Adding an account opens
 * LoginByAccountActivity for a result. RESULT_OK in onActivityResult refreshes the list and posts
 * the now-current uid the same way.
 */
package com.fenrerix.spicycommunity.projcode.my.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.login.login.LoginByAccountActivity;
import com.fenrerix.spicycommunity.projcode.my.account.contract.AccountSwitchContract;
import com.fenrerix.spicycommunity.projcode.my.account.model.AccountBean;
import com.fenrerix.spicycommunity.projcode.my.account.presenter.AccountSwitchPresenter;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;

import java.util.Map;

/**
 * 账号切换：列出登录过的账号，点一个切换过去；添加账号到登录页登录
 */
public class AccountSwitchFragment extends BaseFragment<AccountSwitchPresenter> implements AccountSwitchContract.View {

    private LinearLayout mLlAccounts;

    @Override
    public String getPageChineseName() {
        return getString(R.string.account_switch);
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_account_switch;
    }

    @Override
    protected AccountSwitchPresenter setPresenter() {
        return new AccountSwitchPresenter(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        mLlAccounts = (LinearLayout) view.findViewById(R.id.ll_accounts);
        showAccounts();
        view.findViewById(R.id.tv_add_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtils.startActivityForResult(null, getActivity(), LoginByAccountActivity.class);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    /**
     * 当前账号在前且不能点，其余点了切换
     */
    private void showAccounts() {
        // Clearing first lets onActivityResult call this again without duplicating rows.
        mLlAccounts.removeAllViews();
        Map<String, AccountBean> accounts = UserInfoManager.getUserLoginAccount(getActivity());
        // A null map leaves the list empty; an empty map gives the same result through the loop.
        if (accounts == null) {
            return;
        }
        UserBean current = UserInfoManager.getUserInfo(getActivity());
        for (final AccountBean account : accounts.values()) {
            View item = layoutInflater.inflate(R.layout.item_history_account_name, mLlAccounts, false);
            TextView name = (TextView) item.findViewById(R.id.tv_history_account);
            // current is null when no user is stored, and then every row is clickable. account.uid
            // must be non-null here.
            boolean isCurrent = current != null && account.uid.equals(current.getUid());
            name.setText(isCurrent ? getString(R.string.account_current, account.userName) : account.userName);
            if (!isCurrent) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.switchUserAccount(account);
                    }
                });
            }
            // The current account goes to index 0 and the others are appended. For example, stored
            // order A, B (current), C displays as B, A, C.
            mLlAccounts.addView(item, isCurrent ? 0 : mLlAccounts.getChildCount());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录了新账号：刷新列表，各页面换成新账号
        if (resultCode == Activity.RESULT_OK) {
            showAccounts();
            // Requires a stored user after a successful login. Its uid is broadcast so other pages
            // switch to that account.
            RxBusV2.getInstance().post(RxCodeConstants.SWITCH_ACCOUNT, UserInfoManager.getUserInfo(getActivity()).getUid());
        }
    }

    @Override
    public void switchAccountSuccess(boolean isSuccess, AccountBean newAccount) {
        if (isSuccess) {
            // Subscribers receive the new uid before this page finishes. On failure the page stays
            // open and nothing is posted.
            RxBusV2.getInstance().post(RxCodeConstants.SWITCH_ACCOUNT, newAccount.uid);
            getActivity().finish();
        }
    }
}
