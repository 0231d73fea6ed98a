/*
 * Holds the server endpoint strings the request code posts to, each built by appending a route to
 * one of two bases derived from the server root. BASE_URL adds "api/" for data calls, while
 * BASE_PIC_URL is the bare root used by the File upload routes. All fields are static finals
 * computed once at class initialization in declaration order, so the server root must be settled
 * before the class is first touched. DB_NAME appends the app version name, giving each installed
 * version its own database file; with version "1.2" it reads "maintain1.2.db".
 */
package com.fenvoto.xiuhu.base;

import com.locas.library.utils.SystemTool;

/**
 * URL常量类
 */

public class Constant {
    /**
     * Read at class load through MyApplication._context, so Constant must not be referenced before
     * MyApplication.onCreate has assigned that context. The value also feeds DB_NAME at the end of
     * the class.
     */
    public static final String VERSION_NAME = SystemTool.getAppVersionName(MyApplication._context);
    /**
     * The system property xiuhu.server replaces the built-in default root when it is set. The
     * value must end with a slash, because every route is appended without a separator.
     */
    private static final String SERVER = System.getProperty("xiuhu.server", "http://203.0.113.10:9595/");
    /**
     * A root ending in "/" gains "api/", so SMS_SEND_URL, for instance, ends in "/api/SMS/Send".
     */
    public static final String BASE_URL = SERVER + "api/";
    /**
     * This is the root itself; the File upload routes are built on it and carry no api/ segment.
     */
    public static final String BASE_PIC_URL = SERVER;


