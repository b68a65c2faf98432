/*
 * Gives typed access to the views of the cadastro_linha_lb_view layout: inflate builds the row and
 * hands it to bind, which looks up the label and the value field by id and fails fast if either is
 * absent. Since the root itself is the TableRow, rootView and tablerow are the same object. Once
 * bound, callers read the public fields instead of searching the row again.
 */
package br.com.selsaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.R;

/**
 * Binds cadastro_linha_lb_view, a form row: the label and the value field. tablerow is the
 * root row itself; an include's id replaces the row's own id.
 */
public final class CadastroLinhaLbViewBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView cadastroLinhaLb;

  @NonNull
  public final EditText cadastroLinhaView;

  @NonNull
  public final TableRow tablerow;

  private CadastroLinhaLbViewBinding(@NonNull TableRow rootView, @NonNull TextView cadastroLinhaLb,
      @NonNull EditText cadastroLinhaView, @NonNull TableRow tablerow) {
    this.rootView = rootView;
    this.cadastroLinhaLb = cadastroLinhaLb;
    this.cadastroLinhaView = cadastroLinhaView;
    this.tablerow = tablerow;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static CadastroLinhaLbViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadastroLinhaLbViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the row alone; attaching afterwards with addView
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cadastro_linha_lb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadastroLinhaLbViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    missingId: {
      id = R.id.cadastro_linha_lb;
      TextView cadastroLinhaLb = ViewBindings.findChildViewById(rootView, id);
      if (cadastroLinhaLb == null) {
        break missingId;
      }

      // Looked up only after the label is found, so when both are absent the label's id is the one
      // reported.
      id = R.id.cadastro_linha_view;
      EditText cadastroLinhaView = ViewBindings.findChildViewById(rootView, id);
      if (cadastroLinhaView == null) {
        break missingId;
      }

      // No lookup here: the root is cast, so a root that is not a TableRow fails with
      // ClassCastException rather than the missing-view error.
      TableRow tablerow = (TableRow) rootView;

      return new CadastroLinhaLbViewBinding((TableRow) rootView, cadastroLinhaLb, cadastroLinhaView,
          tablerow);
    }
    // Turns the id left by the failed step into its resource name, e.g. a row without the value
    // field gives a message naming cadastro_linha_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
