/*
 * Decides on launch whether to show a three-page intro. Once the stored isFirst value is "2", it
 * closes at once and opens LoginActivity if mobile or password is empty, or MainActivity
 * otherwise. Else it fills a ViewPager with one ImageView per intro image and shows the start
 * button only on the last page, which opens LoginActivity. A Back12 event finishes the activity.
 */
package com.fenvoto.xiuhu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.bean.Back12;
import com.fenvoto.xiuhu.database.AppConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    private ViewPager viewPager;
    private TextView tv_btn;
    private List<ImageView> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.activity_splash);
        // Registration happens before the early return too, and onDestroy unregisters on both
        // paths.
        EventBus.getDefault().register(this);
        if ("2".equals(AppConfig.getAppConfig("isFirst"))) {//不是第一次进入
            // finish only marks the activity for closing, so the startActivity calls below still
            // run from it.
            finish();
            if (TextUtils.isEmpty(AppConfig.getAppConfig("mobile")) || TextUtils.isEmpty(AppConfig.getAppConfig("password"))) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            return;
        }
        viewPager = findViewById(R.id.activity_splash_vp);
        tv_btn = findViewById(R.id.activity_splash_tv_btn);
        //1.准备数据,可以放大集合中
        int[] images = getImages();
        //2.准备ImageView对应的集合
        mList = new ArrayList<>();
        //3.将数据添加到集合中
        for (int i = 0; i < images.length; i++) {//0 1 2
            // Each image gets one ImageView created once here; the adapter reuses these same views
            // for every page.
            ImageView imageView = new ImageView(this);
            //3.1利用setBackgroudResource把图片设置进来
            imageView.setBackgroundResource(images[i]);
            //3.2将ImageView 添加到集合里面
            mList.add(imageView);

        }
        //4.设置ViewPager的适配器
        MyAdapter adapter = new MyAdapter();
        viewPager.setAdapter(adapter);


        // onPageSelected does not fire for the first page shown, so isFirst is stored only after
        // the user swipes at least once.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppConfig.setAppConfig("isFirst", "2");
                // Page index 2 is the last of the three images from getImages; changing that count
                // requires changing this index.
                if (position == 2) {
                    tv_btn.setVisibility(View.VISIBLE);
                } else {
                    tv_btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The splash is not finished here; it stays open until a Back12 event arrives or
                // it is destroyed.
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    //准备ViewPager每个页面的图片
    private int[] getImages() {
        return new int[]{R.mipmap.activity_splash1, R.mipmap.activity_splash2, R.mipmap.activity_splash3};
    }

    public void onEventMainThread(Back12 msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑
    }

    /**
     * ViewPager的适配器
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {//返回当前页面的总数！！！
            return mList.size();
        }

        //判断当前视图与我们需要从ViewPager中加载的视图是否一致,这个地方必须这样写，不能写别的
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page's view itself as its key, so identity is enough to
            // match a view with its key.
            return view == o;
        }

        //表示创建一个View在ViewGrpup中，这里的ViewGroup是ViewPager
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //我们需要把ImageView 依次添加到ViewPager上
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added for this position, so it can
            // be added again when the page returns.
            container.removeView(mList.get(position));
        }
    }
}
