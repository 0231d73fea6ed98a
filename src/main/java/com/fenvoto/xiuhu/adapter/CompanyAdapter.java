/*
 * Lists Company entries in rows of R.layout.adapter_company. MyBaseAdapter takes the list and the
 * layout, and getViewHolder wraps each row view in a ButterKnife-bound holder. setData copies the
 * company name and website into the holder's two TextViews.
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.MyBaseAdapter;
import com.fenvoto.xiuhu.bean.Company;

import java.util.List;

public class CompanyAdapter extends MyBaseAdapter<Company, CompanyAdapter.ViewHolder> {

    public CompanyAdapter(Context context, List<Company> datas) {
        super(context, datas, R.layout.adapter_company);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void setData(ViewHolder holder, int position, Company item) {
        // A null name or website shows as an empty field, since TextView.setText treats null as
        // empty text.
        holder.tv_name.setText(item.getCompanyName());
        holder.tv_website.setText(item.getCompanyWebsite());

    }

    class ViewHolder {
        @Bind(R.id.adapter_company_tv_name)
        protected TextView tv_name;
        @Bind(R.id.adapter_company_tv_website)
        protected TextView tv_website;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
