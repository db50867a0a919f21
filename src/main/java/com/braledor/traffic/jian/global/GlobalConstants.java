/*
 * Holds app-wide constants: a service phone number, the WeChat app id registered in App.onCreate,
 * two status codes, and the string tags that name events on the shared event bus.
 */
package com.braledor.traffic.jian.global;

public class GlobalConstants {
    public static final String SERVICE_PHONE = "01234567890";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final int STATUS_INACTIVE = 0;
    public static final int STATUS_ACTIVE = 1;

    /**
     * The bus matches tags by string, so two events sharing a value would reach each other's
     * subscribers. JiGuangPushReceiver posts the receive-message tag with the parsed NotifyMessage
     * as its payload.
     */
    public static class EventTags {
        /**
         * 接收服务器消息
         */
        public static final String EVENT_RECEIVE_SERVER_MSG = "receiveServerMsg";
        public static final String EVENT_CLEAR_MSG = "clearMsg";

        /**
         * 银联绑定成功
         */
        public static final String EVENT_UNION_BIND_SUCCESS = "union_bind_success_state";
        /**
         * 微信支付成功
         */
        public static final String EVENT_WECHAT_PAY_SUCCESS = "wechat_pay_success";
        /**
         * 微信支付
         */
        public static final String EVENT_WECHAT_PAY = "wechat_pay";

        /**
         * 退款通知
         */
        public static final String EVENT_REFUND_NOTIFY = "refund_notify";
        /**
         * 公民状态改变通知
         */
        public static final String EVENT_CITIZEN_STATE_CHANGE = "citizen_state_change_notify";
        /**
         * 用户状态改变通知
         */
        public static final String EVENT_USER_STATE_CHANGE = "user_state_change_notify";

        /**
         * UpdateAppService.downloadUpdate subscribes under this tag and reads its payload as a
         * percent string.
         */
        public static final String EVENT_EMPTY = "";

        /**
         * 充值成功通知
         */
        public static final String EVENT_RECHARGE_SUCCESS = "recharge_success";
    }
}
