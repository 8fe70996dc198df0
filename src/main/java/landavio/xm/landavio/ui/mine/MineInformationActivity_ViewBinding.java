/*
 * Connects MineInformationActivity's fields to the views of its profile layout and gives each of
 * the six clickable rows its own listener class. The constructor looks up every view by id and
 * casts it to the field's type. It keeps the clickable rows in fields so that unbind can detach
 * their listeners after it has nulled the activity's view references. A binding can be unbound
 * only once.
 */
package landavio.xm.landavio.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.common.core.ui.mine.InfoGoBackClickListener;
import app.common.core.ui.mine.SetAvatarClickListener;
import app.common.core.ui.mine.SetBirthdayClickListener;
import app.common.core.ui.mine.SetGenderClickListener;
import app.common.core.ui.mine.SetLocalCityClickListener;
import app.common.core.ui.mine.SetNicknameClickListener;

import com.xm.landavio.widget.RoundImageView;

/**
 * ButterKnife.bind(activity) finds this class by the activity's class name plus the _ViewBinding
 * suffix and calls its (target, source) constructor.
 */
public class MineInformationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind detects that and throws.
     */
    public MineInformationActivity target;

    /**
     * The six rows whose listeners unbind must remove: back, avatar, nickname, gender, birthday
     * and city.
     */
    public View goBackView;
    public View setAvatarView;
    public View setNicknameView;
    public View setGenderView;
    public View setBirthdayView;
    public View setLocalCityView;

    @UiThread
    public MineInformationActivity_ViewBinding(final MineInformationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source; the quoted text names the
        // field and the method for that error message.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        // Each row gets its own listener class, built with this binding and the target activity.
        view.setOnClickListener(new InfoGoBackClickListener(this, target));
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.constraintLayout5 = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);
        // Fails with an exception naming rvMineInformationAvatar if the view with this id is not a
        // RoundImageView.
        target.rvMineInformationAvatar = Utils.findRequiredViewAsType(source, R.id.rv_mine_information_avatar, "field 'rvMineInformationAvatar'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_set_avatar, "field 'llSetAvatar' and method 'onViewClicked'");
        target.llSetAvatar = Utils.castView(view, R.id.ll_set_avatar, "field 'llSetAvatar'", LinearLayout.class);
        setAvatarView = view;
        view.setOnClickListener(new SetAvatarClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ll_set_nickname, "field 'llSetNickname' and method 'onViewClicked'");
        target.llSetNickname = Utils.castView(view, R.id.ll_set_nickname, "field 'llSetNickname'", LinearLayout.class);
        setNicknameView = view;
        view.setOnClickListener(new SetNicknameClickListener(this, target));
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_set_gender, "field 'llSetGender' and method 'onViewClicked'");
        target.llSetGender = Utils.castView(view, R.id.ll_set_gender, "field 'llSetGender'", LinearLayout.class);
        setGenderView = view;
        view.setOnClickListener(new SetGenderClickListener(this, target));
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_set_birthday, "field 'llSetBirthday' and method 'onViewClicked'");
        target.llSetBirthday = Utils.castView(view, R.id.ll_set_birthday, "field 'llSetBirthday'", LinearLayout.class);
        setBirthdayView = view;
        view.setOnClickListener(new SetBirthdayClickListener(this, target));
        target.tvLocalCity = Utils.findRequiredViewAsType(source, R.id.tv_local_city, "field 'tvLocalCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_set_local_city, "field 'llSetLocalCity' and method 'onViewClicked'");
        target.llSetLocalCity = Utils.castView(view, R.id.ll_set_local_city, "field 'llSetLocalCity'", LinearLayout.class);
        setLocalCityView = view;
        view.setOnClickListener(new SetLocalCityClickListener(this, target));
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
        // tvNickname is bound last but is still required, so a layout without it fails here just
        // like the others.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInformationActivity target = this.target;
        // A second call fails here instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so that any later unbind call trips the check above.
        this.target = null;

        target.llGoBack = null;
        target.tvTitle = null;
        target.constraintLayout5 = null;
        target.rvMineInformationAvatar = null;
        target.llSetAvatar = null;
        target.llSetNickname = null;
        target.tvGender = null;
        target.llSetGender = null;
        target.tvBirthday = null;
        target.llSetBirthday = null;
        target.tvLocalCity = null;
        target.llSetLocalCity = null;
        target.clParent = null;
        target.tvNickname = null;

        // Detaching the listeners leaves the rows with no reference to the listener objects built
        // with this binding and the activity.
        goBackView.setOnClickListener(null);
        goBackView = null;
        setAvatarView.setOnClickListener(null);
        setAvatarView = null;
        setNicknameView.setOnClickListener(null);
        setNicknameView = null;
        setGenderView.setOnClickListener(null);
        setGenderView = null;
        setBirthdayView.setOnClickListener(null);
        setBirthdayView = null;
        setLocalCityView.setOnClickListener(null);
        setLocalCityView = null;
    }
}
