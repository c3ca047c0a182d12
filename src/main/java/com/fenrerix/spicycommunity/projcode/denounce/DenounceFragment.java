/*
 * Reports a post or a floor. initIntent reads the type, the target id and the post id from the
 * arguments, and the button sends them to the presenter together with the trimmed reason. When the
 * presenter calls denounceState, the page shows a toast and closes its activity.
 */
package com.fenrerix.spicycommunity.projcode.denounce;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.utils.ToastUtils;

/**
 * 举报帖子或楼层：类型放在 "type"，举报对象放在 "string_data"，帖子放在 "tid"
 */
public class DenounceFragment extends BaseFragment<DenouncePresenter> implements DenounceContract.View {

    /**
     * mType, mRid and mTid are null when there are no arguments or a key is missing; they are
     * handed to the presenter as they are.
     */
    private String mType;
    private String mRid;
    private String mTid;
    private EditText mEtReason;

    public static DenounceFragment newInstance(Bundle bundle) {
        DenounceFragment fragment = new DenounceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageChineseName() {
        return getString(R.string.denounce);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.denounce);
    }

    @Override
    protected void initIntent() {
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mRid = getArguments().getString("string_data");
            mTid = getArguments().getString("tid");
        }
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_denounce;
    }

    @Override
    protected DenouncePresenter setPresenter() {
        return new DenouncePresenter(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        mEtReason = (EditText) view.findViewById(R.id.et_denounce_reason);
    }

    @Override
    protected void initListener() {
        // The button is found through the inherited linearLayout, not through the view that
        // initView received.
        linearLayout.findViewById(R.id.btn_denounce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter takes type, tid and then rid, which is a different order from the
                // fields. The reason is trimmed, so "  spam \n" is sent as "spam".
                mPresenter.denounce(mType, mTid, mRid, mEtReason.getText().toString().trim());
            }
        });
    }

    @Override
    public void denounceState(int errCode, String errMessage) {
        ToastUtils.showToast(R.string.trend_teport);
        // Finishing the host activity closes this fragment along with it.
        getActivity().finish();
    }
}
