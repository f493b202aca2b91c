/*
 * Links the grid, search field and progress bar of CategorieSerieActivity to their views by id,
 * and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view, so the layout must already be set. Each lookup throws if its view is absent or has another
 * type. unbind may run only once: it nulls its own target first, so a second call throws.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import iptv.av.com.avatariptvtv.R;

public class CategorieSerieActivity_ViewBinding implements Unbinder {
  private CategorieSerieActivity target;

  public CategorieSerieActivity_ViewBinding(CategorieSerieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategorieSerieActivity_ViewBinding(CategorieSerieActivity target, View source) {
    this.target = target;

    target.grid = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'grid'", GridView.class);
    target.myFilter = Utils.findRequiredViewAsType(source, R.id.myFilter, "field 'myFilter'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    CategorieSerieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code that reads these activity fields gets null.
    target.grid = null;
    target.myFilter = null;
    target.progressBar = null;
  }
}
