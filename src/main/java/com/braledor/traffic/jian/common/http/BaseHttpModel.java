/*
 * Generic response envelope that Gson fills from the server's JSON: a string result code, a
 * message and a typed data payload, with the known result codes as constants. DataCallback uses
 * isSuccess to route a parsed model to onSuccess or onFailure. It also builds its own instances of
 * this class to report transport errors.
 */
package com.braledor.traffic.jian.common.http;

import java.io.Serializable;

public class BaseHttpModel<T> implements Serializable {

    public static final String RESULT_CODE_FFFF = "FFFF";
    /**
     * 请求成功
     */
    public static final String RESULT_CODE_SUCCESS = "0000";
    public static final String RESULT_CODE_0001 = "0001";
    public static final String RESULT_CODE_0002 = "0002";
    public static final String RESULT_CODE_0003 = "0003";
    public static final String RESULT_CODE_0004 = "0004";
    public static final String RESULT_CODE_0005 = "0005";
    public static final String RESULT_CODE_0006 = "0006";
    public static final String RESULT_CODE_0007 = "0007";
    public static final String RESULT_CODE_0008 = "0008";
    /**
     * 未登录
     */
    public static final String RESULT_CODE_401 = "401";
    public static final String RESULT_CODE_1007 = "1007";
    public static final String RESULT_CODE_1008 = "1008";
    public static final String RESULT_CODE_1009 = "1009";
    public static final String RESULT_CODE_1010 = "1010";
    public static final String RESULT_CODE_2000 = "2000";

    private String result;
    private String msg;
    private T data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * A missing result code counts as success. Otherwise only an exact match with "0000" does, so
     * "0001" or "401" are failures.
     */
    public boolean isSuccess() {
        if (result == null) {
            return true;
        }
        return result.contentEquals(RESULT_CODE_SUCCESS);
    }

}
