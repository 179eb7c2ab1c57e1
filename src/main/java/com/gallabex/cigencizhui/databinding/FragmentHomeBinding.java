// Written as the view-binding generator writes it for res/layout/fragment_home.xml (no generator runs without Gradle).
package com.gallabex.cigencizhui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gallabex.cigencizhui.R;

/**
 * Holds the views of fragment_home found once by id. bind is the only path to the private
 * constructor, so no field is ever null.
 */
public final class FragmentHomeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText searchEditText;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull Button searchButton, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root and not the parent. A null parent
    // with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run adContainer, then searchButton, then searchEditText, and the first null leaves
    // its id in id. The message then carries that resource name, e.g.
    // "com.gallabex.cigencizhui:id/searchButton" when only the button is absent.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown rather than the missing-view exception.
      return new FragmentHomeBinding((LinearLayout) rootView, adContainer, searchButton, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
