// Written as the view-binding generator writes it for res/layout/fragment_notifications.xml (no generator runs without Gradle).
package com.gallabex.cigencizhui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gallabex.cigencizhui.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Holds the views of fragment_notifications found once by id, including the PDF viewer library's
 * PDFView. Instances exist only through bind.
 */
public final class FragmentNotificationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer3;

  @NonNull
  public final Button buttonSetting;

  @NonNull
  public final PDFView pdfView;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer3, @NonNull Button buttonSetting, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.adContainer3 = adContainer3;
    this.buttonSetting = buttonSetting;
    this.pdfView = pdfView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. Adding it
    // afterwards builds the same tree, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null, with id naming that view. When both adContainer3 and pdfView
    // are absent, only adContainer3 is reported.
    missingId: {
      id = R.id.adContainer3;
      FrameLayout adContainer3 = rootView.findViewById(id);
      if (adContainer3 == null) {
        break missingId;
      }

      // The layout id button_setting becomes the field buttonSetting: field names are the
      // snake_case ids turned into camelCase.
      id = R.id.button_setting;
      Button buttonSetting = rootView.findViewById(id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNotificationsBinding((LinearLayout) rootView, adContainer3, buttonSetting, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
