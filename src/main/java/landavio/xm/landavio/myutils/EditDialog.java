/*
 * Shows a bottom-anchored text input dialog with a hint and a send button. onCreateDialog builds a
 * full-width, dimmed Dialog from the edit_dialog layout and connects a CommentTextWatcher, a
 * SendClickListener and a DismissListener, each built with this fragment. The static accessors
 * read commentInput and callback from a given instance, and hideKeyboard hides the soft keyboard
 * for the activity's focused view.
 */
package landavio.xm.landavio.myutils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.landavio.R;

import app.shared.core.util.CommentCallback;
import app.shared.core.util.CommentTextWatcher;
import app.shared.core.util.DismissListener;
import app.shared.core.util.SendClickListener;

/**
 * DialogFragment:
 * 继承与Dialog fragment。
 * 从底部弹出的文字输入对话框。
 */
@SuppressLint("ValidFragment")
public class EditDialog extends DialogFragment {


    public EditText commentInput;
    public String hint;
    public Dialog dialog;
    public CommentCallback callback;

    /**
     * Leaves hint and callback null, so a dialog built this way has no hint and a null callback.
     */
    public EditDialog() {
    }

    public EditDialog(String hint, CommentCallback callback) {
        this.hint = hint;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity must be non-null here, since the Dialog and the inflated view both use it as
        // their Context.
        dialog = new Dialog(getActivity(), R.style.PinglunDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        View tagView = View.inflate(getActivity(), R.layout.edit_dialog, null);
        dialog.setContentView(tagView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // Bottom gravity with a MATCH_PARENT width makes the window a full-width panel along the
        // bottom edge.
        attr.gravity = Gravity.BOTTOM;
        attr.alpha = 1.0f;//设置屏幕窗口透明度
        attr.dimAmount = 0.5f;//设置屏幕暗度
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置布局宽度
        window.setAttributes(attr);
        // dimAmount applies only when FLAG_DIM_BEHIND is set, so this flag is what makes the 0.5
        // dim show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        commentInput = (EditText) tagView.findViewById(R.id.dialog_comment_content);
        commentInput.setHint(hint);
        TextView send = (TextView) tagView.findViewById(R.id.dialog_comment_send);

        // The watcher is given the send view as well as this fragment.
        commentInput.addTextChangedListener(new CommentTextWatcher(this, send));
        send.setOnClickListener(new SendClickListener(this));

        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        // The field is made focusable in both modes before requestFocus, so focus can land on it
        // when the dialog opens.
        commentInput.requestFocus();//获取焦点

        //Dismiss
        Handler handler = new Handler();
        // The Handler is bound to the looper of the thread running onCreateDialog, normally the
        // main thread, and is passed to the dismiss listener.
        dialog.setOnDismissListener(new DismissListener(this, handler));
        return dialog;
    }


    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        try {
            // A null activity, input manager or focused view throws NullPointerException, which
            // the empty catch swallows, so the call then does nothing.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
        }
    }

    public static EditText getCommentInput(EditDialog dialog){
        return dialog.commentInput;
    }

    public static CommentCallback getCallback(EditDialog dialog){
        return dialog.callback;
    }
}
