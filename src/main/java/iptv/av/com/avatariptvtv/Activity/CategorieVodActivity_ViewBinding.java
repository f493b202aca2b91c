/*
 * Links the grid and progress bar of CategorieVodActivity to their views by id and clears them on
 * unbind. The one-argument constructor searches the decor view, so setContentView must come first,
 * and a missing or wrongly typed view throws. unbind nulls its target first, so a second call
 * throws.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import iptv.av.com.avatariptvtv.R;

public class CategorieVodActivity_ViewBinding implements Unbinder {
  private CategorieVodActivity target;

  public CategorieVodActivity_ViewBinding(CategorieVodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategorieVodActivity_ViewBinding(CategorieVodActivity target, View source) {
    this.target = target;

    target.grid = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'grid'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    CategorieVodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
    target.progressBar = null;
  }
}