    public static final String SMS_SEND_URL = BASE_URL + "SMS/Send";
    public static final String CUSTOMER_REGISTER_URL = BASE_URL + "Customer/Register";
    public static final String CUSTOMER_SIGNIN_URL = BASE_URL + "Customer/SignIn";
    /**
     * Built on BASE_PIC_URL, unlike the Customer routes around it, so its path goes straight from
     * the root to File/.
     */
    public static final String FILE_UPLOAD_HEAD_PORTRAIT_URL = BASE_PIC_URL + "File/UploadHeadPortrait";
    public static final String CUSTOMER_GET_CUSTOMER_INFO_URL = BASE_URL + "Customer/GetCusMyInfo";
    public static final String CUSTOMER_GET_CUSTOMER_ORDER_COUNT_URL = BASE_URL + "Customer/GetCustomerOrderCount";
    public static final String CUSTOMER_ORDER_PAY_BY_OFFLINE_URL = BASE_URL + "Order/PayByOffline";
    public static final String CUSTOMER_ORDER_NOPAY_EDIT_ORDER_URL = BASE_URL + "Order/NoPay_EditOrder";
    public static final String CUSTOMER_OTHER_GET_COMPANY_URL = BASE_URL + "other/GetCompany";
    public static final String CUSTOMER_CHECK_CHANGE_URL = BASE_URL + "Customer/CheckChange";
    public static final String CUSTOMER_SET_PAY_PASSWORD_URL = BASE_URL + "Customer/SetPayPassWord";
    public static final String CUSTOMER_GET_MESSAGE_BY_ID_URL = BASE_URL + "Customer/GetMessageByID";
    public static final String CUSTOMER_REMOVE_MESSAGE_URL = BASE_URL + "Customer/RemoveMessag";
    public static final String CUSTOMER_GET_DISPLAY_PICTURES_URL = BASE_URL + "Customer/GetDisplayPictures";
    public static final String CUSTOMER_CHANGE_PASSWORD_URL = BASE_URL + "Customer/ChangePassWord";
    public static final String CUSTOMER_NEW_PASSWORD_URL = BASE_URL + "Customer/NewPassword";
    public static final String CUSTOMER_GET_MY_MESSAGE_URL = BASE_URL + "Customer/GetMyMessage";
    public static final String CUSTOMER_ADDRESS_GET_MY_ADDRESS_URL = BASE_URL + "CustomerAddress/GetMyAddress";
    public static final String CUSTOMER_ADDRESS_NEW_ADDRESS_URL = BASE_URL + "CustomerAddress/NewAddress";
    public static final String CUSTOMER_ADDRESS_REMOVE_ADDRESS_URL = BASE_URL + "CustomerAddress/RemoveAddress";
    public static final String CUSTOMER_ADDRESS_SET_DEFAULT_URL = BASE_URL + "CustomerAddress/SetDefault";
    public static final String CUSTOMER_ADDRESS_EDIT_ADDRESS_URL = BASE_URL + "CustomerAddress/EditAddress";
    public static final String CUSTOMER_ADDRESS_GET_ADDRESS_BY_ID_URL = BASE_URL + "CustomerAddress/GetAddressByID";
    public static final String CUSTOMER_CHANGE_HEAD_PORTRAIT_URL = BASE_URL + "Customer/ChangeHeadPortrait";
    public static final String CUSTOMER_EDIT_SEX_URL = BASE_URL + "Customer/EditSex";
    public static final String CUSTOMER_EDIT_NAME_URL = BASE_URL + "Customer/EditName";
    public static final String ORDER_GET_ALL_ORDER_URL = BASE_URL + "Order/GetAllOrder";
    public static final String ORDER_NEW_ORDER_FIRST_URL = BASE_URL + "Order/NewOrderFirst";
    public static final String ORDER_GET_COMMENT_URL = BASE_URL + "Order/GetComment";
    public static final String ORDER_NEW_COMMENT_URL = BASE_URL + "Order/NewComment";
    public static final String ORDER_NEW_ORDER_SECOND_URL = BASE_URL + "Order/NewOrderSecond";
    public static final String ORDER_GET_DEVICE_TYPE_URL = BASE_URL + "Order/GetDeviceType";
    public static final String ORDER_GET_SERVICE_LEVEL_URL = BASE_URL + "Order/GetServiceLevel";
    public static final String ORDER_GET_SERVICE_RANGE_URL = BASE_URL + "Order/GetServiceRange";
    public static final String ORDER_CHECK_FIX_INFO_URL = BASE_URL + "Order/CheckFixInfo";
    public static final String ORDER_CHECK_ORDER_URL = BASE_URL + "Order/CheckOrder";
    public static final String ORDER_GET_ORDER_SIGN_URL = BASE_URL + "Order/GetOrderSign";
    public static final String ORDER_CANCEL_ORDER_URL = BASE_URL + "Order/OrderCancel";
    public static final String ORDER_REMOVE_ORDER_URL = BASE_URL + "Order/RemoveOrder";
    public static final String ORDER_GET_SERVICE_MAN_COUNT_URL = BASE_URL + "Order/GetServicemanCount";
    public static final String ORDER_GET_ORDER_DETAIL_URL = BASE_URL + "Order/GetOrderDetail";
    public static final String PAYMENT_BY_WALLET_URL = BASE_URL + "Payment/PayByWallet";
    public static final String PAYMENT_GET_RECHARGE_ORDER_URL = BASE_URL + "Payment/GetRechargeOrder";
    public static final String PAYMENT_AFTER_RECHARGE_URL = BASE_URL + "Payment/AfterRecharge";
    /**
     * The three upload endpoints here share the same root-level File/ prefix as the head-portrait
     * upload above.
     */
    public static final String FILE_UPLOAD_BUSINESS_LICENSE_URL = BASE_PIC_URL + "File/UploadBusinessLicense";
    public static final String FILE_UPLOAD_ORDER_PIC_URL = BASE_PIC_URL + "File/UploadOrderPic";
    public static final String FILE_UPLOAD_ORDER_COMMENT_PIC_URL = BASE_PIC_URL + "File/UploadOrderCommentPic";
    public static final String USER_CHECK_VERSION_URL = BASE_URL + "User/CheckVersion";


    /*数据库名称*/
    public static final String DB_NAME = "maintain" + VERSION_NAME + ".db";


}
