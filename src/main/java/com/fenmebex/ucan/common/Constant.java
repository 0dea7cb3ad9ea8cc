/*
 * Collects app-wide constants: server endpoint paths, order-category codes, local database
 * locations and a shared service tag. Endpoint paths are relative and are passed as the address
 * argument of VolleyReqManage.methodPost, as MyMessageAdapter does with DELETE_MESSAGE. The two
 * storage paths call Environment during class initialisation, so they are fixed once Constant is
 * first initialised. SERVICE_TAG is the only non-final field, so it is mutable state shared across
 * the process.
 */
package com.fenmebex.ucan.common;

import android.os.Environment;

public class Constant {

    /**
     * Absolute base address; the other string constants are relative paths, except the
     * join-application address, which is complete.
     */
    public static final String NETWORKURL = "https://api.service.example:8202/1/";

    /** 版本检测 */
    public static final String CHECK_UPDATE = "request/getVersion";

    /**获取Banner*/
    public static final String GET_BANNER = "request/getBanner";

    /** 登录 */
    public static final String LOGIN = "login/checkLogin";

    /** 获取短信验证码 */
    public static final String GET_CODE = "reg/regGysAppCode";

    /** 注册 */
    public static final String REG_USER = "serviceuser/regServiceUser";

    /** 获取服务人员作息 */
    public static final String SELECT_GETWORK = "serviceuser/getcount";

    /** 获取工单数量 */
    public static final String GET_ORDER_COUNT = "order/getOrderCountNew";

    /** 获取工单列表 */
    public static final String GET_ORDER_LIST = "order/getOrderListNew";

    /** 获取工单详情 */
    public static final String GET_ORDER_DETAIL = "order/getOrderDetailNew";

    /** 获取月作息数量 */
    public static final String GETCOUNT = "serviceuser/getCount";
    /**
     * 修改昵称
     */
    public static final String UPDATE_NICKNAME = "serviceuser/update";

    /**
     * 删除服务人员
     */
    public static final String DELETE_SERVICE = "serviceuser/delete";

    /**
     * 查询消息列表
     */
    public static final String QUERY_MESSAGE = "msg/queryMsg";

    /**
     * 修改消息状态
     */
    public static final String UPDATE_MESSAGE = "msg/updateState";

    /**
     * 删除消息
     */
    public static final String DELETE_MESSAGE = "msg/deleteMsg";

    /** 修改密码 */
    public static final String UPDATE_PASSWORD = "login/updatePwd";

    /** 重置密码 */
    public static final String RESET_PASSWORD = "login/ResetPassword";

    /** 是否有月作息 */
    public static final String GETSUPPLIERCOUNT = "serviceuser/getSupplierCount";

    /** 重置密码时 发送重置密码验证码 */
    public static final String RETRIEVE_PASSWORD = "reg/regGysAccount";

    /** 分配工单（到服务人员平台） */
    public static final String ORDER_ASSIGN = "order/assignOrder";

    /*对象平台分配工单*/
    public static final String ORDER_O2O_ASSIGN = "order/assignO2oOrder";

    /** 更新工单 */
    public static final String ORDER_UPDATE = "order/update";

    /*更新O2O工单*/
    public static final String ORDER_UPDATE_O2O = "order/updateO2oOrder";

    /** 更新工单状态 */
    public static final String ORDER_UPDATE_ORDER_STATUS = "order/updateOrderStatus";

    /*更改O2O工单状态*/
    public static final String ORDER_UPDATE_ORDER_STATUS_O2O = "order/updateO2oOrderStatus";

    /** 开始/结束服务 */
    public static final String GET_ORDER_START_END_SERVICE = "order/startEndServiceFor171";
    /*更新对象计费开始结束服务量*/
    public static final String GET_ORDER_START_END_SERVICE_O2O= "order/startEndO2oService";

    /** 结束服务 */
    public static final String GET_ORDER_STOP_SERVICE = "order/stopServiceFor171";

    /*对象项目, 结束服务*/
    public static final String GET_ORDER_STOP_SERVICE_O2O = "/order/StopO2oServiceServlet";

    /**获取定位信息 */
    public static final String GET_POSITION = "order/getPosition";

    public static final String UPDATE_GYSINFO = "suppliercontacts/update";

    /** 获取服务人员信息 */
    public static final String SERVISER_PERSON_INFO = "serviceuser/get";

    public static final String YK_ORDER = "order/yfOrder";

    //加盟申请
    public static final String JOIN_APPLIER_URL = "http://wx.service.example/service-web/supplierAppilcation/SupplierApplication.jsp?type=Android";

    /**
     * Order-category codes are distinct ints spaced 0x0100 apart. EVALUATE_ORDER is 0x0400,
     * between FINISH_ORDER and REVOKE_ORDER, so numeric order differs from declaration order.
     */
    public static final int ALL_ORDER = 0X0100;

    public static final int WAIT_ORDER = 0X0200;

    public static final int FINISH_ORDER = 0X0300;

    public static final int REVOKE_ORDER = 0X0500;

    public static final int HADFAILED_ORDER = 0X0600;

    public static final int EVALUATE_ORDER = 0X0400;

    /** 数据库文件名 */
    public static final String DATABASE_FILENAME = "ucan.db";

    /** 数据库保存路径 */
    public static final String DATABASE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath()
            + "/UCAN";

    /**
     * Built like DATABASE_PATH, with the same "/UCAN" suffix, but from
     * Environment.getDataDirectory() instead of external storage.
     */
    public static final String SHJI_PATH = Environment.getDataDirectory().getAbsolutePath()
            + "/UCAN";

    // 区分服务人员的tag
    public static String SERVICE_TAG = "0";

}
