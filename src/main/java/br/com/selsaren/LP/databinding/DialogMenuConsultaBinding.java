/*
 * Inflates the dialog_menu_consulta layout and binds its two text views and the CustomSpinner to
 * non-null final fields. Both inflate overloads end in bind, which looks up the three views by ID
 * in order. It throws a NullPointerException naming the first one missing.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;
import br.com.selsaren.gui.CustomSpinner;

public final class DialogMenuConsultaBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogConsultaFicha1;

  @NonNull
  public final TextView dialogConsultaFicha2;

  /**
   * A project widget, not a platform spinner, found by ID like the text views.
   */
  @NonNull
  public final CustomSpinner dialogConsultaSelecao;

  private DialogMenuConsultaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogConsultaFicha1, @NonNull TextView dialogConsultaFicha2,
      @NonNull CustomSpinner dialogConsultaSelecao) {
    this.rootView = rootView;
    this.dialogConsultaFicha1 = dialogConsultaFicha1;
    this.dialogConsultaFicha2 = dialogConsultaFicha2;
    this.dialogConsultaSelecao = dialogConsultaSelecao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuConsultaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuConsultaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves inflation only. The root is added to it by hand when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_menu_consulta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuConsultaBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the missing ID is reported.
    int id;
    // Breaking out leaves id on the view that failed, which the lines after the block turn into a
    // resource name.
    missingId: {
      id = R.id.dialog_consulta_ficha_1;
      TextView dialogConsultaFicha1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogConsultaFicha1 == null) {
        break missingId;
      }

      id = R.id.dialog_consulta_ficha_2;
      TextView dialogConsultaFicha2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogConsultaFicha2 == null) {
        break missingId;
      }

      id = R.id.dialog_consulta_selecao;
      CustomSpinner dialogConsultaSelecao = ViewBindings.findChildViewById(rootView, id);
      if (dialogConsultaSelecao == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new DialogMenuConsultaBinding((LinearLayout) rootView, dialogConsultaFicha1,
          dialogConsultaFicha2, dialogConsultaSelecao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
