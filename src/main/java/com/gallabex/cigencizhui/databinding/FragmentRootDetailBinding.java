// Written as the view-binding generator writes it for res/layout/fragment_root_detail.xml (no generator runs without Gradle).
package com.gallabex.cigencizhui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.gallabex.cigencizhui.R;

/**
 * Holds the views of fragment_root_detail found once by id: an ad container, a progress bar and
 * the word list. Only bind creates instances.
 */
public final class FragmentRootDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer2;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView wordRecyclerView;

  private FragmentRootDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer2, @NonNull ProgressBar loadingProgressBar, @NonNull RecyclerView wordRecyclerView) {
    this.rootView = rootView;
    this.adContainer2 = adContainer2;
    this.loadingProgressBar = loadingProgressBar;
    this.wordRecyclerView = wordRecyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRootDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRootDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand keeps the layout root as the view that bind
    // receives. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_root_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRootDetailBinding bind(@NonNull View rootView) {
    int id;
    // Checks run adContainer2, then loadingProgressBar, then wordRecyclerView. The first null
    // jumps past the return with its id kept, so the exception names it, e.g.
    // com.gallabex.cigencizhui:id/loadingProgressBar when only the bar is missing.
    missingId: {
      id = R.id.adContainer2;
      FrameLayout adContainer2 = rootView.findViewById(id);
      if (adContainer2 == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.wordRecyclerView;
      RecyclerView wordRecyclerView = rootView.findViewById(id);
      if (wordRecyclerView == null) {
        break missingId;
      }

      // All three views are non-null by this point; the cast to LinearLayout is the one check left
      // and fails with ClassCastException for any other root type.
      return new FragmentRootDetailBinding((LinearLayout) rootView, adContainer2, loadingProgressBar, wordRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
