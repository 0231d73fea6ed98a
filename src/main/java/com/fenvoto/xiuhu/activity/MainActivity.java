/*
 * Hosts four tab fragments in one container and switches between them by hiding every created one
 * and then showing or adding the chosen one. Checked changes on a radio group drive
 * selectFragment. Separate click targets and a Back10 event only check the matching radio button,
 * so each switch still goes through that listener. Fragments are held in fields and tagged, so
 * loadViewLayout can pick them up again after the activity is recreated. On resume it also
 * requests a fixed set of runtime permissions until one request is refused, then shows a dialog
 * that opens the app's settings page or closes the activity.
 */
package com.fenvoto.xiuhu.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.bean.Back10;
import com.fenvoto.xiuhu.bean.Back12;
import com.fenvoto.xiuhu.bean.Back13;
import com.fenvoto.xiuhu.bean.Back4;
import com.fenvoto.xiuhu.bean.Refresh;
import com.fenvoto.xiuhu.fragment.HomePageFragment;
import com.fenvoto.xiuhu.fragment.MallFragment;
import com.fenvoto.xiuhu.fragment.MyFragment;
import com.fenvoto.xiuhu.fragment.OrderFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Must be set before selectFragment runs, since every tab switch begins a transaction on it.
     */
    FragmentManager fm;
    /**
     * Each fragment field stays null until its tab is first shown or the manager restores it, and
     * hideFragments skips the null ones.
     */
    HomePageFragment homePageFragment; // 首页
    MallFragment mallFragment; // 商城
    OrderFragment orderFragment; // 订单
    MyFragment myFragment; // 我的

    @Bind(R.id.home_rg)
    protected RadioGroup rg;
    /**
     * Indexes 0 to 3 match the radio ids that the checked listener maps to selectFragment(0)
     * through selectFragment(3).
     */
    @Bind({R.id.home_tab1, R.id.home_tab2, R.id.home_tab3, R.id.home_tab4})
    protected RadioButton[] tabs;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
        // The tag lookups below must use the same strings that selectFragment passes to ft.add.
        // Otherwise a restored fragment is not picked up by its field, so hideFragments never
        // hides it, and a new copy is added over it.
        fm = getSupportFragmentManager();
        // 重建时取回已恢复的fragment
        homePageFragment = (HomePageFragment) fm.findFragmentByTag("homePageFragment");
        mallFragment = (MallFragment) fm.findFragmentByTag("mallFragment");
        orderFragment = (OrderFragment) fm.findFragmentByTag("orderFragment");
        myFragment = (MyFragment) fm.findFragmentByTag("myFragment");
    }

    @Override
    protected void initDate() {
        // Registering lets the onEventMainThread methods below receive Back4, Back10 and Back13;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        initListener();
        // If checking tabs[0] in initListener already fired the listener, homePageFragment is
        // already set, so this call only shows it and the home page is added once.
        selectFragment(0);
    }

    private void initListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id matches no case and leaves the current fragment in place.
                switch (checkedId) {
                    case R.id.home_tab1:
                        selectFragment(0);
                        break;
                    case R.id.home_tab2:
                        selectFragment(1);
                        break;
                    case R.id.home_tab3:
                        selectFragment(2);
                        break;
                    case R.id.home_tab4:
                        selectFragment(3);
                        break;
                }
            }
        });
        // Checking the first button fires the group listener only when that button was not already
        // checked.
        tabs[0].setChecked(true);
    }

    /**
     * 隐藏fragment
     *
     * @param ft
     */
    protected void hideFragments(FragmentTransaction ft) {
        // A null field is a fragment that was never created, so there is nothing in the container
        // to hide.
        if (homePageFragment != null) {
            ft.hide(homePageFragment);
        }
        if (mallFragment != null) {
            ft.hide(mallFragment);
        }
        if (orderFragment != null) {
            ft.hide(orderFragment);
        }
        if (myFragment != null) {
            ft.hide(myFragment);
        }
    }

    /**
     * 显示fragment
     *
     * @param index
     */
    protected void selectFragment(int index) {
        // One transaction both hides the others and shows or adds the target, so the switch is
        // applied as a single step. An index outside 0 to 3 commits an empty transaction. Example:
        // selectFragment(1) with only the home page added hides the home page, creates
        // MallFragment and adds it under the tag "mallFragment".
        FragmentTransaction ft = fm.beginTransaction();
        switch (index) {
            case 0:
                hideFragments(ft);
                // The first visit creates and adds the fragment; later visits only show it, so its
                // view is kept across tab changes.
                if (homePageFragment == null) {
                    homePageFragment = new HomePageFragment();
                    ft.add(R.id.home_fragment, homePageFragment, "homePageFragment");
                } else {
                    ft.show(homePageFragment);
                }
                break;
            case 1:
                hideFragments(ft);
                if (mallFragment == null) {
                    mallFragment = new MallFragment();
                    ft.add(R.id.home_fragment, mallFragment, "mallFragment");
                } else {
                    ft.show(mallFragment);
                }
                break;
            case 2:
                hideFragments(ft);
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    ft.add(R.id.home_fragment, orderFragment, "orderFragment");
                } else {
                    ft.show(orderFragment);
                }
                break;
            case 3:
                hideFragments(ft);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    ft.add(R.id.home_fragment, myFragment, "myFragment");
                } else {
                    ft.show(myFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the activity has already saved its state, for
        // example when a Back10 event arrives while it is in the background. The change may then
        // be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    @OnClick(R.id.home_home_page)
    public void tab1(View view) {
        // Checking the button, rather than calling selectFragment directly, sends the switch
        // through the group listener. The guard skips a tab that is already selected.
        if (!tabs[0].isChecked()) {
            tabs[0].setChecked(true);
        }
    }

    @OnClick(R.id.home_mall)
    public void tab2(View view) {
        if (!tabs[1].isChecked()) {
            tabs[1].setChecked(true);
        }
    }

    @OnClick(R.id.home_order)
    public void tab3(View view) {
        if (!tabs[2].isChecked()) {
            tabs[2].setChecked(true);
        }
    }

    @OnClick(R.id.home_my)
    public void tab4(View view) {
        if (!tabs[3].isChecked()) {
            tabs[3].setChecked(true);
        }
    }

    public void onEventMainThread(Back4 back4) {
        // Back4 and Back13 both close this activity.
        finish();
    }

    public void onEventMainThread(Back10 back10) {
        // The tab switch and the Refresh post happen only when the order tab was not already
        // checked, so a Back10 received on that tab posts nothing.
        if (!tabs[2].isChecked()) {
            tabs[2].setChecked(true);
            EventBus.getDefault().post(new Refresh());
        }
    }

    public void onEventMainThread(Back13 back13) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // myFragment is null until the fourth tab is first opened, so setRefresh is called only
        // after that.
        if (myFragment != null) {
            myFragment.setRefresh();
        }
        // isNeedCheck turns false after a refused request, so returning from the settings page
        // does not ask again in this instance.
        if (isNeedCheck) {
            //启动activity时就检查权限
            checkPermissions(needPermissions);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /*------------------------------------权限动态用户分配------------------------------------*/

    // 需要的权限
    protected String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.GET_ACCOUNTS,
    };

    /**
     * onRequestPermissionsResult acts only on results that carry this code.
     */
    private static final int PERMISSON_REQUESTCODE = 0; // 权限请求码

    /**
     * Starts true so that the first onResume requests permissions.
     */
    private boolean isNeedCheck = true;

    /**
     * @return void
     * @Title: checkPermissions
     * @Description: 权限检测
     */
    private void checkPermissions(String... permissions) {
        // An empty list means nothing needs asking for, and no prompt is shown.
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    /**
     * @return List<String>
     * @Title: findDeniedPermissions
     * @Description: 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is added when it is not granted, or when the platform reports that a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     * @return void
     * @Title: onRequestPermissionsResult
     * @Description: 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            }
        }
    }

    /**
     * @param grantResults
     * @return boolean
     * @Title: verifyPermissions
     * @Description: 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array skips the loop and returns true, so no dialog follows.
        // Example: the results {GRANTED, DENIED} return false at the second entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return void
     * @Title: showMissingPermissionDialog
     * @Description: 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。");

        // 拒绝, 退出应用
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        builder.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // The dialog cannot be dismissed without a choice: Cancel finishes the activity and
        // Settings opens the app's details page.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * @return void
     * @Title: startAppSettings
     * @Description: 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back12 is posted only after the default back handling has run.
        EventBus.getDefault().post(new Back12());
    }
}
