/*
 * Gives typed access to the main menu header: inflate builds include_menu_principal_header and
 * hands its root to bind, which finds the module icon and the collector, title and version texts
 * by id and throws if any is absent. The root must be a LinearLayout, as bind casts it last.
 * Callers fill the header through these public fields instead of searching the layout again.
 */
package br.com.selsaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.R;

/**
 * Binds include_menu_principal_header: the module icon, title, version and collector lines.
 */
public final class IncludeMenuPrincipalHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuPrincipalHeaderIvModulo;

  @NonNull
  public final TextView menuPrincipalHeaderTvColetor;

  @NonNull
  public final TextView menuPrincipalHeaderTvTitulo;

  @NonNull
  public final TextView menuPrincipalHeaderTvVersao;

  private IncludeMenuPrincipalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuPrincipalHeaderIvModulo,
      @NonNull TextView menuPrincipalHeaderTvColetor, @NonNull TextView menuPrincipalHeaderTvTitulo,
      @NonNull TextView menuPrincipalHeaderTvVersao) {
    this.rootView = rootView;
    this.menuPrincipalHeaderIvModulo = menuPrincipalHeaderIvModulo;
    this.menuPrincipalHeaderTvColetor = menuPrincipalHeaderTvColetor;
    this.menuPrincipalHeaderTvTitulo = menuPrincipalHeaderTvTitulo;
    this.menuPrincipalHeaderTvVersao = menuPrincipalHeaderTvVersao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMenuPrincipalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMenuPrincipalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind checks the header alone; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.include_menu_principal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMenuPrincipalHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    missingId: {
      // Lookups go icon, collector, title, version; the first missing view ends the search, so a
      // header lacking both title and version reports only the title.
      id = R.id.menu_principal_header_iv_modulo;
      ImageView menuPrincipalHeaderIvModulo = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalHeaderIvModulo == null) {
        break missingId;
      }

      id = R.id.menu_principal_header_tv_coletor;
      TextView menuPrincipalHeaderTvColetor = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalHeaderTvColetor == null) {
        break missingId;
      }

      id = R.id.menu_principal_header_tv_titulo;
      TextView menuPrincipalHeaderTvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalHeaderTvTitulo == null) {
        break missingId;
      }

      id = R.id.menu_principal_header_tv_versao;
      TextView menuPrincipalHeaderTvVersao = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalHeaderTvVersao == null) {
        break missingId;
      }

      // The cast runs only after all four views were found, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new IncludeMenuPrincipalHeaderBinding((LinearLayout) rootView,
          menuPrincipalHeaderIvModulo, menuPrincipalHeaderTvColetor, menuPrincipalHeaderTvTitulo,
          menuPrincipalHeaderTvVersao);
    }
    // Resolves the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
