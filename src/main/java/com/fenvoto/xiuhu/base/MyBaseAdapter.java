/*
 * Generic ListView adapter using the view-holder pattern. getView inflates layoutId only when no
 * recycled row is given and stores the holder from getViewHolder in the row's tag. On every call
 * it then hands the holder, the position and the item to the subclass's setData. The helpers below
 * toggle visibility or text per row, so subclasses don't repeat that code.
 */
package com.fenvoto.xiuhu.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoto.xiuhu.util.GlideUtils;

import java.util.List;

public abstract class MyBaseAdapter<T, V> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    protected LayoutInflater inflater;

    protected int layoutId;


    public MyBaseAdapter(Context context, List<T> list, int layoutId) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    /**
     * 设置数据
     */
    public void setData(List<T> list) {
        // Only swaps the reference; the list view refreshes after notifyDataSetChanged is called.
        this.list = list;
    }

    protected abstract V getViewHolder(View view);

    protected abstract void setData(V holder, int position, T t);


    /**
     * 加载图片
     */
    public void loadImage(ImageView imageView, String url) {
        // A null or empty URL skips loading and leaves whatever image the recycled view already
        // shows.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.Glide(context,url).into(imageView);
        }
    }

    @Override
    public int getCount() {
        // The list must be non-null, since the count comes straight from it.
        return list.size();
    }

    @Override
    public T getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        V holder = null;
        if (v == null) {
            // Inflating with a null parent drops the root element's layout_ attributes, which the
            // SuppressLint above acknowledges.
            v = inflater.inflate(layoutId, null);
            holder = getViewHolder(v);
            v.setTag(holder);
        } else {
            // The tag always holds the object getViewHolder returned when this row was first
            // inflated, which makes the unchecked cast hold.
            holder = (V) v.getTag();
        }
        setData(holder, i, getItem(i));
        return v;
    }

    /**
     * 这五个方法，避免每次都要设置
     */
    public void setVisibilityByVisible(View v, String item, String content) {
        // content is the receiver of equals, so it must be non-null. A null item simply counts as
        // no match.
        if (content.equals(item)) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    public void setVisibilityByGone(View v, String item, String content) {
        if (content.equals(item)) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    public void setGone(View v) {
        v.setVisibility(View.GONE);
    }

    /**
     * 可以传入所有的控件，只有TextView会设置文字
     */
    public void setText(View v, String item) {
        // Null or empty text hides the view and any other text shows it, whatever the view's type.
        if (TextUtils.isEmpty(item)) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
        if (v instanceof TextView) {
            ((TextView) v).setText(item);
        }
    }

    public void setVisibilityByInvisible(View v, String item, String content) {
        if (content.equals(item)) {
            v.setVisibility(View.INVISIBLE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }
}
