/*
 * Shows a map point-picking screen during route guidance. The constructor inflates a title bar
 * into the container, adds the map widget's view after it, and binds the back button to f() and
 * the confirm button to h(). d() registers mapObserver and shows the title bar, e() hides it, and
 * c() removes it and unregisters the observer, so c() is what undoes d(). A tap routed through
 * access$3200 runs a(MotionEvent), which places a labelled point on the widget and sets
 * pointPicked. Confirm then runs g() only once pointPicked is set, and g() passes the point on
 * only for pick types 1 and 2.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.a.a;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class u_2 extends h implements View.OnClickListener {
    private Activity activity;

    private ViewGroup container;
    private View rootView;

    private RelativeLayout titleLayout;
    private ImageButton backButton;
    private TextView titleText;
    private ImageButton confirmButton;

    private com.baidu.navisdk.ui.routeguide.subview.widget.b widget;


    public u_2(Activity activity, ViewGroup container, b listener) {
        this.activity = activity;
        this.a_3 = listener;
        this.container = container;

        rootView = JarUtils.inflate(activity,
                R.layout.nsdk_layout_rg_selectpt_view, null);
        // This must come before the lookups below, because they search container and the title bar
        // views live inside rootView.
        this.container.addView(rootView);
        widget = new com.baidu.navisdk.ui.routeguide.subview.widget.b(activity);
        widget.a(false);

        // 将widget的布局，addview到页面
        widget.a(BNMapController.getInstance().getMapController());
        // Added after rootView, so in the container's child order the widget view comes later than
        // the title bar layout.
        this.container.addView(widget.d());

        //顶部工具条
        titleLayout = (RelativeLayout) this.container.findViewById(R.id.pickpoint_title_layout);
        titleText = (TextView) this.container.findViewById(R.id.pickpoint_title_tv);
        backButton = (ImageButton) this.container.findViewById(R.id.btn_pickpoint_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                f();
            }
        });

        confirmButton = (ImageButton) this.container.findViewById(R.id.btn_confirm_pickpoint);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                h();
            }
        });
    }

    /**
     * Registers mapObserver so map events can reach this view. After c() has cleared rootView,
     * only the observer registration and the b(4) call take effect here.
     */
    @Override
    protected void d() {
        super.d();
        BNMapController.getInstance().addObserver(mapObserver);
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        a.b().b(4);
    }

    /**
     * INVISIBLE keeps the title bar's layout space. Unlike c(), this leaves mapObserver
     * registered, and it passes 3 where d() passes 4.
     */
    @Override
    protected void e() {
        super.e();
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
        a.b().b(3);
    }

    public void c() {
        if (container != null && rootView != null) {
            container.removeView(rootView);
            // Clearing rootView makes d() and e() skip visibility changes after removal. It also makes
            // a second c() call leave the container alone.
            rootView = null;
        }
        // Runs whether or not rootView was already null, so every c() call detaches the observer.
        BNMapController.getInstance().deleteObserver(mapObserver);
    }

    /**
     * The buttons are given their own anonymous listeners, so no view set up in this class calls
     * this method.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 设置日夜态样式
     */
    public void a(boolean isDay) {
        // If any of the four views is missing, the whole restyle is skipped, so day and night
        // drawables are never applied to only some of them.
        if (backButton != null && confirmButton != null
                && titleLayout != null && titleText != null) {
            if (isDay) {
                titleText.setTextColor(0xFF333333);
                backButton.setBackgroundDrawable(JarUtils.getResources().getDrawable(
                        R.drawable.nsdk_drawable_common_bg_prj_card_selector));
                backButton.setImageDrawable(JarUtils.getResources().getDrawable(
                        R.drawable.nsdk_drawable_common_ic_map_back));
                // Only the confirm button's background follows the theme; its image stays as
                // inflated.
                confirmButton.setBackgroundDrawable(JarUtils.getResources().getDrawable(
                        R.drawable.nsdk_drawable_common_bg_prj_card_selector));

                titleLayout.setBackgroundDrawable(JarUtils.getResources().getDrawable(
                        R.drawable.nsdk_drawable_common_bg_prj_card_selector));

            } else {
                titleText.setTextColor(0xFFB2BDC1);
                backButton.setBackgroundDrawable(JarUtils.getResources().getDrawable(
                        R.drawable.nsdk_drawable_common_bg_prj_card_night));
                backButton.setImageDrawable(JarUtils.getResources().getDrawable(
                        R.drawable.nsdk_drawable_common_ic_map_back_night));
                confirmButton.setBackgroundDrawable(JarUtils.getResources().getDrawable(
                        R.drawable.nsdk_drawable_common_bg_prj_card_night));

                titleLayout.setBackgroundDrawable(JarUtils.getResources().getDrawable(
                        R.drawable.nsdk_drawable_common_bg_prj_card_night));

            }
        }
    }

    /**
     * Set only by a(MotionEvent) and cleared nowhere in this class, so after the first tap every
     * confirm reaches g().
     */
    private boolean pointPicked = false;

    // 供地图监听器 x 调用
    static void access$3200(u_2 view, MotionEvent event) {
        view.a(event);
    }

    /**
     * Handles a single tap by turning its screen position into a map point and showing it on the
     * widget with a label chosen by pick type.
     */
    private void a(MotionEvent event) {
        LogUtil.e("RouteGuide", "handleSingleClick START");
        // Coordinates are truncated, not rounded, before conversion: a tap at 120.7, 88.2 is
        // looked up as 120, 88.
        int x = (int) event.getX();
        int y = (int) event.getY();
        GeoPoint geoPt = BNMapController.getInstance().getGeoPosByScreenPos(x, y);

        //修改算路输入节点来源类型
        RoutePlanModel mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance()
                .getModel("RoutePlanModel");
        mRoutePlanModel.getPointSelectNode().setFrom(4);
        // 根据选点类型选择气泡文字
        String name = JarUtils.getResources()
                .getString(R.string.nsdk_string_rg_pick_point);
        // Any pick type other than 1 or 2, for example 0, keeps the generic pick-point label.
        if (RGCacheStatus.sPickPointType == 1) {
            name = JarUtils.getResources()
                    .getString(R.string.nsdk_string_rg_pick_via_point);
        } else if (RGCacheStatus.sPickPointType == 2) {
            name = JarUtils.getResources()
                    .getString(R.string.nsdk_string_rg_pick_end_point);
        }
        if (widget != null) {
            widget.a(geoPt, name, null, 0, true, null);
        }
        // Set even when widget is null; confirm then reaches g(), whose own null check makes it do
        // nothing.
        pointPicked = true;
    }

    /**
     * In this class it is reached only through h(), after at least one tap.
     */
    final void g() {
        LogUtil.e("RouteGuide", "BNPoiSearcherObserver");
        //将点添加至数据
        if (widget != null) {
            // Nothing is passed on when widget.b() returns false.
            if (widget.b()) {
                widget.c();

                // Read after widget.c() has run; both pick types receive this same value.
                GeoPoint point = widget.a();
                // Types other than 1 and 2 still reach widget.c() but pass the point nowhere.
                switch (RGCacheStatus.sPickPointType) {
                    case 1: {
                        com.baidu.navisdk.ui.routeguide.a.b.a().a(point);
                        LogUtil.e("RouteGuide", "PICK_VIA_POINT");
                        break;
                    }
                    case 2: {
                        com.baidu.navisdk.ui.routeguide.a.b.a().b(point);
                        LogUtil.e("RouteGuide", "PICK_END_POINT ");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Before any tap, pressing confirm does nothing.
     */
    final void h() {
        if (pointPicked) {
            g();
        }
    }

    /**
     * The state machine is run before the widget is touched. The widget step is the same guarded
     * widget.c() call that g() makes, but no point is forwarded.
     */
    public void f() {
        RouteGuideFSM.getInstance().run("[返回]按钮点击");
        com.baidu.navisdk.ui.routeguide.a.c.a().l();
        com.baidu.navisdk.ui.routeguide.a.c.a().m();

        if (widget != null) {
            if (widget.b()) {
                widget.c();
            }
        }
    }

    /**
     * Instance field initializers run before the constructor body, so although declared last, this
     * observer exists before d() can register it.
     */
    private BNMapObserver mapObserver = new x(this);
}
