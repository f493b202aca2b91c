/*
 * Connects a MenuActivity to its layout. The constructor looks up each required view in a source
 * view and stores it in the activity's fields. It also routes clicks on the IPTV, VOD and series
 * buttons to the activity's handler methods, and unbind later reverses all of it. The constructor
 * must run after the layout is set, and unbind may run only once per binding.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iptv.av.com.avatariptvtv.R;

public class MenuActivity_ViewBinding implements Unbinder {
    private MenuActivity target;
    /**
     * Kept only so that unbind can detach the listener set on this button; vodView and seriesView
     * serve the same purpose for theirs.
     */
    private View iptvView;
    private View vodView;
    private View seriesView;

    @UiThread
    public MenuActivity_ViewBinding(MenuActivity menuActivity) {
        // Binds against the window's decor view, so the whole content of the activity is searched.
        this(menuActivity, menuActivity.getWindow().getDecorView());
    }

    @UiThread
    public MenuActivity_ViewBinding(MenuActivity target, View source) {
        this.target = target;
        // findRequiredView throws an IllegalStateException naming the field and method in this
        // text when the id is missing from the layout, so a layout without the button fails here
        // at once.
        View view = Utils.findRequiredView(source, R.id.btn_iptv, "field 'btn_iptv' and method 'onIpClicked'");
        target.btn_iptv = Utils.castView(view, R.id.btn_iptv, "field 'btn_iptv'", Button.class);
        this.iptvView = view;
        // A DebouncingOnClickListener drops further clicks until the main thread runs the runnable
        // it posts, so a quick double tap calls onIpClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onIpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vod, "field 'btn_vod' and method 'onVodClicked'");
        target.btn_vod = Utils.castView(view, R.id.btn_vod, "field 'btn_vod'", Button.class);
        this.vodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onVodClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_series, "field 'btn_series' and method 'onSeriesClicked'");
        target.btn_series = Utils.castView(view, R.id.btn_series, "field 'btn_series'", Button.class);
        this.seriesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSeriesClicked();
            }
        });
        target.androidButton = Utils.findRequiredViewAsType(source, R.id.androidButton, "field 'androidButton'", Button.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", ImageButton.class);
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", ImageButton.class);
    }

    @CallSuper
    public void unbind() {
        MenuActivity menuActivity = this.target;
        // A null target means unbind already ran: target is cleared first below, so a second call
        // always ends in this exception.
        if (menuActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            menuActivity.btn_iptv = null;
            menuActivity.btn_vod = null;
            menuActivity.btn_series = null;
            menuActivity.androidButton = null;
            menuActivity.info = null;
            menuActivity.information = null;
            menuActivity.player = null;
            // Removing the listeners drops the views' references to the anonymous classes, which
            // hold the activity.
            this.iptvView.setOnClickListener(null);
            this.iptvView = null;
            this.vodView.setOnClickListener(null);
            this.vodView = null;
            this.seriesView.setOnClickListener(null);
            this.seriesView = null;
        }
    }
}
