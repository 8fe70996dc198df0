/*
 * Handles the reply to a record delete. A reply whose code is 1 removes the item at the stored
 * position and shows a done message. Any other code, or a failed request, shows a failed-to-delete
 * message.
 */
package app.common.core.ui.record;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.landavio.R;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

/** The record is deleted: it leaves the list. */
public class DeleteRecordCallback implements ResultCallback {
    public final RecordBaseFragment fragment;
    public final int position;

    public DeleteRecordCallback(RecordBaseFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(String body) {
        // The loading dialog is dismissed before either message is shown through it.
        fragment.loadingDialog.dismiss();
        // For example, {"code":1} removes the item at position. {"code":0} goes to
        // onFailure(null), which never reads its argument.
        if (JSON.parseObject(body).getIntValue("code") == 1) {
            fragment.removeItem(position);
            fragment.loadingDialog.show(fragment.getString(R.string.carry_out));
        } else {
            onFailure(null);
        }
    }

    @Override
    public void onFailure(String message) {
        fragment.loadingDialog.dismiss();
        fragment.loadingDialog.show(fragment.getString(R.string.failed_to_delete));
    }
}
