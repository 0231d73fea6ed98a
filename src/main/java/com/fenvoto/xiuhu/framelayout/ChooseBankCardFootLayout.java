/*
 * A view meant to sit in a list that inflates the choose-bank-card foot layout, binds its pay text
 * and add-card row, and adds the inflated tree as its only child. The one- and two-argument
 * constructors both delegate to the three-argument one, so initView runs once per instance and the
 * bound fields are set before any caller can reach them.
 */
package com.fenvoto.xiuhu.framelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ChooseBankCardFootLayout extends FrameLayout {

    @Bind(R.id.frame_choose_bank_card_foot_tv_pay)
    protected TextView tv_pay ;

    // 添加银行卡
    @Bind(R.id.frame_choose_bank_card_foot_rl_add_bank_card)
    protected RelativeLayout rl_add_bank_card ;

    private void initView () {

        // The layout is inflated with no parent, so it is attached only by the addView below;
        // binding comes first and searches this detached tree directly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frame_choose_bank_card_foot, null);
        ButterKnife.bind(this, view);

        // AbsListView.LayoutParams is the params type a list view expects of its rows and footers:
        // full width, and as tall as the content.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(view);

    }

    public ChooseBankCardFootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView() ;

    }

    public ChooseBankCardFootLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseBankCardFootLayout(Context context) {
        this(context, null);
    }

}
