// Stand-in for XPopup: a popup shown full screen in a dialog window (or over the activity in view mode), holding the subclass's layout.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** The content made from getImplLayoutId(). */
    protected View popupImplView;
    private FrameLayout container;
    private Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content is made and before the first show. */
    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** A fixed content width, or 0 to fit the content. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** Where the content sits on the screen. */
    protected abstract void placeContent(LayoutParams params);

    protected View createContent(ViewGroup parent) {
        return getImplLayoutId() == 0 ? null : LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** The animation used when the builder sets none. */
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.NoAnimation;
    }

    /** The view that holds the content (its background is the popup's frame). */
    protected FrameLayout getContainer() {
        return container;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            build();
            created = true;
            onCreate();
        }
        beforeShow();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Activity activity = activityOf(getContext());
        if (popupInfo.isViewMode && activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            dialog.setCancelable(popupInfo.isDismissOnBackPressed);
            dialog.setOnCancelListener(d -> dismiss());
            Window window = dialog.getWindow();
            if (window != null && !popupInfo.isRequestFocus) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            if (window != null && popupInfo.isClickThrough) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
            dialog.show();
        }
        showing = true;
        // The shadow colour is applied at once here, while XPopup fades the shadow in along with
        // the show animation.
        setBackgroundColor(popupInfo.hasShadowBg || popupInfo.hasBlurBg ? popupInfo.shadowBgColor : 0);
        animateIn();
        // As in the library, onShow comes once the popup is up, after the caller of show() has gone on.
        post(() -> {
            // In this stub onShow runs on a later main-thread pass while the 300 ms slide started
            // by animateIn may still be running, whereas XPopup calls it once its show animation
            // has finished.
            if (showing) onShow();
        });
        return this;
    }

    /**
     * Dismissal in this stub is immediate: the dialog or view is removed and onDismiss runs before
     * dismiss() returns, with no exit animation or shadow fade, whereas XPopup animates the popup
     * out first and calls onDismiss when that ends.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dialog != null) {
            Dialog shown = dialog;
            dialog = null;
            shown.setOnCancelListener(null);
            shown.dismiss();
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            created = false;
        }
    }

    private void build() {
        removeAllViews();
        container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                        limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
            }
        };
        popupImplView = createContent(container);
        if (popupImplView != null) {
            container.addView(popupImplView);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        placeContent(params);
        addView(container, params);
    }

    private static int limit(int spec, int fixed, int max) {
        if (fixed > 0) {
            return MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
        }
        if (max > 0) {
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            return MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? max : Math.min(size, max),
                    mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return spec;
    }

    private void animateIn() {
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        switch (animation) {
            case TranslateFromRight:
                container.setTranslationX(width);
                break;
            case TranslateFromTop:
                container.setTranslationY(-height);
                break;
            case TranslateFromBottom:
                container.setTranslationY(height);
                break;
            case TranslateAlphaFromBottom:
                container.setTranslationY(height / 4f);
                container.setAlpha(0f);
                break;
            default:
                return;
        }
        container.animate().translationX(0).translationY(0).alpha(1f).setDuration(300).start();
    }

    /** A touch on the shadow, outside the content, dismisses the popup when the builder allows it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && container != null) {
            Rect bounds = new Rect();
            container.getHitRect(bounds);
            if (!bounds.contains((int) event.getX(), (int) event.getY()) && popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        }
        return !popupInfo.isClickThrough;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
