package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.util.List;

/**
 * One pay channel of a merchant, and the response that lists them. State: 0 default, 1 signed,
 * 2 can be opened, 3 can be added, 4 close pending.
 */
public class PayChannelModel extends BaseHttpModel<List<PayChannelModel>> {

    private int id;
    private String name;
    private int state;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
