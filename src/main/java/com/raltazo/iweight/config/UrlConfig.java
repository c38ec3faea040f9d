package com.raltazo.iweight.config;

/**
 * <pre>
 * Package Name:com.raltazo.iweight.config
 *
 * Description:
 * 放Url配置的类。
 *
 * </pre>
 */
public class UrlConfig {

    /**
     * Every endpoint below except image_url is built by appending a path to this base. The base
     * ends with "/", so the paths carry no leading slash. The base comes from the system property
     * "iweight.server" (default the URL below), read once when this class is loaded; it is not a
     * compile-time constant, so callers are not inlined and follow the setting. Constants ending
     * in "?emailAddress=" or "/" expect the caller to append a value. image_url is written out in
     * full, set by "iweight.image" in the same way, and does not follow changes to the base.
     */
    public static final String url = System.getProperty("iweight.server", "https://api.scaleservice.example/register/");


    //登陆接口
    public static final String login_url = url + "userinfo/login";

    //注册地址
    public static final String REGISTER_URL = url + "userinfo/register";

    //绑定设备接口
    public static final String BIND_DEVICE_URL = url + "device/bind";

    //解绑设备接口
    public static final String UNBIND_DEVICE_URL = url + "device/unBind";

    //下载旧数据接口
    public static final String DOWNLOAD_OLD_DATA_URL = url + "weightdata/getWeightHistoryList";

    //删除(单条)数据接口
    public static final String DELETE_SINGLE_DATA_URL = url + "weightdata/deleteSingleData";

    //发送T秤的信息到服务器
    public static final String POST_BLE_INFO_URL = url + "weightuser/pushBTInfo";

    //绑定设备列表
    public static final String GET_DEVICE_LIST_URL = url + "device/bindList?emailAddress=";

    //上传所有数据
    public static final String upload_suoyou_data_url_with_adc = url + "weightdata/insertList";

    //下载所有数据
    public static final String download_suoyou_data_url = url + "weightdata/selectDatas";

    //下载多用户列表
    public static final String new_upload_users_multiply_url = url + "weightuser/getWeiUserList";

    //删除单个成员
    public static final String delete_user_single_url = url + "weightuser/deleteInfo/";

    //账号绑定
    public static final String unbindEmailWithUserId_url = url + "weightbind/queryBind";

    //修改账号信息
    public static final String modify_url = url + "userinfo/modify?emailAddress=";

    //反馈
    public static final String POST_FEEDBACK_URL = url + "api/v2/user/feedback";

    //激活接口
    public static final String POST_ACTIVE_URL = url + "api/v2/user/active";

    //注销账号接口
    public static final String POST_LOGOUT_ACCOUNT = url + "userinfo/delAccount";

    //添加推送信息
    public static final String exchangeTags_url= url + "weightpush/addPushInfo";

    //修改密码
    public static final String pwd_url=url+"userinfo";

    //图片访问
    public static final String image_url=System.getProperty("iweight.image", "https://api.scaleservice.example/app/iWeight/");

    //第三方登录地址
    public static final String loginByThird_url= url + "userinfo/thirdLogin";

    //获取重置密码验证码
    public static final String get_rest_pwd_verify_code_url= url + "api/v2/user/sendEmailByForgetPassword";

    //获取设备是否开启注册
    public static final String GET_DEVICE_STRAT_ON= url + "api/v2/user/getAppInfo";

    //获取用户id
    public static final String GET_DEVICE_GET_EMAIL= url + "api/v2/user/getEmailIdByAccount";

    //添加一个用户
    public static final String GET_DEVICE_ADD_USER= url + "api/v2/user/addUserCompanyRelation";

    //重置密码
    public static final String rest_pwd_url= url + "api/v2/user/resetPassword";
}
