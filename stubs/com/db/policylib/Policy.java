// Stand-in for policylib: the privacy-rule dialog (its two 《…》 titles are links, agree and disagree answer the
// listener; an agreement is kept, so it asks only until then) and the permission check (EasyPermissions).
package com.db.policylib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import pub.devrel.easypermissions.EasyPermissions;

public class Policy {

    private static final Policy INSTANCE = new Policy();

    public static Policy getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return EasyPermissions.hasPermissions(context, permission);
    }

    /**
     * Shows the rule text under the title. The first 《…》 in it opens the first document (oneClick), the second the
     * other (twoClick), both in the given link colour (a resource); agreeing or not closes the dialog with rule(…).
     * An agreement is kept: once the user has agreed, no dialog shows and the listener hears rule(true) at once.
     */
    public void showRuleDialog(Context context, String title, String text, int linkColorRes, RuleListener listener) {
        SharedPreferences kept = context.getSharedPreferences("policylib", Context.MODE_PRIVATE);
        if (kept.getBoolean("rule_agreed", false)) {
            listener.rule(true);
            return;
        }
        SpannableString content = new SpannableString(text);
        int linkColor = context.getColor(linkColorRes);
        int start = text.indexOf('《');
        for (int link = 0; link < 2 && start >= 0; link++) {
            int end = text.indexOf('》', start);
            if (end < 0) break;
            boolean first = link == 0;
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (first) listener.oneClick();
                    else listener.twoClick();
                }

                @Override
                public void updateDrawState(android.text.TextPaint paint) {
                    paint.setColor(linkColor);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf('《', end);
        }
        TextView message = new TextView(context);
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding / 2, padding, 0);
        message.setText(content);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    kept.edit().putBoolean("rule_agreed", true).apply();
                    listener.rule(true);
                })
                .setNegativeButton("Disagree", (dialog, which) -> listener.rule(false))
                .show();
    }

    public interface RuleListener {
        void oneClick();

        void twoClick();

        void rule(boolean agree);
    }
}
