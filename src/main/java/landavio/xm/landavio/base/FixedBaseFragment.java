/*
 * Fragment base with two helpers that show a message through the given ToastHelper with one
 * confirm-labelled button. They differ only in the click listener attached, a confirm or a cancel
 * listener, each built with this fragment and the helper.
 */
package landavio.xm.landavio.base;

import androidx.fragment.app.Fragment;

import com.landavio.R;

import app.core.common.listener.CancelClickListener;
import app.core.common.listener.ConfirmClickListener;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

/**
 * 固定页面基类：显示提示对话框
 */
public abstract class FixedBaseFragment extends Fragment {

    /**
     * 显示消息对话框
     */
    public void showMessageDialog(ToastHelper toastHelper, String message){
        toastHelper.show(message, new ActionSheetItem(
                getString(R.string.confirm),
                new ConfirmClickListener(this, toastHelper))
        );
    }

    /**
     * 显示提示对话框
     */
    public void showTipDialog(ToastHelper toastHelper, String message){
        toastHelper.show(message, new ActionSheetItem(
                getString(R.string.confirm),
                new CancelClickListener(this, toastHelper))
        );
    }
}
