/*
 * Asks the user to confirm deleting one item identified by the mid string. Confirming posts a
 * DeleteMessage carrying that id on the default EventBus, and either button closes the popup.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;
import com.fenvoto.xiuhu.bean.DeleteMessage;

import de.greenrobot.event.EventBus;

public class DeletePop extends BasePop3 {
    @Bind(R.id.pop_delete_tv_delete)
    protected TextView tv_delete;
    @Bind(R.id.pop_delete_tv_cancle)
    protected TextView tv_cancle;

    private Activity mContext;
    private String mid="";
    public DeletePop(Activity mContext,String mid) {
        super(mContext, R.layout.pop_delete);
        this.mContext=mContext;
        this.mid=mid;

        // Both views share this pop as their listener, and onClick tells them apart by view id.
        tv_delete.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_delete_tv_cancle:
                popupWindow.dismiss();
                break;
            case R.id.pop_delete_tv_delete:
                // Posted before dismissing, so subscribers receive the id whether or not the popup
                // has closed yet.
                DeleteMessage message=new DeleteMessage();
                message.setMID(mid);
                EventBus.getDefault().post(message);

                popupWindow.dismiss();
                break;
        }

    }
}
