/*
 * Shows a history of positions on a Baidu map, either one day's points fetched from the server
 * (type "fwr") or a single order's start and end points taken from the intent. Both paths fill
 * positionInfos, then initPositionCenter computes a bounding box, setMapZoom fits the camera to
 * it, and initOverlay draws one marker per start or end point; that order matters because
 * setMapZoom reads the min/max fields the first call writes. Tapping a marker stores its position
 * and extra bundle in fields and starts an asynchronous reverse geocode, whose callback reads
 * those fields to show an info window with the address and time. The search button opens a
 * three-wheel date picker popup, and a confirmed past or current date re-runs the server fetch for
 * that day.
 */
package com.fenmebex.ucan.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.PositionList;
import com.fenmebex.ucan.entry.PositionList.PositionInfo;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.DateTool;
import com.fenmebex.ucan.util.dateview.NumericWheelAdapter;
import com.fenmebex.ucan.util.dateview.OnWheelChangedListener;
import com.fenmebex.ucan.util.dateview.WheelView;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own geocoder listener so reverse-geocode results for tapped markers arrive in
 * onGetReverseGeoCodeResult.
 */
public class LocationActivity extends Activity implements OnGetGeoCoderResultListener {
    private LayoutInflater inflater;
    private TextView backTv;
    private TextView titleTv;
    private TextView searchTv;
    private MapView mapView;
    private BaiduMap mBaiduMap;
    /**
     * "fwr" selects the server fetch; any other value takes the order path, and only "order" gets
     * the start/end text labels instead of numbers.
     */
    private String type;
    private String start_time;
    private String end_time;
    private String address = "";
    /**
     * Extra bundle of the most recently tapped marker; it stays null until a tap and is read by
     * the reverse-geocode callback.
     */
    private Bundle timeBundle = null;
    private List<PositionInfo> positionInfos;
    private String objectId;
    /**
     * Bounding box of the current points, reset to sentinels by each initPositionCenter call and
     * read by setMapZoom.
     */
    private double maxLatitude;
    private double minLatitude;
    private double maxLongitude;
    private double minLongitude;
    private GeoCoder mSearch = null;
    /**
     * Position of the last tapped marker, used as the info window anchor; a second tap before the
     * geocode returns overwrites it.
     */
    private LatLng point;
    private LoadingDialog loadingDialog;
    private UiSettings uiSettings;
    private InfoWindow mInfoWindow;
    private View mapPopActive;
    /**
     * Fallback center used both for the first view and when there are no positions to show.
     */
    private LatLng initCenter;
    /**
     * Intent string of the form "latitude;longitude", where "0.000000;0.000000" means no point was
     * recorded.
     */
    private String start_position_xy;
    private String end_position_xy;
    private Account account;
    // for pop
    private View pop_content_3_wheel;
    private WheelView wheel_one;
    private WheelView wheel_two;
    private WheelView wheel_three;
    /**
     * Rebuilt by every showDate call, so it is non-null whenever the search button has been
     * handled once.
     */
    private PopupWindow popupWindow;
    private TextView btn_pop_cancel;
    private TextView btn_pop_confirm;
    private View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        setContentView(R.layout.location_history_layout);
        MyApplication.getInstance().addActivity(this);
        objectId = getIntent().getStringExtra("object_id");
        type = getIntent().getStringExtra("type");
        // The account's key is sent with every position request in initPointData.
        account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, this);

        // initView must run first: initMapView hides searchTv and initPointData shows
        // loadingDialog, both created there.
        initView();
        initMapView();
    }

    protected void onResume() {
        super.onResume();
        // Page name matches the one ended in onPause so the analytics start and end calls pair up.
        MobclickAgent.onPageStart("定位历史");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("定位历史");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // mSearch is created in initMapView, so this relies on onCreate having completed.
        mSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(LocationActivity.this);

        backTv = (TextView) findViewById(R.id.main_back_iv);
        backTv.setOnClickListener(new MyOnClicklistener());

        titleTv = (TextView) findViewById(R.id.main_title_tv);
        titleTv.setText("定位历史");

        searchTv = (TextView) findViewById(R.id.main_search_tv);
        searchTv.setOnClickListener(new MyOnClicklistener());
        pop_content_3_wheel = inflater.inflate(R.layout.util_three_wheel, null);
    }

    /**
     * 
     * @Title: initMapView
     * @Description: 初始化地图并加载定位点
     */
    private void initMapView() {
        mapView = (MapView) findViewById(R.id.mapview);
        // Only on the first call; the map starts on fixed coordinates at zoom 16 until points
        // arrive and setMapZoom refits it.
        if (mBaiduMap == null) {
            mBaiduMap = mapView.getMap();
            uiSettings = mBaiduMap.getUiSettings();
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setRotateGesturesEnabled(false);
            //移动 地图到上海的 经纬度
            initCenter = new LatLng(31.235998, 121.478941);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(initCenter, 16.0F));
        }

        // The geocoder must exist before any marker can be tapped, since the marker click listener
        // calls reverseGeoCode on it.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        // Reads type without a null check, so the intent must carry a "type" extra; "fwr" loads
        // today's points and fits the map later, inside the request callback.
        if (type.equals("fwr")) {
            initPointData(DateTool.getdateNow());
        } else {
            // 订单
            positionInfos = new ArrayList<PositionList.PositionInfo>();
            searchTv.setVisibility(View.GONE);
            PositionInfo orderPosition = new PositionList.PositionInfo();

            start_position_xy = getIntent().getStringExtra("start_lati_lonti");
            start_time = getIntent().getStringExtra("start_time");

            end_position_xy = getIntent().getStringExtra("end_lati_lonti");
            end_time = getIntent().getStringExtra("end_time");

            // The entry is added only if at least one point is real; if both are zero the list
            // stays empty and setMapZoom shows the no-data toast. Example: start "31.2;121.4" with
            // a zero end sets only the start fields, so one "开始" marker is drawn.
            if (!(start_position_xy.equals("0.000000;0.000000") && end_position_xy.equals("0.000000;0.000000"))) {
                if (!start_position_xy.equals("0.000000;0.000000")) {
                    // The first part becomes x (latitude) and the second y (longitude), matching
                    // how initOverlay builds LatLng(x, y).
                    orderPosition.setStart_position_x(start_position_xy.split(";")[0]);
                    orderPosition.setStart_position_y(start_position_xy.split(";")[1]);
                    orderPosition.setStartTime(start_time);
                } else {
                    // Empty strings are what initOverlay and initPositionCenter check for when
                    // skipping an absent point.
                    orderPosition.setStart_position_x("");
                    orderPosition.setStart_position_y("");
                }
                if (!end_position_xy.equals("0.000000;0.000000")) {
                    orderPosition.setEnd_position_x(end_position_xy.split(";")[0]);
                    orderPosition.setEnd_position_y(end_position_xy.split(";")[1]);
                    orderPosition.setEndTime(end_time);
                } else {
                    orderPosition.setEnd_position_x("");
                    orderPosition.setEnd_position_y("");
                }
                positionInfos.add(orderPosition);
            }

            // Bounds must be computed before setMapZoom reads them; overlays are drawn last.
            initPositionCenter();
            setMapZoom();
            initOverlay();
        }
    }

    /**
     * 
     * @Title: initPointData
     * @Description: 初始化数据
     */
    private void initPointData(String position_date) {
        // Dismissed in the request callback whether or not the request succeeded.
        loadingDialog.show();
        // Cleared before the request so a failed response leaves an empty list and setMapZoom
        // reports that there is no data.
        positionInfos = new ArrayList<PositionInfo>();
        Map<String, String> map = new HashMap<String, String>();

        map.put("type", "");
        map.put("object_id", objectId);
        map.put("order_id", "");
        // Either today's date from DateTool or the picker's zero-padded year-month-day string.
        map.put("position_date", position_date);
        map.put("key", account.getKey());
        VolleyReqManage.getInstance().methodPost(LocationActivity.this, PositionList.class, Constant.GET_POSITION, map, new VolleyInterface() {

            public void gainData(VolleyBean bean) {
                loadingDialog.dismiss();
                // Only a successful response replaces the list and recomputes the bounds; the zoom
                // and overlay calls below run in both cases.
                if (bean.isSuccess()) {
                    PositionList positionList = (PositionList) bean.getObject();
                    positionInfos = positionList.getPosition();
                    initPositionCenter();
                }

                setMapZoom();
                initOverlay();
            }
        });
    }

    /**
     * 
     * @Title: initOverlay
     * @Description: 添加新的点
     */
    private void initOverlay() {
        // 清空地图上所有的覆盖物
        mBaiduMap.clear();
        // One-based label shared by an entry's start and end markers; it advances once per entry
        // even if that entry draws nothing. Example: with three entries where the second has no
        // points, the markers read 1 and 3.
        int i = 1;
        for (int n = 0; n < positionInfos.size(); n++) {
            PositionInfo positionInfo = positionInfos.get(n);
            // A point is drawn only when both coordinate strings are non-empty; they are parsed as
            // doubles with x as latitude.
            if (!"".equals(positionInfo.getStart_position_x()) && !"".equals(positionInfo.getStart_position_y())) {
                // The styled TextView is rendered to a bitmap by getViewBitmap and used as the
                // marker icon.
                TextView tv = new TextView(this);
                tv.setBackgroundResource(R.drawable.locate_overlay_mark_2);
                tv.setTextColor(Color.WHITE);
                tv.setPadding(0, 10, 0, 0);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);

                MarkerOptions marker;
                marker = new MarkerOptions();
                LatLng point = new LatLng(Double.parseDouble(positionInfo.getStart_position_x()), Double.parseDouble(positionInfo.getStart_position_y()));
                if (type.equals("order")) {
                    tv.setText("开始");
                } else {
                    tv.setText("" + i);
                }
                marker.position(point);
                marker.icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(tv)));
                // The bundle carries the time line later shown in the info window; a missing time
                // is shown as "暂无".
                Bundle b = new Bundle();
                String startTime = positionInfo.getStartTime();
                if (startTime == null) {
                    startTime = "暂无";
                }
                b.putString("locationTime", "开始时间：" + startTime);
                marker.extraInfo(b);

                // 在地图上添加Marker，并显示
                mBaiduMap.addOverlay(marker);

            }
            // Same as the start marker but for the end point, labelled "结束" in order mode.
            if (!"".equals(positionInfo.getEnd_position_x()) && !"".equals(positionInfo.getEnd_position_y())) {
                TextView tv2 = new TextView(this);
                tv2.setBackgroundResource(R.drawable.locate_overlay_mark_2);
                tv2.setTextColor(Color.WHITE);
                tv2.setPadding(0, 10, 0, 0);
                tv2.setGravity(Gravity.CENTER_HORIZONTAL);

                MarkerOptions marker;
                marker = new MarkerOptions();
                LatLng point = new LatLng(Double.parseDouble(positionInfo.getEnd_position_x()), Double.parseDouble(positionInfo.getEnd_position_y()));
                if (type.equals("order")) {
                    tv2.setText("结束");
                } else {
                    tv2.setText("" + i);
                }
                marker.position(point);
                marker.icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(tv2)));
                Bundle b = new Bundle();
                String endTime = positionInfo.getEndTime();
                if (endTime == null) {
                    endTime = "暂无";
                }
                b.putString("locationTime", "结束时间：" + endTime);
                marker.extraInfo(b);

                // 在地图上添加Marker，并显示
                mBaiduMap.addOverlay(marker);

            }

            i++;
        }

        // Each tap records the marker's position and bundle in fields before starting the
        // asynchronous lookup, because the result callback has no other way to reach them.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            public boolean onMarkerClick(final Marker marker) {

                // Dismissed again in onGetReverseGeoCodeResult.
                loadingDialog.show();
                point = marker.getPosition();
                timeBundle = marker.getExtraInfo();

                // 反Geo搜索
                LatLng ptCenter = new LatLng((point.latitude), (point.longitude));
                mSearch.reverseGeoCode((new ReverseGeoCodeOption()).location(ptCenter));

                return false;
            }
        });
    }

    private static Bitmap getViewBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its natural size from its background and
        // text; it must be laid out before its drawing cache can be built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    /**
     * 
     * @Title: setMapZoom
     * @Description: 根据定位点调整地图显示范围
     */
    private void setMapZoom() {
        // Relies on initPositionCenter having set the min/max fields for the same list.
        int size = positionInfos.size();
        // With no points, the user is told so and the map returns to the initial center.
        if (size == 0) {
            CommonToast.showToast(LocationActivity.this, "暂无定位信息", Toast.LENGTH_LONG).show();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(initCenter, 16.0F));
        } else {
            LatLng minLalng = new LatLng(minLatitude, minLongitude);
            LatLng maxLalng = new LatLng(maxLatitude, maxLongitude);
            // Two opposite corners define the bounds; a single point gives equal corners, so the
            // camera centers on that point.
            LatLngBounds latLngBounds = new LatLngBounds.Builder().include(minLalng).include(maxLalng).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds));
        }
    }

    /**
     * 显示日期选择器
     */
    private void showDate() {
        // The year wheel starts at curYear, so its index is an offset from the current year; for
        // example, index 2 means curYear + 2.
        final Calendar c = Calendar.getInstance();
        final int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH);
        btn_pop_cancel = (TextView) pop_content_3_wheel.findViewById(R.id.wheel_3_cancel_btn);
        btn_pop_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });
        btn_pop_confirm = (TextView) pop_content_3_wheel.findViewById(R.id.wheel_3_confirm_btn);
        btn_pop_confirm.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                StringBuilder sbDate = new StringBuilder();
                sbDate.append((wheel_one.getCurrentItem() + curYear)).append("-");
                // Wheel indexes are zero-based, so indexes 0 to 8 are values 1 to 9 and get a
                // leading zero; index 2 gives "03" and index 10 gives "11".
                if (wheel_two.getCurrentItem() < 9) {
                    sbDate.append(0).append(wheel_two.getCurrentItem() + 1);
                } else {
                    sbDate.append(wheel_two.getCurrentItem() + 1);
                }
                sbDate.append("-");
                if (wheel_three.getCurrentItem() < 9) {
                    sbDate.append(0).append(wheel_three.getCurrentItem() + 1);
                } else {
                    sbDate.append(wheel_three.getCurrentItem() + 1);
                }

                // A result of 1 shows a toast and sends no request; any other result reloads the
                // points for the chosen date.
                int date_now = DateTool.compare_date(sbDate.toString(), DateTool.getdateNow());
                if (date_now == 1) {
                    CommonToast.showToast(LocationActivity.this, "请选择今天以前的日期查看", Toast.LENGTH_SHORT).show();
                } else {
                    initPointData(sbDate.toString());
                }

                // The popup closes whether or not a request was sent.
                popupWindow.dismiss();

            }
        });
        // Changing the year or month rebuilds the day wheel so it has the right number of days.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(wheel_one, wheel_two, wheel_three);
            }
        };
        pop_content_3_wheel.findViewById(R.id.wheel_3_text).setVisibility(View.VISIBLE);
        wheel_one = (WheelView) pop_content_3_wheel.findViewById(R.id.wheel_3_1);
        wheel_two = (WheelView) pop_content_3_wheel.findViewById(R.id.wheel_3_2);
        wheel_three = (WheelView) pop_content_3_wheel.findViewById(R.id.wheel_3_3);
        // year
        wheel_one.setViewAdapter(new DateNumericAdapter(this, curYear, 2050, curYear));
        wheel_one.setCurrentItem(0);
        wheel_one.addChangingListener(listener);

        // Calendar.MONTH is zero-based, so curMonth as an index selects the current month on a 1
        // to 12 wheel.
        wheel_two.setViewAdapter(new DateNumericAdapter(this, 1, 12, curMonth));
        wheel_two.setCurrentItem(curMonth);
        wheel_two.addChangingListener(listener);
        // Must run before the day is selected so the day wheel already has an adapter with the
        // right length.
        updateDays(wheel_one, wheel_two, wheel_three);
        wheel_three.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);

        // Outside touches are not allowed to close the popup, so it is closed only by the cancel
        // or confirm button.
        popupWindow = new PopupWindow(pop_content_3_wheel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

    }

    // date adapter
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of current item value
        int currentValue;

        /**
         * Constructor
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            // The current value is kept to be compared with the index of each row being built; the
            // row text size is 16.
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(16);
        }

        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index of the requested row before delegating to the base adapter.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * 
     * @Title: updateDays
     * @Description: 根据所选年月更新天数
     */
    private void updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DATE);
        // Starts from the first day, so that setting the month cannot roll over into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The year wheel's index is added as an offset to the current year, matching how the
        // confirm handler builds the year.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
        // The month wheel index maps straight onto Calendar's zero-based month.
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        // For example, month index 1 in a leap year gives 29 days and index 3 gives 30.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, today - 1));
        // Keeps the chosen day within the new month; if day index 30 (the 31st) was selected and
        // the month has 30 days, curDay becomes 30 and index 29 is selected.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Closes the dialog opened by the marker tap; a null address is replaced by a failure
        // message.
        loadingDialog.dismiss();
        address = result.getAddress() == null ? "获取地址信息失败" : result.getAddress();
        InfoWindow.OnInfoWindowClickListener listener = null;
        listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                mBaiduMap.hideInfoWindow();
            }
        };
        mapPopActive = getLayoutInflater().inflate(R.layout.pop_loacte_active, null);
        TextView title = (TextView) mapPopActive.findViewById(R.id.pop_locate_active_title);
        // Combines the address with the time line stored in the tapped marker's bundle.
        title.setText(address + "\n" + timeBundle.getString("locationTime"));
        // Anchored at the tapped point with a vertical offset of -47; tapping the window hides it.
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mapPopActive), point, -47, listener);
        // Any open info window is hidden first so only one is shown at a time.
        mBaiduMap.hideInfoWindow();
        mBaiduMap.showInfoWindow(mInfoWindow);

    }

    /**
     * 
     * @ClassName: MyOnClicklistener
     * @Description: click event
     */
    class MyOnClicklistener implements View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.main_back_iv:
                finish();
                break;
            case R.id.main_search_tv:
                // Opens the picker only when none is showing; showDate builds the popup, so it is
                // non-null by the time it is shown.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    showDate();
                    popupWindow.showAtLocation(searchTv, Gravity.CENTER, 0, 0);
                }
                break;

            default:
                break;
            }
        }

    }

    /**
     * 获取定位中心点坐标
     */
    private void initPositionCenter() {
        // Sentinel start values: any valid coordinate is below 1000, so the first point replaces
        // both minimums. Example: points (31.2, 121.4) and (31.3, 121.5) give minimums (31.2,
        // 121.4) and maximums (31.3, 121.5).
        maxLatitude = 0;
        minLatitude = 1000;
        maxLongitude = 0;
        minLongitude = 1000;
        for (PositionInfo positionInfo : positionInfos) {
            // Both the start and end point of each entry extend the box, with y as longitude and x
            // as latitude; blank points are skipped.
            if (!"".equals(positionInfo.getStart_position_y()) && !"".equals(positionInfo.getStart_position_x())) {
                maxLongitude = Double.parseDouble(positionInfo.getStart_position_y()) > maxLongitude ? Double.parseDouble(positionInfo.getStart_position_y()) : maxLongitude;
                minLongitude = Double.parseDouble(positionInfo.getStart_position_y()) < minLongitude ? Double.parseDouble(positionInfo.getStart_position_y()) : minLongitude;
                maxLatitude = Double.parseDouble(positionInfo.getStart_position_x()) > maxLatitude ? Double.parseDouble(positionInfo.getStart_position_x()) : maxLatitude;
                minLatitude = Double.parseDouble(positionInfo.getStart_position_x()) < minLatitude ? Double.parseDouble(positionInfo.getStart_position_x()) : minLatitude;
            }
            if (!"".equals(positionInfo.getEnd_position_y()) && !"".equals(positionInfo.getEnd_position_x())) {
                maxLongitude = Double.parseDouble(positionInfo.getEnd_position_y()) > maxLongitude ? Double.parseDouble(positionInfo.getEnd_position_y()) : maxLongitude;
                minLongitude = Double.parseDouble(positionInfo.getEnd_position_y()) < minLongitude ? Double.parseDouble(positionInfo.getEnd_position_y()) : minLongitude;
                maxLatitude = Double.parseDouble(positionInfo.getEnd_position_x()) > maxLatitude ? Double.parseDouble(positionInfo.getEnd_position_x()) : maxLatitude;
                minLatitude = Double.parseDouble(positionInfo.getEnd_position_x()) < minLatitude ? Double.parseDouble(positionInfo.getEnd_position_x()) : minLatitude;
            }

        }
    }
}
