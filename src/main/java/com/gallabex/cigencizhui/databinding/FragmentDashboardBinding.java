// Written as the view-binding generator writes it for res/layout/fragment_dashboard.xml (no generator runs without Gradle).
package com.gallabex.cigencizhui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.gallabex.cigencizhui.R;

/**
 * Holds the views of fragment_dashboard found once by id. Instances come only from bind through
 * the private constructor, with every view already checked non-null.
 */
public final class FragmentDashboardBinding {
  /**
   * Typed LinearLayout because bind casts the given view to it; a layout with another root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer1;

  @NonNull
  public final RecyclerView rootRecyclerView;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer1, @NonNull RecyclerView rootRecyclerView) {
    this.rootView = rootView;
    this.adContainer1 = adContainer1;
    this.rootRecyclerView = rootRecyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, because inflating with true
    // would return the parent rather than the layout root. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block with id still holding the failing id, so the
    // one throw below names the first missing view in check order: adContainer1 before
    // rootRecyclerView.
    missingId: {
      id = R.id.adContainer1;
      FrameLayout adContainer1 = rootView.findViewById(id);
      if (adContainer1 == null) {
        break missingId;
      }

      id = R.id.rootRecyclerView;
      RecyclerView rootRecyclerView = rootView.findViewById(id);
      if (rootRecyclerView == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((LinearLayout) rootView, adContainer1, rootRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
