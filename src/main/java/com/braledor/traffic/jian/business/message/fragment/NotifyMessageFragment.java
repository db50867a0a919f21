/*
 * Shows the notification messages stored in AppPreferences as a list. setData rereads them from
 * storage and runs on view creation, after the clear-all dialog confirms, and on every
 * "receiveServerMsg" bus event. The adapter and messages fields are package-visible so
 * ClearMessageDialogListener can reach them.
 */
package com.braledor.traffic.jian.business.message.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.message.adapter.NotifyMessageAdapter;
import com.braledor.traffic.jian.business.message.model.NotifyMessage;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.util.DialogUtils;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;
import com.braledor.traffic.jian.global.AppPreferences;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.Collections;
import java.util.List;

public class NotifyMessageFragment extends BaseFragment {

    private SwipePullDownRefresh refreshView;
    private TextView noDataView;
    NotifyMessageAdapter adapter;
    List<NotifyMessage> messages;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_notify_message;
    }

    @Override
    protected void initView(View viewRoot, Bundle savedInstanceState) {
        adapter = new NotifyMessageAdapter(this);

        noDataView = (TextView) viewRoot.findViewById(R.id.tv_no_data);
        refreshView = (SwipePullDownRefresh) viewRoot.findViewById(R.id.notify_message_list);
        // The list widget is set to MODE_DISABLED, and its content changes only when setData runs
        // again.
        refreshView.setMode(SwipePullDownRefresh.MODE_DISABLED);
        setData();
    }

    final void setData() {
        messages = AppPreferences.getNotifyMessages();
        // With nothing stored, only the no-data view is shown, and the adapter keeps whatever it
        // last displayed.
        if (messages == null || messages.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        noDataView.setVisibility(View.GONE);
        // Reversing puts the last-stored message first on screen.
        Collections.reverse(messages);
        adapter.setData(messages);
        refreshView.setAdapter(adapter);
    }

    public void clearAllMessages() {
        DialogUtils.showConfirmDialog(this, R.string.action_clear_all_msg, new ClearMessageDialogListener(this));
    }

    @Subscribe(tags = {@Tag("receiveServerMsg")}, thread = EventThread.MAIN_THREAD)
    public void receiveServerMsg(NotifyMessage message) {
        if (message == null) {
            return;
        }
        // The event's message is used only for the null check; the list is reread from storage,
        // and the reread is skipped while the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        setData();
    }
}
