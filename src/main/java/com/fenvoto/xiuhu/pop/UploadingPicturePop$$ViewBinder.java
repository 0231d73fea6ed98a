/*
 * Binds the upload picture popup's root layout, its album, photo and cancel rows, its title text
 * and its title row by id from the source into an UploadingPicturePop. unbind nulls those six
 * fields.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class UploadingPicturePop$$ViewBinder<T extends com.fenvoto.xiuhu.pop.UploadingPicturePop> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    // Ids and field names differ here: ll_album, ll_photo and ll_cancle fill album, photo and
    // cancle. The quoted name in each message follows the field, not the id.
    view = finder.findRequiredView(source, R.id.ll_album, "field 'album'");
    target.album = finder.castView(view, R.id.ll_album, "field 'album'");
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.ll_photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.ll_cancle, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.ll_cancle, "field 'cancle'");
    // tv_title receives text in the popup's constructor right after binding, so this id must
    // resolve to a TextView.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
  }

  @Override public void unbind(T target)
  {
    target.rl = null;
    target.album = null;
    target.photo = null;
    target.cancle = null;
    target.tv_title = null;
    target.ll_title = null;
  }
}
