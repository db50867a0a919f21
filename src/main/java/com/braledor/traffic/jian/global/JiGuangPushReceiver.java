/*
 * Turns custom JPush messages into stored NotifyMessage entries and broadcasts each one on the
 * event bus. Each message is stamped with the local receive time and replaces any stored message
 * with the same id. It is then appended to a history kept at 20 entries, which AppPreferences
 * persists.
 */
package com.braledor.traffic.jian.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.braledor.traffic.jian.business.message.model.NotifyMessage;
import com.google.gson.Gson;

import java.util.List;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.utils.DateUtils;

public class JiGuangPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            String extra = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            if (extra == null) return;

            NotifyMessage message = new Gson().fromJson(extra, NotifyMessage.class);
            // The local receive time replaces whatever time the payload carried.
            message.getData().setTime(DateUtils.formatTime(System.currentTimeMillis()));
            List<NotifyMessage> messages = AppPreferences.getNotifyMessages();
            int N = messages.size();
            // Duplicate removal happens before the size check, so a repeated id frees a slot. With
            // 20 stored and a match, one is removed leaving 19, no head is dropped, and the add
            // brings it back to 20. With 20 stored and a new id, the oldest at index 0 is dropped,
            // then the add gives 20.
            if (N != 0) {
                for (int i = 0; i < N; i++) {
                    final String id = messages.get(i).getData().getMsgId();
                    if (TextUtils.equals(message.getData().getMsgId(), id)) {
                        messages.remove(i);
                        break;
                    }
                }
                //去掉头部
                if (messages.size() >= 20) {
                    messages.remove(0);
                }
            }
            messages.add(message);
            AppPreferences.setNotifyMessages(messages);
            BusProvider.getBus().post(GlobalConstants.EventTags.EVENT_RECEIVE_SERVER_MSG, message);
        }
    }
}
