/*
 * Connects LoginActivity's login button, identifier text and code field to its fields, and routes
 * the button's clicks to onTestClicked. unbind reverses this by clearing the fields and the
 * listener.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iptv.av.com.avatariptvtv.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View abnView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        // Views are looked up under the window's decor view, so setContentView must already have
        // run.
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        // findRequiredView fails when the id is absent, and the message names the field and method
        // involved.
        View view = Utils.findRequiredView(source, R.id.valider, "field 'abnButton' and method 'onTestClicked'");
        target.abnButton = Utils.castView(view, R.id.valider, "field 'abnButton'", Button.class);
        this.abnView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, which
        // limits how often onTestClicked is triggered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onTestClicked();
            }
        });
        target.identifiantEditText = Utils.findRequiredViewAsType(source, R.id.iden, "field 'identifiantEditText'", TextView.class);
        target.activeCode = Utils.findRequiredViewAsType(source, R.id.actviveCode, "field 'activeCode'", EditText.class);
    }

    /**
     * target is cleared first, so a second unbind throws. Removing the listener stops the view
     * from calling into the activity afterwards.
     */
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            loginActivity.abnButton = null;
            loginActivity.identifiantEditText = null;
            loginActivity.activeCode = null;
            this.abnView.setOnClickListener(null);
            this.abnView = null;
        }
    }
}
