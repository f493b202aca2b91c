/*
 * Attaches SeriesFragment's grid field to the view with id gridView in the given root, and sets
 * the field back to null on unbind. A missing id makes the lookup throw, and a second unbind
 * throws.
 */
package iptv.av.com.avatariptvtv.Fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import iptv.av.com.avatariptvtv.R;

public class SeriesFragment_ViewBinding implements Unbinder {
  private SeriesFragment target;

  public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
    this.target = target;

    target.grid = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'grid'", GridView.class);
  }

  @Override
  public void unbind() {
    SeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
  }
}
