/*
 * Gives typed access to the three footer buttons of the main menu: inflate builds
 * include_menu_principal_footer and passes its root to bind, which finds each button by id and
 * throws if any is absent. The root must be a LinearLayout, since bind casts it when building the
 * binding. After binding, callers attach their click handlers to the public fields.
 */
package br.com.selsaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.R;

/**
 * Binds include_menu_principal_footer: the sync, transmission and settings buttons.
 */
public final class IncludeMenuPrincipalFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button menuPrincipalFooterBtConfiguracao;

  @NonNull
  public final Button menuPrincipalFooterBtSincronismo;

  @NonNull
  public final Button menuPrincipalFooterBtTransmissao;

  private IncludeMenuPrincipalFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button menuPrincipalFooterBtConfiguracao,
      @NonNull Button menuPrincipalFooterBtSincronismo,
      @NonNull Button menuPrincipalFooterBtTransmissao) {
    this.rootView = rootView;
    this.menuPrincipalFooterBtConfiguracao = menuPrincipalFooterBtConfiguracao;
    this.menuPrincipalFooterBtSincronismo = menuPrincipalFooterBtSincronismo;
    this.menuPrincipalFooterBtTransmissao = menuPrincipalFooterBtTransmissao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMenuPrincipalFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMenuPrincipalFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the footer alone; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.include_menu_principal_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMenuPrincipalFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    missingId: {
      // Lookups go settings, sync, transmission; the first missing button stops the search, so
      // only that id reaches the message.
      id = R.id.menu_principal_footer_bt_configuracao;
      Button menuPrincipalFooterBtConfiguracao = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalFooterBtConfiguracao == null) {
        break missingId;
      }

      id = R.id.menu_principal_footer_bt_sincronismo;
      Button menuPrincipalFooterBtSincronismo = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalFooterBtSincronismo == null) {
        break missingId;
      }

      id = R.id.menu_principal_footer_bt_transmissao;
      Button menuPrincipalFooterBtTransmissao = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalFooterBtTransmissao == null) {
        break missingId;
      }

      // The cast happens only after all three buttons were found, so a wrong root type surfaces as
      // ClassCastException, not as a missing view.
      return new IncludeMenuPrincipalFooterBinding((LinearLayout) rootView,
          menuPrincipalFooterBtConfiguracao, menuPrincipalFooterBtSincronismo,
          menuPrincipalFooterBtTransmissao);
    }
    // Resolves the id left by the failed step into its resource name, e.g. a footer without the
    // sync button names menu_principal_footer_bt_sincronismo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
